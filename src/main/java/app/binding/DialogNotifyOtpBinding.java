/*
 * Inflates the notice dialog shown after an OTP is sent, then finds its confirm button and three
 * text views by ID and keeps them as final fields for the caller. Inside the labelled block, the
 * lookups run one after another, and the first one that returns null leaves the block. The
 * exception thrown after it then names that view's resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

public final class DialogNotifyOtpBinding {
  public final LinearLayout rootView;

  public final View btnConfirm;

  public final TextView txtContent;

  public final TextView txtDealForYou;

  public final TextView txtTitle;

  public DialogNotifyOtpBinding(LinearLayout rootView, View btnConfirm,
      TextView txtContent, TextView txtDealForYou, TextView txtTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.txtContent = txtContent;
    this.txtDealForYou = txtDealForYou;
    this.txtTitle = txtTitle;
  }

  public static DialogNotifyOtpBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_dialog_notify_send_otp, null, false);
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that failed. For
    // example, if txtContent is absent, the message names R.id.txtContent and not btnConfirm.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(root, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(root, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDealForYou;
      TextView txtDealForYou = (TextView) ViewBindings.findChildViewById(root, id);
      if (txtDealForYou == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The layout's top-level view must be a LinearLayout, or this cast throws ClassCastException
      // once all four children have been found.
      return new DialogNotifyOtpBinding((LinearLayout) root, btnConfirm, txtContent,
          txtDealForYou, txtTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
