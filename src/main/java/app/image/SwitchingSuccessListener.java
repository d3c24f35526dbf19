/*
 * Wraps one Function1 so it can serve as a callbacks.Consumer, a LiveData Observer and a Play
 * services OnSuccessListener at once. Each of accept, onChanged and onSuccess hands its single
 * argument to the function unchanged. $switching_field, set in the constructor, chooses a switch
 * branch in all three methods. Every branch makes the same call, so the value has no effect on
 * what is forwarded.
 */
package app.image;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import androidx.lifecycle.Observer;

import app.map.ui.MapNavigationFragment;
import app.map.ui.VHMMapFragment;
import app.ui.main.MainFragment;
import location.LocationManagerFragment;

import callbacks.Consumer;
import kotlin.jvm.functions.Function1;

public final class SwitchingSuccessListener implements Consumer, Observer, OnSuccessListener {
  /**
   * The listed values differ per method: accept names 0 and 1, onChanged names 3 to 8, and
   * onSuccess names only 10.
   */
  public final int $switching_field;
  public final Function1 function;

  public SwitchingSuccessListener(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }
  @Override
  public final void accept(Object p1) {
    // Cases 0 and 1 and the default are identical, so an instance built for onChanged or onSuccess
    // still forwards here.
    switch (this.$switching_field) {
      case 0: {
        Function1 function = this.function;
        x7.e_2.m(function, "$tmp0");
        function.invoke(p1);
        return;
      }
      case 1: {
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
    // Unlike the sibling classes, onChanged cases start at 3 here; values 0 to 2 go to the
    // default.
    int switching_field = this.$switching_field;
    Function1 function = this.function;
    switch (switching_field) {
      case 3:
        int unusedFlag = LocationManagerFragment.unusedFlag;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 4:
        int defaultTabPosition = MainFragment.DEFAULT_TAB_POSITION;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 5:
        int defaultFlag = MapNavigationFragment.DEFAULT_FLAG;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 6:
        int stateDefault = VHMMapFragment.STATE_DEFAULT;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 7:
        int defaultCode = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      case 8:
        int defaultCode2 = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      default:
        int defaultCode3 = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }

  @Override
  public final void onSuccess(Object object) {
    // Case 10 and the default forward the success result identically, so a listener built with any
    // key reports the result the same way.
    int switching_field = this.$switching_field;
    Function1 function = this.function;
    switch (switching_field) {
      case 10:
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      default:
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }

}
