/*
 * Drives the personal-center screens through Robolectric: the person tab of the home screen, the
 * profile screen opened from it, and the nickname, phone, avatar, points, member-level and
 * settings screens reached from there. Most tests log in and build the home screen with the
 * "where" extra set to "person". They then click a view, pick up the started screen with follow,
 * and settle queued work before reading text. The nested Gallery provider answers the image pick,
 * and its two static fields carry over from test to test, so each test that picks sets both first.
 */
package com.solranix.xiuyue.gerenzhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_HuiYuanDengJi_activtity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_SheZhi_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeZiLiao_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.SheZhi_GuanYuXiuYue_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.WoDeZiLiao_WoDeJiFen_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.WoDeZiLiao_XiuGaiNiCheng_activity;
import com.solranix.xiuyue.gerenzhongxin.activity.WoDeZiLiao_XiuGaiShouJiHao_Activity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/** The personal center summary, profile, points, member level and settings. */
public class WoDeZiLiaoTest extends ScreenTestBase {

    /**
     * The "person" value of the "where" extra opens the home screen on the person tab. Settling
     * afterwards lets the user-info request fill the summary before callers read it.
     */
    private HomeActivity personTab() {
        Intent intent = new Intent().putExtra("where", "person");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        settle();
        return home;
    }

    /**
     * Logs in before building the tab so that both the summary and the profile load the logged-in
     * account. The profile is settled after the click for the same reason.
     */
    private GeRenZhongXin_WoDeZiLiao_Activity profile() {
        logIn();
        HomeActivity home = personTab();
        home.findViewById(R.id.tv_zhanghuguanli).performClick();
        GeRenZhongXin_WoDeZiLiao_Activity profile = follow(home, GeRenZhongXin_WoDeZiLiao_Activity.class);
        settle();
        return profile;
    }

    @Test
    public void theSummaryShowsTheUserOrAsksToLogIn() {
        // While logged out, the user block stays hidden. The login/register entry starts the login
        // screen, tags the start with "dengluzhuce", and finishes the home screen.
        HomeActivity home = personTab();
        assertEquals(View.GONE, home.findViewById(R.id.ll_yincang).getVisibility());
        home.findViewById(R.id.tv_dengluzhuce).performClick();
        assertEquals("dengluzhuce", follow(home, GeRenZhongXin_DengLu_Activity.class).getIntent().getStringExtra("where"));
        assertTrue(home.isFinishing());

        // A fresh home screen is built after logIn because the first one has been finished. The
        // new one shows the account's name, level and points.
        logIn();
        View user = personTab().findViewById(R.id.ll_yincang);
        assertEquals(View.VISIBLE, user.getVisibility());
        assertEquals("秀阅小店主", text(user, R.id.tv_username));
        assertEquals("V1", text(user, R.id.tv_dengji2));
        assertEquals("60", text(user, R.id.tv_jifen));
    }

