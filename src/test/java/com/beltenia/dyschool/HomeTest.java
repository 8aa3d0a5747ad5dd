/*
 * Robolectric tests that drive the logged-in main screen through its home tab: the banner pager,
 * the notice and hot-article lists with paging, the package grids, the common-problem catalog with
 * its list and detail screens, and the knowledge search. Each test starts from the MainActivity
 * returned by the inherited login helper, finds views by id, reads their text, and follows each
 * click into the next activity with the inherited next helper. Asynchronous loads are awaited
 * through waitFor conditions, often the exact adapter item counts checked by waitForCount, before
 * any row is read. The static helpers at the top turn an id into its text, WebView HTML, title bar
 * caption, a formatted day or a laid-out RecyclerView row.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.customview.SimpleWebViewActivity;
import com.beltenia.dyschool.customview.TitleBar;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.ui.main.index.IndexFragment;
import com.beltenia.dyschool.ui.main.index.article.ArticleDetailsActivity;
import com.beltenia.dyschool.ui.main.index.notice.NoticeDetailsActivity;
import com.beltenia.dyschool.ui.main.index.pkg.PackageAdapter;
import com.beltenia.dyschool.ui.main.index.pkg.PackageFragment;
import com.beltenia.dyschool.ui.main.index.question.KnowledgeDetailsActivity;
import com.beltenia.dyschool.ui.main.index.question.KnowledgeListActivity;
import com.beltenia.dyschool.ui.main.me.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the knowledge search, from a login through the shipped screens. */
public class HomeTest extends AppTest {

