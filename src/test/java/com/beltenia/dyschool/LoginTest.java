/*
 * Tests of the login screen against the stub server. They cover the school chooser, errors when
 * the server is stopped, the order of the input prompts, and a successful login. Success fills the
 * App statics and the push alias and prefills the next login screen.
 */
package com.beltenia.dyschool;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.ui.login.ChooseDialog;
import com.beltenia.dyschool.ui.login.LoginActivity;
import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen from the launcher intent. */
public class LoginTest extends AppTest {

    @Test
    public void chooserWithoutServerShowsErrorAndNoDialog() {
        LoginActivity login = launch();
        assertNotNull(login.findViewById(R.id.et_login_loginName));
        assertNotNull(login.findViewById(R.id.et_login_pwd));
        // Stopped before the click, so the request for the school list itself fails.
        StubServers.stop();
        click(login, R.id.ll_choose_org);
        waitForToast("Error");
        // Also passes when no dialog was shown at all, since null is not an instance.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseDialog);
    }

    @Test
    public void schoolPickedWhileTheServerIsDownShowsError() {
        LoginActivity login = launch();
        click(login, R.id.ll_choose_org);
        ListView list = waitForDialog(ChooseDialog.class).findViewById(R.id.dl_dialog_choose_list);
        // Stopped after the list is shown, so the error comes from the request made when a school
        // is picked.
        StubServers.stop();
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForToast("Error");
    }

    @Test
    public void chooseSchoolSavesItAndPointsTheApiAtIt() {
        LoginActivity login = launch();
        click(login, R.id.ll_choose_org);
        ListView list = waitForDialog(ChooseDialog.class).findViewById(R.id.dl_dialog_choose_list);
        assertEquals(2, list.getCount());
        assertEquals("东岳大学", list.getItemAtPosition(0));
        assertEquals("西山学院", list.getItemAtPosition(1));
        chooseSchool(login, "西山学院");
        assertEquals("西山学院", ((TextView) login.findViewById(R.id.tv_choose_org)).getText().toString());
        assertEquals("西山学院", App.ORG_NAME);
        // The API base URL follows the picked school and is also saved under "hostUrl".
        assertEquals("http://school.example:8090/JsonService.svc/", App.HOST_URL);
        assertEquals(App.HOST_URL, login.getSharedPreferences("dyschool", 0).getString("hostUrl", null));
    }

    @Test
    public void loginHelpAndForgottenPassword() {
        LoginActivity login = launch();
        click(login, R.id.tv_login_explain);
        // Checked without waiting: both links refuse before any request while no school is chosen.
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_forget_pwd);
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());

        chooseSchool(login, "东岳大学");
        click(login, R.id.tv_forget_pwd);
        MessageDialog dialog = (MessageDialog) waitForDialog(MessageDialog.class);
        String text = ((TextView) dialog.findViewById(R.id.dl_dialog_message)).getText().toString();
        // For 东岳大学 any non-empty text other than the no-service message passes.
        assertTrue(text, text.length() > 0 && !text.equals("暂无该服务"));
        click(dialog.findViewById(R.id.dl_dialog_message_confirm));
        assertTrue(!dialog.isShowing());

        chooseSchool(login, "西山学院");
        click(login, R.id.tv_forget_pwd);
        dialog = (MessageDialog) waitForDialog(MessageDialog.class);
        // 西山学院 has no password-recovery service, so its dialog shows the no-service text.
        assertEquals("暂无该服务", ((TextView) dialog.findViewById(R.id.dl_dialog_message)).getText().toString());
    }

    @Test
    public void loginPromptsAndWrongPassword() {
        LoginActivity login = launch();
        click(login, R.id.tv_login_login);
        // The prompts come in a fixed order: school, then login name, then password, each stopping
        // the login at the first missing value.
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        chooseSchool(login, "东岳大学");
        ((TextView) login.findViewById(R.id.et_login_loginName)).setText("");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("");
        click(login, R.id.tv_login_login);
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_login_loginName)).setText("dy02");
        click(login, R.id.tv_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("wrong");
        click(login, R.id.tv_login_login);
        waitForToast("账号或密码错误");
        // A rejected password starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginOpensMainScreenAndIsRemembered() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // After login no dialog whose base context is the login screen may still be showing;
            // the cast assumes each shown dialog's context is a ContextWrapper.
            assertFalse(d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() instanceof LoginActivity);
        }
        assertEquals("dy02", App.userInfoBean.uLoginName);
        assertNotNull(App.accountBean);
        assertEquals("00:00:00:00:00:00", App.MAC);
        assertEquals("8080", App.PORT);
        // The push alias is the school name directly followed by the login name.
        assertEquals("东岳大学dy02", JPushInterface.getAlias());
        assertNotNull(main);

        LoginActivity again = launch();
        // A second launch is prefilled with the last login's name and password.
        assertEquals("dy02", ((TextView) again.findViewById(R.id.et_login_loginName)).getText().toString());
        assertEquals("pw02", ((TextView) again.findViewById(R.id.et_login_pwd)).getText().toString());
    }
}
