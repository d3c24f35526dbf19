package layouts;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for item_count: the row is a single TextView, which is both root and text.
 */
public final class CountBinding {
  @NonNull public final TextView root;
  @NonNull public final TextView text;

  public CountBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @NonNull
  public TextView getRoot() {
    return root;
  }
}
