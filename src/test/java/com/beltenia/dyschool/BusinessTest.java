/*
 * Robolectric tests of the main screen's business tab and the network application it leads to, run
 * against StubServers for two schools whose accounts are in different states. Each test logs in
 * and opens the tab with business(). It then reads and taps rows of the category and detail lists
 * and checks what followed: the activity started and its int extra, a toast, a dialog, or the user
 * record the stub server stored. The list helpers lay the RecyclerViews out first so every row has
 * a view. Toasts and dialogs are reset before an action, so only what that action showed is
 * matched.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.customview.SimpleWebViewActivity;
import com.beltenia.dyschool.customview.dialog.ConfirmDialog;
import com.beltenia.dyschool.ui.faultwork.FaultWorkListActivity;
import com.beltenia.dyschool.ui.faultwork.FaultWorkRespondActivity;
import com.beltenia.dyschool.ui.login.ChooseDialog;
import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.ui.main.business.networkBusiness.NetworkApplyActivity;
import com.beltenia.dyschool.ui.main.business.networkBusiness.NetworkApplyGuideActivity;
import com.beltenia.dyschool.ui.main.me.NetworkInformationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business tab, the network application and the network guide page: from a login, through the shipped handlers. */
public class BusinessTest extends AppTest {
    /**
     * The left list holds the categories and the right list the details of the chosen category;
     * names() reads a different text view for each.
     */
    private static final int CATEGORIES = R.id.rv_business, DETAILS = R.id.rv_business_details;

    /** Logs in and opens the business tab once its categories and details have arrived. */
    static MainActivity business(String school, String user, String pwd) {
        MainActivity main = login(school, user, pwd);
        click(main, R.id.ll_index_business);
        // The details list gets its adapter only once the tab's answers are in (without a network
        // it stays null), so this marks the tab as loaded.
        waitFor(() -> ((RecyclerView) main.findViewById(DETAILS)).getAdapter() != null);
        return main;
    }

    /** The rows of a list of the business tab, laid out. */
    static List<View> rows(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // An exact 1080×4000 size lays every row out; a row beyond the laid-out height would have
        // no view holder, and the loop would fail on it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    static List<String> names(Activity a, int listId) {
        List<String> names = new ArrayList<>();
        for (View row : rows(a, listId)) names.add(text(row, listId == CATEGORIES ? R.id.tv_business : R.id.tv_item_business_do_content));
        return names;
    }

    static View row(Activity a, int listId, String name) {
        // names() and rows() each lay the list out again, and both follow adapter order, so the
        // index found among the names picks the matching row.
        int i = names(a, listId).indexOf(name);
        assertTrue("no row " + name, i >= 0);
        return rows(a, listId).get(i);
    }

    /** Taps a detail of the chosen category. */
    static void detail(Activity main, String name) {
        click(row(main, DETAILS, name));
    }

    /** The colour names of the menu line and of the category rows' backgrounds. */
    static String colours(Activity main) {
        // The menu line comes first, then one entry per category row; a colour matching none of
        // the four resources adds no word. On opening, "yellow_orange_mid yellow_orange_mid white
        // white" is the menu line and the selected first row, then two white rows. After tapping
        // 后勤报障 it reads "green_mid white white green_mid".
        List<View> views = rows(main, CATEGORIES);
        views.add(0, main.findViewById(R.id.ll_menu_line));
        StringBuilder b = new StringBuilder();
        for (View v : views) {
            // Each background must be a plain ColorDrawable, or the cast throws.
            int c = ((ColorDrawable) v.getBackground()).getColor();
            for (int id : new int[]{R.color.yellow_orange_mid, R.color.green_yellowe, R.color.green_mid, R.color.white})
                if (main.getResources().getColor(id) == c) b.append(main.getResources().getResourceEntryName(id)).append(' ');
        }
        return b.toString().trim();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** campus/area/building/room of the application form. */
    static String place(Activity a) {
        // An unset level reads as nothing between slashes: after the area is picked again, the
        // form reads 主校区/东区//.
        return text(a, R.id.tv_network_apply_campusName) + "/" + text(a, R.id.tv_network_apply_areaName) + "/"
                + text(a, R.id.tv_network_apply_buildingName) + "/" + text(a, R.id.et_network_apply_roomName);
    }

    /** Taps a picker row of the form, waits for its ChooseDialog and picks the item; returns the offered items. */
    static List<String> pick(Activity a, int rowId, String item) {
        click(a, rowId);
        ListView list = waitForDialog(ChooseDialog.class).findViewById(R.id.dl_dialog_choose_list);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) items.add((String) list.getItemAtPosition(i));
        // The item must be offered; the click passes its position as the item id as well.
        int i = items.indexOf(item);
        assertTrue("no item " + item + " in " + items, i >= 0);
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
        return items;
    }

