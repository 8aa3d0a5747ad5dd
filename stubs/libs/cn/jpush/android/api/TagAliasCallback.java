/*
 * Stand-in for the cn.jpush JPush push-messaging SDK, which no registry serves: only the members this
 * app calls. Told the outcome of setAlias (responseCode 0 means success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
