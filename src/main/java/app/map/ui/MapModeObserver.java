/*
 * A one-argument observer that casts the value to ModeState and returns xc.i_2.a with no other
 * effect; a value of another type throws ClassCastException.
 */
package app.map.ui;

import state.ModeState;

public final class MapModeObserver extends jd.i_2 implements id.l_2 {
    public static final MapModeObserver INSTANCE = new MapModeObserver();

    public MapModeObserver() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ModeState it = (ModeState) value;
        return xc.i_2.a;
    }
}
