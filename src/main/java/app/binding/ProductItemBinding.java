/*
 * Declares the data-binding base for a product card made of images, a rating bar, name and price
 * texts, and an ad frame under a constraint-layout root. The static inflate builds it from the
 * item_fashion layout through DataBindingUtil, which returns the binding class registered for that
 * layout.
 */
package app.binding;

import vn.syrimex.welrerix.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class ProductItemBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView imgAvatar;

  public final ConstraintLayout layoutRoot;

  public final ImageView imgBadge;

  public final ShapeableImageView imgProduct;

  public final ScaleRatingBar ratingBar;

  public final TextView txtName;

  public final FrameLayout containerAd;

  public final TextView txtPrice;

  public final TextView txtOldPrice;

  static {
    NONE = 0;
  }

  public ProductItemBinding(Object _bindingComponent, View _root,
      ImageView imgAvatar, ConstraintLayout layoutRoot, ImageView imgBadge,
      ShapeableImageView imgProduct, ScaleRatingBar ratingBar, TextView txtName,
      FrameLayout containerAd, TextView txtPrice, TextView txtOldPrice) {
    // Passing 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.imgAvatar = imgAvatar;
    this.layoutRoot = layoutRoot;
    this.imgBadge = imgBadge;
    this.imgProduct = imgProduct;
    this.ratingBar = ratingBar;
    this.txtName = txtName;
    this.containerAd = containerAd;
    this.txtPrice = txtPrice;
    this.txtOldPrice = txtOldPrice;
  }

  /**
   * When attachToParent is true, the new view is added to parent straight away. With false, parent
   * only supplies layout params, and the caller, such as a list adapter, attaches the view later.
   */
  public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.item_fashion, parent, attachToParent);
  }
}
