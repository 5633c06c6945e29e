/*
 * Checks the personal center's order, review, footprint and message screens under Robolectric. It
 * covers tab switching between fragment lists, picking gallery pictures for a new review,
 * full-rating taps on the rating bars, the footprints left by tapping goods, and back navigation.
 * Screens come from ScreenTestBase.start, and rows are bound and tapped with row and tapRow.
 * shownList idles the main looper before reading a fragment's list. Several screens share
 * assertBackToPersonalCenter, which expects the home screen with where=person and the current
 * screen finishing.
 */
package com.solranix.xiuyue.gerenzhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.fenlei.activity.Activity_FenLei_Type_TowClass;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_QuanBuDingDan_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeZuJi_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_XiaoXi_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.QuanBuDingDan_DingDanXiangQing_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.QuanBuDingDan_FaBiaoPingJia_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.QuanBuDingDan_FaBiaoPingJia_lunbo_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.QuanBuDingDan_WoDePingJia_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.QuanBuDingDang_GanXiePingJia_Activity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.shouye.view.MyGridview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Orders and reviews, footprints, messages. */
public class DingDanZuJiXiaoXiTest extends ScreenTestBase {

    /** The list of the fragment the frame shows. */
    private static ListView shownList(FragmentActivity act, int frame, int list) {
        // Fragment transactions commit on the main looper, so idling first makes findFragmentById
        // return the fragment shown after the last tab tap rather than the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return act.getSupportFragmentManager().findFragmentById(frame).getView().findViewById(list);
    }

    private static void assertBackToPersonalCenter(Activity act, Intent home) {
        // home is the intent the exit started; the caller fetches it, so one check serves back
        // arrows and other exits alike.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("person", home.getStringExtra("where"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void ordersShowTheTabOfTheStatusTapped() {
        // msg=2 selects the btn_2 tab, which is shown in red with its ten orders.
        GeRenZhongXin_QuanBuDingDan_Activity act = start(GeRenZhongXin_QuanBuDingDan_Activity.class,
                new Intent().putExtra("msg", "2"));
        assertEquals("我的订单", text(act, R.id.tv_title));
        ListView orders = shownList(act, R.id.framlayout_quanbudingdan, R.id.lv_quanbudingdan);
        assertEquals(10, orders.getAdapter().getCount());
        assertEquals(Color.RED, ((Button) act.findViewById(R.id.btn_2)).getCurrentTextColor());

        act.findViewById(R.id.btn_4).performClick();
        ListView other = shownList(act, R.id.framlayout_quanbudingdan, R.id.lv_quanbudingdan);
        // A different ListView instance shows that a new fragment replaced the first.
        assertFalse(orders == other);
        assertEquals(10, other.getAdapter().getCount());
        // A tapped tab uses the BigRed colour resource, while the tab chosen by the extra showed
        // Color.RED; the tab left behind turns black.
        int red = act.getResources().getColor(R.color.BigRed);
        assertEquals(red, ((Button) act.findViewById(R.id.btn_4)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) act.findViewById(R.id.btn_2)).getCurrentTextColor());

        act.findViewById(R.id.iv_fanhui).performClick();
        assertBackToPersonalCenter(act, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void theOrderDetailThanksAndPagerScreensOpen() {
        QuanBuDingDan_DingDanXiangQing_Activity detail = start(QuanBuDingDan_DingDanXiangQing_Activity.class, new Intent());
        assertEquals("订单详情", text(detail, R.id.tv_title));
        // The pay and refund taps must not close the detail screen; only back does.
        detail.findViewById(R.id.ll_fukuan).performClick();
        detail.findViewById(R.id.ll_tuikuan).performClick();
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.iv_fanhui).performClick();
        assertTrue(detail.isFinishing());

        QuanBuDingDang_GanXiePingJia_Activity thanks = start(QuanBuDingDang_GanXiePingJia_Activity.class, new Intent());
        assertEquals("感谢评价", text(thanks, R.id.tv_ganxiepingjia));
        assertTrue(start(QuanBuDingDan_FaBiaoPingJia_lunbo_Activity.class, new Intent())
                .findViewById(R.id.pager_image).isShown());
    }

    @Test
    public void myReviewsSwitchBetweenAllAndWithPictures() {
        QuanBuDingDan_WoDePingJia_Activity act = start(QuanBuDingDan_WoDePingJia_Activity.class, new Intent());
        assertEquals("我的评价", text(act, R.id.tv_title));
        ListView all = shownList(act, R.id.framlayout_wodepingjia, R.id.lv_wodepingjia);
        assertEquals(8, all.getAdapter().getCount());
        assertEquals("尺寸 ：  S", text(row(all, 0), R.id.tv_chima));

        act.findViewById(R.id.bt_youtupingjia).performClick();
        ListView withPictures = shownList(act, R.id.framlayout_wodepingjia, R.id.lv_wodepingjia);
        assertFalse(all == withPictures);
        assertEquals(act.getResources().getColor(R.color.BigRed),
                ((Button) act.findViewById(R.id.bt_youtupingjia)).getCurrentTextColor());
        act.findViewById(R.id.bt_quanbupingjia).performClick();
        assertEquals(Color.BLACK, ((Button) act.findViewById(R.id.bt_youtupingjia)).getCurrentTextColor());
    }

