/*
 * Stand-in for the cn.jpush JPush push-messaging SDK, which no registry serves: only the members this
 * app calls. The push service is a device service that is not here: this stand-in accepts init and
 * records the alias (answering setAlias with success). The constants are the intent actions and
 * extras that the app's push receiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Records the alias, then calls back gotResult(0, alias, null) at once. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        callback.gotResult(0, newAlias, null);
    }

    /** The last alias given to setAlias, or null. */
    public static String getAlias() {
        return alias;
    }
}
