/*
 * Shared test helpers: the stub servers up and reset to their seed before each test, the app started
 * from its launcher intent, the main looper run until the asynchronous answers arrive, and a login
 * through the login screen as a user would do it.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.ui.login.LoginActivity;
import com.beltenia.dyschool.ui.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServers;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void servers() {
        StubServers.start();
        StubServers.reset();
        System.setProperty("baidu.location.city", "北京");
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest showing dialog of the type (a loading dialog may have come after it). */
    public static Dialog waitForDialog(final Class<? extends Dialog> type) {
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks a view as a user would and lets the main looper run. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started last, brought up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    /** The launcher activity, started from the manifest's launcher intent. */
    public static LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(LoginActivity.class, intent);
    }

    /** Picks the school in the login screen's chooser. */
    public static void chooseSchool(LoginActivity login, String school) {
        click(login, R.id.ll_choose_org);
        Dialog dialog = waitForDialog(com.beltenia.dyschool.ui.login.ChooseDialog.class);
        ListView list = dialog.findViewById(R.id.dl_dialog_choose_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (school.equals(list.getItemAtPosition(i))) {
                final Object before = MyRetrofit.apiService;
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                waitFor(() -> MyRetrofit.apiService != null && MyRetrofit.apiService != before);
                return;
            }
        }
        fail("no school " + school);
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity login(String school, String user, String password) {
        LoginActivity login = launch();
        chooseSchool(login, school);
        ((TextView) login.findViewById(R.id.et_login_loginName)).setText(user);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(password);
        click(login, R.id.tv_login_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }
}
