/*
 * Lets one Function1 act as a callbacks.Consumer or as a LiveData Observer, so the same lambda can
 * be registered with either source. accept and onChanged hand their argument to the function
 * unchanged and return nothing. The $switching_field number, set in the constructor, picks a
 * switch branch. Every branch ends in the same invoke call, so the chosen value never alters what
 * reaches the function.
 */
package app.image;

import androidx.lifecycle.Observer;

import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import app.map.ui.MapNavigationFragment;
import app.map.ui.VHMMapFragment;
import app.ui.main.MainFragment;
import callbacks.Consumer;
import kotlin.jvm.functions.Function1;
import location.LocationManagerFragment;
import search.SearchResultFragment;

public final class SwitchingConsumer implements Consumer, Observer {
  /**
   * onChanged names cases 2 to 9 and accept names only 0; every other value takes that method's
   * default, which makes the same call.
   */
  public final int $switching_field;
  public final Function1 function;


  public SwitchingConsumer(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }

  @Override
  public final void accept(Object p1) {
    // Branch 0 and the default both forward p1 unchanged, so instances built for onChanged behave
    // the same here.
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
        int unusedFlag = LocationManagerFragment.unusedFlag;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 3:
        int defaultTabPosition = MainFragment.DEFAULT_TAB_POSITION;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 4:
        int defaultFlag = MapNavigationFragment.DEFAULT_FLAG;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 5:
        int stateDefault = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 6:
        int stateDefault2 = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 7:
        int stateDefault3 = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 8:
        int defaultTabIndex = SearchResultFragment.DEFAULT_TAB_INDEX;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 9:
        int defaultCode = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      // Values outside 2 through 9, including 0 and 1, land here.
      default:
        int defaultCode2 = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }
}
