/*
 * Builds a typed holder for the unused-voucher fragment layout. inflate creates the view tree
 * without a parent, looks up each required child by ID, and passes the found views to the
 * constructor. Lookups run in a fixed order inside a labelled block. The first missing view breaks
 * out, and its ID is turned into a resource name for the exception. The holder only keeps
 * references and does not change any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

public final class UnusedVoucherBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout goHomeContainer;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ConstraintLayout noVoucherContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtNoNotify;

  public UnusedVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goHomeContainer, @NonNull ImageView imageThumbnail,
      @NonNull ConstraintLayout noVoucherContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtNoNotify) {
    this.rootView = rootView;
    this.goHomeContainer = goHomeContainer;
    this.imageThumbnail = imageThumbnail;
    this.noVoucherContainer = noVoucherContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.txtNoNotify = txtNoNotify;
  }

  @NonNull
  public static UnusedVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned view is the layout's own root, and no parent generates
    // layout parameters for it.
    View rootView = inflater.inflate(R.layout.fragment_unused_voucher, null, false);
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed check breaks out of this block, skips the return and falls through to the
    // exception below.
    missingId: {
      id = R.id.goHomeContainer;
      ConstraintLayout goHomeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (goHomeContainer == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.noVoucherContainer;
      ConstraintLayout noVoucherContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noVoucherContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textGoHome;
      TextView textGoHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGoHome == null) {
        break missingId;
      }

      id = R.id.txtNoNotify;
      TextView txtNoNotify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoNotify == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new UnusedVoucherBinding((ConstraintLayout) rootView, goHomeContainer, imageThumbnail,
          noVoucherContainer, recyclerView, swipeRefresh, txtNoNotify);
    }
    // For example, if swipeRefresh is missing, the first four lookups succeed, id still holds
    // R.id.swipeRefresh at the break, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of any required view ends inflation with this exception, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
