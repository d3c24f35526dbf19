/*
 * Adapts one Kotlin function to three callback interfaces: an RxJava Consumer, a lifecycle
 * Observer and a Play services Task OnSuccessListener. Whichever callback fires (accept, onChanged
 * or onSuccess), the incoming value is passed unchanged to the stored function, and the function's
 * return value is dropped. The int given to the constructor only selects a switch branch, and
 * every branch does the same null check and invoke. Its value therefore never changes what gets
 * called.
 */
package app.image;

import com.google.android.gms.tasks.OnSuccessListener;

import androidx.lifecycle.Observer;


import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ForwardingSuccessListener implements Consumer, Observer, OnSuccessListener {
  /**
   * Selector fixed at construction; any int is accepted, because values with no matching case
   * reach the default branch, which behaves the same.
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
        // If the instance was built with a null function, checkNotNullParameter throws here,
        // before the value is delivered.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p1);
        return;
      }
      default: {
        Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p1);
        return;
      }
    }

  }

  @Override
  public final void onChanged(Object object) {
    int switching_field = this.$switching_field;
    Function1 function = this.function;
    // Cases 2 to 5 and the default run identical code, so an Observer built with any selector
    // forwards every change.
    switch (switching_field) {
      case 2:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      case 3:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      case 4:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      case 5:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      default:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }

  @Override
  public final void onSuccess(Object object) {
    // onSuccess has no selector switch; each successful Task result is forwarded directly.
    Function1 function = this.function;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(object);
  }

}
