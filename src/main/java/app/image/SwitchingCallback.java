/*
 * Lets one Function1 be registered as either a callbacks.Consumer or a LiveData Observer. accept
 * and onChanged each pass their argument to the function unchanged and return nothing. The
 * $switching_field number, fixed at construction, only selects a switch branch. Every branch ends
 * in the same invoke call, so any value, including unlisted ones, forwards the same way.
 */
package app.image;

import androidx.lifecycle.Observer;

import app.map.ui.MapNavigationFragment;
import app.map.ui.VHMMapFragment;
import search.SearchFragment;
import app.base.BaseActivity;

import callbacks.Consumer;
import kotlin.jvm.functions.Function1;
import welrerix.retail.myvincom.preferential.PreferentialActivity;

public final class SwitchingCallback implements Consumer, Observer {
  /**
   * onChanged names 2 through 8 and accept names 0; every other value takes that method's default.
   */
  public final int $switching_field;
  public final Function1 function;

  public SwitchingCallback(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }
  @Override
  public final void accept(Object p1) {
    // Case 0 and the default make the same call, so an instance built for onChanged still forwards
    // correctly here.
    switch (this.$switching_field) {
      case 0: {
        Function1 function = this.function;
        x7.e_2.m(function, "$tmp0");
        function.invoke(p1);
        return;
      }
      default: {
        Function1 function = this.function;
        x7.e_2.m(function, "$tmp0");
        function.invoke(p1);
        return;
      }
    }

  }

  @Override
  public final void onChanged(Object object) {
    int switching_field = this.$switching_field;
    Function1 function = this.function;
    switch (switching_field) {
      case 2:
        int defaultFlag = MapNavigationFragment.DEFAULT_FLAG;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 3:
        int defaultFlag2 = MapNavigationFragment.DEFAULT_FLAG;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 4:
        int stateDefault = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 5:
        int stateDefault2 = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 6:
        int stateDefault3 = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 7:
        int defaultTabIndex = SearchFragment.DEFAULT_TAB_INDEX;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 8:
        BaseActivity.Companion companion = BaseActivity.Companion;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      // Reached by 0, 1 and any value above 8.
      default:
        int preferentialFlag = PreferentialActivity.DEFAULT_FLAG;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }
}
