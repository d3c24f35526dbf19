/*
 * Adapts a click into a Kotlin one-argument function for click-listener helpers; kind picks the
 * behaviour, and target and view are cast only when invoked. Kind 0 runs target as a no-argument
 * callback and then dismisses view as a Dialog; any other kind moves a ListFloorView's focused
 * floor to the clicked label's id.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalsarex.vhmnavigationsdk.ui.view.ListFloorView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

// kind 0: confirm click of an info dialog; any other kind: click on a floor label of a ListFloorView
public final class ClickAction extends Lambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object view;

    @Override
    public final Object invoke(Object v) {
        switch (kind) {
            case 0: {
                View it = (View) v;
                Intrinsics.checkNotNullParameter(it, "it");
                ((Function0)target).invoke();
                ((Dialog)view).dismiss();
                return Unit.INSTANCE;
            }

            default: {
                View it = (View) v;
                Intrinsics.checkNotNullParameter(it, "it");
                // Skipped when floor changes are disabled or the label is already the primary
                // floor, so repeat clicks neither redraw focus nor report the same id again.
                if (!(((ListFloorView)target).getDisableChangeFloor()) && ((ListFloorView)target).primaryFocusFloor != ((android.widget.TextView)view).getId())
                {
                    ((ListFloorView)target).setPrimaryFocusFloor(((android.widget.TextView)view).getId());
                    ((ListFloorView)target).updatePrimaryFocus();
                    ((ListFloorView)target).updateSecondaryFocus();
                    ((ListFloorView)target).onItemClick.invoke(((TextView)view).getId());
                }
                return Unit.INSTANCE;
            }
        }

    }

    public ClickAction(Object target, Object view, int kind) {
        // Arity 1 matches the single View argument of invoke.
        super(1);
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

}