    static void toast(View v, String expected) {
        // Reset first, so that a toast with the same text from an earlier action can't satisfy the
        // wait.
        ShadowToast.reset();
        click(v);
        waitForToast(expected);
    }

    static void toast(Activity a, int id, String expected) {
        toast(a.findViewById(id), expected);
    }

    /** The int extra {@code key} of the activity that {@code from} started last, which must be a {@code type}. */
    static int started(Activity from, Class<?> type, String key) {
        // getNextStartedActivity() removes the intent it returns, so each call checks the next
        // start; -1 means the extra was missing.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + i, i != null && i.getComponent().getClassName().equals(type.getName()));
        return i.getIntExtra(key, -1);
    }

    static Dialog dialogAfter(Activity main, String detail, Class<? extends Dialog> type) {
        // Clearing the shown dialogs makes waitForDialog find only the one this tap opened.
        ShadowDialog.reset();
        detail(main, detail);
        return waitForDialog(type);
    }

    /** The guide that {@code main} started, agreed to, then the application form it opens (its parameter loaded). */
    static NetworkApplyActivity throughGuide(MainActivity main) {
        // The guide starts only after an answer arrives, so the test waits for its intent before
        // taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NetworkApplyGuideActivity guide = next(main, NetworkApplyGuideActivity.class);
        View nextButton = guide.findViewById(R.id.tv_apply_network_protcol_next);
        // The next button stays disabled until the guide's protocol has loaded; without a network
        // it never enables.
        waitFor(nextButton::isEnabled);
        click(nextButton);
        // Going on from the guide closes it.
        assertTrue(guide.isFinishing());
        NetworkApplyActivity apply = next(guide, NetworkApplyActivity.class);
        // Waits until the latest dialog, the one shown while the form loads its parameter, is
        // hidden again.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return apply;
    }

