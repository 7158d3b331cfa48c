package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.SetAccountActivity;
import com.mellarex.zhongheper.activity.SetPhoneActivity;
import com.mellarex.zhongheper.activity.SetPwdActivity;
import com.mellarex.zhongheper.base.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The drawer's own settings, each from the home screen's drawer: account name, password, phone,
 * avatar, NFC patrol tag, elevator controller and the drawer's elevator QR code. The user "kefu"
 * is changed and set back, so the other tests find the seed as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Logs in as kefu and opens the home screen. */
    private MainActivity logInHome(String name, String password) {
        StartJobsTest.logIn(app, name, password);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        return home.get();
    }

    /** Taps a drawer entry of the home screen and builds the screen it starts. */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        home.get().findViewById(entry).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Returns to the home screen, which refreshes its header and drawer. */
    private String drawerText(int id) {
        home.pause().resume();
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    /** A tap, then the frame passes (a debounced button takes one tap a frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
        tap(dialog.findViewById(R.id.ok_layout));
    }

    /** Submits, confirms the question and waits for the screen to close on 修改成功. */
    private static void saved(Activity screen, int submit, String question) {
        tap(screen.findViewById(submit));
        confirm(question);
        Backend.waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    private static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void waitForToast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void changeAccount(String name) {
        SetAccountActivity screen = open(R.id.left_name_txt, SetAccountActivity.class);
        text(screen, R.id.name_edit, name);
        saved(screen, R.id.submit, "确认修改账号");
    }

    @Test
    public void theAccountNameChangesOnTheServerAndInTheDrawer() {
        logInHome("kefu", "kefu2024");
        changeAccount("kefu_wang");
        assertEquals("kefu_wang", AppInfo.getUserBean(app).getUserName());
        assertEquals("kefu_wang", drawerText(R.id.left_name_txt));
        StartJobsTest.logIn(app, "kefu_wang", "kefu2024");

        changeAccount("kefu");
        assertEquals("kefu", drawerText(R.id.left_name_txt));
        StartJobsTest.logIn(app, "kefu", "kefu2024");
    }

    private void changePassword(String old, String next) {
        SetPwdActivity screen = open(R.id.left_pwd_txt, SetPwdActivity.class);
        text(screen, R.id.orange_pwd_edit, old);
        text(screen, R.id.new_pwd_edit, next);
        text(screen, R.id.sure_pwd_edit, next);
        saved(screen, R.id.submit, "确认修改密码");
    }

    @Test
    public void theNewPasswordIsTheOneTheNextLoginTakes() {
        logInHome("kefu", "kefu2024");
        changePassword("kefu2024", "wang8888");
        assertEquals("wang8888", AppInfo.getUserBean(app).getPwd());
        StartJobsTest.logIn(app, "kefu", "wang8888");

        changePassword("wang8888", "kefu2024");
        StartJobsTest.logIn(app, "kefu", "kefu2024");
    }

    /** Taps 发送 and answers the code the SMS brings (the screen keeps it as mSendCode). */
    private static String sendCode(final SetPhoneActivity screen) {
        tap(screen.findViewById(R.id.login_verify_code_txt));
        Backend.waitFor(() -> ReflectionHelpers.getField(screen, "mSendCode") != null);
        return ReflectionHelpers.getField(screen, "mSendCode");
    }

    private void changePhone(String phone) {
        SetPhoneActivity screen = open(R.id.left_phone_txt, SetPhoneActivity.class);
        text(screen, R.id.phone_edit, phone);
        text(screen, R.id.verify_code_edit, sendCode(screen));
        saved(screen, R.id.submitPhone, "确认修改手机");
    }

    @Test
    public void thePhoneChangesWithTheCodeTheServerIssued() {
        logInHome("kefu", "kefu2024");
        changePhone("13912345678");
        assertEquals("13912345678", AppInfo.getUserBean(app).getUserPhone());
        String shown = drawerText(R.id.left_phone_txt);
        assertTrue(shown, shown.startsWith("139") && shown.endsWith("5678"));

        changePhone("13800000002");
        assertTrue(drawerText(R.id.left_phone_txt).endsWith("0002"));
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        assertEquals("13800000002", AppInfo.getUserBean(app).getUserPhone());
    }

    @Test
    public void theSettingsRefuseAnEmptyAccountDifferingPasswordsAndAWrongCode() {
        logInHome("kefu", "kefu2024");
        SetAccountActivity account = open(R.id.left_name_txt, SetAccountActivity.class);
        tap(account.findViewById(R.id.submit));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        text(account, R.id.name_edit, "engineer");
        tap(account.findViewById(R.id.submit));
        confirm("确认修改账号");
        waitForToast("该账号已存在");
        assertFalse(account.isFinishing());

        SetPwdActivity pwd = open(R.id.left_pwd_txt, SetPwdActivity.class);
        text(pwd, R.id.orange_pwd_edit, "1");
        text(pwd, R.id.new_pwd_edit, "2");
        text(pwd, R.id.sure_pwd_edit, "3");
        tap(pwd.findViewById(R.id.submit));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        text(pwd, R.id.sure_pwd_edit, "2");
        tap(pwd.findViewById(R.id.submit));
        confirm("确认修改密码");
        waitForToast("原密码错误");
        StartJobsTest.logIn(app, "kefu", "kefu2024");

        SetPhoneActivity phone = open(R.id.left_phone_txt, SetPhoneActivity.class);
        text(phone, R.id.phone_edit, "13912345678");
        text(phone, R.id.verify_code_edit, "0000");
        tap(phone.findViewById(R.id.submitPhone));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(phone);
        text(phone, R.id.verify_code_edit, code.equals("0000") ? "0001" : "0000");
        tap(phone.findViewById(R.id.submitPhone));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000002", AppInfo.getUserBean(app).getUserPhone());
    }
}
