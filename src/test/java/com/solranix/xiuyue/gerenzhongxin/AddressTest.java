/*
 * Drives the address screens for the sample account against the test server. These are the list,
 * the new/edit form, the area picker and the contact pick. Results from started activities are
 * handed back by hand through receiveResult. pickArea starts the picker from the form's own
 * request, taps rows and returns the joined area text. A local content provider plays the phone's
 * contacts for the pick test.
 */
package com.solranix.xiuyue.gerenzhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.GetCity.GetCity_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.ShouhuoDiZhi_XinJianDiZhi_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.WoDeZiLiao_ShouhuoDiZhi_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list, the new/edit form, the contact pick and the province/city/district picker. */
public class AddressTest extends ScreenTestBase {

    /**
     * The list opens with an empty intent.
     */
    private WoDeZiLiao_ShouhuoDiZhi_Activity openList() {
        return start(WoDeZiLiao_ShouhuoDiZhi_Activity.class, new Intent());
    }

    /** The list of addresses, once the server's answer is shown. */
    private ListView addresses(WoDeZiLiao_ShouhuoDiZhi_Activity list) {
        // The adapter is only set once the server's answer arrives, so settleUntil waits on that
        // condition.
        ListView lv = list.findViewById(R.id.lv_shouhuodizhi);
        settleUntil(() -> lv.getAdapter() != null);
        return lv;
    }

