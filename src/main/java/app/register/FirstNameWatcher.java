/*
 * Removes the first-name field's error display on any edit by restoring the bg_login_input
 * background and hiding its error label.
 */
package app.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.RegisterBindingBase;

import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment;

import vn.syrimex.welrerix.app.R;

public final class FirstNameWatcher implements TextWatcher {

    public final InputInfoRegisterFragment  fragment;

    public FirstNameWatcher(InputInfoRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        RegisterBindingBase binding = fragment.binding;
        binding.includeFirstName.editText.setBackgroundResource(R.drawable.bg_login_input);
        binding = fragment.binding;
        binding.includeFirstName.txtError.setVisibility(View.GONE);
    }
}
