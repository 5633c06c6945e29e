/*
 * Covers the favourites and points exchange screens, which both use a logged-in user and load
 * their lists from the test server. favourites and exchangeGoods wait with settleUntil until a
 * list has an adapter before rows are read or tapped. The favourites tests walk through edit mode:
 * tapping rows ticks or unticks them, delete sends the ticked ones, and a fresh screen re-reads
 * the list to confirm the server kept the change. The exchange tests tap goods against the user's
 * points and expect either a confirmation dialog leading to a call intent or a shortfall toast.
 */
package com.solranix.xiuyue.gerenzhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_JiFenDuiHuan_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeShouCang_Activity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.Shangpin_modle;
import com.solranix.xiuyue.shangpinxiangqing.ShangPinXiangQing_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites and points exchange. */
public class ShouCangJiFenTest extends ScreenTestBase {

    private ListView favourites(GeRenZhongXin_WoDeShouCang_Activity act) {
        // The list view may not exist until the screen's answer arrives, so both the view and its
        // adapter are checked.
        settleUntil(() -> act.findViewById(R.id.lv) != null && ((ListView) act.findViewById(R.id.lv)).getAdapter() != null);
        return act.findViewById(R.id.lv);
    }

    private static void assertBackToPersonalCenter(Activity act) {
        // Presses back itself, then expects the home screen with where=person and this screen
        // finishing.
        act.onBackPressed();
        Intent home = shadowOf(act).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("person", home.getStringExtra("where"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void favouritesAreListedTickedAndDeleted() {
        logIn();
        // With the server down no favourites arrive; waiting for any toast marks that the request
        // has ended.
        serverUp(false); // the server is down
        GeRenZhongXin_WoDeShouCang_Activity act = start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent());
        settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        act.findViewById(R.id.tv_bianji).performClick(); // no favourites came: nothing to edit
        assertEquals("编辑", text(act, R.id.tv_bianji));

        serverUp(true);
        act = start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent());
        ListView lv = favourites(act);
        // The logged-in account holds four favourites on the test server.
        assertEquals(4, lv.getAdapter().getCount());
        String second = text(row(lv, 1), R.id.tv_mingcheng);

        act.findViewById(R.id.tv_bianji).performClick();
        assertEquals("取消", text(act, R.id.tv_bianji));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_shanchu).getVisibility());
        // Row 0 is ticked and row 2 is ticked then unticked, so only the first favourite is
        // deleted.
        tapRow(lv, 0);
        tapRow(lv, 2);
        tapRow(lv, 2);
        CheckBox box = row(lv, 0).findViewById(R.id.item_checbox);
        assertTrue(box.getVisibility() == View.VISIBLE && box.isChecked());
        act.findViewById(R.id.ll_shanchu).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The adapter drops the deleted row at once, the old second row moves to the top, and edit
        // mode ends, hiding the delete bar and the tick boxes.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(second, text(row(lv, 0), R.id.tv_mingcheng));
        assertEquals(View.GONE, act.findViewById(R.id.ll_shanchu).getVisibility());
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.item_checbox).getVisibility());

        // A new screen reloads from the server, showing the deletion was stored and not only
        // removed from the local list.
        lv = favourites(start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent()));
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(second, text(row(lv, 0), R.id.tv_mingcheng));
    }

    @Test
    public void aFavouriteOpensTheGoodsDetailAndBackGoesToThePersonalCenter() {
        logIn();
        GeRenZhongXin_WoDeShouCang_Activity act = start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent());
        ListView lv = favourites(act);
        tapRow(lv, 1);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ShangPinXiangQing_Activity.class.getName(), detail.getComponent().getClassName());
        // The tapped favourite travels whole as the serializable shangpin_modle extra.
        Shangpin_modle.Mydata goods = (Shangpin_modle.Mydata) detail.getSerializableExtra("shangpin_modle");
        assertEquals(text(row(lv, 1), R.id.tv_mingcheng), goods.getGoodsName());

        assertBackToPersonalCenter(start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent()));
    }

    @Test
    public void deletingWithNothingTickedLeavesEditModeAndAsksNothing() {
        logIn();
        GeRenZhongXin_WoDeShouCang_Activity act = start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent());
        ListView lv = favourites(act);
        act.findViewById(R.id.tv_bianji).performClick();
        // With nothing ticked, delete shows no toast but still leaves edit mode, and a fresh load
        // still finds four favourites.
        act.findViewById(R.id.ll_shanchu).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", text(act, R.id.tv_bianji));
        assertEquals(4, favourites(start(GeRenZhongXin_WoDeShouCang_Activity.class, new Intent())).getAdapter().getCount());
    }

    private GridView exchangeGoods(GeRenZhongXin_JiFenDuiHuan_Activity act) {
        GridView gv = act.findViewById(R.id.gv_jifenduihuan);
        settleUntil(() -> gv.getAdapter() != null);
        return gv;
    }

    @Test
    public void exchangingWithEnoughPointsLowersThemAndOffersTheServiceCall() {
        logIn();
        GeRenZhongXin_JiFenDuiHuan_Activity act = start(GeRenZhongXin_JiFenDuiHuan_Activity.class, new Intent());
        GridView gv = exchangeGoods(act);
        // Three goods are offered, and the first costs 50 points.
        assertEquals(3, gv.getAdapter().getCount());
        assertEquals("50积分", text(row(gv, 0), R.id.tv_jifen));

        tapRow(gv, 0);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's right button starts an ACTION_CALL to the service number.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        // 60 points less 50: the same goods again is refused
        tapRow(gv, 0);
        settle();
        // The shortfall is the price minus the points left: after the first exchange 10 remain,
        // and 50 - 10 gives 40.
        assertEquals("积分不足，还差40积分", ShadowToast.getTextOfLatestToast());
        assertBackToPersonalCenter(act);
    }

    @Test
    public void exchangingWithTooFewPointsOrLoggedOutIsRefused() {
        logIn();
        GeRenZhongXin_JiFenDuiHuan_Activity act = start(GeRenZhongXin_JiFenDuiHuan_Activity.class, new Intent());
        tapRow(exchangeGoods(act), 1);
        settle();
        // The toast shows a shortfall of 240 against the 60 points held, so these goods cost 300;
        // no dialog is opened.
        assertEquals("积分不足，还差240积分", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the uid logs out, and the tap is then refused with the not-logged-in toast
        // without a request, so no settle() follows.
        prefs().edit().putInt("uid", -1).commit();
        act = start(GeRenZhongXin_JiFenDuiHuan_Activity.class, new Intent());
        tapRow(exchangeGoods(act), 0);
        assertEquals("亲， 您还没登陆！", ShadowToast.getTextOfLatestToast());
    }
}
