/*
 * A one-argument callback taking an OnBoardModel: once the model is checked it enables the
 * fragment's finish button and makes it fully opaque, while an unchecked model leaves the button
 * as it is.
 */
package app.dorrilia;

import app.binding.OnboardFinishBindingBase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.province.ui.OnBoardModel;

import welrerix.retail.myvincom.register.fragment.dorrilia.DorriLiaFragment;

public final class SearchStateObserver extends Lambda implements Function1 {
    public final DorriLiaFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        OnBoardModel it = (OnBoardModel) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the checked case acts, so this callback never disables the button again.
        if (it.checked) {
            OnboardFinishBindingBase onboardFinishBindingBase = this.fragment.binding;
            // binding is read twice and a null at either read throws an uninitialized-property
            // exception, so this must run only after the fragment has set its binding.
            if (onboardFinishBindingBase != null) {
                onboardFinishBindingBase.buttonFinish.setEnabled(true);
                OnboardFinishBindingBase onboardFinishBindingBase2 = this.fragment.binding;
                if (onboardFinishBindingBase2 != null) {
                    onboardFinishBindingBase2.buttonFinish.setAlpha(1.0f);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public SearchStateObserver(DorriLiaFragment dorriLiaFragment) {
        super(1);
        this.fragment = dorriLiaFragment;
    }
}
