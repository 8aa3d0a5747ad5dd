/*
 * Robolectric tests of fault reports against the stub servers. They cover the report form, reached
 * from the business tab, the personal centre or an empty fault list. They also cover the fault
 * list with its state tabs, paging, row buttons and pull to refresh, and the details, progress and
 * evaluation screens. Helpers lay RecyclerViews out at a fixed size so rows have views, and turn a
 * row's buttons or the photo grid into short letter strings to compare. fault() and direct
 * apiService calls read or change the stub server outside the UI, both to check results and to
 * make changes the screens must pick up.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenia.dyschool.bean.*;
import com.beltenia.dyschool.customview.dialog.ConfirmDialog;
import com.beltenia.dyschool.customview.dialog.LoadingDialog;
import com.beltenia.dyschool.customview.imageChoose.*;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.ui.faultwork.*;
import com.beltenia.dyschool.ui.faultwork.adapter.*;
import com.beltenia.dyschool.ui.login.ChooseDialog;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** Fault reports, the fault list and its actions, fault details. */
public class FaultWorkTest extends AppTest {
    /**
     * The prefix of the picture URLs that the stub server stores; the expected fwUrls are built
     * from it.
     */
    private static final String IMG = "http://school.example:8090/images/";
    /**
     * A fresh folder for each test, used for the empty picture file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void layout(RecyclerView rv) {
        // 1080×6000 leaves room to lay out every row of the longest list here, the eleven orders
        // of the total tab.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    static View row(RecyclerView rv, int i) {
        layout(rv);
        // Without the layout the holder would be missing, and itemView would throw.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static View view(Object o) {
        // Activities and dialogs are searched from their window's decor view; anything else must
        // already be a View.
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : o instanceof Dialog ? ((Dialog) o)
                .getWindow().getDecorView() : (View) o;
    }

    static String text(Object o, int id) {
        return ((TextView) view(o).findViewById(id)).getText().toString();
    }

    static boolean shown(Object o, int id) {
        return view(o).findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void submitShows(Activity a, String toast) {
        click(a, R.id.submit_network_faultwork_responding);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The items of the chooser that the click opens; picks the given one (null: none). */
    static List<Object> pick(Activity a, int id, String item) {
        click(a, id);
        ListView list = waitForDialog(ChooseDialog.class).findViewById(R.id.dl_dialog_choose_list);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) items.add(list.getItemAtPosition(i));
        // The item is clicked by position, with no view and id 0. A null item leaves the chooser
        // open and only returns what it offers.
        if (item != null) list.performItemClick(null, items.indexOf(item), 0);
        idle();
        return items;
    }

    static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        // Titles come from the adapter's data, so rows that aren't laid out count too.
        for (FaultWorkBean b : ((FaultWorkListAdapter) rv.getAdapter()).getData()) t.add(b.fwTitle);
        return t;
    }

    static void waitTitles(RecyclerView rv, String... expected) {
        // Waits for exactly these titles in this order, because the list refills asynchronously.
        waitFor(() -> titles(rv).equals(asList(expected)));
    }

    /** The action buttons a row shows: Reason, reApply, Cancel, Progress, Evaluate. */
    static String buttons(View row) {
        int[] ids = {R.id.tv_item_faultWork_check_reason, R.id.tv_item_faultWork_reApply, R.id.tv_item_faultWork_cancel,
                R.id.tv_item_faultWork_check_progress, R.id.tv_item_faultWork_go_evaluate};
        String s = "";
        // One letter per visible button, in the fixed order R A C P E. A returned order shows
        // reason, reApply and cancel, giving "RAC"; a cancelled one gives "".
        for (int i = 0; i < ids.length; i++) if (shown(row, ids[i])) s += "RACPE".charAt(i);
        return s;
    }

    /** The photo grid: P a picture, + the add slot. */
    static String slots(RecyclerView grid) {
        String s = "";
        // An entry without a URL is the add slot. Two pictures and the add slot read "PP+"; with
        // three pictures no add slot remains, giving "PPP".
        for (ImageBean b : ((ImageChooseAdapter) grid.getAdapter()).getData()) s += TextUtils.isEmpty(b.url) ? "+" : "P";
        // Each data entry must have exactly one grid item.
        assertEquals(s.length(), grid.getAdapter().getItemCount());
        return s;
    }

    static View emptyButton(FaultWorkListActivity list) {
        // The empty list's button only exists after a layout, so each poll lays the list out
        // before looking.
        waitFor(() -> {
            layout(list.findViewById(R.id.rv_faultWorkList));
            return list.findViewById(R.id.tv_faultWork_respond) != null;
        });
        return list.findViewById(R.id.tv_faultWork_respond);
    }

    static FaultWorkListActivity openList(MainActivity main, int shortcut) {
        // The shortcut sits on the personal-centre tab, which must be opened first.
        click(main, R.id.ll_index_personal_center);
        click(main, shortcut);
        return next(main, FaultWorkListActivity.class);
    }

    static RecyclerView businessDetails(MainActivity main, int category) {
        click(main, R.id.ll_index_business);
        RecyclerView details = main.findViewById(R.id.rv_business_details);
        waitFor(() -> details.getAdapter() != null);
        // Category 1 is 网络报障 and 2 is 后勤报障; the tap switches the details list to that category's
        // rows.
        click(row(main.findViewById(R.id.rv_business), category));
        return details;
    }

    static FaultWorkBean fault(String id) {
        // A blocking request sent straight to the stub server, bypassing the UI, to see the stored
        // fault.
        return MyRetrofit.apiService.GetFaultWork(id).toBlocking().first().d.faultWork;
    }

    /** Whether the activity shows its loading dialog. */
    static boolean loading(Activity a) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof LoadingDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a) return true;
        return false;
    }

    /**
     * Reports a network fault from the business tab. The form is prefilled from the account, a new
     * campus clears the lower levels, and the photo grid adds, deletes and previews. The new order
     * then heads the list with two uploaded pictures.
     */
    @Test
    public void reportNetworkFaultFromBusinessTabWithPhotos() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        click(row(businessDetails(main, 1), 0));
        FaultWorkRespondActivity r = next(main, FaultWorkRespondActivity.class);
        assertEquals("校园网自助报障 孙三 13800000003 主校区 东区 1号楼 101", text(r, R.id.tv_faultwork_title) + " "
                + text(r, R.id.tv_network_fault_shenbaoren) + " " + text(r, R.id.et_network_fault_phone) + " "
                + text(r, R.id.tv_network_fault_xiaoquming) + " " + text(r, R.id.tv_network_fault_quyuming) + " "
                + text(r, R.id.tv_network_fault_loudongming) + " " + text(r, R.id.et_network_fault_fangjianhao));
        assertEquals(asList("无法上网", "网速慢", "无线网络故障"), pick(r, R.id.rl_network_fault_type, "网速慢"));
        assertEquals(asList("主校区", "南校区"), pick(r, R.id.rl_network_fault_campusName, "南校区"));
        // Picking another campus empties area, building and room.
        assertEquals("", text(r, R.id.tv_network_fault_quyuming) + text(r, R.id.tv_network_fault_loudongming)
                + text(r, R.id.et_network_fault_fangjianhao));
        assertEquals(asList("北苑"), pick(r, R.id.rl_network_fault_areaName, "北苑"));
        assertEquals(asList("5号楼"), pick(r, R.id.rl_network_fault_buildingName, "5号楼"));
        type(r, R.id.et_network_fault_fangjianhao, "501");
        type(r, R.id.et_network_fault_title, "南苑断网");
        type(r, R.id.et_network_fault_details, "整栋楼断网");

        RecyclerView grid = r.findViewById(R.id.rv_net_fault_work_respond);
        assertEquals("+", slots(grid));
        // One tap on the add slot fills the grid with three pictures.
        click(row(grid, 0).findViewById(R.id.image_choose_iv));
        assertEquals("PPP", slots(grid));
        // Deleting a picture brings the add slot back at the end, and that slot has no delete
        // button.
        click(row(grid, 0).findViewById(R.id.image_choose_delete));
        assertEquals("PP+", slots(grid));
        assertFalse(shown(row(grid, 2), R.id.image_choose_delete));
        click(row(grid, 0).findViewById(R.id.image_choose_iv));
        // Tapping a picture opens the preview at its position instead of adding any.
        assertEquals("1/2", text(next(r, ImagesPreViewActivity.class), R.id.tv_images_preview_indicator));
        assertEquals("PP+", slots(grid));
        click(r, R.id.submit_network_faultwork_responding);
        waitForToast("报障成功");

        FaultWorkListActivity list = openList(main, R.id.ll_personal_center_faultwork_deal1);
        RecyclerView rv = list.findViewById(R.id.rv_faultWorkList);
        waitTitles(rv, "南苑断网", "门锁损坏", "无线信号弱");
        FaultWorkBean stored = ((FaultWorkListAdapter) rv.getAdapter()).getData().get(0);
        // A network order's stored kind name carries an "X-" prefix; the logistics one below
        // carries "Y-".
        assertEquals("X-校园网自助报障 网速慢", stored.fwStName + " " + stored.fwSeName);
        // Two uploaded picture URLs, comma separated.
        assertTrue(stored.fwUrls, stored.fwUrls.matches("(" + IMG + "upload/fault-\\d+\\.png,?){2}"));
        click(row(rv, 0).findViewById(R.id.ll_fw_content));
        FaultWorkDetailsActivity d = next(list, FaultWorkDetailsActivity.class);
        assertEquals("工单状态：待审核 南校区-北苑-5号楼-501 整栋楼断网", text(d, R.id.tv_faultwork_details_stateName) + " "
                + text(d, R.id.tv_faultwork_details_address) + " " + text(d, R.id.tv_faultwork_details_description));
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_faultWork_details)).getAdapter().getItemCount());

        click(row(businessDetails(main, 2), 0));
        assertEquals("物业后勤自助报障", text(next(main, FaultWorkRespondActivity.class), R.id.tv_faultwork_title));
    }

    /**
     * At 西山学院 an empty list offers only the network kind. Submit then prompts for each missing
     * field in turn: type, campus, area, building, room, title, details, phone.
     */
    @Test
    public void emptyListOffersTheSchoolsKindsAndTheFormPromptsForEachField() {
        MainActivity main = login("西山学院", "xs00", "xpw00");
        FaultWorkListActivity list = openList(main, R.id.ll_personal_center_faultwork_deal3);
        click(emptyButton(list));
        Dialog apply = waitForDialog(FaultWorkApplyDialog.class);
        assertTrue(shown(apply, R.id.dl_network));
        assertFalse(shown(apply, R.id.dl_logistic));
        click(apply.findViewById(R.id.dl_network));
        FaultWorkRespondActivity r = next(list, FaultWorkRespondActivity.class);
        assertEquals("校园网自助报障", text(r, R.id.tv_faultwork_title));

        submitShows(r, "请选择保障类型");
        pick(r, R.id.rl_network_fault_type, "无线网络故障");
        submitShows(r, "请选择校区");
        // The area picker asks for the campus and the building picker for the area, even though
        // the campus is still unset as well.
        click(r, R.id.rl_network_fault_areaName);
        assertEquals("请选择校区", ShadowToast.getTextOfLatestToast());
        click(r, R.id.rl_network_fault_buildingName);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        pick(r, R.id.rl_network_fault_campusName, "本部");
        submitShows(r, "请选择区域");
        pick(r, R.id.rl_network_fault_areaName, "学生区");
        submitShows(r, "请选择楼栋");
        pick(r, R.id.rl_network_fault_buildingName, "A栋");
        submitShows(r, "请选择房间");
        type(r, R.id.et_network_fault_fangjianhao, "A101");
        submitShows(r, "请填写标题");
        type(r, R.id.et_network_fault_title, "断网");
        submitShows(r, "请填写故障详情");
        type(r, R.id.et_network_fault_details, "无法连接");
        // Clears the prefilled phone.
        type(r, R.id.et_network_fault_phone, "");
        submitShows(r, "请填写电话");
        assertFalse(r.isFinishing());
    }

    /**
     * From 网络报障查询 the list opens on a tab with two orders. The total tab loads ten orders first
     * and the rest once the last row is laid out.
     */
    @Test
    public void listTabsPagingButtonsByStateAndPullToRefresh() throws Exception {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        click(row(businessDetails(main, 1), 1));
        FaultWorkListActivity list = next(main, FaultWorkListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_faultWorkList);
        waitTitles(rv, "灯管不亮", "网线断了");

        click(list, R.id.tv_faultWorkList_total);
        waitFor(() -> titles(rv).size() == 10);
        // Laying out row 9, the last of the first page, makes the list load the next page.
        row(rv, 9);
        waitFor(() -> titles(rv).size() == 11);
        row(rv, 10);
        // mLoadMoreEnd is private to the adapter library, so reflection reads whether loading more
        // has ended.
        Field end = BaseQuickAdapter.class.getDeclaredField("mLoadMoreEnd");
        end.setAccessible(true);
        waitFor(() -> end.getBoolean(rv.getAdapter()));
        String shown = "";
        // substring(5) drops the first five characters of the state text, leaving the state name,
        // such as 已评价.
        for (int i = 0; i < 11; i++) shown += text(row(rv, i), R.id.tv_fwTitle) + text(row(rv, i), R.id.tv_fwStateName).substring(5) + buttons(row(rv, i)) + " ";
        // A cancelled order shows no buttons and pending ones only cancel. Accepted, in-hand and
        // evaluated orders show progress, and solved ones also show evaluate.
        assertEquals("交换机故障已评价P 灯管不亮已解决PE 网线断了已解决PE 频繁掉线处理中P 空调不制冷已受理P 网口松动已受理P "
                + "门锁损坏待审核C 无线信号弱待审核C 网速很慢已取消 卫生间漏水已退回RAC 宿舍无法上网已退回RAC ", shown);

        click(list, R.id.tv_faultWorkList_returned);
        waitTitles(rv, "卫生间漏水", "宿舍无法上网");
        click(list, R.id.tv_faultWorkList_handing);
        waitTitles(rv, "频繁掉线", "空调不制冷", "网口松动");
        click(list, R.id.tv_faultWorkList_uncheck);
        waitTitles(rv, "门锁损坏", "无线信号弱");

        // changed elsewhere, then pulled to refresh
        assertEquals("E00", MyRetrofit.apiService.DeleteFaultWork("fw4").toBlocking().first().d);
        // With no swipe gesture, refresh is triggered by calling the private mListener the screen
        // registered, after switching the spinner on as a swipe would.
        SwipeRefreshLayout srl = list.findViewById(R.id.srl_faultWorkList);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        waitTitles(rv, "门锁损坏");
        // The answer switches the spinner off again.
        assertFalse(srl.isRefreshing());
    }

    /**
     * Cancelling each pending order removes it and sets its stored state. The empty list then
     * offers both kinds, and a logistics report without photos becomes the list's only order.
     */
    @Test
    public void cancelUntilEmptyThenReportThroughTheApplyDialog() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        FaultWorkListActivity list = openList(main, R.id.ll_personal_center_faultwork_deal1);
        RecyclerView rv = list.findViewById(R.id.rv_faultWorkList);
        waitTitles(rv, "门锁损坏", "无线信号弱");
        click(row(rv, 1).findViewById(R.id.tv_item_faultWork_cancel));
        click(waitForDialog(ConfirmDialog.class).findViewById(R.id.dl_dialog_confirm_confirm));
        waitForToast("取消业务成功！");
        waitTitles(rv, "门锁损坏");
        // The stored state name is "1-已取消".
        assertEquals("1-已取消", fault("fw4").fwStateName);
        click(row(rv, 0).findViewById(R.id.tv_item_faultWork_cancel));
        click(waitForDialog(ConfirmDialog.class).findViewById(R.id.dl_dialog_confirm_confirm));

        click(emptyButton(list));
        Dialog apply = waitForDialog(FaultWorkApplyDialog.class);
        assertTrue(shown(apply, R.id.dl_network));
        click(apply.findViewById(R.id.dl_logistic));
        FaultWorkRespondActivity r = next(list, FaultWorkRespondActivity.class);
        assertEquals("物业后勤自助报障", text(r, R.id.tv_faultwork_title));
        assertEquals(asList("水电维修", "门窗维修", "空调维修"), pick(r, R.id.rl_network_fault_type, "空调维修"));
        type(r, R.id.et_network_fault_title, "空调漏水");
        type(r, R.id.et_network_fault_details, "空调滴水");
        click(r, R.id.submit_network_faultwork_responding);
        waitForToast("报障成功");
        waitTitles(rv, "空调漏水");
        FaultWorkBean added = ((FaultWorkListAdapter) rv.getAdapter()).getData().get(0);
        // Logistics orders carry "Y-"; with no photos fwUrls is empty, hence the trailing space.
        assertEquals("Y-物业后勤自助报障 空调维修 ", added.fwStName + " " + added.fwSeName + " " + added.fwUrls);
    }

    /**
     * For returned orders, the details show the return reason but no score or solution.
     * Re-applying opens the form for the order's kind with its fields and both photos kept, and an
     * added photo is uploaded after the old ones.
     */
    @Test
    public void reasonAndReapplyKeepOldPhotosAndUploadNewOnes() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        FaultWorkListActivity list = openList(main, R.id.ll_personal_center_faultwork_deal2);
        RecyclerView rv = list.findViewById(R.id.rv_faultWorkList);
        waitTitles(rv, "卫生间漏水", "宿舍无法上网");
        click(row(rv, 1).findViewById(R.id.tv_item_faultWork_check_reason));
        FaultWorkDetailsActivity d = next(list, FaultWorkDetailsActivity.class);
        assertEquals("工单状态：已退回 描述不清楚，请补充房间号和故障现象", text(d, R.id.tv_faultwork_details_stateName) + " "
                + text(d, R.id.tv_faultwork_details_backreason_details));
        assertTrue(shown(d, R.id.ll_faultwork_detials_backreason));
        assertFalse(shown(d, R.id.ll_faultWork_score) || shown(d, R.id.ll_faultWork_details_solution));
        // The second picture of the details grid opens the preview at 2/2.
        click(row(d.findViewById(R.id.rv_faultWork_details), 1).findViewById(R.id.image_choose_iv));
        assertEquals("2/2", text(next(d, ImagesPreViewActivity.class), R.id.tv_images_preview_indicator));

        click(row(rv, 0).findViewById(R.id.tv_item_faultWork_reApply));
        // Row 0 is a logistics order, so its re-apply form has the logistics title.
        assertEquals("物业后勤自助报障", text(next(list, FaultWorkRespondAgainActivity.class), R.id.tv_faultwork_title));
        click(row(rv, 1).findViewById(R.id.tv_item_faultWork_reApply));
        FaultWorkRespondAgainActivity again = next(list, FaultWorkRespondAgainActivity.class);
        assertEquals("校园网自助报障 无法上网 宿舍无法上网 101", text(again, R.id.tv_faultwork_title) + " "
                + text(again, R.id.tv_network_fault_type) + " " + text(again, R.id.et_network_fault_title) + " "
                + text(again, R.id.et_network_fault_fangjianhao));
        RecyclerView grid = again.findViewById(R.id.rv_net_fault_work_respond);
        // The two old pictures come back, plus the add slot.
        assertEquals("PP+", slots(grid));
        click(row(grid, 2).findViewById(R.id.image_choose_iv));
        assertEquals("PPP", slots(grid));
        type(again, R.id.et_network_fault_details, "101室网口无信号");
        click(again, R.id.submit_network_faultwork_responding);
        waitForToast("重新申请成功");
        // The resubmitted order leaves the returned tab.
        waitTitles(rv, "卫生间漏水");

        FaultWorkBean fw1 = fault("fw1");
        assertEquals("2-待审核 101室网口无信号", fw1.fwStateName + " " + fw1.fwDescription);
        // The old URLs keep their order, and the new upload follows them.
        assertTrue(fw1.fwUrls, fw1.fwUrls.matches(IMG + "red\\.png," + IMG + "blue\\.png," + IMG + "upload/fault-\\d+\\.png"));
    }

    /**
     * A title of one space is refused by the server with E01, and the loading dialog closes
     * without finishing the form. A re-apply then gets an empty picture file: its failed upload
     * shows E01 too, yet the next submit succeeds and stores no URLs.
     */
    @Test
    public void refusedSubmitsAndFailedUploadsEndTheLoading() throws Exception {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        click(row(businessDetails(main, 1), 0));
        FaultWorkRespondActivity r = next(main, FaultWorkRespondActivity.class);
        pick(r, R.id.rl_network_fault_type, "网速慢");
        type(r, R.id.et_network_fault_title, " ");
        type(r, R.id.et_network_fault_details, "断网");
        click(row(r.findViewById(R.id.rv_net_fault_work_respond), 0).findViewById(R.id.image_choose_iv));
        click(r, R.id.submit_network_faultwork_responding);
        waitForToast("E01");
        assertFalse(loading(r) || r.isFinishing());

        // an order without pictures gets one that the server can't take (an empty file)
        FaultWorkListActivity list = openList(main, R.id.ll_personal_center_faultwork_deal2);
        RecyclerView rv = list.findViewById(R.id.rv_faultWorkList);
        waitTitles(rv, "卫生间漏水", "宿舍无法上网");
        click(row(rv, 0).findViewById(R.id.tv_item_faultWork_reApply));
        FaultWorkRespondAgainActivity again = next(list, FaultWorkRespondAgainActivity.class);
        tmp.newFile("empty.png");
        // setProperty returns the previous value, which the finally block puts back once the
        // picture has been chosen.
        String folder = System.setProperty("galleryfinal.folder", tmp.getRoot().getPath());
        try {
            click(row(again.findViewById(R.id.rv_net_fault_work_respond), 0).findViewById(R.id.image_choose_iv));
        } finally {
            System.setProperty("galleryfinal.folder", folder);
        }
        type(again, R.id.et_network_fault_title, " ");
        click(again, R.id.submit_network_faultwork_responding);
        // Waits for this form's loading dialog to close, not for a toast.
        waitFor(() -> !loading(again));
        assertEquals("E01", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(again, R.id.et_network_fault_title, "漏水");
        click(again, R.id.submit_network_faultwork_responding);
        waitForToast("重新申请成功");
        // The E01 from the failed upload was shown during this submit.
        assertTrue(ShadowToast.showedToast("E01"));
        // fw2 is stored without URLs, leaving a trailing space.
        assertEquals("2-待审核 漏水 ", fault("fw2").fwStateName + " " + fault("fw2").fwTitle + " " + fault("fw2").fwUrls);
    }

    /**
     * Covers the progress records of each order, evaluation with preselected options, the stored
     * visit, and details opened straight from an order id.
     */
    @Test
    public void progressEvaluationAndDetailsById() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        FaultWorkListActivity list = openList(main, R.id.ll_personal_center_faultwork_deal4);
        RecyclerView rv = list.findViewById(R.id.rv_faultWorkList);
        waitTitles(rv, "灯管不亮", "网线断了");
        click(row(rv, 1).findViewById(R.id.tv_item_faultWork_check_progress));
        RecyclerView fw9 = next(list, FaultWorkCheckProgressActivity.class).findViewById(R.id.rv_faultWork_checkProgress);
        waitFor(() -> fw9.getAdapter() != null);
        // fw9 has one record, whose content is empty.
        assertEquals("电话回访 ", text(row(fw9, 0), R.id.tv_item_fault_progress_stateName) + " " + text(row(fw9, 0), R.id.wb_item_fault_progress_content));

        click(row(rv, 0).findViewById(R.id.tv_item_faultWork_check_progress));
        FaultWorkCheckProgressActivity p = next(list, FaultWorkCheckProgressActivity.class);
        assertEquals("工单状态：已解决", text(p, R.id.tv_faultWork_progress_stateName));
        RecyclerView records = p.findViewById(R.id.rv_faultWork_checkProgress);
        waitFor(() -> records.getAdapter() != null);
        // Four records, the first of them 解决工单.
        assertEquals("4 解决工单", records.getAdapter().getItemCount() + " " + text(row(records, 0), R.id.tv_item_fault_progress_stateName));
        // Only the first record has the orange marker.
        assertTrue(shown(row(records, 0), R.id.iv_orange) && !shown(row(records, 3), R.id.iv_orange));
        click(p, R.id.tv_faultWork_progress_checkFaultWork);
        assertEquals("灯管不亮", text(next(p, FaultWorkDetailsActivity.class), R.id.tv_faultwork_details_title));

        click(row(rv, 0).findViewById(R.id.tv_item_faultWork_go_evaluate));
        FaultWorkEvaluateActivity e = next(list, FaultWorkEvaluateActivity.class);
        RecyclerView questions = e.findViewById(R.id.rv_faultWork_checkevaluate);
        // The questions load asynchronously; three are expected.
        waitFor(() -> questions.getAdapter().getItemCount() == 3);
        // Each question arrives with one option already chosen.
        assertEquals("o1 o4 o6", chosen(questions));
        // Row 1 of a question's inner list is its second option, and tapping it replaces the
        // choice.
        click(row(row(questions, 1).findViewById(R.id.rv_item_evaluate), 1));
        click(row(row(questions, 2).findViewById(R.id.rv_item_evaluate), 1));
        assertEquals("o1 o5 o7", chosen(questions));
        click(e, R.id.tv_submit_evaluate);
        // Submitting without a text is refused, and the toast text starts with a space.
        assertEquals(" 请评价", ShadowToast.getTextOfLatestToast());
        type(e, R.id.et_evaluate, "上门很快");
        click(e, R.id.tv_submit_evaluate);
        // A successful evaluation finishes the screen, and the list drops the evaluated order.
        waitFor(e::isFinishing);
        waitTitles(rv, "网线断了");

        VisitBean visit = MyRetrofit.apiService.GetVisit(fault("fw10").fwVId).toBlocking().first().d.visit;
        // Choices are stored as question,option pairs joined by #, next to the score and the text.
        assertEquals("q1,o1#q2,o5#q3,o7 8 上门很快", visit.vVQContent + " " + visit.vScore + " " + visit.vResult);
        click(list, R.id.tv_faultWorkList_total);
        waitFor(() -> titles(rv).size() >= 10);
        // The evaluated order now shows only progress.
        assertEquals("灯管不亮 P", titles(rv).get(1) + " " + buttons(row(rv, 1)));
        click(row(rv, 1).findViewById(R.id.tv_item_faultWork_check_progress));
        RecyclerView after = next(list, FaultWorkCheckProgressActivity.class).findViewById(R.id.rv_faultWork_checkProgress);
        waitFor(() -> after.getAdapter() != null);
        assertEquals("评价：上门很快（8分，未解决）", text(row(after, 0), R.id.wb_item_fault_progress_content));

        // Opens the details directly by order id, without going through a list.
        FaultWorkDetailsActivity.startActivity(main, "fw10");
        FaultWorkDetailsActivity d = next(main, FaultWorkDetailsActivity.class);
        waitFor(() -> text(d, R.id.evaluate_score).equals("评价分数：8"));
        assertEquals("工单状态：已评价 评价：上门很快", text(d, R.id.tv_faultwork_details_stateName) + " " + text(d, R.id.evaluate_result));
        assertEquals("解决方案：\n已更换网线，网络恢复正常", text(d, R.id.tv_faultWork_details_solution).trim());
        // An evaluated order shows neither a return reason nor a picture grid.
        assertFalse(shown(d, R.id.ll_faultwork_detials_backreason) || shown(d, R.id.rv_faultWork_details));
    }

    /**
     * Collects the chosen option ids question by question, joined with spaces, for example "o1 o4
     * o6".
     */
    static String chosen(RecyclerView questions) {
        List<String> ids = new ArrayList<>();
        for (VqQuestionBean q : ((EvaluateVqQuestionAdapter) questions.getAdapter()).getData())
            for (VqQoListBean o : q.vqqoList) if (o.isOptionChosen) ids.add(o.vqqoId);
        return TextUtils.join(" ", ids);
    }
}
