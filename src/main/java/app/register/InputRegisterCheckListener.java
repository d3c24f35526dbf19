/*
 * Ties the register button to a checkable control: checked enables it at full opacity, unchecked
 * disables it and dims it to half opacity.
 */
package app.register;

import android.widget.CompoundButton;

import app.binding.RegisterBindingBase;

import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;

public final class InputRegisterCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InputInfoRegisterFragment  fragment;


    public InputRegisterCheckListener(InputInfoRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        InputInfoRegisterFragment fragment = this.fragment;
        // Enabled state and alpha are always set together, so a faded button is never clickable
        // and a clickable one is never faded.
        if (isChecked) {
            RegisterBindingBase binding = fragment.binding;
            binding.buttonRegister.setEnabled(true);
            binding = fragment.binding;
            binding.buttonRegister.setAlpha(1.0F);
        } else {
            RegisterBindingBase binding = fragment.binding;
            binding.buttonRegister.setEnabled(false);
            binding = fragment.binding;
            binding.buttonRegister.setAlpha(0.5F);
        }

    }

}
