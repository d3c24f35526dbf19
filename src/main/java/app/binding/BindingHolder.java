/*
 * Holds one of two sets of views under a shared constraint-layout root, and kind records which
 * constructor built it: 0 for the map-data, tab and pager set, 1 for the two-button and image set.
 * The fields are typed broadly so that both sets fit, which means callers must cast first, second
 * and third according to kind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.database.dao.MapDataDao;

public final class BindingHolder {
  public final ConstraintLayout root;
  public final Object first;
  public final View second, third;
  public final int kind;

  /**
   * Both branches return the same root, so the value of kind never changes the result.
   */
  public final ConstraintLayout getRoot() {
    switch (kind) {
      case 0: {
        return root;
      }
      default: {
        return root;
      }
    }
  }

  public BindingHolder(
      ConstraintLayout root,
      MapDataDao first,
      TabLayout second,
      ViewPager third) {
    this.kind = 0;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public BindingHolder(
      ConstraintLayout root,
      Button first,
      Button second,
      ImageView third) {
    this.kind = 1;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
