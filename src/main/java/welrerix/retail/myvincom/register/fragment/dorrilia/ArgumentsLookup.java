/*
 * Supplies a fragment's r_3 bundle on demand as a no-argument function, which lets NavArgsLazy
 * read navigation arguments only when they are first asked for.
 */
package welrerix.retail.myvincom.register.fragment.dorrilia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import helpers.LayoutInflaterHelper;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsLookup extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Bundle bundle = this.fragment.r_3;
        if (bundle != null) {
            return bundle;
        }
        // A null bundle throws here instead of returning null, and the message names the fragment.
        throw new IllegalStateException(LayoutInflaterHelper.newBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }

    public ArgumentsLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