    @Test
    public void businessTabShowsCategoriesAndOpensDetailsById() {
        MainActivity main = business("东岳大学", "dy02", "pw02");
        assertEquals(Arrays.asList("网络业务", "网络报障", "后勤报障"), names(main, CATEGORIES));
        assertEquals(Arrays.asList("入网指南", "入网申请", "入网信息查询", "缴费业务"), names(main, DETAILS));
        assertEquals("yellow_orange_mid yellow_orange_mid white white", colours(main));

        click(row(main, CATEGORIES, "后勤报障"));
        assertEquals(Arrays.asList("后勤报障申请", "后勤报障查询", "通用业务指南"), names(main, DETAILS));
        assertEquals("green_mid white white green_mid", colours(main));
        detail(main, "后勤报障申请");
        assertEquals(2, started(main, FaultWorkRespondActivity.class, "faultType"));
        detail(main, "后勤报障查询");
        assertEquals(4, started(main, FaultWorkListActivity.class, "faultWorkType"));
        // Reset so that the null toast below proves this tap showed none.
        ShadowToast.reset();
        detail(main, "通用业务指南"); // 104: written to do nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        click(row(main, CATEGORIES, "网络报障"));
        assertEquals(Arrays.asList("网络报障申请", "网络报障查询"), names(main, DETAILS));
        detail(main, "网络报障申请");
        assertEquals(1, started(main, FaultWorkRespondActivity.class, "faultType"));
        detail(main, "网络报障查询");
        assertEquals(4, started(main, FaultWorkListActivity.class, "faultWorkType"));

        click(row(main, CATEGORIES, "网络业务"));
        detail(main, "缴费业务"); // 501: unknown
        // Read without waiting: the toast comes within the click's own looper run.
        assertEquals("暂未开通此业务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // state 2: already active; 103 opens the network information
        assertEquals("您的账户已开通，无需重复申请", text(dialogAfter(main, "入网申请", MessageDialog.class).getWindow().getDecorView(), R.id.dl_dialog_message));
        // The message dialog takes the place of opening the guide.
        assertNull(shadowOf(main).getNextStartedActivity());
        detail(main, "入网信息查询");
        NetworkInformationActivity info = next(main, NetworkInformationActivity.class);
        // The information arrives later, so the test waits on the state text before reading the
        // building.
        waitFor(() -> text(info, R.id.tv_me_information_state).endsWith("已激活"));
        assertEquals("1号楼", text(info, R.id.tv_networkInformation_buildingName));
    }

    /**
     * The guide detail opens a web page titled 入网指南 with the school's HTML. With the servers down
     * the page still opens, but it loads nothing once its loading dialog closes.
     */
    @Test
    public void networkGuideShowsTheSchoolsHtml() {
        MainActivity main = business("东岳大学", "dy02", "pw02");
        detail(main, "入网指南");
        SimpleWebViewActivity web = next(main, SimpleWebViewActivity.class);
        WebView wv = web.findViewById(R.id.wb_webView);
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h3>入网指南</h3><p>1. 在线申请；2. 到网络中心确认。</p>", shadowOf(wv).getLastLoadDataWithBaseURL().data);
        // The title is read as the TitleBar's second child view.
        assertEquals("入网指南", ((TextView) ((ViewGroup) web.findViewById(R.id.titleBar_webView)).getChildAt(1)).getText().toString());

        // From here on requests fail, so the second page gets no answer.
        StubServers.stop();
        detail(main, "入网指南");
        SimpleWebViewActivity failed = next(main, SimpleWebViewActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf((WebView) failed.findViewById(R.id.wb_webView)).getLastLoadDataWithBaseURL());
    }

    /**
     * At 西山学院 the 网络报障 category has no details and 网络业务 lacks 缴费业务. Tapping an empty category
     * leaves an empty details list rather than the earlier rows.
     */
    @Test
    public void categoryWithoutDetailsShowsAnEmptyList() {
        MainActivity main = business("西山学院", "xs02", "xpw02");
        click(row(main, CATEGORIES, "网络报障"));
        assertEquals(Arrays.asList(), names(main, DETAILS));
        click(row(main, CATEGORIES, "网络业务"));
        assertEquals(Arrays.asList("入网指南", "入网申请", "入网信息查询"), names(main, DETAILS));
    }

    /**
     * dy00 is not active yet. The test walks the whole path from guide through form to submission,
     * then checks what the stub server stored.
     */
    @Test
    public void networkApplicationFromGuideToSubmit() {
        MainActivity main = business("东岳大学", "dy00", "pw00");
        toast(row(main, DETAILS, "入网信息查询"), "您的账户未激活，请申请入网");

        detail(main, "入网申请");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NetworkApplyGuideActivity guide = next(main, NetworkApplyGuideActivity.class);
        View nextButton = guide.findViewById(R.id.tv_apply_network_protcol_next);
        waitFor(nextButton::isEnabled);
        assertEquals("<p>东岳大学校园网入网协议：遵守校园网管理规定。</p>",
                shadowOf((WebView) guide.findViewById(R.id.wv_network_apply_protcol)).getLastLoadDataWithBaseURL().data);
        // The box starts checked, since the button is already enabled. The first click unchecks it
        // and disables the button, and the second restores both.
        guide.findViewById(R.id.cb_apply_network_protcol_agree).performClick();
        assertFalse(nextButton.isEnabled());
        guide.findViewById(R.id.cb_apply_network_protcol_agree).performClick();
        assertTrue(nextButton.isEnabled());
        click(nextButton);
        NetworkApplyActivity apply = next(guide, NetworkApplyActivity.class);

        View idBlock = apply.findViewById(R.id.ll_upload_id);
        // The ID photo block is shown once the form has loaded at this school; at 西山学院 it stays
        // GONE.
        waitFor(() -> idBlock.getVisibility() == View.VISIBLE);
        // Phone, QQ and email come prefilled from the account.
        assertEquals("13800000001 100001 dy00@example.edu", text(apply, R.id.et_network_apply_phone) + " "
                + text(apply, R.id.et_network_apply_qq) + " " + text(apply, R.id.et_network_apply_email));
        assertEquals(Arrays.asList("主校区", "南校区"), pick(apply, R.id.rl_network_apply_campusName, "主校区"));
        assertEquals(Arrays.asList("东区", "西区"), pick(apply, R.id.rl_network_apply_areaName, "东区"));
        assertEquals(Arrays.asList("1号楼", "2号楼"), pick(apply, R.id.rl_network_apply_buildingName, "1号楼"));
        assertEquals(Arrays.asList("101", "102", "103"), pick(apply, R.id.rl_network_apply_roomName, "103"));
        // Tapping the front and back areas supplies the two ID photos that submit requires.
        click(apply, R.id.ll_upload_id_up);
        click(apply, R.id.ll_upload_id_down);
        click(apply, R.id.submit_network_apply);
        MessageDialog done = (MessageDialog) waitForDialog(MessageDialog.class);

        JsonObject stored = StubServers.user("东岳大学", "dy00");
        assertEquals(1, stored.get("uState").getAsInt());
        // The stub server now holds state 1 together with the chosen place and phone.
        assertEquals("主校区/东区/1号楼/103 13800000001", stored.get("uCampusName").getAsString() + "/" + stored.get("uAreaName").getAsString()
                + "/" + stored.get("uBuildingName").getAsString() + "/" + stored.get("uRoom").getAsString() + " " + stored.get("uTel").getAsString());
        // Uploaded photos are numbered in upload order, front first.
        assertTrue(stored.get("uFrontIdCard").getAsString().endsWith("/images/upload/idcard-1.png"));
        assertTrue(stored.get("uBackIdCard").getAsString().endsWith("/images/upload/idcard-2.png"));
        // The app's own copy of the user takes the new state too.
        assertEquals(1L, (long) App.userInfoBean.uState);
        // The form stays open until the success dialog is confirmed.
        assertFalse(apply.isFinishing());
        click(done.findViewById(R.id.dl_dialog_message_confirm));
        assertTrue(apply.isFinishing());
    }

    /**
     * Each lower picker refuses until the level above it is set. Submit names the first missing
     * field, in the order campus, area, building, room, phone, front photo, back photo.
     */
    @Test
    public void applyFormCascadeClearsLevelsAndPromptsForEachField() {
        MainActivity main = business("东岳大学", "dy00", "pw00");
        detail(main, "入网申请");
        NetworkApplyActivity apply = throughGuide(main);
        toast(apply, R.id.rl_network_apply_areaName, "请先选择校区");
        toast(apply, R.id.rl_network_apply_buildingName, "请先选择区域");
        toast(apply, R.id.rl_network_apply_roomName, "请先选择楼栋号");
        toast(apply, R.id.submit_network_apply, "请选择校区");
        pick(apply, R.id.rl_network_apply_campusName, "主校区");
        toast(apply, R.id.rl_network_apply_buildingName, "请先选择区域");
        toast(apply, R.id.submit_network_apply, "请选择区域号");
        pick(apply, R.id.rl_network_apply_areaName, "东区");
        toast(apply, R.id.rl_network_apply_roomName, "请先选择楼栋号");
        toast(apply, R.id.submit_network_apply, "请选择楼栋号");
        pick(apply, R.id.rl_network_apply_buildingName, "1号楼");
        toast(apply, R.id.submit_network_apply, "请填写房间号");
        pick(apply, R.id.rl_network_apply_roomName, "101");

        // Picking a level again clears every level below it: a new building empties the room.
        pick(apply, R.id.rl_network_apply_buildingName, "2号楼");
        assertEquals("主校区/东区/2号楼/", place(apply));
        pick(apply, R.id.rl_network_apply_roomName, "202");
        // Even picking the same area again clears building and room.
        pick(apply, R.id.rl_network_apply_areaName, "东区");
        assertEquals("主校区/东区//", place(apply));
        pick(apply, R.id.rl_network_apply_buildingName, "1号楼");
        pick(apply, R.id.rl_network_apply_roomName, "101");
        // A new campus clears all three lower levels; 南校区 offers only 北苑.
        pick(apply, R.id.rl_network_apply_campusName, "南校区");
        assertEquals("南校区///", place(apply));
        assertEquals(Arrays.asList("北苑"), pick(apply, R.id.rl_network_apply_areaName, "北苑"));
        pick(apply, R.id.rl_network_apply_buildingName, "5号楼");
        pick(apply, R.id.rl_network_apply_roomName, "502");

        ((TextView) apply.findViewById(R.id.et_network_apply_phone)).setText(" ");
        // A phone of a single space counts as missing.
        toast(apply, R.id.submit_network_apply, "请填写电话");
        ((TextView) apply.findViewById(R.id.et_network_apply_phone)).setText("13911112222");
        toast(apply, R.id.submit_network_apply, "请上传本人手持身份证正面照");
        click(apply, R.id.ll_upload_id_up);
        toast(apply, R.id.submit_network_apply, "请上传本人手持身份证反面照");
        // No refused submit reached the server: the account is still in state 0.
        assertEquals(0, StubServers.user("东岳大学", "dy00").get("uState").getAsInt());
    }

    /**
     * 西山学院 hides the ID photos, and its B栋 has no room list, so the room row opens EditRoomDialog
     * to type a room. Submit then succeeds without photos.
     */
    @Test
    public void idPhotosOnlyWhenTheSchoolAsksAndRoomTypedForABuildingWithoutRooms() {
        MainActivity main = business("西山学院", "xs00", "xpw00");
        detail(main, "入网申请");
        NetworkApplyActivity apply = throughGuide(main);
        assertEquals(View.GONE, apply.findViewById(R.id.ll_upload_id).getVisibility());
        pick(apply, R.id.rl_network_apply_campusName, "本部");
        pick(apply, R.id.rl_network_apply_areaName, "学生区");
        pick(apply, R.id.rl_network_apply_buildingName, "B栋");
        click(apply, R.id.rl_network_apply_roomName);
        Dialog edit = waitForDialog(NetworkApplyActivity.EditRoomDialog.class);
        ((TextView) edit.findViewById(R.id.dialog_edit_room_et)).setText("B208");
        click(edit.findViewById(R.id.dialog_btn_edit_room_confirm));
        assertEquals("本部/学生区/B栋/B208", place(apply));
        click(apply, R.id.submit_network_apply);
        waitForDialog(MessageDialog.class);
        JsonObject stored = StubServers.user("西山学院", "xs00");
        assertEquals(1, stored.get("uState").getAsInt());
        assertEquals("B栋 B208", stored.get("uBuildingName").getAsString() + " " + stored.get("uRoom").getAsString());
    }

    /**
     * The answer to 入网申请 depends on the account. A pending account (dy01) or a blacklisted one
     * (dy03) gets a message. A rejected one (dy04) gets a confirm dialog with the reason, which
     * leads through the guide to a form refilled from the old application.
     */
    @Test
    public void applicationAnswersOfEachAccountState() {
        MainActivity main = business("东岳大学", "dy01", "pw01");
        assertEquals("申请尚未审核，请携带证件到网络中心办理",
                text(dialogAfter(main, "入网申请", MessageDialog.class).getWindow().getDecorView(), R.id.dl_dialog_message));
        main = business("东岳大学", "dy03", "pw03");
        assertEquals("您已经被列入黑名单",
                text(dialogAfter(main, "入网申请", MessageDialog.class).getWindow().getDecorView(), R.id.dl_dialog_message));
        assertNull(shadowOf(main).getNextStartedActivity());

        main = business("东岳大学", "dy04", "pw04");
        // The rejected account can't query its network information either.
        toast(row(main, DETAILS, "入网信息查询"), "您的入网申请审核尚未通过，请先申请入网");
        Dialog confirm = dialogAfter(main, "入网申请", ConfirmDialog.class);
        assertEquals("您的入网申请审核未通过\n原因：身份证照片不清晰\n确定要重新申请吗？",
                text(confirm.getWindow().getDecorView(), R.id.dl_dialog_confirm_message));
        // Nothing starts before the dialog is confirmed.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(confirm.findViewById(R.id.dl_dialog_confirm_confirm));
        assertFalse(confirm.isShowing());
        NetworkApplyActivity apply = throughGuide(main);
        // Place and phone come from the earlier application.
        assertEquals("主校区/西区/3号楼/305", place(apply));
        assertEquals("13800000005", text(apply, R.id.et_network_apply_phone));
    }

    /**
     * The tab is tapped and the activity recreated in one step, so the tab's answers arrive after
     * its views are gone. The test asserts nothing itself beyond running both through
     * InformationTest.settle.
     */
    @Test
    public void phoneTurnedWhileTheTabLoads() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        InformationTest.settle(() -> {
            main.findViewById(R.id.ll_index_business).performClick();
            main.recreate(); // the tab's view goes before its answers come
        });
    }

