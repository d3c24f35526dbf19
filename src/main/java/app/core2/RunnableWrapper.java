/*
 * Runs one of several deferred actions, chosen by an integer, on two untyped references handed in
 * at construction. Kind 0 fires a query callback held by a pager adapter. Kind 1 adds a provider,
 * or the value it supplies, to a lazily filled set while holding that set's lock. Kind 3 runs a
 * task and then lets a serial queue start its next one. Any other kind re-enables and relabels the
 * resend label on the forgot-password code screen.
 */
package app.core2;

import android.text.Html;

import app.binding.ForgotPasswordCodeBinding;
import app.task.BackgroundTask;

import java.util.ArrayList;
import java.util.Set;

import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity;
import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity$Companion;

public final class RunnableWrapper implements
        Runnable {
    /**
     * Selects the branch in run; first and second are cast per branch, so callers must pass the
     * types that branch expects or run throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableWrapper(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RoomDatabase.QueryCallback target = ((PromotionPagerAdapter) this.first).queryCallback;
                new ArrayList(0);
                target.onQuery();
                return;
            }
            case 1: {
                components.LazySet region = (components.LazySet) this.first;
                inject.Provider supplier = (inject.Provider) this.second;
                // Holding the lock makes the null check on values and the add one step for any
                // code that locks the same object.
                synchronized (region) {
                    Set set;
                    Object element;
                    // Before the values are set up, the provider itself is kept
                    if (region.values == null) {
                        set = region.providers;
                        element = supplier;
                    } else {
                        set = region.values;
                        // Once values exist, the provider is resolved now and only its result is
                        // stored.
                        element = supplier.get();
                    }
                    set.add(element);
                }
                return;
            }
            case 3: {
                Runnable runnable = (Runnable) this.first;
                BackgroundTask.SerialQueue serialQueue = (BackgroundTask.SerialQueue) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "$r");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serialQueue, "this$0");
                try {
                    runnable.run();
                    return;
                } finally {
                    // scheduleNext runs even if the task throws, so one failing task does not
                    // stall the queue; the exception still propagates.
                    serialQueue.scheduleNext();
                }
            }
            default: {
                ForgotPasswordCodeActivity forgotPasswordCodeActivity = (ForgotPasswordCodeActivity) this.first;
                String message = (String) this.second;
                int i = ForgotPasswordCodeActivity$Companion.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(forgotPasswordCodeActivity, "this$0");
                ForgotPasswordCodeBinding binding = forgotPasswordCodeActivity.binding;
                if (binding == null) {
                    // An unset binding throws UninitializedPropertyAccessException rather than a
                    // NullPointerException.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.txtResend.setClickable(true);
                ForgotPasswordCodeBinding binding2 = forgotPasswordCodeActivity.binding;
                if (binding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message is parsed as HTML, so any markup in it shows as styled text.
                binding2.txtResend.setText(Html.fromHtml(message));
                break;
            }
        }
    }
}
