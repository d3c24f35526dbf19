/*
 * Carries one integer navigation argument, type, for a fragment destination, defaulting to 23 when
 * none is given; fromBundle rebuilds it from a Bundle, and equality, hashing and the string form
 * depend only on that integer.
 */
package app.dorrilia;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class DorriLiaFragmentArgs implements NavArgs {
    public final int type;

    public DorriLiaFragmentArgs() {
        this.type = 23;
    }

    public static final DorriLiaFragmentArgs fromBundle(Bundle bundle) {
        int i;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle gets this class's loader before any value is read from it.
        bundle.setClassLoader(DorriLiaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("type")) {
            i = bundle.getInt("type");
        } else {
            // A bundle without the key yields the same default as the no-argument constructor.
            i = 23;
        }
        return new DorriLiaFragmentArgs(i);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DorriLiaFragmentArgs)) {
            return false;
        }
        if (this.type != ((DorriLiaFragmentArgs) obj).type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        return "DorriLiaFragmentArgs(type=" + this.type + ')';
    }

    public DorriLiaFragmentArgs(int i) {
        this.type = i;
    }
}