    @Test
    public void tabAndGuideWithoutNetwork() {
        MainActivity main = login("东岳大学", "dy00", "pw00");
        // The servers go down only after the home tab has its answers, so the business tab gets
        // none and its details list never gets an adapter.
        InformationTest.settle(() -> { }); // the home tab's answers are in
        StubServers.stop();
        InformationTest.settle(() -> click(main, R.id.ll_index_business));
        assertNull(((RecyclerView) main.findViewById(DETAILS)).getAdapter());

        // With the servers back, the test starts normally and stops them again once the guide's
        // start intent exists. Only the guide's own request then fails, and its next button stays
        // disabled.
        StubServers.start();
        MainActivity again = business("东岳大学", "dy00", "pw00");
        detail(again, "入网申请");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        StubServers.stop();
        View[] nextButton = new View[1];
        InformationTest.settle(() -> nextButton[0] = next(again, NetworkApplyGuideActivity.class).findViewById(R.id.tv_apply_network_protcol_next));
        assertFalse(nextButton[0].isEnabled());
    }

    /**
     * A rejected account resubmits with both photos while the servers are down. The toast reads
     * Error, the loading dialog is closed and the stored state stays 4.
     */
    @Test
    public void idPhotoUploadWithoutNetwork() {
        MainActivity main = business("东岳大学", "dy04", "pw04");
        click(dialogAfter(main, "入网申请", ConfirmDialog.class).findViewById(R.id.dl_dialog_confirm_confirm));
        NetworkApplyActivity apply = throughGuide(main);
        click(apply, R.id.ll_upload_id_up);
        click(apply, R.id.ll_upload_id_down);
        StubServers.stop();
        toast(apply, R.id.submit_network_apply, "Error");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, StubServers.user("东岳大学", "dy04").get("uState").getAsInt());
    }
}
