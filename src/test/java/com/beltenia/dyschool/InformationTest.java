/*
 * Robolectric tests of the information tab, plus static view helpers that MeTest imports. The
 * tests cover the day and weather header, the component chooser, restoring a saved tile order and
 * relocating the weather. They also check that the tab survives being recreated while answers are
 * still on their way. Choices are saved under "informationComponent" as comma-separated 1-based
 * chooser positions, and the tests read that string back. The helpers force a layout so that
 * RecyclerView rows exist, and read text, the Glide request model or a TitleBar title from views.
 * Others switch tabs, read the saved string, build today's header, or run the looper while
 * catching crashes.
 */
package com.beltenia.dyschool;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.ui.main.index.article.ArticleDetailsActivity;
import com.beltenia.dyschool.ui.main.informationSearch.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The information tab. Also the view helpers of MeTest. */
public class InformationTest extends AppTest {

    /**
     * Measures and lays out the list at a fixed 1080x4000 px so that positions get bound view
     * holders. Without a layout pass, findViewHolderForAdapterPosition returns null. Only rows
     * that fit in those 4000 px are laid out; a position beyond them gives a null holder and a
     * NullPointerException here.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches from the decor view, so views anywhere in the activity's window are found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of one view in each row. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> list = new ArrayList<>();
        // Re-measures and lays out the list once for each position; an empty adapter gives an
        // empty list.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            list.add(text(row(rv, i), id));
        }
        return list;
    }

    /** What the app asked Glide to show in the image view (the model of its request). */
    static Object glideModel(View v) {
        try {
            // Glide keeps its request as the image view's tag; a view with no request gives null
            // here and fails on the next line.
            Object request = ((ImageView) v).getTag();
            // getDeclaredField looks only in the request's own class, not its superclasses, and
            // the field is private, so it is opened with setAccessible.
            Field f = request.getClass().getDeclaredField("model");
            f.setAccessible(true);
            return f.get(request);
        } catch (ReflectiveOperationException e) {
            // Turns the checked reflection failure into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The title of a TitleBar. */
    static String title(Activity a, int id) {
        // Takes the TitleBar's second child as the title TextView; a different layout order would
        // cast the wrong view or fail.
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(1)).getText().toString();
    }

    static View tab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        // Clicks the tab first so its fragment is added, then returns the view of the first
        // fragment of the asked type.
        click(main, tabId);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    static String prefs() {
        // Mode 0 is MODE_PRIVATE; null means no components have been saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("dyschool", 0).getString("informationComponent", null);
    }

    static String today() {
        // One Date feeds both the weekday and the date, so the two parts always agree.
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
        // seven-character string; Wednesday (4) gives index 3, '三'.
        return "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1) + " " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
    }

    /**
     * Takes the steps, then runs the main looper for a second so that the answers still on their way
     * arrive; fails if the app crashed meanwhile (an exception that reached the main thread's
     * uncaught handler).
     */
    static void settle(Runnable steps) {
        // A one-element array lets the lambda record the exception.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            steps.run();
            // The condition turns true only after the deadline, so the looper always runs for the
            // full second.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Restored in finally so the handler does not outlive this call, even when the steps
            // throw.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Checked after the handler is restored; the crash becomes the cause of the failure.
        if (crash[0] != null) throw new AssertionError("crashed", crash[0]);
    }

    @Test
    public void informationTabWeatherAndComponents() {
        // Taken before login so a run that crosses midnight still passes with either date.
        String before = today();
        MainActivity main = login("东岳大学", "dy02", "pw02");
        View tab = tab(main, R.id.ll_index_information_search, InformationSearchFragment.class);
        String shown = text(tab, R.id.tv_information_search_day) + " " + text(tab, R.id.tv_information_search_date);
        assertTrue(shown, shown.equals(before) || shown.equals(today()));
        // The weather arrives asynchronously; the other weather fields are checked only after the
        // degree shows.
        waitFor(() -> text(tab, R.id.tv_information_search_degree).equals("21"));
        assertEquals("北京", text(tab, R.id.tv_information_search_location));
        assertEquals("晴", text(tab, R.id.tv_information_search_weather));
        // The weather icon is requested from Glide by drawable resource id.
        assertEquals(R.drawable.qing, glideModel(tab.findViewById(R.id.iv_information_search_weather)));

        // nothing saved: only the "more" tile; the chooser shows the six, none chosen
        RecyclerView grid = tab.findViewById(R.id.rv_information_searrch);
        assertEquals(Arrays.asList("更多"), texts(grid, R.id.tv_item_information));
        click(row(grid, 0));
        ComponentChooseActivity choose = next(main, ComponentChooseActivity.class);
        RecyclerView all = choose.findViewById(R.id.rv_component_choose);
        assertEquals(Arrays.asList("学校新闻", "讲座信息", "学校校历", "校车信息", "体育场馆", "招聘信息"), texts(all, R.id.tv_item_information_more));
        assertEquals(Arrays.asList("未选择", "未选择", "未选择", "未选择", "未选择", "未选择"), texts(all, R.id.tv_item_information_isChosen));
        // Each click toggles a row, so position 4, clicked twice, ends unchosen and only positions
        // 0 and 2 stay chosen.
        for (int i : new int[]{2, 0, 4, 4}) {
            click(row(all, i));
        }
        assertEquals(Arrays.asList("已选择", "未选择", "已选择", "未选择", "未选择", "未选择"), texts(all, R.id.tv_item_information_isChosen));
        click(choose, R.id.tv_component_choose_confirm);
        assertTrue(choose.isFinishing());
        assertEquals(Arrays.asList("学校新闻", "学校校历", "更多"), texts(grid, R.id.tv_item_information));
        // Saved in chooser order, not click order: positions 0 and 2 become "1,3", although 2 was
        // clicked first.
        assertEquals("1,3", prefs());

        // a tile opens its articles, an article its details
        click(row(grid, 1));
        ComponentDetailsActivity details = next(main, ComponentDetailsActivity.class);
        assertEquals("学校校历", title(details, R.id.tb_list));
        RecyclerView articles = details.findViewById(R.id.rv_list);
        // Waits until the list has rows and its first row holds the title view.
        waitFor(() -> articles.getAdapter().getItemCount() > 0 && row(articles, 0).findViewById(R.id.tv_popular_activity_title) != null);
        for (String t : texts(articles, R.id.tv_popular_activity_title)) {
            assertTrue(t, t.startsWith("学校校历"));
        }
        String first = text(row(articles, 0), R.id.tv_popular_activity_title);
        click(row(articles, 0));
        ArticleDetailsActivity article = next(details, ArticleDetailsActivity.class);
        // The article details load their title asynchronously, so the test waits for the first
        // title.
        waitFor(() -> text(article, R.id.tv_notice_details_title).equals(first));
    }

    @Test
    public void savedOrderRestoredAndWeatherRelocated() {
        // commit() writes synchronously, so the saved order is in place before the tab reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("dyschool", 0).edit().putString("informationComponent", "6,2,4").commit();
        MainActivity main = login("东岳大学", "dy02", "pw02");
        View tab = tab(main, R.id.ll_index_information_search, InformationSearchFragment.class);
        RecyclerView grid = tab.findViewById(R.id.rv_information_searrch);
        // The grid follows the saved order, not the chooser order: 6, 2, 4 map to the sixth,
        // second and fourth components, then the more tile.
        assertEquals(Arrays.asList("招聘信息", "讲座信息", "校车信息", "更多"), texts(grid, R.id.tv_item_information));
        click(row(grid, 3));
        RecyclerView all = next(main, ComponentChooseActivity.class).findViewById(R.id.rv_component_choose);
        // Saved 1-based positions 2, 4 and 6 show as chosen at 0-based rows 1, 3 and 5.
        assertEquals(Arrays.asList("未选择", "已选择", "未选择", "已选择", "未选择", "已选择"), texts(all, R.id.tv_item_information_isChosen));

        // Lets the first weather load finish so the relocation does not race it.
        waitFor(() -> text(tab, R.id.tv_information_search_degree).equals("21"));
        View progress = tab.findViewById(R.id.pb_information_search_weather);
        try {
            // The city the location step reports comes from this system property; the finally
            // block restores 北京 for later tests.
            System.setProperty("baidu.location.city", "广州");
            click(tab.findViewById(R.id.ll_information_search_weather));
            waitFor(() -> text(tab, R.id.tv_information_search_degree).equals("28"));
            assertEquals("广州", text(tab, R.id.tv_information_search_location));
            assertEquals("小雨", text(tab, R.id.tv_information_search_weather));
            assertEquals(R.drawable.xiaoyu, glideModel(tab.findViewById(R.id.iv_information_search_weather)));
            assertEquals(View.GONE, progress.getVisibility());

            System.setProperty("baidu.location.city", "上海");
            click(tab.findViewById(R.id.ll_information_search_weather));
            // For 上海 the weather request fails: the toast shows, yet the label already holds the
            // new city and the progress bar is hidden again.
            waitForToast("获取天气失败！");
            assertEquals("上海", text(tab, R.id.tv_information_search_location));
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            System.setProperty("baidu.location.city", "北京");
        }
    }

    @Test
    public void phoneTurnedWhileLocatingOrLoadingTheWeather() {
        MainActivity main = login("东岳大学", "dy02", "pw02");
        // Any callback that touches the destroyed view after the recreate would reach the uncaught
        // handler and fail settle.
        settle(() -> {
            main.findViewById(R.id.ll_index_information_search).performClick();
            main.recreate(); // the tab's view goes before its location fix comes
        });

        // Starts from a fresh main screen, since the recreated instance is not looked up.
        MainActivity again = login("东岳大学", "dy02", "pw02");
        View tab = tab(again, R.id.ll_index_information_search, InformationSearchFragment.class);
        waitFor(() -> text(tab, R.id.tv_information_search_degree).equals("21"));
        settle(() -> {
            tab.findViewById(R.id.ll_information_search_weather).performClick();
            again.recreate(); // the view goes before the weather comes
        });
    }
}
