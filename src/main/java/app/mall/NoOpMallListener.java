package app.mall;

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import id.l_2;

import jd.i_2;

public final class NoOpMallListener extends i_2 implements l_2 {

    public static final NoOpMallListener INSTANCE = new NoOpMallListener();

    public NoOpMallListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        VcrMallData data = (VcrMallData) o;
        return xc.i_2.a;
    }
}
