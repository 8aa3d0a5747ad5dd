/*
 * Tests of the me tab and the screens behind it: profile, avatar, logout, activation states, both
 * password changes, network details and push. Helpers open the tab and wait for its menu. They
 * open menu rows and fill in fields, and check toasts shown without waiting. They read the stub
 * server's stored user and render web or preview pages. A push is simulated as the broadcast the
 * push service sends, and the NEW_TASK activity it starts is then brought up.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.customview.dialog.ConfirmDialog;
import com.beltenia.dyschool.customview.imageChoose.ImagesPreViewActivity;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.ui.faultwork.*;
import com.beltenia.dyschool.ui.login.LoginActivity;
import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.ui.main.index.article.ArticleDetailsActivity;
import com.beltenia.dyschool.ui.main.index.notice.NoticeDetailsActivity;
import com.beltenia.dyschool.ui.main.me.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServers;

import static com.beltenia.dyschool.InformationTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, profile, passwords and push. */
public class MeTest extends AppTest {
    /**
     * The activation state label is this prefix followed by the state's name.
     */
    static final String STATE = "用户已激活才可以修改，现在状态：";

    static View meTab(MainActivity main) {
        View tab = InformationTest.tab(main, R.id.ll_index_personal_center, MeFragment.class);
        // The menu adapter is set only once the tab's answer arrives; without a network it stays
        // null.
        waitFor(() -> ((RecyclerView) tab.findViewById(R.id.rv_me)).getAdapter() != null);
        return tab;
    }