    /**
     * Casts the view with that id to TextView, so the id must name a TextView or a subclass or a
     * ClassCastException follows; an id absent from the layout gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as the Activity form but searched only within one row's view tree, so ids that
     * repeat across rows resolve to this row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The HTML last handed to the WebView with loadDataWithBaseURL. */
    private static String html(Activity a, int id) {
        // The screen under test must have passed its body through loadDataWithBaseURL rather than
        // loadUrl for this record to hold the HTML.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Takes the TitleBar's second child as its caption TextView, so this relies on the TitleBar
     * keeping the title at child index 1.
     */
    private static String title(Activity a, int id) {
        ViewGroup bar = (TitleBar) a.findViewById(id);
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    /**
     * Uses the default locale and time zone; expected dates are built with this helper rather than
     * written as literals, because a fixed day string would depend on the test machine's zone.
     */
    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    /** The row at that position, after laying the list out at its full height. */
    private static View row(RecyclerView rv, int position) {
        // An exact width of 1080 px with an unspecified height lets the list grow to fit every
        // item, so the layout that follows binds a view holder for each position;
        // findViewHolderForAdapterPosition returns null for positions not laid out, which would
        // fail on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitForCount(RecyclerView rv, int count) {
        // The adapter is checked for null first because the list may have none until its load
        // completes; the count must match exactly, so a wait for 12 is not met by the first page
        // of 10.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
    }

    @Test
    public void homeTabBannerNoticesAndArticles() {
        MainActivity main = login("东岳大学", "dy02", "pw02");

        // banner: three pages, turning every 5 s; only the page with a link opens it
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.cv_index)).getChildAt(0);
        // Waits for both the three pages and at least one child view, since the clicks below need
        // the pages to be instantiated.
        waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0);
        assertEquals(0, pager.getCurrentItem());
        // Advancing the main looper by 5000 ms runs one auto-turn, from page 0 to 1; at page 1 the
        // default offscreen limit of one page each side keeps all three pages as children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getChildCount());
        List<View> linked = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // performClick returns true only when a click listener is attached, so this collects
            // the pages that react to a click; exactly one must.
            if (pager.getChildAt(i).performClick()) {
                linked.add(pager.getChildAt(i));
            }
        }
        assertEquals(1, linked.size());
        SimpleWebViewActivity web = next(main, SimpleWebViewActivity.class);
        assertEquals("东岳大学图片1", title(web, R.id.titleBar_webView));
        assertEquals("http://school.example:8090/pages/welcome.html",
                shadowOf((WebView) web.findViewById(R.id.wb_webView)).getLastLoadedUrl());

        // notices: the first page of 10 and, by load-more, the second page appended
        RecyclerView notices = main.findViewById(R.id.rv_simple);
        // 12 is the first page of 10 plus a second page of 2 appended by load-more, so rows 10 and
        // 11 are the appended ones.
        waitForCount(notices, 12);
        assertEquals("通知1", text(row(notices, 0), R.id.tv_item_notice_title));
        assertEquals("通知11", text(row(notices, 10), R.id.tv_item_notice_title));
        assertEquals("通知12", text(row(notices, 11), R.id.tv_item_notice_title));
        // The list row joins the start and end days with ~, while the details screen below joins
        // them with 至.
        assertEquals("有效期：" + day(1711328400000L) + "~" + day(1714006800000L),
                text(row(notices, 0), R.id.tv_item_notice_date));
        // Row index 1 is the second notice, so its details must show 通知2; the title is awaited
        // because the details arrive asynchronously.
        click(row(notices, 1));
        NoticeDetailsActivity notice = next(main, NoticeDetailsActivity.class);
        waitFor(() -> text(notice, R.id.tv_notice_details_title).equals("通知2"));
        assertEquals("后勤通知", text(notice, R.id.tv_notice_details_type));
        assertEquals("有效期：" + day(1711242000000L) + "至" + day(1713920400000L),
                text(notice, R.id.tv_notice_details_date));
        assertEquals("<p>通知2的内容</p>", html(notice, R.id.notice_web));

        // hot articles: only type 热门活动, 10 and then the last 2
        click(main, R.id.ll_hot_essence);
        // The underline icons mark the current tab; the notice one becomes INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_hot_essence_tab).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_notice_tab).getVisibility());
        RecyclerView articles = main.findViewById(R.id.rv_hot);
        waitForCount(articles, 12);
        assertEquals("热门活动12", text(row(articles, 11), R.id.tv_popular_activity_title));
        assertEquals("热门活动摘要3", text(row(articles, 2), R.id.tv_popular_activity_content));
        click(row(articles, 2));
        ArticleDetailsActivity article = next(main, ArticleDetailsActivity.class);
        waitFor(() -> text(article, R.id.tv_notice_details_title).equals("热门活动3"));
        // Article details reuse the notice details ids, with the type field showing the fixed
        // label 日期 instead of a category.
        assertEquals("日期", text(article, R.id.tv_notice_details_type));
        assertEquals(day(1711418400000L), text(article, R.id.tv_notice_details_date));
        assertEquals("<p>热门活动第3篇正文</p>", html(article, R.id.notice_web));

        // 21 notices and 21 hot articles: load-more goes on to the third page
        main = login("西山学院", "xs02", "xpw02");
        waitForCount(main.findViewById(R.id.rv_simple), 21);
        click(main, R.id.ll_hot_essence);
        waitForCount(main.findViewById(R.id.rv_hot), 21);
    }

    @Test
    public void homeTabRecreatedWhileItLoads() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        waitForCount(main.findViewById(R.id.rv_simple), 12);
        // recreated with its saved state while the packages load: the old request ends with its view
        // (a callback that reached unbound views would crash the app)
        MainActivity[] now = new MainActivity[1];
        // The recreated activity is kept in a one-element array because a lambda may only capture
        // effectively final locals, and the asserts after settle need it.
        InformationTest.settle(() -> {
            assertTrue(main.findViewById(R.id.ll_pacage_information).performClick());
            now[0] = MainScreenTest.recreate(main);
            // The wait targets the grid of the new activity, not the one that was recreated.
            waitForCount(now[0].findViewById(R.id.rv_xyw), 3);
        });
        // the restored tabs are reused, the packages stay current
        assertEquals(View.VISIBLE, now[0].findViewById(R.id.iv_package_tab).getVisibility());
        assertEquals(View.INVISIBLE, now[0].findViewById(R.id.iv_notice_tab).getVisibility());
        // Inside the index tab, each child fragment's visibility must equal whether it is a
        // PackageFragment, so the package page shows and every other child page is hidden.
        for (Fragment tab : now[0].getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexFragment) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    assertEquals(fragment instanceof PackageFragment, fragment.isVisible());
                }
            }
        }
        // and again while the common problems load
        InformationTest.settle(() -> {
            assertTrue(now[0].findViewById(R.id.ll_commom_problem).performClick());
            // The catalog is taken from the newly recreated activity, so the adapter check waits
            // on the new views.
            ExpandableListView catalog = MainScreenTest.recreate(now[0]).findViewById(R.id.elv_common_problem);
            waitFor(() -> catalog.getExpandableListAdapter() != null);
        });
    }

    @Test
    public void packagesSplitByUseFlagWithOneChoiceAcrossBothGrids() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        click(main, R.id.ll_pacage_information);
        RecyclerView dx = main.findViewById(R.id.rv_dx);
        RecyclerView xyw = main.findViewById(R.id.rv_xyw);
        // Each grid has its own adapter and is awaited separately: 3 xyw and 2 dx packages for
        // this school.
        waitForCount(xyw, 3);
        waitForCount(dx, 2);
        assertEquals("500元", text(row(xyw, 0), R.id.tv_pkg_money));
        assertEquals("一年", text(row(xyw, 0), R.id.tv_pkg_name));
        assertEquals("半年", text(row(xyw, 1), R.id.tv_pkg_name));
        assertEquals("160元", text(row(xyw, 2), R.id.tv_pkg_money));
        assertEquals("3个月", text(row(xyw, 2), R.id.tv_pkg_name));
        assertEquals("600元", text(row(dx, 0), R.id.tv_pkg_money));
        assertEquals("1个月", text(row(dx, 1), R.id.tv_pkg_name));

        // Choosing in the dx grid and then in the xyw grid shows that a choice in one grid clears
        // the other: afterwards only xyw item 1 has isChosen set.
        click(row(dx, 1).findViewById(R.id.ll_pkg));
        // The name and details fields follow the most recently chosen package.
        assertEquals("电信融合包月", text(main, R.id.tv_package_name));
        assertEquals("电信融合包月，不限流量", text(main, R.id.tv_package_details));
        click(row(xyw, 1).findViewById(R.id.ll_pkg));
        assertEquals("校园网半年", text(main, R.id.tv_package_name));
        assertEquals("校园网半年，不限流量", text(main, R.id.tv_package_details));
        PackageAdapter xa = (PackageAdapter) xyw.getAdapter(), da = (PackageAdapter) dx.getAdapter();
        assertTrue(xa.getItem(1).isChosen);
        assertFalse(xa.getItem(0).isChosen || xa.getItem(2).isChosen || da.getItem(0).isChosen || da.getItem(1).isChosen);

        // a school without 电信 packages: that grid shows 暂无套餐
        main = login("西山学院", "xs02", "xpw02");
        click(main, R.id.ll_pacage_information);
        RecyclerView dx2 = main.findViewById(R.id.rv_dx);
        waitForCount(main.findViewById(R.id.rv_xyw), 2);
        waitForCount(dx2, 1);
        // The one counted item is the grid's empty view, whose text is read by child index.
        assertEquals("暂无套餐", ((TextView) ((ViewGroup) row(dx2, 0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void commonProblemsCatalogListsAndDetails() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        click(main, R.id.ll_commom_problem);
        ExpandableListView catalog = main.findViewById(R.id.elv_common_problem);
        waitFor(() -> catalog.getExpandableListAdapter() != null);
        assertEquals("常见问题", catalog.getExpandableListAdapter().getGroup(0));
        assertEquals(3, catalog.getExpandableListAdapter().getChildrenCount(0));
        // A null convertView makes the adapter build a fresh row, so its text can be checked
        // without laying the list out.
        View group = catalog.getExpandableListAdapter().getGroupView(0, false, null, catalog);
        assertEquals("常见问题", text(group, R.id.tv_rootName));
        // Clicking the group at flat position 0 expands it; performItemClick returns true when the
        // click is handled.
        assertTrue(catalog.performItemClick(group, 0, 0));
        assertTrue(catalog.isGroupExpanded(0));

        // The child row for group 0, child 0, built straight from the adapter; clicking it opens
        // that catalog's list.
        View child = catalog.getExpandableListAdapter().getChildView(0, 0, false, null, catalog);
        assertEquals("网络问题", text(child, R.id.tv_content));
        click(child);
        KnowledgeListActivity list = next(main, KnowledgeListActivity.class);
        assertEquals("网络问题", title(list, R.id.tb_list));
        RecyclerView entries = list.findViewById(R.id.rv_list);
        waitForCount(entries, 4);
        assertEquals("无法获取IP地址", text(row(entries, 0), R.id.tv_item_simple_listView));
        assertEquals("无线网络密码错误", text(row(entries, 3), R.id.tv_item_simple_listView));
        click(row(entries, 3));
        KnowledgeDetailsActivity details = next(list, KnowledgeDetailsActivity.class);
        // The toolbar title is asserted at once, while the body fields are awaited, since they
        // arrive after the details load.
        assertEquals("无线网络密码错误", title(details, R.id.tb_knowledge_details));
        waitFor(() -> text(details, R.id.tv_knowledge_details_title).equals("无线网络密码错误"));
        assertEquals("无线,密码", text(details, R.id.tv_knowledge_details_keywords));
        assertEquals("无线网络密码错误？", text(details, R.id.tv_knowledge_details_questionDescribe));
        assertEquals("无线网络密码已更换", text(details, R.id.tv_knowledge_details_rootCause));
        assertEquals("<p>无线网络密码错误的解决办法：重启后再试。</p>", html(details, R.id.wv_knowledge_details));
        assertEquals(View.VISIBLE, details.findViewById(R.id.wv_knowledge_details).getVisibility());

        // a catalog with no entries
        View other = catalog.getExpandableListAdapter().getChildView(0, 2, true, null, catalog);
        assertEquals("其他问题", text(other, R.id.tv_content));
        click(other);
        KnowledgeListActivity empty = next(main, KnowledgeListActivity.class);
        RecyclerView none = empty.findViewById(R.id.rv_list);
        waitForCount(none, 1);
        // BaseQuickAdapter counts its empty view as the single item while its data list holds
        // none.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) none.getAdapter()).getData().size());
        assertEquals("暂无内容", ((TextView) ((ViewGroup) row(none, 0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void knowledgeSearch() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        // App.cId is static and outlives a test, so it is cleared to make the first search fetch
        // the root catalog as expected below.
        App.cId = null;
        click(main, R.id.ll_index_search);
        SearchActivity search = next(main, SearchActivity.class);
        ListView results = search.findViewById(R.id.lv_search_consequence);

        // With the field empty a toast is shown and no search runs, so the list still has no
        // adapter.
        click(search, R.id.btn_serch_search);
        assertEquals("请填写搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(results.getAdapter());

        // the first search fetches the root catalog and keeps its id
        ((TextView) search.findViewById(R.id.et_search_search)).setText("密码");
        click(search, R.id.btn_serch_search);
        waitFor(() -> results.getAdapter() != null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_jieguo).getVisibility());
        assertEquals("c1", App.cId);
        assertEquals(2, results.getCount());
        assertEquals("忘记密码怎么办", results.getItemAtPosition(0));
        assertEquals("无线网络密码错误", results.getItemAtPosition(1));
        // A null view still fires the list's item listener for position 0, which opens that
        // result's details.
        results.performItemClick(null, 0, 0);
        KnowledgeDetailsActivity details = next(search, KnowledgeDetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_knowledge_details_title).equals("忘记密码怎么办"));
        assertEquals("密码", text(details, R.id.tv_knowledge_details_keywords));

        // later searches go straight to App.cId: narrowed to 网络问题, only its entries match
        App.cId = "c2";
        click(search, R.id.btn_serch_search);
        // The adapter already exists from the previous search, so the wait is on the count
        // dropping to 1.
        waitFor(() -> results.getCount() == 1);
        assertEquals("无线网络密码错误", results.getItemAtPosition(0));

        // nothing matches: an empty result
        ((TextView) search.findViewById(R.id.et_search_search)).setText("打印机");
        click(search, R.id.btn_serch_search);
        waitFor(() -> results.getCount() == 0);
        // The result label stays VISIBLE even when nothing matches.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_jieguo).getVisibility());
    }
}
