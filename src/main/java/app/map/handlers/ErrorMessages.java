package app.map.handlers;

import android.content.Context;

import vn.syrimex.welrerix.app.R;

/**
 * The message shown for an SDK error code: -102 an unstable connection, -203 a mall without a
 * floor map, -200, -201, -202 and -205 a mall whose map could not be prepared, any other code
 * (-100, -101, -103, -300) an unexpected error.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String message(int code, Context context) {
        switch (code) {
            case -102:
                return context.getString(R.string.sdk_connection_is_not_stable);
            case -203:
                return context.getString(R.string.sdk_shopping_mall_dont_have_floor);
            case -200:
            case -201:
            case -202:
            case -205:
                return context.getString(R.string.sdk_prepare_shopping_mall_fail);
            default:
                return context.getString(R.string.sdk_unexpected_error);
        }
    }
}
