/*
 * Inflates or binds the home tab layout and returns a holder of its sixteen required children plus
 * the root. inflate creates the layout without a parent and passes it to bind. bind looks up every
 * child id from a table, throws on the first one that is absent, then casts each found view by its
 * table position into the private constructor. Because the constructor is private, bind is the
 * only way to get an instance, so every field is non-null once one exists.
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
import androidx.viewpager2.widget.ViewPager2;

import vn.syrimex.welrerix.app.R;

/**
 * View binding for fragment_home (the home tab); every listed child is required.
 */
public final class HomeBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView chatbotButton;
  @NonNull public final TextView digitalMap;
  @NonNull public final TextView event;
  @NonNull public final ImageView imgAccount;
  @NonNull public final ImageView imgBtnMenu;
  @NonNull public final ImageView imgSearch;
  @NonNull public final TextView parking;
  @NonNull public final TextView promotion;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView trend;
  @NonNull public final TextView txtCenterName;
  @NonNull public final TextView txtViewAll;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final TextView voucherWallet;
  @NonNull public final TextView yourUtility;

  private HomeBinding(ConstraintLayout root, ImageView chatbotButton, TextView digitalMap,
      TextView event, ImageView imgAccount, ImageView imgBtnMenu, ImageView imgSearch,
      TextView parking, TextView promotion, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, TextView trend, TextView txtCenterName,
      TextView txtViewAll, ViewPager2 viewPager, TextView voucherWallet, TextView yourUtility) {
    this.root = root;
    this.chatbotButton = chatbotButton;
    this.digitalMap = digitalMap;
    this.event = event;
    this.imgAccount = imgAccount;
    this.imgBtnMenu = imgBtnMenu;
    this.imgSearch = imgSearch;
    this.parking = parking;
    this.promotion = promotion;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.trend = trend;
    this.txtCenterName = txtCenterName;
    this.txtViewAll = txtViewAll;
    this.viewPager = viewPager;
    this.voucherWallet = voucherWallet;
    this.yourUtility = yourUtility;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached tree. The caller must add getRoot
    // to its container itself, and the root's layout params are not resolved against any parent
    // here.
    return bind(inflater.inflate(R.layout.fragment_home, null, false));
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each id's position here must match its cast index below. For example, views[0] is
    // chatbotButton cast to ImageView, and views[9] is swipeRefresh cast to SwipeRefreshLayout.
    // Inserting or reordering an id without changing the constructor call shifts every later cast,
    // which binds the wrong view or fails with ClassCastException.
    int[] ids = {R.id.chatbotButton, R.id.digitalMap, R.id.event, R.id.imgAccount, R.id.imgBtnMenu,
        R.id.imgSearch, R.id.parking, R.id.promotion, R.id.recyclerView, R.id.swipeRefresh,
        R.id.trend, R.id.txtCenterName, R.id.txtViewAll, R.id.viewPager, R.id.voucherWallet,
        R.id.yourUtility};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing child, and the message names it by its resource name.
      // For example, a missing viewPager (index 13) is reported only after the lookups at indices
      // 0 to 12 have succeeded.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // rootView must be the ConstraintLayout root of fragment_home. Passing any other root type
    // fails here with ClassCastException.
    return new HomeBinding((ConstraintLayout) rootView, (ImageView) views[0],
        (TextView) views[1], (TextView) views[2], (ImageView) views[3], (ImageView) views[4],
        (ImageView) views[5], (TextView) views[6], (TextView) views[7], (RecyclerView) views[8],
        (SwipeRefreshLayout) views[9], (TextView) views[10], (TextView) views[11],
        (TextView) views[12], (ViewPager2) views[13], (TextView) views[14], (TextView) views[15]);
  }
}
