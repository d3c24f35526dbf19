package enums;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fixed array of enum constants to EnumEntries.
public final class EnumValuesProvider<T extends Enum<T>> extends Lambda<T[]> implements Function0<T[]> {
    /**
     * The array is handed out as is on every invoke, so callers share it and writes to it show
     * through EnumEntries.
     */
    public final T[] entries;

    public EnumValuesProvider(T[] entries) {
        super(0);
        this.entries = entries;
    }

    @Override
    public final T[] invoke() {
        return entries;
    }
}
