package app.mall;

import id.l_2;

import java.util.List;

import jd.i_2;

/**
 * Default area callback that does nothing, so callback is never null before a real one is set.
 */
public final class EmptyAreasCallback extends i_2 implements l_2 {

    public static final EmptyAreasCallback INSTANCE = new EmptyAreasCallback();

    public EmptyAreasCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        x7.e_2.m((List) o, "it");
        return xc.i_2.a;
    }
}
