/*
 * Wraps one Function1 so it can be registered as a callbacks.Consumer or as a LiveData Observer.
 * Both accept and onChanged pass their single argument straight to the function and return
 * nothing. $switching_field, fixed at construction, selects a switch branch. All branches end in
 * the same invoke call, so any value, listed or not, forwards identically.
 */
package app.image;

import androidx.lifecycle.Observer;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import app.map.ui.MapNavigationFragment;
import app.map.ui.VHMMapFragment;
import search.SearchFragment;

import callbacks.Consumer;
import kotlin.jvm.functions.Function1;

public final class SwitchingObserver implements Consumer, Observer {
  /**
   * Branch key: onChanged lists 2 to 7 and accept lists 0; other values use each method's default
   * branch.
   */
  public final int $switching_field;
  public final Function1 function;

  public SwitchingObserver(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }

  @Override
  public final void accept(Object p1) {
    // Case 0 and the default make the same call, so any key forwards p1 unchanged.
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
        int stateDefault = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 4:
        int stateDefault2 = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 5:
        int stateDefault3 = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 6:
        int defaultTabIndex = SearchFragment.DEFAULT_TAB_INDEX;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 7:
        int defaultCode = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      // Covers 0, 1 and any value above 7.
      default:
        int defaultCode2 = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }
}
