/*
 * Keeps the views of one of two screen layouts in a single holder, so callers read the same fields
 * whichever layout was inflated. Each constructor fills every field once and sets variant to 0 or
 * 1. Because the fields are typed broadly, a caller must check variant before casting a field to a
 * concrete widget type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.database.dao.MapDataDao;
import welrerix.retail.myvincom.HomeViewPager;

public final class LayoutViews {
  // Tells which of the two layouts the views were taken from.
  public final int variant;

  @NonNull
  public final View buttonView;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View footer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View pager;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View tabs;

  @NonNull
  public final TextView titleView;

  /**
   * Typed Object because the first constructor stores a MapDataDao here and the second a TextView,
   * so cast only after checking variant.
   */
  @NonNull
  public final Object valueView;

  public LayoutViews(@NonNull ConstraintLayout rootLayout,
      @NonNull Button buttonView, @NonNull ImageView imageView, @NonNull MapDataDao valueView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout footer,
      @NonNull TabLayout tabs, @NonNull TextView titleView, @NonNull HomeViewPager pager) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.buttonView = buttonView;
    this.imageView = imageView;
    this.valueView = valueView;
    this.container = container;
    this.footer = footer;
    this.tabs = tabs;
    this.titleView = titleView;
    this.pager = pager;
  }

  /**
   * In the second layout, rangeView goes into tabs and bulletView into pager, so those fields hold
   * a TextView and a plain View rather than tabs and a pager.
   */
  public LayoutViews(@NonNull ConstraintLayout rootFrame,
      @NonNull FrameLayout container, @NonNull ImageView imageView, @NonNull ImageView footer,
      @NonNull ImageView buttonView, @NonNull TextView titleView, @NonNull TextView valueView,
      @NonNull TextView rangeView, @NonNull View bulletView) {
    this.variant = 1;
    this.rootLayout = rootFrame;
    this.container = container;
    this.imageView = imageView;
    this.footer = footer;
    this.buttonView = buttonView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.tabs = rangeView;
    this.pager = bulletView;
  }
}