    /** Taps the grid's "+" and picks a picture from the gallery, which hands back its file. */
    private static void addPicture(QuanBuDingDan_FaBiaoPingJia_Activity act, GridView grid) throws IOException {
        // The add cell is the last in the adapter, so count - 1 reaches it however many pictures
        // are already in.
        tapRow(grid, grid.getAdapter().getCount() - 1);
        // The choice popup is found as the application's latest popup window.
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choose.isShowing());
        // Choosing the gallery closes the popup and starts an ACTION_GET_CONTENT request for a
        // result.
        choose.getContentView().findViewById(R.id.tv_tuku).performClick();
        assertFalse(choose.isShowing());
        Intent gallery = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real PNG from the app's drawables is copied to the cache dir so the screen can decode
        // the returned file URI; REPLACE_EXISTING lets later calls reuse the same name.
        File picture = new File(act.getCacheDir(), "picked.png");
        Files.copy(act.getResources().openRawResource(R.drawable.shangpin3), picture.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Delivers the result as the gallery would, with the file URI as its data.
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked file as the device does
    public void postingAReviewTakesUpToThreePictures() throws IOException {
        QuanBuDingDan_FaBiaoPingJia_Activity act = start(QuanBuDingDan_FaBiaoPingJia_Activity.class, new Intent());
        assertEquals("发表评价", text(act, R.id.tv_title));
        GridView grid = act.findViewById(R.id.gv_tianjia);
        // An empty grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getCount());
        addPicture(act, grid);
        assertEquals(2, grid.getAdapter().getCount());

        // Tapping a picture cell shows its index in a toast and opens a popup, and its image view
        // holds a drawable from the decoded file.
        assertNotNull(((ImageView) tapRow(grid, 0).findViewById(R.id.iv_tupian)).getDrawable());
        assertEquals("点击了第0张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        addPicture(act, grid);
        addPicture(act, grid);
        // Three pictures plus the add cell make four cells, and tapping the add cell at index 3 is
        // then refused with the three-picture limit toast.
        assertEquals(4, grid.getAdapter().getCount());
        tapRow(grid, 3);
        assertEquals("亲： 最多添加三张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void allFiveStarsOfEachRatingBarShowAndTakeATap() {
        // The fixed 360x640dp screen gives the rating bars a known width.
        QuanBuDingDan_FaBiaoPingJia_Activity act = start(QuanBuDingDan_FaBiaoPingJia_Activity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.ratingbar1, R.id.ratingbar2, R.id.ratingbar3}) {
            RatingBar bar = act.findViewById(id);
            // The laid-out width must cover the unconstrained measured width that fits all five
            // stars; otherwise the last star would be cut off.
            int shown = bar.getWidth();
            bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertTrue(shown >= bar.getMeasuredWidth()); // the row leaves room for all five stars
            long t = SystemClock.uptimeMillis();
            // Aims at the middle of the fifth star. The content width is shown minus both
            // paddings, a star is a fifth of it, and half a star is a tenth, taken back from the
            // right content edge. For example, shown 200 with padding 10 on each side gives 190 -
            // 18 = 172.
            float x = shown - bar.getPaddingRight() - (shown - bar.getPaddingLeft() - bar.getPaddingRight()) / 10f;
            float y = bar.getHeight() / 2f;
            // A down and an up at the same point and time form a tap, which must set the full
            // rating of 5.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            assertEquals(5f, bar.getRating(), 0f);
        }
    }

    private ListView footprints() {
        GeRenZhongXin_WoDeZuJi_Activity act = start(GeRenZhongXin_WoDeZuJi_Activity.class, new Intent());
        assertEquals("我的足迹", text(act, R.id.tv_title));
        ListView lv = act.findViewById(R.id.lv_wodezuji);
        // The footprint list is filled from an asynchronous answer, so the helper waits until an
        // adapter is set.
        settleUntil(() -> lv.getAdapter() != null);
        return lv;
    }

    @Test
    public void tappedGoodsShowUpInFootprintsOnceEach() {
        // Starts empty, because nothing has been tapped in this test yet.
        assertEquals(0, footprints().getAdapter().getCount());

        Activity_FenLei_Type_TowClass goods = start(Activity_FenLei_Type_TowClass.class,
                new Intent().putExtra("GoodsType2Id", 7).putExtra("GoodsType2Name", "连衣裙"));
        MyGridview grid = goods.findViewById(R.id.mygridview);
        settleUntil(() -> grid.getAdapter() != null);
        // Tapping goods opens New_WebView and records a footprint; tapping row 1 again after row 0
        // must not add a duplicate.
        tapRow(grid, 1);
        assertEquals(New_WebView.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        tapRow(grid, 0);
        tapRow(grid, 1);

        ListView lv = footprints();
        // Two distinct goods give two entries, latest first: row 1 was tapped last, so it heads
        // the list, with row 0 after it.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(text(row(grid, 1), R.id.tv_jiehsao), text(row(lv, 0), R.id.tv_mingcheng));
        assertEquals(text(row(grid, 0), R.id.tv_jiehsao), text(row(lv, 1), R.id.tv_mingcheng));

        // footprints() returns only the list, so the screen is recovered as the list's context.
        GeRenZhongXin_WoDeZuJi_Activity act = (GeRenZhongXin_WoDeZuJi_Activity) lv.getContext();
        act.findViewById(R.id.iv_fanhui).performClick();
        assertBackToPersonalCenter(act, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void messagesShowTheirTitleAndGoBack() {
        GeRenZhongXin_XiaoXi_Activity act = start(GeRenZhongXin_XiaoXi_Activity.class, new Intent());
        assertEquals("消息", text(act, R.id.tv_title));
        act.findViewById(R.id.iv_fanhui).performClick();
        assertBackToPersonalCenter(act, shadowOf(act).getNextStartedActivity());
    }
}
