package welrerix.retail.myvincom.notifyhome;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback that stores the given string as the activity's userId. The null check on Intrinsics.checkNotNullParameter rejects
 * a null string.
 */
public final class AssignUserIdAction extends Lambda implements Function1 {
    public final NotifySettingActivity activity;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        activity.userId = str;
        activity.topicList = str;
        return kotlin.Unit.INSTANCE;
    }

    public AssignUserIdAction(NotifySettingActivity activity) {
        super(1);
        this.activity = activity;
    }
}
