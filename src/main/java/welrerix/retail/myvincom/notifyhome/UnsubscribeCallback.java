package welrerix.retail.myvincom.notifyhome;

import id.l_2;

import jd.i_2;

/**
 * Success callback for removing a topic. It takes a Void result and ignores the topic.
 */
public final class UnsubscribeCallback extends i_2 implements l_2 {

    public UnsubscribeCallback(String topic) {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Void ignored = (Void) obj;
        return xc.i_2.a;
    }
}
