/*
 * Adapts one Kotlin function to both an RxJava Consumer and a lifecycle Observer. Each emitted or
 * observed value goes straight to the function, and its return value is ignored. The constructor's
 * int selects a switch branch, but in accept cases 0 and default, and in onChanged cases 2 to 8
 * and default, all run the same null check and invoke, so delivery never depends on the selector.
 */
package app.image;

import androidx.lifecycle.Observer;


import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SwitchingCallback implements Consumer, Observer {
  /**
   * Set once per instance; values outside the listed cases fall to the default branch, which does
   * the same work.
   */
  public final int $switching_field;
  public final Function1 function;

  public SwitchingCallback(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }
  @Override
  public final void accept(Object p1) {
    switch (this.$switching_field) {
      case 0: {
        Function1 function = this.function;
        // A null function makes checkNotNullParameter throw here, so the value is never delivered.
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
    switch (switching_field) {
      // Every case below, including default, forwards the observed value unchanged; a new case
      // must keep that behaviour unless the selector is meant to matter.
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
      default:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
        break;
    }
  }
}