    /** Taps 所在地区, picks the given rows in the picker (-1: no tap) and brings its answer back. */
    private String pickArea(ShouhuoDiZhi_XinJianDiZhi_Activity form, int... rows) {
        // The form's own request intent is used both to start the picker and to return its answer.
        form.findViewById(R.id.ra_3).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        GetCity_Activity picker = start(GetCity_Activity.class, request);
        // The first three rows pick province, city and district. A fourth and fifth go back to
        // province and city to re-pick after earlier choices. A row of -1 skips that list.
        int[] lists = {R.id.list_province, R.id.list_city, R.id.list_district, R.id.list_province, R.id.list_city};
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] >= 0) {
                tapRow((ListView) picker.findViewById(lists[i]), rows[i]);
            }
        }
        picker.findViewById(R.id.tv_wancheng).performClick();
        // The result code and intent the picker set are delivered to the form as if the picker had
        // returned.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return text(form, R.id.tv_xuanzechengshi);
    }

    @Test
    public void addAnAddressWithAPickedAreaAndSeeItListed() {
        logIn();
        WoDeZiLiao_ShouhuoDiZhi_Activity list = openList();
        ListView lv = addresses(list);
        // The sample account starts with 2 addresses, and 张三 is first.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("张三", text(row(lv, 0), R.id.tv_yonghuming));

        list.findViewById(R.id.ll_xinjiandizhi).performClick();
        ShouhuoDiZhi_XinJianDiZhi_Activity form = follow(list, ShouhuoDiZhi_XinJianDiZhi_Activity.class);
        assertEquals("新建收货地址", text(form, R.id.tv_title));
        type(form, R.id.et_1, "王五");
        type(form, R.id.et_2, "13700000000");
        // Rows 2, 1 and 2 give this area, joined without spaces.
        assertEquals("广东省深圳市南山区", pickArea(form, 2, 1, 2));
        type(form, R.id.et_4, "518000");
        type(form, R.id.et_5, "科技园3号");
        form.findViewById(R.id.ll_xinjiandizhi).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Saving starts a fresh list. The new address comes third without the default marker, and
        // the first row keeps it.
        lv = addresses(follow(form, WoDeZiLiao_ShouhuoDiZhi_Activity.class));
        assertEquals(3, lv.getAdapter().getCount());
        View added = row(lv, 2);
        assertEquals("王五", text(added, R.id.tv_yonghuming));
        assertEquals("13700000000", text(added, R.id.tv_dianhuahaoma));
        assertEquals("广东省深圳市南山区科技园3号", text(added, R.id.tv_dizhi));
        assertEquals(View.GONE, added.findViewById(R.id.ll_moren).getVisibility());
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.ll_moren).getVisibility());
    }

    @Test
    public void editAnAddressThenDeleteIt() {
        logIn();
        WoDeZiLiao_ShouhuoDiZhi_Activity list = openList();
        ListView lv = addresses(list);
        // The edit icon of the second row opens the form filled from that address. The area keeps
        // its stored spacing.
        row(lv, 1).findViewById(R.id.iv_bianji).performClick();
        ShouhuoDiZhi_XinJianDiZhi_Activity form = follow(list, ShouhuoDiZhi_XinJianDiZhi_Activity.class);
        assertEquals("编辑收货地址", text(form, R.id.tv_title));
        assertEquals("李四", text(form, R.id.et_1));
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.tv_xuanzechengshi));
        type(form, R.id.et_5, "文一路9号");
        form.findViewById(R.id.ll_xinjiandizhi).performClick();
        settle();
        assertEquals("保存地址成功", ShadowToast.getTextOfLatestToast());

        lv = addresses(follow(form, WoDeZiLiao_ShouhuoDiZhi_Activity.class));
        assertEquals(2, lv.getAdapter().getCount());
        // The list joins the area and the detail with no separator.
        assertEquals("浙江省 杭州市 西湖区文一路9号", text(row(lv, 1), R.id.tv_dizhi));

        // The delete is confirmed through the dialog's confirm view. The shown list shrinks in
        // place, and reopening the list shows the server dropped it too.
        row(lv, 0).findViewById(R.id.iv_shanchu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("李四", text(row(lv, 0), R.id.tv_yonghuming));
        assertEquals(1, addresses(openList()).getAdapter().getCount());
    }

    @Test
    public void aFormWithAnyFieldEmptyIsRefused() {
        logIn();
        // The area is left unpicked, so one field is empty. The toast refuses the save, nothing is
        // started and the server still holds 2.
        ShouhuoDiZhi_XinJianDiZhi_Activity form = start(ShouhuoDiZhi_XinJianDiZhi_Activity.class,
                new Intent().putExtra("where", "xinjian"));
        type(form, R.id.et_1, "王五");
        type(form, R.id.et_2, "13700000000");
        type(form, R.id.et_4, "518000");
        type(form, R.id.et_5, "科技园3号");
        form.findViewById(R.id.ll_xinjiandizhi).performClick();
        settle();
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(2, addresses(openList()).getAdapter().getCount());
    }

    @Test
    public void thePickerJoinsTheLatestChoiceOfEachLevel() {
        ShouhuoDiZhi_XinJianDiZhi_Activity form = start(ShouhuoDiZhi_XinJianDiZhi_Activity.class,
                new Intent().putExtra("where", "xinjian"));
        // With no rows tapped, the first entry of each level is used.
        assertEquals("北京市北京市东城区", pickArea(form));
        // a new province drops the city and district picked before it
        assertEquals("浙江省杭州市上城区", pickArea(form, 2, 1, 2, 3));
        // a new city drops the district picked before it
        assertEquals("广东省广州市越秀区", pickArea(form, 2, 1, 2, -1, 0));
    }

    /** The phone's contacts: one person with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone queries return a number only for contact id "7", which is expected as the
            // first selection argument. Any other id gives an empty cursor.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) {
                    phones.addRow(new Object[]{"13600000000"});
                }
                return phones;
            }
            // Any other URI, such as the contact lookup, gets one person with id 7.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{"7", "赵六"});
            return contact;
        }
    }

    @Test
    public void aPickedContactFillsNameAndPhone() {
        // Registering under ContactsContract.AUTHORITY routes the form's contact queries to this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ShouhuoDiZhi_XinJianDiZhi_Activity form = start(ShouhuoDiZhi_XinJianDiZhi_Activity.class,
                new Intent().putExtra("where", "xinjian"));
        form.findViewById(R.id.iv_tianjialianxiren).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked data URI points at contact 7, the one the provider answers for.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("赵六", text(form, R.id.et_1));
        assertEquals("13600000000", text(form, R.id.et_2));
    }
}
