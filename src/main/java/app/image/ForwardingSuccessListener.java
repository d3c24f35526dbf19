/*
 * Adapts one Kotlin Function1 to three callback interfaces: callbacks.Consumer, the LiveData
 * Observer and the Play services OnSuccessListener. The same lambda can therefore be handed to any
 * of them. Each entry point passes its single argument straight to the function and returns
 * nothing. $switching_field picks a switch branch, but every branch ends in the same invoke call,
 * so the number does not change what is forwarded.
 */
package app.image;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import androidx.lifecycle.Observer;

import app.map.ui.MapNavigationFragment;
import app.map.ui.VHMMapFragment;

import callbacks.Consumer;
import kotlin.jvm.functions.Function1;

public final class ForwardingSuccessListener implements Consumer, Observer, OnSuccessListener {
  /**
   * Branch key fixed at construction: accept names case 0, onChanged names cases 2 to 5, and any
   * other value takes that method's default branch.
   */
  public final int $switching_field;
  public final Function1 function;

  public ForwardingSuccessListener(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }
  @Override
  public final void accept(Object p1) {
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
        int defaultCode = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
      // The default covers 0, 1 and values above 5, and it forwards exactly as the listed cases
      // do.
      default:
        int defaultCode2 = VHMMapActivity.defaultCode;
        x7.e_2.m(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }

  @Override
  public final void onSuccess(Object object) {
    Function1 function = this.function;
    x7.e_2.m(function, "$tmp0");
    function.invoke(object);
  }

}
