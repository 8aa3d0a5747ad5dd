/*
 * Tests of the main screen. They cover tab switching, shown through icon resources and fragment
 * visibility, and a recreate that must reuse the restored tabs. They also cover the message a new
 * main screen is started with, the two-press back exit, and the "closeMainActivity" event.
 * recreate returns the replacement activity so that tests can keep driving the screen after a
 * rotation.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.ui.main.business.BusinessFragment;
import com.beltenia.dyschool.ui.main.index.IndexFragment;
import com.beltenia.dyschool.ui.main.me.MeFragment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, the message it is started with, its closing event and the back key. */
public class MainScreenTest extends AppTest {

    private static int icon(MainActivity main, int id) {
        // Reads, through the Robolectric shadow, the resource id that the icon's drawable was
        // created from.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Recreates the main screen with its saved state, as a rotation does, and returns the new one. */
    static MainActivity recreate(MainActivity main) {
        main.recreate();
        // Runs the looper so the old instance is torn down and the new one reaches RESUMED.
        idle();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // The new screen is the resumed MainActivity that is not the old instance.
            if (a instanceof MainActivity && a != main) return (MainActivity) a;
        }
        throw new AssertionError("not recreated");
    }

    @Test
    public void tabsSwitchIconsAndFragments() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        // On first launch the home icon uses homeclick; reselecting home later uses home_click
        // instead.
        assertEquals(R.drawable.homeclick, icon(main, R.id.iv_index_index));
        click(main, R.id.ll_index_business);
        assertEquals(R.drawable.businessclick, icon(main, R.id.iv_index_business));
        assertEquals(R.drawable.home_un, icon(main, R.id.iv_index_index));
        click(main, R.id.ll_index_personal_center);
        assertEquals(R.drawable.pcclick, icon(main, R.id.iv_index_personal_center));
        assertEquals(R.drawable.businessun, icon(main, R.id.iv_index_business));
        MeFragment me = null;
        BusinessFragment business = null;
        IndexFragment index = null;
        // Keeps the last fragment found of each tab type.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) me = (MeFragment) fragment;
            if (fragment instanceof BusinessFragment) business = (BusinessFragment) fragment;
            if (fragment instanceof IndexFragment) index = (IndexFragment) fragment;
        }
        assertTrue(me.isVisible());
        // Switching tabs hides and shows fragments rather than removing them, so all three stay in
        // the manager.
        assertTrue(business.isHidden() && index.isHidden());
        click(main, R.id.ll_index_index);
        assertEquals(R.drawable.home_click, icon(main, R.id.iv_index_index));
        assertTrue(index.isVisible() && me.isHidden());

        // recreated with its saved state: the restored tabs are reused and the me tab stays current
        click(main, R.id.ll_index_personal_center);
        main = recreate(main);
        assertEquals(R.drawable.pcclick, icon(main, R.id.iv_index_personal_center));
        click(main, R.id.ll_index_business);
        int tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment || fragment instanceof BusinessFragment || fragment instanceof MeFragment) {
                tabs++;
                assertEquals(fragment instanceof BusinessFragment, fragment.isVisible());
            }
        }
        // Exactly three tab fragments after the recreate show that the restored ones were reused,
        // not joined by new copies.
        assertEquals(3, tabs);
    }

    @Test
    public void messageDialogCloseEventAndBackKey() {
        MainActivity first = login("东岳大学", "dy02", "pw02");
        // Starting the main screen with a message opens a new instance that shows it in a
        // MessageDialog.
        MainActivity.startActivity(first, "报修已受理");
        MainActivity main = next(first, MainActivity.class);
        MessageDialog dialog = (MessageDialog) waitForDialog(MessageDialog.class);
        assertEquals("报修已受理", ((TextView) dialog.findViewById(R.id.dl_dialog_message)).getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only warns and leaves the screen open; the second, sent right
        // after, finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        EventBus.getDefault().post("closeMainActivity");
        // Runs the looper so the posted string reaches the subscriber, which finishes the first
        // main screen too.
        idle();
        assertTrue(first.isFinishing());
    }
}
