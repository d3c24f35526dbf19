package welrerix.retail.myvincom.notifyhome;

import id.l_2;

import jd.i_2;

/**
 * Success callback for a topic subscription. It takes a Void result and ignores the topic.
 */
public final class SubscribeCallback extends i_2 implements l_2 {

    public SubscribeCallback(String topic) {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Void ignored = (Void) obj;
        return xc.i_2.a;
    }
}
