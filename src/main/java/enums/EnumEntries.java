/*
 * Presents an enum's constants as a read-only list. It fetches the constant array from a provider
 * on first use and reuses it afterwards. Lookups by element use the constant's ordinal as a direct
 * array index, so contains and indexOf take constant time instead of scanning the array.
 */
package enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util.InstallationsComponents;

public final class EnumEntries<T extends Enum<T>> extends AbstractList<T> implements EnumEntriesBase, Serializable {
    /**
     * Volatile, so an array stored by one thread is seen by other threads. It stays null until the
     * first getValues call.
     */
    public volatile T[] cachedValues;
    public final Function0<T[]> entriesProvider;

    public EnumEntries(Function0<T[]> function0) {
        this.entriesProvider = function0;
    }

    // Asks the provider once and keeps the array for later calls.
    public final T[] getValues() {
        T[] tArr = this.cachedValues;
        if (tArr != null) {
            return tArr;
        }
        T[] invoke = this.entriesProvider.invoke();
        this.cachedValues = invoke;
        return invoke;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum<T> element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        T[] values = getValues();
        int ordinal = element.ordinal();
        Intrinsics.checkNotNullParameter(values, "<this>");
        // The ordinal counts only if it lies inside the array and the constant there is the same
        // object. For example, a constant of a different enum with ordinal 0 fails the identity
        // check against values[0].
        return (ordinal >= 0 && ordinal <= values.length + (-1) ? values[ordinal] : null) == element;
    }

    @Override
    public final T get(int i) {
        T[] values = getValues();
        int length = values.length;
        // An out-of-range index throws IndexOutOfBoundsException, with a message built from the
        // index and the list size.
        if (i < 0 || i >= length) {
            throw new IndexOutOfBoundsException(InstallationsComponents.concatFields("index: ", i, ", size: ", length));
        }
        return values[i];
    }

    @Override
    public final int getSize() {
        return getValues().length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<T> element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        T[] values = getValues();
        Intrinsics.checkNotNullParameter(values, "<this>");
        if ((ordinal >= 0 && ordinal <= values.length + (-1) ? values[ordinal] : null) == element) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<T> element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        // Each constant occurs once in the array, so its last index is the same as its first.
        return indexOf(element);
    }
}
