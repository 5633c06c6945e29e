/*
 * Drives the login, registration and password screens under Robolectric against the test server,
 * and checks the toasts, the stored uid and where each screen goes next. Each test starts an
 * activity, fills fields with type(), taps a view, and calls settle() so the request and its reply
 * run before the asserts. login(where) starts the login screen with the where extra, which decides
 * where it returns to. logInAs and setPassword wrap the tap sequences that several tests repeat,
 * and setPassword must fetch a code before it submits one.
 */
package com.solranix.xiuyue.gerenzhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeZiLiao_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_ZhuCe_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.WoDeZiLiao_XiuGaiMiMa_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.ZhuCe_YongHuXieYi_Activity;
import com.solranix.xiuyue.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in, register with an SMS code and the agreement, forgot / change password. */
public class DengLuZhuCeTest extends AppTestBase {


    /**
     * Builds the login screen fully set up and resumed; where is the extra it reads to pick its
     * exit, and the back test checks it for shopcar, home and wangjimima.
     */
    private GeRenZhongXin_DengLu_Activity login(String where) {
        Intent intent = new Intent().putExtra("where", where);
        return Robolectric.buildActivity(GeRenZhongXin_DengLu_Activity.class, intent).setup().get();
    }

    /**
     * settle() after the tap is needed because login is a request: without it the uid preference
     * and the toast would still hold their earlier values when the caller asserts.
     */
    private void logInAs(GeRenZhongXin_DengLu_Activity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.ll_denglu).performClick();
        settle();
    }

    @Test
    public void registerWithTheIssuedCodeThenLogInAndSeeTheSummary() {
        // Starting from dengluzhuce lets the registration link open the register screen, which
        // follow() takes as the next started activity.
        GeRenZhongXin_DengLu_Activity login = login("dengluzhuce");
        login.findViewById(R.id.tv_zhuce).performClick();
        GeRenZhongXin_ZhuCe_Activity register = follow(login, GeRenZhongXin_ZhuCe_Activity.class);

        type(register, R.id.et_1, "13912345678");
        // The code must be requested before it is typed: server.codeFor reads the code issued for
        // this phone, so reading it earlier would find none.
        register.findViewById(R.id.ll_huoquyanzheng).performClick();
        settle();
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_2, server.codeFor("13912345678"));
        type(register, R.id.et_3, "abc123");
        type(register, R.id.et_4, "abc123");
        // The password is typed twice and matches, and the agreement box is left as it starts,
        // which the submit check accepts.
        register.findViewById(R.id.ll_zhuce).performClick();
        settle();
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

        // A successful registration opens the login screen again, so logInAs works on it
        // unchanged.
        login = follow(register, GeRenZhongXin_DengLu_Activity.class);
        logInAs(login, "13912345678", "abc123");
        // The new account gets uid 2 from the server; -1 is the default read throughout to mean no
        // stored login.
        assertEquals(2, prefs().getInt("uid", -1));
        HomeActivity home = follow(login, HomeActivity.class);
        settle();
        // The summary shows a name made of a fixed prefix and the phone's last four digits
        // (13912345678 gives 5678), and the starting level V1.
        assertEquals("秀阅5678", text(home.findViewById(R.id.ll_yincang), R.id.tv_username));
        assertEquals("V1", text(home.findViewById(R.id.ll_yincang), R.id.tv_dengji2));
    }

    @Test
    public void aWrongCodeOrPasswordIsRefusedWithTheServersMessage() {
        // Built without an intent, so the register screen runs with no extras.
        GeRenZhongXin_ZhuCe_Activity register = Robolectric.buildActivity(GeRenZhongXin_ZhuCe_Activity.class).setup().get();
        type(register, R.id.et_1, "13912345678");
        register.findViewById(R.id.ll_huoquyanzheng).performClick();
        settle();
        // Picks a six-digit code that cannot be the issued one: if the server issued 111111 the
        // test types 222222, otherwise it types 111111.
        String wrong = server.codeFor("13912345678").equals("111111") ? "222222" : "111111";
        type(register, R.id.et_2, wrong);
        type(register, R.id.et_3, "abc123");
        type(register, R.id.et_4, "abc123");
        register.findViewById(R.id.ll_zhuce).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No next started activity means the refused registration stays on the register screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        GeRenZhongXin_DengLu_Activity login = login("dengluzhuce");
        // SAMPLE_PHONE is an existing account and 654321 is not its password, so the server
        // refuses and no uid is stored.
        logInAs(login, SAMPLE_PHONE, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, prefs().getInt("uid", -1));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInAndBackReturnToTheTabTheUserCameFrom() {
        // Back without a login leaves the cart, which needs one, for the home tab.
        GeRenZhongXin_DengLu_Activity login = login("shopcar");
        // Back from a login reached from the cart opens the home screen with its home tab checked,
        // and home starts nothing further.
        login.onBackPressed();
        HomeActivity home = follow(login, HomeActivity.class);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home)).isChecked());
        assertNull(shadowOf(home).getNextStartedActivity());

        login = login("shopcar");
        logInAs(login, SAMPLE_PHONE, SAMPLE_PASSWORD);
        assertEquals(SAMPLE_UID, prefs().getInt("uid", -1));
        // A successful login sends the same where value on and finishes the login screen, so back
        // does not return to it.
        assertEquals("shopcar", shadowOf(login).getNextStartedActivity().getStringExtra("where"));
        assertTrue(login.isFinishing());

        login = login("home");
        login.onBackPressed();
        // From home, back passes home on; from the forgot-password path, the title bar's back
        // arrow leads to person instead.
        assertEquals("home", shadowOf(login).getNextStartedActivity().getStringExtra("where"));
        login = login("wangjimima");
        login.findViewById(R.id.iv_fanhui).performClick();
        assertEquals("person", shadowOf(login).getNextStartedActivity().getStringExtra("where"));

        // Third-party sign-in goes through the stand-in, where no such app is installed.
        login = login("dengluzhuce");
        // Tapping tv_weixin only shows the not-installed toast and stores no weixin preference.
        login.findViewById(R.id.tv_weixin).performClick();
        assertEquals("未安装该应用！", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, prefs().getInt("weixin", -1));
    }

    @Test
    public void theAgreementPageShowsNewFileWithItsHeadings() {
        GeRenZhongXin_ZhuCe_Activity register = Robolectric.buildActivity(GeRenZhongXin_ZhuCe_Activity.class).setup().get();
        register.findViewById(R.id.tv_xieyi2).performClick();
        ZhuCe_YongHuXieYi_Activity agreement = follow(register, ZhuCe_YongHuXieYi_Activity.class);
        LinearLayout lines = (LinearLayout) agreement.findViewById(R.id.ll_text_xieyi);
        // The agreement is built as one TextView per line inside ll_text_xieyi, at least 70 of
        // them.
        assertTrue(lines.getChildCount() >= 70);
        // Child 2 is the body-size reference. Each listed index must be a heading with larger
        // text, and its text is the failure message, so a failing assert names the line.
        float body = ((TextView) lines.getChildAt(2)).getTextSize();
        for (int i : new int[] {1, 4, 7, 22, 24, 40, 44, 56, 58, 61, 63, 65, 67, 69}) {
            TextView heading = (TextView) lines.getChildAt(i);
            assertTrue(heading.getText().toString(), heading.getTextSize() > body);
        }
    }

    @Test
    public void forgotPasswordSetsANewOneAndReturnsToLogin() {
        GeRenZhongXin_DengLu_Activity login = login("dengluzhuce");
        login.findViewById(R.id.tv_wangjimima).performClick();
        WoDeZiLiao_XiuGaiMiMa_Activity forgot = follow(login, WoDeZiLiao_XiuGaiMiMa_Activity.class);
        // One screen serves both forgot and change password; its title shows which mode it opened
        // in.
        assertEquals("忘记密码", text(forgot.findViewById(R.id.include_title_xiugaimima), R.id.tv_title));
        setPassword(forgot, "newpass1");
        // After a reset the screen returns to login with where=wangjimima, which the back test
        // shows leads on to person.
        login = follow(forgot, GeRenZhongXin_DengLu_Activity.class);
        assertEquals("wangjimima", login.getIntent().getStringExtra("where"));
        logInAs(login, SAMPLE_PHONE, "newpass1");
        assertEquals(SAMPLE_UID, prefs().getInt("uid", -1));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        // logIn() must come first: with no uid stored, the change-password screen refuses the
        // change, as the checks test shows.
        logIn();
        GeRenZhongXin_WoDeZiLiao_Activity profile = Robolectric.buildActivity(GeRenZhongXin_WoDeZiLiao_Activity.class).setup().get();
        profile.findViewById(R.id.ra_3).performClick();
        WoDeZiLiao_XiuGaiMiMa_Activity change = follow(profile, WoDeZiLiao_XiuGaiMiMa_Activity.class);
        assertEquals("修改密码", text(change.findViewById(R.id.include_title_xiugaimima), R.id.tv_title));
        setPassword(change, "abcdef99");
        // A change returns to the profile screen with where=person.
        assertEquals("person", follow(change, GeRenZhongXin_WoDeZiLiao_Activity.class).getIntent().getStringExtra("where"));

        // Clearing the uid logs out, so the next logins really go to the server, first with the
        // old password and then with the new one.
        prefs().edit().putInt("uid", -1).commit();
        GeRenZhongXin_DengLu_Activity login = login("dengluzhuce");
        logInAs(login, SAMPLE_PHONE, SAMPLE_PASSWORD);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logInAs(login, SAMPLE_PHONE, "abcdef99");
        assertEquals(SAMPLE_UID, prefs().getInt("uid", -1));
    }

    /**
     * Requests a code for SAMPLE_PHONE and waits for it, then types the issued code and the
     * password twice and submits. The phone is fixed, so callers can only reset that account.
     */
    private void setPassword(WoDeZiLiao_XiuGaiMiMa_Activity screen, String password) {
        type(screen, R.id.et_1, SAMPLE_PHONE);
        screen.findViewById(R.id.ll_huoquyanzhengma).performClick();
        settle();
        type(screen, R.id.et_2, server.codeFor(SAMPLE_PHONE));
        type(screen, R.id.et_3, password);
        type(screen, R.id.et_4, password);
        screen.findViewById(R.id.ll_denglu).performClick();
        settle();
    }

    @Test
    public void theChecksRefuseBadInputBeforeAnyRequest() {
        GeRenZhongXin_ZhuCe_Activity register = Robolectric.buildActivity(GeRenZhongXin_ZhuCe_Activity.class).setup().get();
        View getCode = register.findViewById(R.id.ll_huoquyanzheng);
        View submit = register.findViewById(R.id.ll_zhuce);
        getCode.performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number starting with 2 still fails the format check.
        type(register, R.id.et_1, "23912345678");
        getCode.performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        submit.performClick();
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        // Each row breaks one rule and keeps the others valid: a phone starting with 2, a
        // two-digit code, a three-character password, and a password with an underscore.
        String[][] bad = {{"23912345678", "123456", "abc123"}, {"13912345678", "12", "abc123"},
                {"13912345678", "123456", "abc"}, {"13912345678", "123456", "abc_123"}};
        for (String[] b : bad) {
            type(register, R.id.et_1, b[0]);
            type(register, R.id.et_2, b[1]);
            type(register, R.id.et_3, b[2]);
            type(register, R.id.et_4, b[2]);
            submit.performClick();
            assertEquals("请输入正确格式的手机号，验证码，密码", ShadowToast.getTextOfLatestToast());
        }
        // et_4 is set before et_3 so the two entries differ only in their last character when
        // submitted.
        type(register, R.id.et_4, "abc124");
        type(register, R.id.et_3, "abc123");
        submit.performClick();
        assertEquals("亲！ 两次密码输入的不一样", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_4, "abc123");
        // Tapping iv_xieyi1 unticks the agreement, which is checked only after the passwords
        // match.
        register.findViewById(R.id.iv_xieyi1).performClick();
        submit.performClick();
        assertEquals("亲！ 请阅读注册协议！", ShadowToast.getTextOfLatestToast());

        GeRenZhongXin_DengLu_Activity login = login("dengluzhuce");
        // An empty password gives the empty-field toast; then a ten-digit phone fails the format
        // check.
        logInAs(login, SAMPLE_PHONE, "");
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        logInAs(login, "1380000000", SAMPLE_PASSWORD);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        // pass=xiugaimima opens the change mode. With no uid stored, submit is refused before the
        // code is checked, so any six digits serve.
        Intent change = new Intent().putExtra("pass", "xiugaimima");
        WoDeZiLiao_XiuGaiMiMa_Activity loggedOut = Robolectric.buildActivity(WoDeZiLiao_XiuGaiMiMa_Activity.class, change).setup().get();
        type(loggedOut, R.id.et_1, SAMPLE_PHONE);
        type(loggedOut, R.id.et_2, "123456");
        type(loggedOut, R.id.et_3, "abc123");
        type(loggedOut, R.id.et_4, "abc123");
        loggedOut.findViewById(R.id.ll_denglu).performClick();
        assertEquals("请先登录，在修改密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShownPasswordStaysATextField() {
        Intent change = new Intent().putExtra("pass", "xiugaimima");
        WoDeZiLiao_XiuGaiMiMa_Activity screen = Robolectric.buildActivity(WoDeZiLiao_XiuGaiMiMa_Activity.class, change).setup().get();
        // Each show icon is paired with the field it controls.
        int[][] showAndField = {{R.id.iv_guan_xiugaimima, R.id.et_3}, {R.id.iv_guan_xiugaimima2, R.id.et_4}};
        for (int[] pair : showAndField) {
            type(screen, pair[1], "abc123");
            screen.findViewById(pair[0]).performClick();
            EditText field = screen.findViewById(pair[1]);
            // Showing must switch the field to visible-password text input rather than clearing
            // its type, and must keep what was typed.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
            assertEquals("abc123", field.getText().toString());
        }
    }

    @Test
    public void theCodeButtonCountsDownAndComesBack() {
        GeRenZhongXin_ZhuCe_Activity register = Robolectric.buildActivity(GeRenZhongXin_ZhuCe_Activity.class).setup().get();
        View getCode = register.findViewById(R.id.ll_huoquyanzheng);
        type(register, R.id.et_1, "13912345678");
        getCode.performClick();
        settle();
        // After a successful send the button shows a countdown and stops taking taps.
        assertTrue(text(getCode, R.id.tv_huoquyanzhengma).endsWith("秒后重新获取"));
        assertFalse(getCode.isClickable());
        // Advancing the main looper by 61 seconds lets the countdown run out, after which the
        // label and clickability come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(getCode, R.id.tv_huoquyanzhengma));
        assertTrue(getCode.isClickable());
    }
}
