/*
 * Wraps a single Kotlin function so it can be registered as an RxJava Consumer or as a lifecycle
 * Observer. accept and onChanged both hand their argument unchanged to the function and discard
 * what it returns. The int passed to the constructor picks among switch cases (0 and default for
 * accept; 2 to 9 and default for onChanged), but every case performs the same null check and call,
 * so the selector has no effect on the outcome.
 */
package app.image;

import androidx.lifecycle.Observer;


import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SwitchingConsumer implements Consumer, Observer {
  /**
   * Constant selector chosen by the creator; any value is valid, since unmatched ones reach the
   * default branch.
   */
  public final int $switching_field;
  public final Function1 function;


  public SwitchingConsumer(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }

  @Override
  public final void accept(Object p1) {
    switch (this.$switching_field) {
      case 0: {
        Function1 function = this.function;
        // checkNotNullParameter throws if the function is null, stopping before invoke.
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
    // Cases 2 to 9 and default are identical, so the observed value is forwarded whichever
    // selector was given.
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
      case 6:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      case 7:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      case 8:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      case 9:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
      default:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }
}
