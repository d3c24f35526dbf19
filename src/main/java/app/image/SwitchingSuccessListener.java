/*
 * Exposes one Kotlin function as an RxJava Consumer, a lifecycle Observer and a Play services Task
 * OnSuccessListener. Each callback passes its value straight to the function and ignores the
 * result. The constructor's int is matched in every method: 0, 1 or default in accept; 3 to 8 or
 * default in onChanged; 10 or default in onSuccess. Since every branch performs the same null
 * check and invoke, the selector never changes which function runs or what it receives.
 */
package app.image;

import com.google.android.gms.tasks.OnSuccessListener;

import androidx.lifecycle.Observer;


import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SwitchingSuccessListener implements Consumer, Observer, OnSuccessListener {
  /**
   * Fixed per instance; any int works, because each switch has a default branch with the same
   * behaviour.
   */
  public final int $switching_field;
  public final Function1 function;

  public SwitchingSuccessListener(Function1 function1, int switchingField) {
    this.$switching_field = switchingField;
    this.function = function1;
  }
  @Override
  public final void accept(Object p1) {
    switch (this.$switching_field) {
      case 0: {
        Function1 function = this.function;
        // checkNotNullParameter throws when the function is null, so nothing is invoked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p1);
        return;
      }
      case 1: {
        Function1 function = this.function;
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
    // Cases 3 to 8 and default are the same, so each observed change reaches the function.
    switch (switching_field) {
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

  @Override
  public final void onSuccess(Object object) {
    int switching_field = this.$switching_field;
    Function1 function = this.function;
    // Case 10 and default both deliver the Task result, so any selector forwards it.
    switch (switching_field) {
      case 10:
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
