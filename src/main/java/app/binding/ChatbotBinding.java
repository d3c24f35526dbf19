package app.binding;

import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.database.dao.MapDataDao;

/**
 * View binding for activity_chatbot: toolbar include (header), the hidden test button (action)
 * and the chatbot page (content).
 */
public final class ChatbotBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MapDataDao header;
  @NonNull public final Button action;
  @NonNull public final WebView content;

  public ChatbotBinding(@NonNull ConstraintLayout root, @NonNull MapDataDao header,
      @NonNull Button action, @NonNull WebView content) {
    this.root = root;
    this.header = header;
    this.action = action;
    this.content = content;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
