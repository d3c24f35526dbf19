package welrerix.retail.myvincom.notifyhome;

import id.l_2;

import jd.i_2;

import x7.e_2;

/**
 * Callback that stores the given string as the activity's userId. The null check on e_2.m rejects
 * a null string.
 */
public final class AssignUserIdAction extends i_2 implements l_2 {
    public final NotifySettingActivity activity;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        e_2.m(str, "it");
        activity.userId = str;
        return xc.i_2.a;
    }

    public AssignUserIdAction(NotifySettingActivity activity) {
        super(1);
        this.activity = activity;
    }
}
