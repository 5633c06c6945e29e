/*
 * Exercises the cart tab of the home screen for the logged-in test user. It covers the listed
 * rows, the running total built from ticked rows, editing and deleting rows, the footer layout on
 * a small screen, row and top-entry navigation, and the server-down case. It also covers the
 * quantity box opened on its own. Rows are always read through row, which binds a new view from
 * the adapter, so assertions see the adapter's current data rather than a view bound earlier.
 */
package com.solranix.xiuyue.gouwuche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gouwuche.activity.EditShopInfoActivity;
import com.solranix.xiuyue.gouwuche.activity.Edit_shop_list_item;
import com.solranix.xiuyue.gouwuche.bean.ShopBean;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.WebView_Horizontal_progressbar;
import com.solranix.xiuyue.shangpinxiangqing.ShangPinXiangQing_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab, its quantity screens and the goods detail a row opens. */
public class GouwucheTest extends AppTestBase {

    /**
     * Logs in first, because a logged-out click on the cart tab sends the user to login instead.
     * Settling lets the cart request fill the list.
     */
    private HomeActivity openCart() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_shopcart).performClick();
        settle();
        return home;
    }

    /**
     * Passing no convertView makes the adapter inflate and bind a new view for position. Clicks on
     * that view act through whatever listeners the adapter attaches while binding.
     */
    private static View row(HomeActivity home, int position) {
        ListView list = (ListView) home.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    private static void tick(HomeActivity home, int position) {
        row(home, position).findViewById(R.id.cb_check).performClick();
    }

    @Test
    public void cartShowsTheAccountsRowsATickMakesTheTotalAndAnEditedQuantityComesBack() {
        HomeActivity home = openCart();
        ListView list = (ListView) home.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("碎花雪纺连衣裙", text(row(home, 0), R.id.tv_shop_name));
        assertEquals("×2", text(row(home, 1), R.id.tv_shop_count));

        tick(home, 1); // 19.9 x 2
        // The total label is parsed as a double and compared with a tolerance, so digits left over
        // from floating-point arithmetic do not fail the check.
        assertEquals(39.8, Double.parseDouble(text(home.findViewById(android.R.id.content), R.id.tv_total_money)), 1e-9);

        row(home, 0).findViewById(R.id.iv_shop_edit).performClick();
        // The edit icon starts the editor for a result. Building the editor from that same intent
        // lets its answer be routed back to row 0.
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Edit_shop_list_item.class.getName(), edit.intent.getComponent().getClassName());
        Edit_shop_list_item editor = Robolectric.buildActivity(Edit_shop_list_item.class, edit.intent).setup().get();
        assertEquals("1", text(editor.findViewById(android.R.id.content), R.id.tv_shuliang2));
        // Row 0 starts at 1, and two plus taps make 3, which comes back to the cart as ×3.
        editor.findViewById(R.id.iv_jia2).performClick();
        editor.findViewById(R.id.iv_jia2).performClick();
        editor.findViewById(R.id.ll_queding).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(home).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("×3", text(row(home, 0), R.id.tv_shop_count));

        tick(home, 0); // + 59 x 3
        // Row 1's 39.8 plus row 0's 59 × 3 = 177 gives 216.8.
        assertEquals(216.8, Double.parseDouble(text(home.findViewById(android.R.id.content), R.id.tv_total_money)), 1e-9);
        // Checkout reports the ticked total in a toast.
        home.findViewById(R.id.ll_jiesuan).performClick();
        assertEquals("请付金额--216.8元钱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTickedRowIsNotEditedAndSelectAllAndDeleteKeepTheTotal() {
        HomeActivity home = openCart();
        tick(home, 0);
        // A ticked row refuses editing with a toast and starts nothing, so no result is pending.
        row(home, 0).findViewById(R.id.iv_shop_edit).performClick();
        assertEquals("选中的商品不能编辑，请取消选中！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        CheckBox all = (CheckBox) home.findViewById(R.id.cb_select_all);
        all.performClick(); // all four: 59 + 39.8 + 17.7 + 49
        assertTrue(((CheckBox) row(home, 3).findViewById(R.id.cb_check)).isChecked());
        // The sum 59 + 39.8 + 17.7 + 49 gives 165.5.
        assertEquals(165.5, Double.parseDouble(text(home.findViewById(android.R.id.content), R.id.tv_total_money)), 1e-9);

        // Deleting row 1 asks in a dialog. Confirming closes the dialog, removes the row and takes
        // its 39.8 off the total.
        row(home, 1).findViewById(R.id.iv_shop_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        ListView list = (ListView) home.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // The remaining rows move up, so the former row 2, with its ×3, is now row 1.
        assertEquals("补水保湿面膜", text(row(home, 1), R.id.tv_shop_name));
        assertEquals("×3", text(row(home, 1), R.id.tv_shop_count));
        // 165.5 − 39.8 = 125.7, so the other rows stay ticked after the delete.
        assertEquals(125.7, Double.parseDouble(text(home.findViewById(android.R.id.content), R.id.tv_total_money)), 1e-9);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as the device does
    public void theFooterKeepsItsLabelOnOneLineBesideALongTotal() {
        HomeActivity home = openCart();
        tick(home, 2); // 5.9 x 3
        // Idling the main looper runs the pending layout passes, so line counts and positions are
        // measured on laid-out views.
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = (TextView) home.findViewById(R.id.tv_total_money);
        // 5.9 × 3 in double arithmetic is 17.700000000000003, and the label shows it unrounded,
        // which is the long total the footer must fit.
        assertEquals("17.700000000000003", total.getText().toString());
        ViewGroup footer = (ViewGroup) total.getParent();
        // The label is taken as the sibling just before the total in the same footer.
        TextView label = (TextView) footer.getChildAt(footer.indexOfChild(total) - 1);
        assertEquals(1, label.getLineCount());
        // The total must have a width and end at or before the left edge of the checkout button.
        assertTrue(total.getWidth() > 0 && total.getRight() <= home.findViewById(R.id.ll_jiesuan).getLeft());
    }

    @Test
    public void aRowOpensTheDetailOfItsGoodsAndTheTopRowTheTaobaoCart() {
        HomeActivity home = openCart();
        ListView list = (ListView) home.findViewById(R.id.listView);
        // Clicking position 3 opens the detail of that row's goods, with its name, price and store
        // filled from the row.
        list.performItemClick(row(home, 3), 3, 3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShangPinXiangQing_Activity.class.getName(), intent.getComponent().getClassName());
        ShangPinXiangQing_Activity detail = Robolectric.buildActivity(ShangPinXiangQing_Activity.class, intent).setup().get();
        assertEquals("迷你充电宝", text(detail.findViewById(android.R.id.content), R.id.tv_shangpinname));
        assertEquals("49.0", text(detail.findViewById(android.R.id.content), R.id.tv_xianjia2));
        assertEquals("天猫", text(detail.findViewById(android.R.id.content), R.id.tv_dizhi));

        // The top entry opens the titled web page, and its "title" extra selects the page.
        home.findViewById(R.id.ll_denglutaobao).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebView_Horizontal_progressbar.class.getName(), intent.getComponent().getClassName());
        assertEquals("taobaogouwuche", intent.getStringExtra("title"));
    }

    @Test
    public void theCartSaysSoWhenTheServerCannotBeReached() {
        // The server is down before the cart opens, so the first request fails and the list never
        // gets an adapter.
        serverUp(false);
        HomeActivity home = openCart();
        assertEquals("请求数据失败！服务器异常！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) home.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void quantityBoxOpensWithTheEntryAndReturnsItsCount() {
        ShopBean entry = new ShopBean();
        entry.setCount(3);
        EditShopInfoActivity box = Robolectric.buildActivity(EditShopInfoActivity.class,
                new Intent().putExtra("shop", entry)).setup().get();
        EditText number = (EditText) box.findViewById(R.id.et_shop_num);
        assertEquals("3", number.getText().toString());
        // An empty field is confirmed. The box answers with result code 101 and a count of 1, so
        // empty input falls back to 1.
        number.setText("");
        box.findViewById(R.id.btn_confirm).performClick();
        assertEquals(101, shadowOf(box).getResultCode());
        assertEquals(1, ((ShopBean) shadowOf(box).getResultIntent().getSerializableExtra("shop")).getCount());
        assertTrue(box.isFinishing());

        // Built without a "shop" extra, the box toasts and finishes at once.
        EditShopInfoActivity empty = Robolectric.buildActivity(EditShopInfoActivity.class).setup().get();
        assertEquals("传入的商品有误", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
