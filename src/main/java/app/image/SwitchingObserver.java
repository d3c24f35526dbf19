/*
 * Lets one Kotlin function serve as an RxJava Consumer and as a lifecycle Observer, passing each
 * received value directly to it and ignoring the result. The selector int chooses a branch (0 or
 * default in accept; 2 to 7 or default in onChanged), and because all branches perform the same
 * null check and invoke, the function is called for every value regardless of the selector.
 */
package app.image;

import androidx.lifecycle.Observer;



import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SwitchingObserver implements Consumer, Observer {
  /**
   * Never changes after construction; selectors with no case of their own use default, which
   * behaves identically.
   */
  public final int $switching_field;
  public final Function1 function;

  public SwitchingObserver(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }

  @Override
  public final void accept(Object p1) {
    switch (this.$switching_field) {
      case 0: {
        Function1 function = this.function;
        // If the function is null, this check throws and the emitted value is lost.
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
    // All cases, including default, end in the same invoke, so any selector forwards every change.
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
      default:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }
}
