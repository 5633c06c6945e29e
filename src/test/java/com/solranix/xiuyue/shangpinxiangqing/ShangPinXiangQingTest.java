/*
 * Checks the goods-detail screen and the screens it leads to. These are the detail opened from a
 * favourite, its picture pager with dots and a full-screen popup, and the tab list that swaps
 * between picture detail, parameters and reviews. They also include the add-to-cart and size
 * screens with their colour and size grids, buy-now, the shop's favourite toggle, the reviews page
 * and the exported callback activity. Several screens are built with no intent at all, to check
 * the content they show by default.
 */
package com.solranix.xiuyue.shangpinxiangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeShouCang_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.JiaRuGouWuChe_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.LiJiGouMai_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.ShangJiaDianPu_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.XuanZeChiCun_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.YongHuPingJia_Activity;
import com.solranix.xiuyue.shangpinxiangqing.adapter.YongHuPingJia_Fragment_ListView_Adapter;
import com.solranix.xiuyue.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The goods detail, its add-to-cart, buy-now and size screens, shop and reviews. */
public class ShangPinXiangQingTest extends AppTestBase {

    /** Taps cell position of a colour or size grid, as the user does. */
    private static void tapCell(GridView grid, int position) {
        // The clicked view passed is the cell's own view, bound by the grid's adapter, as a real
        // tap would pass it.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Logs in, opens the favourites list and settles so its request fills the list. It then clicks
     * the first entry and builds the detail from the intent that click started.
     */
    private ShangPinXiangQing_Activity detailFromFavourite() {
        logIn();
        GeRenZhongXin_WoDeShouCang_Activity favourites = Robolectric.buildActivity(GeRenZhongXin_WoDeShouCang_Activity.class).setup().get();
        settle();
        ((ListView) favourites.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        return Robolectric.buildActivity(ShangPinXiangQing_Activity.class, intent).setup().get();
    }

    @Test
    public void detailOfAFavouriteShowsItsGoodsAndSharesIt() {
        ShangPinXiangQing_Activity detail = detailFromFavourite();
        assertEquals("法式收腰连衣裙", text(detail, R.id.tv_shangpinname));
        assertEquals("89.0", text(detail, R.id.tv_xianjia2));
        // The original price carries a currency sign, while the current price is shown as a bare
        // number.
        assertEquals("￥199.0", text(detail, R.id.tv_yuanjia1));

        detail.findViewById(R.id.iv_fenxiangtitle).performClick();
        assertEquals("来自秀阅的分享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // A detail built with no intent still shows the share dialog when its share icon is
        // tapped.
        ShangPinXiangQing_Activity bare = Robolectric.buildActivity(ShangPinXiangQing_Activity.class).setup().get();
        bare.findViewById(R.id.iv_fenxiangtitle).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        detail.findViewById(R.id.ll_jiarugouwuche).performClick();
        assertEquals(JiaRuGouWuChe_Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.ll_jindianguangguang).performClick();
        assertEquals(ShangJiaDianPu_Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dotsAndTheFullScreenPopupFollowThePictureShown() {
        ShangPinXiangQing_Activity detail = Robolectric.buildActivity(ShangPinXiangQing_Activity.class).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        LinearLayout dots = (LinearLayout) detail.findViewById(R.id.ll_point_group);
        // A detail built with no intent has six pictures and one dot per picture.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, dots.getChildCount());
        // The pager jumps to the last page without animation. Idling then runs the page-change
        // callback that moves the enabled dot from 0 to 5.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(5).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        // The pager's children are not kept in page order, so the page on screen is the child
        // whose left edge equals the current scroll offset, and only that child is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        PopupWindow full = popup();
        assertTrue(full.isShowing());
        ViewPager popupPager = (ViewPager) full.getContentView().findViewById(R.id.pager_popu);
        // The full-screen popup opens on the same index, 5, as the page that was tapped.
        assertEquals(5, popupPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lays out the popup's pager. Tapping its shown page then closes the popup.
        popupPager.getChildAt(0).performClick();
        assertFalse(full.isShowing());
    }

    @Test
    public void tabsSwapTheListAndAReviewPictureOpensOnItself() {
        ShangPinXiangQing_Activity detail = Robolectric.buildActivity(ShangPinXiangQing_Activity.class).setup().get();
        ListView tab = (ListView) detail.findViewById(R.id.listview_noscroll);
        // The picture-detail tab starts with six rows, and the other two tabs each swap in their
        // own adapter on the same list.
        assertEquals(6, tab.getAdapter().getCount());
        detail.findViewById(R.id.ll_shangpincanshu).performClick();
        View parameter = tab.getAdapter().getView(1, null, tab);
        assertEquals("上市季节1", ((TextView) parameter.findViewById(R.id.tv_canshu_name)).getText().toString());
        assertEquals("2011春季", ((TextView) parameter.findViewById(R.id.tv_canshu_value)).getText().toString());
        detail.findViewById(R.id.ll_yonghupingjia).performClick();
        ListAdapter reviews = tab.getAdapter();
        assertEquals(8, reviews.getCount());
        // Tapping iv_22 in review row 3 opens the popup at index 1, the tapped picture's place
        // within that review.
        reviews.getView(3, null, tab).findViewById(R.id.iv_22).performClick();
        assertEquals(1, ((ViewPager) popup().getContentView().findViewById(R.id.pager_popu)).getCurrentItem());
        detail.findViewById(R.id.ll_tuwenxiangqing).performClick();
        assertEquals(6, tab.getAdapter().getCount());

        // A row bound first to a review with a picture, then to one without, shows none.
        Uri picture = Uri.parse("android.resource://com.solranix.xiuyue/drawable/shangpin4");
        YongHuPingJia_Fragment_ListView_Adapter twoReviews = new YongHuPingJia_Fragment_ListView_Adapter(detail,
                Arrays.asList("S", "M"), Arrays.asList(Arrays.asList(picture), Collections.<Uri>emptyList()));
        // Row 0's view is passed back as the convertView for row 1, so the picture bound for the
        // first review must be cleared when the second, picture-less review is bound.
        View row = twoReviews.getView(1, twoReviews.getView(0, null, tab), tab);
        assertNull(((ImageView) row.findViewById(R.id.iv_11)).getDrawable());
    }

    @Test
    public void addToCartReportsTheChosenColourAndSizeAndMovesQuantityAgainstStock() {
        JiaRuGouWuChe_Activity act = Robolectric.buildActivity(JiaRuGouWuChe_Activity.class).setup().get();
        // Colour cell 2 and size cell 3 are tapped, and adding to the cart reports the chosen pair
        // in a toast.
        tapCell((GridView) act.findViewById(R.id.gv_color), 2);
        tapCell((GridView) act.findViewById(R.id.gv_chicun), 3);
        act.findViewById(R.id.ll_jiarugouwuche).performClick();
        assertEquals("颜色:西瓜绿尺寸:XL", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.iv_jia2).performClick();
        // Quantity and stock always add up to 100: one plus tap moves 1/99 to 2/98.
        assertEquals("2", text(act, R.id.tv_shuliang2));
        assertEquals("98", text(act, R.id.tv_kucun2));
        act.findViewById(R.id.iv_jian2).performClick();
        // Three minus taps from 2 reach 0 after two taps. The third leaves 0 and 100, so quantity
        // never drops below zero.
        act.findViewById(R.id.iv_jian2).performClick();
        act.findViewById(R.id.iv_jian2).performClick();
        assertEquals("0", text(act, R.id.tv_shuliang2));
        assertEquals("100", text(act, R.id.tv_kucun2));
    }

    @Test
    public void sizeScreenBuysTheTappedColourAndSizeAndBuyNowPays() {
        XuanZeChiCun_Activity size = Robolectric.buildActivity(XuanZeChiCun_Activity.class).setup().get();
        // With no taps, the first colour and the first size are already chosen.
        size.findViewById(R.id.ll_lijigoumai).performClick();
        assertEquals("颜色:天空蓝尺寸:S", ShadowToast.getTextOfLatestToast());
        tapCell((GridView) size.findViewById(R.id.gv_color), 1);
        tapCell((GridView) size.findViewById(R.id.gv_chicun), 4);
        size.findViewById(R.id.ll_lijigoumai).performClick();
        assertEquals("颜色:玫瑰红尺寸:XXL", ShadowToast.getTextOfLatestToast());

        LiJiGouMai_Activity buy = Robolectric.buildActivity(LiJiGouMai_Activity.class).setup().get();
        buy.findViewById(R.id.ll_lijigoumai).performClick();
        assertEquals("立即支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopFavouriteTogglesWithTheRightWordsAndReviewsListTheirRows() {
        ShangJiaDianPu_Activity shop = Robolectric.buildActivity(ShangJiaDianPu_Activity.class).setup().get();
        View favourite = shop.findViewById(R.id.iv_weishoucang);
        // Each tap flips the favourite state, with a matching toast and background drawable, so
        // two taps return the icon to empty.
        favourite.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.yishoucang, shadowOf(favourite.getBackground()).getCreatedFromResId());
        favourite.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.shoucang_kong, shadowOf(favourite.getBackground()).getCreatedFromResId());

        YongHuPingJia_Activity reviews = Robolectric.buildActivity(YongHuPingJia_Activity.class).setup().get();
        assertEquals(7, ((ListView) reviews.findViewById(R.id.lv)).getAdapter().getCount());
        // The picture-review entry reports the count of 7 in a toast.
        reviews.findViewById(R.id.ll_youtupianjia).performClick();
        assertEquals("有图评价（7）", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatCallbackIsDeclaredAndClosesWithoutWeChat() {
        // The callback is resolved through the package manager, so it must be declared and
        // exported. Built from a bare callback intent, it finishes at once.
        Intent callback = new Intent().setClassName("com.solranix.xiuyue", WXEntryActivity.class.getName());
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(callback, 0).activityInfo;
        assertTrue(declared.exported);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}
