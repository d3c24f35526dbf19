/*
 * Supplies a fragment's argument bundle on demand as a no-argument Kotlin function, so a lazy
 * holder can read it later; invoke throws IllegalStateException naming the fragment instead of
 * returning null.
 */
package welrerix.retail.myvincom.register.fragment.dorrilia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsLookup extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public ArgumentsLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
