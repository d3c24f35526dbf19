/*
 * Holds the contact tab's views in final fields that the constructor fills once from views the
 * caller has already found. It does not inflate or look anything up, so the caller must catch a
 * missing view before construction. getRoot returns the root passed in, which is the view to hand
 * back as the fragment's content.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_contact (the contact tab); the fragment looks the views up itself.
 */
public final class ContactFragmentBinding {
  /**
   * root and swipeRefresh are both typed SwipeRefreshLayout. The constructor takes them as
   * separate arguments and stores each one as given.
   */
  @NonNull public final SwipeRefreshLayout root;
  @NonNull public final TextView address;
  @NonNull public final MaterialButton chatbotButton;
  @NonNull public final TextView email;
  @NonNull public final TextView facebook;
  @NonNull public final TextView map;
  @NonNull public final TextView open;
  @NonNull public final MaterialButton phone;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView title;
  @NonNull public final TextView zalo;

  public ContactFragmentBinding(@NonNull SwipeRefreshLayout root, @NonNull TextView address,
      @NonNull MaterialButton chatbotButton, @NonNull TextView email, @NonNull TextView facebook,
      @NonNull TextView map, @NonNull TextView open, @NonNull MaterialButton phone,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title, @NonNull TextView zalo) {
    this.root = root;
    this.address = address;
    this.chatbotButton = chatbotButton;
    this.email = email;
    this.facebook = facebook;
    this.map = map;
    this.open = open;
    this.phone = phone;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.zalo = zalo;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }
}
