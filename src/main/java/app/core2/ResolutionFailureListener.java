/*
 * Holds two values whose roles depend on the interface called. As a mapper it executes a SQL
 * string with bind arguments on a database and returns null. As a failure listener it tries to
 * start user resolution of the API failure, then reports false to an optional callback.
 */
package app.core2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionFailureListener implements function.Mapper, OnFailureListener {
    public final Object callback;
    public final Object owner;

    public ResolutionFailureListener(Object obj, Object obj2) {
        // The first constructor argument becomes owner and the second becomes callback, the
        // reverse of the order in which the fields are declared.
        this.owner = obj;
        this.callback = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        ((sqlite.SqlDatabase) obj).execSql((String) this.owner, (Object[]) this.callback);
        return null;
    }

    @Override
    public final void onFailure(Exception e) {
        settings.ResolutionHelper helper = (settings.ResolutionHelper) this.owner;
        settings.ResolutionHelper.Callback resultCallback = (settings.ResolutionHelper.Callback) this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        // Status code 6: the failure can be resolved by the user
        if (((ApiException) e).getStatusCode() == 6) {
            // A failure to send the resolution intent is swallowed, so the callback still receives
            // false afterward.
            try {
                ((ResolvableApiException) e).startResolutionForResult((Activity) helper.context, 5671);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
        // false is reported even after a resolution has been started; a null callback simply ends
        // the method here.
        if (resultCallback == null) {
            return;
        }
        resultCallback.onResult(false);
    }

}
