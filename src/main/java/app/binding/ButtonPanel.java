/*
 * Keeps a linear-layout container, its confirm button and an integer flags value, all fixed at
 * construction.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

public final class ButtonPanel {

  public final int flags;
  public final LinearLayout container;

  public final Button confirmButton;

  public ButtonPanel(
      LinearLayout container,
      Button confirmButton,
      int flags) {

    this.flags = flags;
    this.container = container;
    this.confirmButton = confirmButton;
  }
}
