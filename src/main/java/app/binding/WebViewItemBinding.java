/*
 * Builds a typed holder for the web view list item layout. inflate creates the item under an
 * optional parent without attaching it, checks the six required children by ID, and then builds
 * the holder. getRoot returns the top layout. Lookups stop at the first missing view and report
 * its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

public final class WebViewItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView collapse;

  @NonNull
  public final TextView expand;

  /**
   * The field is a plain View, so any view type carrying this ID passes the lookup without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final ConstraintLayout more;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webview;

  public WebViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView collapse,
      @NonNull TextView expand, @NonNull View gradient, @NonNull ConstraintLayout more,
      @NonNull TextView title, @NonNull WebView webview) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.expand = expand;
    this.gradient = gradient;
    this.more = more;
    this.title = title;
    this.webview = webview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // When a parent is given, it supplies layout parameters for the item root. Passing false for
    // attachToRoot leaves adding the view to the caller.
    View rootView = inflater.inflate(R.layout.item_webview, parent, false);
    int id;
    // A failed lookup breaks out here with id naming that view, and the code below the block turns
    // it into the error message.
    missingId: {
      id = R.id.collapse;
      TextView collapse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.more;
      ConstraintLayout more = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast requires the top element of item_webview to be a ConstraintLayout.
      return new WebViewItemBinding((ConstraintLayout) rootView, collapse, expand, gradient, more,
          title, webview);
    }
    // For example, if webview is absent, the first five lookups succeed, id is R.id.webview at the
    // break, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
