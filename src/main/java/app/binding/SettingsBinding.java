/*
 * Plain holder for a settings screen: a root and a container ConstraintLayout, four SwitchCompat
 * toggles and one included row wrapped in a ScreenBinding. It does not extend ViewDataBinding, so
 * it has no dirty flags or rebind scheduling; whatever builds it must supply every view, and the
 * fields are final once set.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.ScreenBinding;

public final class SettingsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchCompat switchOne;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ScreenBinding includeRow;

    @NonNull
    public final SwitchCompat switchTwo;

    @NonNull
    public final SwitchCompat switchThree;

    @NonNull
    public final SwitchCompat switchFour;

    public SettingsBinding(@NonNull ConstraintLayout root, @NonNull SwitchCompat switchOne,
            @NonNull ConstraintLayout container, @NonNull ScreenBinding includeRow,
            @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree,
            @NonNull SwitchCompat switchFour) {
        this.root = root;
        this.switchOne = switchOne;
        this.container = container;
        this.includeRow = includeRow;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
    }
}
