/*
 * Drives the category tab of the home screen and the goods screen of one second-level type against
 * the test shop server. Each step that sends a request is followed by settle(), so the answer is
 * applied before asserting. Expected names, counts and prices come from the server's data: type 7
 * has 11 goods, and a page holds 10. Grid cells are read through the adapter.
 */
package com.solranix.xiuyue.fenlei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.fenlei.activity.Activity_FenLei_Type_TowClass;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.shouye.activity.Shouye_LiuKuaiLiu_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The category tab and the goods of a second-level type. */
public class FenleiTest extends AppTestBase {

    /**
     * Tapping the category button loads the category list and the first category's types, and
     * settle() waits for both answers.
     */
    private HomeActivity openCategoryTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_class).performClick();
        settle();
        return home;
    }

    /**
     * Asks the adapter for a fresh cell with no recycled view, so the text comes from the
     * adapter's data rather than from laid-out rows.
     */
    private static String cellText(GridView grid, int position, int textId) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(textId)).getText().toString();
    }

    /**
     * Passes the same two extras the home screen puts in its intent, then settles so the first
     * page is shown.
     */
    private Activity_FenLei_Type_TowClass openType(int id, String name) {
        Intent intent = new Intent().putExtra("GoodsType2Id", id).putExtra("GoodsType2Name", name);
        Activity_FenLei_Type_TowClass act = Robolectric.buildActivity(Activity_FenLei_Type_TowClass.class, intent).setup().get();
        settle();
        return act;
    }

    /**
     * Parsing fails the test with NumberFormatException if the price cell is not a plain number.
     */
    private static double price(GridView grid, int position) {
        return Double.parseDouble(cellText(grid, position, R.id.tv_jiage));
    }

    @Test
    public void categoryTapLoadsItsSecondLevelTypesAndATypeOpensItsGoods() {
        HomeActivity home = openCategoryTab();
        GridView types = (GridView) home.findViewById(R.id.gv_fenlei);
        assertEquals("时尚女包", cellText(types, 0, R.id.tv));

        ListView categories = (ListView) home.findViewById(R.id.lv);
        assertEquals(20, categories.getAdapter().getCount());
        // Position 2 is the category named in the trailing comment. Its answer replaces the types
        // grid with 3 entries.
        categories.performItemClick(null, 2, 2); // 女装
        settle();
        types = (GridView) home.findViewById(R.id.gv_fenlei);
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("连衣裙", cellText(types, 0, R.id.tv));

        // The first type must carry id 7 and its name into the goods screen.
        types.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_FenLei_Type_TowClass.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("GoodsType2Id", -1));
        assertEquals("连衣裙", next.getStringExtra("GoodsType2Name"));

        // This fixed-price entry is expected to pass "20.0" as its where extra.
        home.findViewById(R.id.ll_ershiyuanfengding).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(Shouye_LiuKuaiLiu_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("20.0", next.getStringExtra("where"));
    }

    @Test
    public void typeGoodsSortByPriceBothWays() {
        Activity_FenLei_Type_TowClass act = openType(7, "连衣裙");
        assertEquals("连衣裙", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = (GridView) act.findViewById(R.id.mygridview);
        assertEquals(10, grid.getAdapter().getCount());

        // The first tap sorts from high to low, so the top price is 199. The second tap reverses
        // the order, so the top price is 39. Comparing the first and tenth cells checks both ends.
        act.findViewById(R.id.ll_jiage).performClick();
        settle();
        assertEquals(199, price(grid, 0), 0);
        assertTrue(price(grid, 0) >= price(grid, 9));

        act.findViewById(R.id.ll_jiage).performClick();
        settle();
        assertEquals(39, price(grid, 0), 0);
        assertTrue(price(grid, 0) <= price(grid, 9));
    }

    @Test
    public void filterTakesThePriceRangeEitherWayRound() {
        Activity_FenLei_Type_TowClass act = openType(7, "连衣裙");
        // The popup is not held by the test, so it is taken as the application's latest popup.
        act.findViewById(R.id.ll_shaixuan).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_1_popu)).setText("100");
        ((EditText) popup.getContentView().findViewById(R.id.et_2_popu)).setText("60");
        // The bounds are typed low-field 100 and high-field 60, the wrong way round. The 5 goods
        // still expected all lie between 60 and 100, and the popup must close.
        popup.getContentView().findViewById(R.id.ll_queding_popu).performClick();
        settle();
        GridView grid = (GridView) act.findViewById(R.id.mygridview);
        assertEquals(5, grid.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(price(grid, i) >= 60 && price(grid, i) <= 100);
        }
        assertTrue(!popup.isShowing());

        // Reopened, a cleared bound no longer applies: 60 alone keeps the 7 goods from 60 up,
        // and both cleared bring back the whole first page.
        assertEquals(7, confirmFilter(act, "60", "").getAdapter().getCount());
        // Both bounds cleared brings back the full first page of 10.
        assertEquals(10, confirmFilter(act, "", "").getAdapter().getCount());
    }

    /**
     * Reopens the filter, types the bounds (an empty string clears one) and confirms. It then
     * looks the grid up again.
     */
    private GridView confirmFilter(Activity_FenLei_Type_TowClass act, String low, String high) {
        act.findViewById(R.id.ll_shaixuan).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_1_popu)).setText(low);
        ((EditText) popup.getContentView().findViewById(R.id.et_2_popu)).setText(high);
        popup.getContentView().findViewById(R.id.ll_queding_popu).performClick();
        settle();
        return (GridView) act.findViewById(R.id.mygridview);
    }

    /**
     * The footer callback is invoked with a null view. idleFor runs the delayed messages that
     * settle() leaves alone, and settle() then lets the request answer.
     */
    private void pullUp(Activity_FenLei_Type_TowClass act) {
        act.onFooterRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    @Test
    public void pullUpAppendsTheNextPageAndASortAFilterOrTheNextScreenStartsAtPageOne() {
        Activity_FenLei_Type_TowClass act = openType(7, "连衣裙");
        pullUp(act);
        GridView grid = (GridView) act.findViewById(R.id.mygridview);
        // 10 from page one plus the 1 remaining good from page two.
        assertEquals(11, grid.getAdapter().getCount());

        // Position 10 is the appended good, so it must open goods/11.
        grid.performItemClick(null, 10, 10);
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(New_WebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUri").endsWith("/goods/11"));

        act.findViewById(R.id.ll_jiage).performClick();
        settle();
        // Sorting reloads from page one, so the count drops back to 10.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals(199, price(grid, 0), 0);
        pullUp(act);
        assertEquals(11, grid.getAdapter().getCount());
        // A filter also restarts at page one.
        assertEquals(10, confirmFilter(act, "", "").getAdapter().getCount());

        // A new screen for another type starts with its own first page.
        Activity_FenLei_Type_TowClass other = openType(8, "女士T恤");
        ListAdapter goods = ((GridView) other.findViewById(R.id.mygridview)).getAdapter();
        assertTrue(goods.getCount() > 0);
    }

    @Test
    public void aFailedRefreshKeepsTheShownGoodsOpenableAndAPullUpAfterItLoads() {
        Activity_FenLei_Type_TowClass act = openType(7, "连衣裙");
        // The server is down only for the header refresh. idleFor lets its delayed work run.
        serverUp(false);
        act.onHeaderRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // After the failed refresh, the error toast is shown and the goods already on screen stay
        // tappable.
        assertEquals("请求json失败...服务器错误", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) act.findViewById(R.id.mygridview);
        grid.performItemClick(null, 0, 0);
        assertTrue(shadowOf(act).getNextStartedActivity().getStringExtra("webUri").endsWith("/goods/1"));

        serverUp(true);
        pullUp(act);
        // 10, not the 11 a pull-up gave after a successful open.
        assertEquals(10, grid.getAdapter().getCount());
    }

    @Test
    public void aFailedRequestLeavesTheListAndSaysSo() {
        // With the server down from the start, the grid never gets an adapter.
        serverUp(false);
        Activity_FenLei_Type_TowClass act = openType(7, "连衣裙");
        assertEquals("请求json失败...服务器错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((GridView) act.findViewById(R.id.mygridview)).getAdapter());
    }
}