    @Test
    public void anEmptyOrNonJsonUserInfoAnswerIsShownAsAFailedRequest() throws IOException {
        logIn();
        // Each body is served in turn, an empty answer and then an HTML error page, both standing
        // for replies that are not JSON. The latch starts at zero, so any await on it returns at
        // once.
        for (String body : new String[] {"", "<html><body>502 Bad Gateway</body></html>"}) {
            HttpServer page = answering(body, new CountDownLatch(0));
            try {
                // Resetting first makes the wait below end on this round's toast rather than on
                // one left by the previous round.
                ShadowToast.reset();
                View user = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("where", "person"))
                        .setup().get().findViewById(R.id.ll_yincang);
                // The request answers off the main thread, so the test settles until a toast
                // appears instead of settling a fixed amount.
                settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("请求数据失败！服务器异常！", ShadowToast.getTextOfLatestToast());
                // On a failed request the tab's points fall back to "0", while the profile's
                // points field below stays empty.
                assertEquals("0", text(user, R.id.tv_jifen));

                ShadowToast.reset();
                GeRenZhongXin_WoDeZiLiao_Activity profile =
                        Robolectric.buildActivity(GeRenZhongXin_WoDeZiLiao_Activity.class).setup().get();
                settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("请求数据失败！服务器异常！", ShadowToast.getTextOfLatestToast());
                assertEquals("", text(profile, R.id.tv_jifenshuliang));
            } finally {
                // The server is stopped in finally, so it does not outlive its round even when an
                // assertion fails.
                page.stop(0);
            }
        }
    }

    @Test
    public void theProfileShowsTheAccountAndANewNickname() {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        View root = profile.getWindow().getDecorView();
        assertEquals("我的资料", text(profile.findViewById(R.id.include_title_wodeziliao), R.id.tv_title));
        assertEquals("修改头像", text(root, R.id.tv_xiugaitouxiang));
        // The phone number is masked, keeping its first three and last four digits.
        assertEquals("138****0000", text(root, R.id.tv_dianhuahaoma));
        assertEquals("60", text(root, R.id.tv_jifenshuliang));

        profile.findViewById(R.id.ra_1).performClick();
        // The nickname row starts the editor for a result, and the request code 4 is what the
        // profile matches when the answer comes back.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(4, asked.requestCode);
        // The editor is built from the very intent the profile asked with, so its result fits that
        // request.
        WoDeZiLiao_XiuGaiNiCheng_activity nick =
                Robolectric.buildActivity(WoDeZiLiao_XiuGaiNiCheng_activity.class, asked.intent).setup().get();
        type(nick, R.id.et_hint, "小悦");
        nick.findViewById(R.id.tv_wancheng).performClick();
        settle();
        assertTrue(nick.isFinishing());
        // The framework would deliver the editor's result code and intent to the profile, so the
        // test hands them over itself.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小悦", text(root, R.id.tv_nicheng));
        // A second, freshly built profile also shows the new nickname, so the change outlasts the
        // screen that made it.
        assertEquals("小悦", text(profile().getWindow().getDecorView(), R.id.tv_nicheng));
    }

    @Test
    public void changePhoneWithTheCodeSentToTheNewNumber() {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        profile.findViewById(R.id.ra_4).performClick();
        WoDeZiLiao_XiuGaiShouJiHao_Activity phone = follow(profile, WoDeZiLiao_XiuGaiShouJiHao_Activity.class);
        type(phone, R.id.et_1, "13712345678");
        // Tapping ll_2 asks the server for a code for the typed number. server.codeFor then reads
        // back the code issued for that number.
        phone.findViewById(R.id.ll_2).performClick();
        settle();
        type(phone, R.id.et_2, server.codeFor("13712345678"));
        phone.findViewById(R.id.ll_queding).performClick();
        settle();
        profile = follow(phone, GeRenZhongXin_WoDeZiLiao_Activity.class);
        settle();
        // 13712345678 is masked as 137****5678, with the same first-three, last-four rule as the
        // account's number.
        assertEquals("137****5678", text(profile.getWindow().getDecorView(), R.id.tv_dianhuahaoma));
    }

    /** The gallery's answer to a pick: the picked picture's file path in the "_data" column. */
    public static class Gallery extends ContentProvider {
        /**
         * These fields are static because Robolectric creates the provider instance itself. Tests
         * set them before each pick, and their values persist into later tests.
         */
        static String path;
        static String column = "_data";

        /**
         * Ignores the uri, projection and selection and always answers one row with one column,
         * named by column and holding path. A null path gives a row whose only value is null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {column});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider count as loaded when Robolectric creates it.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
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
    }

    /** Picks the gallery's picture as the avatar and lets the upload, if any, answer. */
    private void pickFromGallery(GeRenZhongXin_WoDeZiLiao_Activity profile) {
        profile.findViewById(R.id.linearLayout_touxiang).performClick();
        // The avatar click opens a popup window, and tv_tuku in its content view chooses the
        // gallery over the other source.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_tuku).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        settle();
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAsTheAvatar() throws IOException {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        // A four-byte file that opens with the PNG signature is written in app storage, so the
        // path the gallery returns points at a real, readable file.
        File picture = new File(profile.getFilesDir(), "me.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        Gallery.path = picture.getPath();
        // The column is set back to "_data" explicitly, because the no-path test may have left
        // another column name in the shared static field.
        Gallery.column = "_data";
        pickFromGallery(profile);
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGalleryPictureWithNoFilePathIsNotUploaded() {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        // a gallery that gives no "_data" path, or no "_data" column at all
        for (String[] answer : new String[][] {{"_data", null}, {"_display_name", "me.png"}}) {
            Gallery.column = answer[0];
            Gallery.path = answer[1];
            // Resetting before each pick means a toast left over from the earlier round cannot
            // satisfy the null check.
            ShadowToast.reset();
            pickFromGallery(profile);
            // No toast at all means nothing was uploaded and no message was shown. The profile
            // stays open for the next round.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertFalse(profile.isFinishing());
        }
    }

    @Test
    public void logOutClearsTheUid() {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        // Logging out first asks in a dialog, and its right button confirms. The stored uid
        // becomes -1, and home reopens on the person tab.
        profile.findViewById(R.id.ll_denglu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        assertEquals(-1, prefs().getInt("uid", 0));
        assertEquals("person", follow(profile, HomeActivity.class).getIntent().getStringExtra("where"));
    }

    @Test
    public void thePointsTabsShowAllIncomeAndExpense() {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        profile.findViewById(R.id.ra_5).performClick();
        WoDeZiLiao_WoDeJiFen_Activity points = follow(profile, WoDeZiLiao_WoDeJiFen_Activity.class);
        settle();
        ListView list = (ListView) points.findViewById(R.id.lv_wodejifen);
        assertEquals("60", text(points.getWindow().getDecorView(), R.id.tv_jifenmingxi2));
        // The full list has six entries: five income entries, the last being the registration one,
        // and one expense entry.
        assertEquals(6, list.getAdapter().getCount());
        points.findViewById(R.id.ll_shourujilu).performClick();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("[秀阅]注册", text(list.getAdapter().getView(4, null, list), R.id.tv_qiandao));
        points.findViewById(R.id.ll_zhichujilu).performClick();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+120", text(row, R.id.tv_jifen));
        assertEquals("2024-06-05", text(row, R.id.tv_shijian));

        // with the server down no points come, and the tabs have no list to switch
        serverUp(false);
        ShadowToast.reset();
        points = Robolectric.buildActivity(WoDeZiLiao_WoDeJiFen_Activity.class).setup().get();
        settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Every tab is clicked while no data has loaded. The clicks must not throw, and the list
        // keeps a null adapter.
        for (int tab : new int[] {R.id.ll_shourujilu, R.id.ll_zhichujilu, R.id.ll_quanbujilu}) {
            points.findViewById(tab).performClick();
        }
        assertNull(((ListView) points.findViewById(R.id.lv_wodejifen)).getAdapter());
    }

    @Test
    public void theMemberLevelShowsThePointsAndTheLevel() {
        GeRenZhongXin_WoDeZiLiao_Activity profile = profile();
        profile.findViewById(R.id.ra_6).performClick();
        GeRenZhongXin_HuiYuanDengJi_activtity level = follow(profile, GeRenZhongXin_HuiYuanDengJi_activtity.class);
        // With 60 points the screen shows the first level row, re_show0, while its iv_dengji0 icon
        // stays gone.
        assertEquals("60", text(level.getWindow().getDecorView(), R.id.tv_jifen_2));
        assertEquals(View.VISIBLE, level.findViewById(R.id.re_show0).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.iv_dengji0).getVisibility());
    }

    @Test
    public void settingsClearTheCacheAndOpenAboutAndWelcome() throws IOException {
        HomeActivity home = personTab();
        // A 4096-byte file is written into the cache directory, so the cache is not empty and the
        // size label starts above zero.
        FileOutputStream cached = new FileOutputStream(new File(home.getCacheDir(), "page.tmp"));
        cached.write(new byte[4096]);
        cached.close();
        home.findViewById(R.id.tv_shezhi).performClick();
        GeRenZhongXin_SheZhi_Activity settings = follow(home, GeRenZhongXin_SheZhi_Activity.class);
        View root = settings.getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_huancun).endsWith("M"));
        assertFalse(text(root, R.id.tv_huancun).startsWith("0.00"));
        // Clearing removes every entry in the cache directory and resets the label to "0.00B", now
        // in bytes rather than "M".
        settings.findViewById(R.id.ll_qingchuhuancun).performClick();
        assertEquals(0, settings.getCacheDir().list().length);
        assertEquals("0.00B", text(root, R.id.tv_huancun));

        settings.findViewById(R.id.ll_guanyuxiuyue).performClick();
        SheZhi_GuanYuXiuYue_Activity about = follow(settings, SheZhi_GuanYuXiuYue_Activity.class);
        assertEquals("当前版本:1.0", text(about.getWindow().getDecorView(), R.id.tv_banben));
        // This entry restarts the welcome screen, marking with "is_go_to_where" that it came from
        // settings.
        settings.findViewById(R.id.ll_xiuyueliancheng).performClick();
        Intent welcome = shadowOf(settings).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("setting", welcome.getStringExtra("is_go_to_where"));
    }
}
