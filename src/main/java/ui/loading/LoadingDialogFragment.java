/*
 * Shows a full-screen loading dialog built from the loading_process_dialog layout and the
 * loadingProgressDialog style. Whether the dialog can be cancelled, and whether a touch outside
 * closes it, come from the boolean arguments "cancelable" and "outSideDismiss". cancelListener is
 * called both on a user cancel and on a direct dismiss call, so callers see one signal for either
 * way of closing. onCreateView later forces both settings off again.
 */
package ui.loading;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion();
    public DialogInterface.OnCancelListener cancelListener = null;

    public LoadingDialogFragment() {
        // Created on construction but not kept.
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void dismiss() {
        // A direct dismiss is passed to the listener as a cancel of the current dialog, so code
        // that only listens for cancel also sees it.
        if (cancelListener != null && cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Throws if the framework passes a null dialog.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (cancelListener != null && cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "activity.layoutInflater");
        View view = layoutInflater.inflate(R.layout.loading_process_dialog, null);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R…ing_process_dialog, null)");
        Dialog dialog = new Dialog(getActivity(), R.style.loadingProgressDialog);
        dialog.setContentView(view);
        // With no arguments bundle, or a missing key, getBoolean falls back to false, so the
        // dialog is not cancelable by default.
        dialog.setCancelable(getArguments() != null && getArguments().getBoolean("cancelable"));
        dialog.setCanceledOnTouchOutside(getArguments() != null && getArguments().getBoolean("outSideDismiss"));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // DialogFragment builds the dialog through onCreateDialog before calling onCreateView.
        // This runs later, so both flags end up false whatever the arguments asked for.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static final class Companion {
    }
}