    /** Opens the screen behind a row of the me tab's menu. */
    static <T extends Activity> T menu(MainActivity main, View tab, int position, Class<T> type) {
        // Menu rows: 0 basic information, 1 password, 2 network information, 3 the RJ password.
        click(row(tab.findViewById(R.id.rv_me), position));
        return next(main, type);
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void prompt(Activity a, int button, String toast) {
        // Clearing first means an older toast cannot satisfy the check; the toast must appear at
        // once, with no waiting.
        ShadowToast.reset();
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static String stored(String field) {
        // Reads the field of user dy02 at 东岳大学 as the stub server now holds it.
        return StubServers.user("东岳大学", "dy02").get(field).getAsString();
    }

    static String webPage(Activity from, Class<? extends Activity> type) {
        WebView web = next(from, type).findViewById(R.id.wb_webView);
        // The page is loaded asynchronously through loadDataWithBaseURL; the returned value is its
        // HTML data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** What the preview that the screen started shows. */
    static Object previewed(Activity from) {
        View pager = next(from, ImagesPreViewActivity.class).findViewById(R.id.vp_images_preview);
        // The pager makes its page views only after a measure and layout pass.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        return glideModel(pager.findViewById(R.id.photoView_photoView));
    }

    @Test
    public void meTab() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        View tab = meTab(main);
        assertEquals("http://school.example:8090/images/green.png", glideModel(tab.findViewById(R.id.iv_personal_center_avater)));
        assertEquals("孙三", text(tab, R.id.tv_personal_center_userName));
        RecyclerView menu = tab.findViewById(R.id.rv_me);
        assertEquals(Arrays.asList("基本信息", "修改密码", "网络信息", "锐捷密码修改"), texts(menu, R.id.tv_item_me));
        assertEquals(Arrays.asList("", "此客户端登录密码", "", "锐捷上网登录密码"), texts(menu, R.id.tv_item_me2));
        int[] icons = {R.drawable.jbxx, R.drawable.xgmm, R.drawable.wlxx, R.drawable.xgmm_rj};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], shadowOf(((ImageView) row(menu, i).findViewById(R.id.iv_item_me)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.VISIBLE, tab.findViewById(R.id.personal_center_show_enable_ll).getVisibility());
        assertEquals("128", text(tab, R.id.tv_personal_center_days));

        int[] shortcuts = {R.id.rl_personal_center_baozhangyewu, R.id.ll_personal_center_faultwork_deal1, R.id.ll_personal_center_faultwork_deal2,
                R.id.ll_personal_center_faultwork_deal3, R.id.ll_personal_center_faultwork_deal4};
        // The shortcut's index is the faultWorkType sent: 0 for the business shortcut, 1 to 4 for
        // the four deal shortcuts.
        for (int type = 0; type < shortcuts.length; type++) {
            click(tab.findViewById(shortcuts[type]));
            // Taking the next started intent consumes it, so each pass sees its own shortcut's
            // intent.
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(FaultWorkListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("faultWorkType", -1));
        }
        click(tab.findViewById(R.id.ll_me_help));
        assertTrue(webPage(main, HelpCenterActivity.class).contains("网络中心电话"));
        click(tab.findViewById(R.id.ll_me_about));
        assertTrue(webPage(main, AboutUsActivity.class).contains("东岳大学信息化服务平台"));

        // a school whose 网络到期是否显示 is empty hides the days
        View other = meTab(login("西山学院", "xs02", "xpw02"));
        assertEquals(View.GONE, other.findViewById(R.id.personal_center_show_enable_ll).getVisibility());
    }

    @Test
    public void phoneTurnedWhileTheTabLoadsOrWithoutNetwork() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        settle(() -> {
            main.findViewById(R.id.ll_index_personal_center).performClick();
            main.recreate(); // the tab's view goes before its answer comes
        });

        MainActivity again = login("东岳大学", "dy02", "pw02");
        // Runs the looper so the home tab's requests finish before the server stops, and only the
        // me tab's request fails.
        settle(() -> { }); // the home tab's answers are in
        StubServers.stop();
        settle(() -> click(again, R.id.ll_index_personal_center));
        // Without a network the menu never gets an adapter, and settle shows that nothing crashed.
        assertNull(((RecyclerView) again.findViewById(R.id.rv_me)).getAdapter());
    }

    @Test
    public void baseInformationSaveAvatarAndLogout() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        View tab = meTab(main);
        click(tab.findViewById(R.id.iv_personal_center_avater));
        BaseInformationActivity base = next(main, BaseInformationActivity.class);
        assertEquals("孙三 信息学院 13800000003", text(base, R.id.tv_baseInformation_userName) + " "
                + text(base, R.id.tv_baseInformation_department) + " " + text(base, R.id.et_baseInformation_phone));
        waitFor(() -> text(base, R.id.tv_me_information_state).equals(STATE + "已激活"));
        type(base, R.id.et_baseInformation_phone, "");
        prompt(base, R.id.tv_save_baseInformation, "请填写电话");

        // the preview shows the remote avatar, then the picked one
        click(base, R.id.iv_baseInformation_avater);
        // Before a pick the preview shows the remote avatar URL.
        assertEquals("http://school.example:8090/images/green.png", previewed(base));
        click(base, R.id.rl_baseInformation_avater);
        click(base, R.id.iv_baseInformation_avater);
        // After the pick it shows a local file whose path ends in photos/blue.png.
        assertTrue(previewed(base).toString().endsWith("photos/blue.png"));

        type(base, R.id.et_baseInformation_phone, "13911112222");
        type(base, R.id.et_baseInformation_qq, "55555");
        click(base, R.id.tv_save_baseInformation);
        waitForToast("修改成功");
        assertTrue(base.isFinishing());
        String url = stored("uUrl");
        // The uploaded avatar gets a new URL with a numeric part under images/upload.
        assertTrue(url, url.matches("http://school\\.example:8090/images/upload/avatar-\\d+\\.png"));
        assertEquals("13911112222 55555", stored("uTel") + " " + stored("uQq"));
        // The me tab shows the new avatar without being reopened.
        assertEquals(url, glideModel(tab.findViewById(R.id.iv_personal_center_avater)));

        click(tab.findViewById(R.id.iv_personal_center_avater));
        BaseInformationActivity again = next(main, BaseInformationActivity.class);
        click(again, R.id.tv_baseInformation_logout);
        ConfirmDialog dialog = (ConfirmDialog) waitForDialog(ConfirmDialog.class);
        click(dialog.findViewById(R.id.dl_dialog_confirm_confirm));
        // Confirming logout finishes both the profile and the main screen, then starts the login
        // screen.
        assertTrue(again.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stateLabelsAndNotActivated() {
        String[] labels = {"未激活", "未审核", "已激活", "被列入黑名单", "审核未通过\n原因：身份证照片不清晰"};
        // Each state has its own account, dy0N with password pw0N, and the label is indexed by
        // state; state 4, for example, ends with the rejection reason.
        for (int state : new int[]{0, 1, 3, 4}) {
            MainActivity main = login("东岳大学", "dy0" + state, "pw0" + state);
            View tab = meTab(main);
            BaseInformationActivity base = menu(main, tab, 0, BaseInformationActivity.class);
            waitFor(() -> text(base, R.id.tv_me_information_state).equals(STATE + labels[state]));
            NetworkInformationActivity net = menu(main, tab, 2, NetworkInformationActivity.class);
            waitFor(() -> text(net, R.id.tv_me_information_state).equals(STATE + labels[state]));
            // Only a not-activated account is stopped from saving on both screens, and both
            // screens stay open.
            if (state == 0) {
                click(base, R.id.tv_save_baseInformation);
                waitForToast("您的账户未激活，请申请入网");
                // Cleared so the second wait cannot match the first toast.
                ShadowToast.reset();
                click(net, R.id.tv_save_networkInformation);
                waitForToast("您的账户未激活，请申请入网");
                assertTrue(!base.isFinishing() && !net.isFinishing());
            }
        }
    }

    @Test
    public void passwordsAndNetworkInformation() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        ChangePasswordActivity pw = menu(main, meTab(main), 1, ChangePasswordActivity.class);
        prompt(pw, R.id.save_changePassword, "请输入旧密码");
        type(pw, R.id.et_oldPassword_changePassword, "bad");
        prompt(pw, R.id.save_changePassword, "请输入新密码");
        type(pw, R.id.et_newPassword_changePassword, "np1");
        prompt(pw, R.id.save_changePassword, "请再次输入新密码");
        type(pw, R.id.et_confirmPassword_changePassword, "np2");
        prompt(pw, R.id.save_changePassword, "输入的两次密码不一样");
        type(pw, R.id.et_confirmPassword_changePassword, "np1");
        click(pw, R.id.save_changePassword);
        // The old password is checked by the server only after the local checks pass; on refusal
        // the stored password stays unchanged.
        waitForToast("原密码错误");
        assertEquals("pw02", stored("_password"));
        type(pw, R.id.et_oldPassword_changePassword, "pw02");
        click(pw, R.id.save_changePassword);
        waitForToast("修改成功");
        assertTrue(pw.isFinishing());

        // Logging in with the new password confirms the change.
        main = login("东岳大学", "dy02", "np1");
        View tab = meTab(main);
        ChangeRJPasswordActivity rj = menu(main, tab, 3, ChangeRJPasswordActivity.class);
        // The RJ password change asks for no old password, so the first prompt is for the new one.
        prompt(rj, R.id.save_changeRJPassword, "请输入新密码");
        type(rj, R.id.et_newPassword_changeRJPassword, "rj1");
        prompt(rj, R.id.save_changeRJPassword, "请再次输入新密码");
        type(rj, R.id.et_confirmPassword_changeRJPassword, "rj2");
        prompt(rj, R.id.save_changeRJPassword, "输入的两次密码不一样");
        type(rj, R.id.et_confirmPassword_changeRJPassword, "rj1");
        click(rj, R.id.save_changeRJPassword);
        waitForToast("修改成功");
        assertTrue(rj.isFinishing());
        assertEquals("rj1", stored("_rjPassword"));

        NetworkInformationActivity net = menu(main, tab, 2, NetworkInformationActivity.class);
        // Shows the network details already filled in when the screen opens.
        assertEquals("主校区 东区 1号楼 101 13800000003 100003 dy02@example.edu", String.join(" ",
                text(net, R.id.tv_networkInformation_campusName), text(net, R.id.tv_networkInformation_areaName),
                text(net, R.id.tv_networkInformation_buildingName), text(net, R.id.tv_networkInformation_roomName),
                text(net, R.id.et_networkInformation_phone), text(net, R.id.et_networkInformation_qq), text(net, R.id.et_networkInformation_email)));
        waitFor(() -> text(net, R.id.tv_me_information_state).equals(STATE + "已激活"));
        type(net, R.id.et_networkInformation_phone, "");
        prompt(net, R.id.tv_save_networkInformation, "请填写电话");
        type(net, R.id.et_networkInformation_phone, "13700000000");
        type(net, R.id.et_networkInformation_email, "new@example.edu");
        click(net, R.id.tv_save_networkInformation);
        waitForToast("修改成功");
        assertTrue(net.isFinishing());
        assertEquals("13700000000 new@example.edu", stored("uTel") + " " + stored("uEmail"));
    }

    /** Sends the push service's broadcast and brings up the NEW_TASK screen it starts. */
    static Activity push(String action, String key, String value, Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).putExtra(key, value));
        // Runs the looper so the receiver handles the broadcast before its started intent is read.
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The activity must be started with FLAG_ACTIVITY_NEW_TASK, as it is started outside any
        // activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return start(type, started);
    }

    static Activity opened(String extra, Class<? extends Activity> type) {
        // The JSON extra names the item, and its key (fwId, aId or nId) picks the screen that
        // opens.
        return push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extra, type);
    }

    @Test
    public void pushOpensWhatItNamesInAFreshProcess() {
        chooseSchool(launch(), "东岳大学");
        // a new process: nothing but the saved school
        MyRetrofit.apiService = null;
        App.userInfoBean = null;
        RuntimeEnvironment.getApplication().onCreate();

        Activity fw = opened("{\"fwId\":\"fw4\"}", FaultWorkDetailsActivity.class);
        waitFor(() -> text(fw, R.id.tv_faultwork_details_title).equals("无线信号弱"));
        Activity article = opened("{\"aId\":\"a1\"}", ArticleDetailsActivity.class);
        waitFor(() -> text(article, R.id.tv_notice_details_title).equals("热门活动1"));
        Activity notice = opened("{\"nId\":\"n2\"}", NoticeDetailsActivity.class);
        waitFor(() -> text(notice, R.id.tv_notice_details_title).equals("通知2"));

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "今晚断网维护", MainActivity.class);
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last MessageDialog that is still showing; if none is found, the next line
            // fails on null.
            dialog = d instanceof MessageDialog && d.isShowing() ? d : dialog;
        }
        assertEquals("今晚断网维护", text(dialog.getWindow().getDecorView(), R.id.dl_dialog_message));
    }
}
