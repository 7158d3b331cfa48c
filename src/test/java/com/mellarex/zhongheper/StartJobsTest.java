/*
 * Covers the app's start path: the welcome screen's routing, the login screen's checks, card login
 * by NFC, the home screen's tiles and badges, the update offer and its download, the about screen
 * and logging out. Its package-private logIn is also used by SettingsJobsTest: it drives
 * LoginPresenter directly with a LoginTest.LoginView and waits on that view's success flag, so no
 * login screen is built. Each test starts Backend and grants storage and camera permissions first.
 * Tests that need a user log in before building MainActivity, which reads the user from AppInfo.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.JsonObject;

import com.mellarex.zhongheper.activity.AboutActivity;
import com.mellarex.zhongheper.activity.UserCenterActivity;
import com.mellarex.zhongheper.activity.SignActivity;
import com.mellarex.zhongheper.activity.PayListActivity;
import com.mellarex.zhongheper.activity.OAMainActivity;
import com.mellarex.zhongheper.activity.MeterMainActivity;
import com.mellarex.zhongheper.activity.MessageListActivity;
import com.mellarex.zhongheper.activity.KeyListActivity;
import com.mellarex.zhongheper.activity.GoodsMainActivity;
import com.mellarex.zhongheper.activity.ExpressMainActivity;
import com.mellarex.zhongheper.activity.DataStatisticsActivity;
import com.mellarex.zhongheper.activity.DataAnaActivity;
import com.mellarex.zhongheper.activity.ClockinActivity;
import com.mellarex.zhongheper.activity.CameraListActivity;
import com.mellarex.zhongheper.activity.BuildingMasterActivity;
import com.mellarex.zhongheper.activity.AgreementMainActivity;
import com.mellarex.zhongheper.activity.LoginActivity;
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.NewEquipmentActivity;
import com.mellarex.zhongheper.activity.NewxceptionActivity;
import com.mellarex.zhongheper.activity.NfcLoginActivity;
import com.mellarex.zhongheper.activity.NoticeListActivity;
import com.mellarex.zhongheper.activity.PatrolListActivity;
import com.mellarex.zhongheper.activity.QualityExamineListActivity;
import com.mellarex.zhongheper.activity.RepairListActivity;
import com.mellarex.zhongheper.activity.ResourceMainActivity;
import com.mellarex.zhongheper.activity.VistorActivity;
import com.mellarex.zhongheper.activity.WelcomeActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.presenter.LoginPresenter;
import com.mellarex.zhongheper.web.X5Web2Actvity;
import com.mellarex.zhongheper.widget.verifyCode.VerifyCodeView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: welcome, log in by password or card, the home screen, the update check, about and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test finds Backend started.
        Backend.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static void logIn(Application app) {
        // The engineer user is the default seed login for tests that don't care who is logged in.
        logIn(app, "engineer", "eng2024");
    }

    /** Logs in through the app's own presenter and model against the stand-in. */
    static void logIn(Application app, String name, String password) {
        final LoginTest.LoginView view = new LoginTest.LoginView();
        // The serial, push and last arguments are fixed values; only the name and password vary
        // between callers.
        new LoginPresenter(view).login(app, name, password, "serial", "push", "-1");
        // The view's success flag is set from the presenter's callback, so this polls until the
        // login answer has arrived.
        Backend.waitFor(() -> view.success);
    }

    private static Intent next(Activity activity) {
        // Each call removes the next recorded intent from the shadow and returns null once none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap, then the frame passes (a debounced button takes one tap a frame). */
    private static void tap(View view) {
        view.performClick();
        // Runs work posted to the main looper, such as shown dialogs and callbacks, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward, running every delayed post that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void welcomeOpensLoginForANewUserAndHomeOnceLoggedIn() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome.findViewById(R.id.in_txt));
        // Advancing 4000 ms lets the welcome screen's delayed start run.
        idleFor(4000);
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());

        // Once a user is stored, the welcome screen routes to home instead of login and finishes
        // itself.
        logIn(app);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsInOrderThenAsksTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.name_edit);
        EditText pwd = login.findViewById(R.id.pwd_edit);
        EditText code = login.findViewById(R.id.verify_code_edit);
        View button = login.findViewById(R.id.login_txt);

        // Each tap reports only the first failing check, so the fields are filled one at a time in
        // the order checked: account, password, code, code match, agreement.
        tap(button);
        assertEquals("请输入您的账号！", ShadowToast.getTextOfLatestToast());
        name.setText("engineer");
        tap(button);
        assertEquals("请输入您的密码！", ShadowToast.getTextOfLatestToast());
        pwd.setText("wrong");
        tap(button);
        assertEquals("请输入验证号码！", ShadowToast.getTextOfLatestToast());
        code.setText("?");
        tap(button);
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        // The displayed code is typed in lower case and still passes, so the comparison accepts
        // that case.
        code.setText(((VerifyCodeView) login.findViewById(R.id.login_verify_code_view)).getVerifyCode().toLowerCase());
        ((CheckBox) login.findViewById(R.id.ck_select)).setChecked(false);
        tap(button);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.ck_select)).setChecked(true);
        tap(button);
        // The fields now pass the local checks and the server rejects the password; the user stays
        // logged out.
        Backend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppInfo.isLogin(app));

        pwd.setText("eng2024");
        tap(button);
        // With the right password the login is stored and the home screen is started.
        Backend.waitFor(() -> AppInfo.isLogin(app));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("李强", AppInfo.getUserBean(app).getTrueName());

        login.findViewById(R.id.tv_user_notice).performClick();
        Intent notice = next(login);
        // The notice link opens a web screen whose title comes as an extra.
        assertEquals(X5Web2Actvity.class.getName(), notice.getComponent().getClassName());
        assertEquals("用户须知", notice.getStringExtra("title"));
    }

    @Test
    public void aCardIdLogsInThroughTheSameEndpoint() {
        ActivityController<NfcLoginActivity> controller = Robolectric.buildActivity(NfcLoginActivity.class).setup();
        // A mock tag with a fixed id, which Backend's seed data links to the engineer user.
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xd5, (byte) 0xe6, (byte) 0xf7}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // Delivering the tag as a new intent makes the screen send its id to the login endpoint.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        NfcLoginActivity activity = controller.get();
        Backend.waitFor(() -> AppInfo.isLogin(app));
        assertEquals("engineer", AppInfo.getUserBean(app).getUserName());
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void homeShowsTheUserItsTilesWithTheBadgesOnTheirOwnTiles() {
        logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("李强", ((TextView) main.findViewById(R.id.nick_name_txt)).getText().toString());
        // The region line ends with the user's role in brackets.
        assertTrue(((TextView) main.findViewById(R.id.region_txt)).getText().toString().endsWith("(工程师)"));

        ViewGroup grid = main.findViewById(R.id.main_grid_layout);
        String[] titles = {"通知公告", "报修工单", "投诉工单", "设备巡检", "品质巡检", "异常设备", "电子巡更", "资源管理", "访客",
                "上班签到", "大件快递", "业主中心", "物业缴费", "视频监控", "我的消息", "楼宇管家", "仓储管理", "合同管理",
                "门禁管理", "流程审批", "数据分析", "签到记录", "数据统计", "抄表管理"};
        // Only the first nine tiles are clicked here; the rest are covered by the next test.
        Class<?>[] screens = {NoticeListActivity.class, RepairListActivity.class, RepairListActivity.class,
                NewEquipmentActivity.class, QualityExamineListActivity.class, NewxceptionActivity.class,
                PatrolListActivity.class, ResourceMainActivity.class, VistorActivity.class};
        // The key_type extra each of those tiles passes; -1 is also what getIntExtra returns when
        // the extra is absent, so -1 covers both cases. Repairs and complaints open the same list
        // with 0 and 1.
        int[] keyTypes = {-1, 0, 1, 2, 1, -1, -1, -1, -1};
        // The grid must have exactly the 24 tiles, in this order.
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.block_txt)).getText().toString());
        }
        for (int i = 0; i < screens.length; i++) {
            // The click only records the intent; next consumes it, so each tile's intent is read
            // before the next click.
            grid.getChildAt(i).performClick();
            Intent intent = next(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(keyTypes[i], intent.getIntExtra("key_type", -1));
        }

        final TextView noticeBadge = grid.getChildAt(0).findViewById(R.id.block_no_txt);
        // Badges fill in after the counts arrive, so the test waits for the first one to show.
        Backend.waitFor(() -> noticeBadge.getVisibility() == View.VISIBLE);
        // notices, repairs, complaints, inspections, quality and patrol; the rest show none
        String[] badges = {"2", "1", "1", "2", "8", "", "5", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < titles.length; i++) {
            TextView badge = grid.getChildAt(i).findViewById(R.id.block_no_txt);
            // A badge that is not VISIBLE counts as empty, whatever text it still holds.
            assertEquals(badges[i], badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
        Backend.waitFor(() -> JMessageClient.getMyInfo() != null);
        // The IM login name is a fixed prefix followed by the user's id.
        assertEquals("imuser123456" + AppInfo.getUserBean(app).getUserId(), JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void homeLabelsAnAdministratorAsSuch() {
        logIn(app, "admin", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For the administrator the region line shows the user name and the administrator label.
        assertEquals("admin(管理员)", ((TextView) main.findViewById(R.id.region_txt)).getText().toString());
    }

    @Test
    public void theOtherTilesAndTheMessageIconOpenTheirScreens() {
        logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.main_grid_layout);

        // A new user is asked for location first; the grant opens the sign-in screen.
        grid.getChildAt(9).performClick();
        // The sign-in tile first requests location with the home screen's PERMISSION_LOCATION
        // code.
        assertEquals(MainActivity.PERMISSION_LOCATION, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not deliver the permission result itself, so the test calls the
        // callback with both permissions granted.
        main.onRequestPermissionsResult(MainActivity.PERMISSION_LOCATION,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        List<Class<? extends Activity>> screens = Arrays.asList(SignActivity.class, ExpressMainActivity.class, UserCenterActivity.class, PayListActivity.class,
                CameraListActivity.class, MessageListActivity.class, BuildingMasterActivity.class, GoodsMainActivity.class,
                AgreementMainActivity.class, KeyListActivity.class, OAMainActivity.class, DataAnaActivity.class,
                ClockinActivity.class, DataStatisticsActivity.class, MeterMainActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            if (i > 0) {
                // Index 0 is the sign-in screen, already started by the grant above; each later
                // screen comes from clicking tile 9 + i.
                grid.getChildAt(9 + i).performClick();
            }
            // Polled, since a tile's screen may be started after other main-looper work.
            Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent intent = next(main);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            // Building the screen checks it does not finish itself straight away.
            assertFalse(Robolectric.buildActivity(screens.get(i), intent).setup().get().isFinishing());
            // Drains every remaining intent, so the next iteration reads only its own tile's
            // start.
            while (next(main) != null) {
                // what the screen itself starts, such as its Bluetooth request, is not the tile's
            }
        }

        tap(main.findViewById(R.id.msg_img));
        assertEquals(MessageListActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Opens home, which offers the newer version, and takes the offer. */
    private static void acceptTheUpdate() {
        // Building the home screen with a logged-in user makes it check for a newer version.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The offer dialog appears once the version answer arrives, so the test waits for it to be
        // showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.content_txt)).getText().toString().contains("修复已知问题"));
        // Accepting the offer starts the download, which reuses the latest dialog to show
        // progress.
        offer.findViewById(R.id.ok_layout).performClick();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        logIn(app);
        acceptTheUpdate();
        final File apk = new File(Constant.SDCARD_PATH + "/_update.apk");
        // Done when the downloaded file is non-empty and the latest dialog has closed.
        Backend.waitFor(() -> apk.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDownloadThatFailsOrHasNoLengthStillClosesItsDialog() throws Exception {
        logIn(app);
        // Backend's version record is edited in place, so the next offer points at a download that
        // fails.
        JsonObject version = Backend.db().getAsJsonObject("version");
        version.addProperty("appLocation", "http://203.0.113.10:8100/smart-property/files/missing.apk");
        acceptTheUpdate();
        // A failed download shows 下载失败 and still closes the dialog.
        Backend.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());

        // A server on this machine that sends the file without its length.
        HttpServer noLength = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noLength.createContext("/", exchange -> {
            // A length of 0 makes the server send the body in chunks with no Content-Length
            // header.
            exchange.sendResponseHeaders(200, 0);
            // Writes 5000 zero bytes, which the saved file must match in size.
            exchange.getResponseBody().write(new byte[5000]);
            exchange.close();
        });
        noLength.start();
        try {
            version.addProperty("appLocation", "http://127.0.0.1:" + noLength.getAddress().getPort() + "/app.apk");
            acceptTheUpdate();
            final File apk = new File(Constant.SDCARD_PATH + "/_update.apk");
            // Even without a stated length the whole body is saved and the dialog closes.
            Backend.waitFor(() -> apk.length() == 5000 && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopped in finally, so the server is shut down whether or not the wait succeeds.
            noLength.stop(0);
        }
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.about_txt).performClick();
        Intent intent = next(main);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The about screen shows the app name from resources and a fixed version text.
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.app_name_txt)).getText().toString());
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.version_txt)).getText().toString());
    }

    @Test
    public void logOutClearsTheUserAndReturnsToLogin() {
        logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out asks for confirmation first.
        main.findViewById(R.id.logout_txt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录", ((TextView) confirm.findViewById(R.id.content_txt)).getText().toString());
        confirm.findViewById(R.id.ok_layout).performClick();
        // Confirming clears the stored user, finishes home and starts the login screen.
        Backend.waitFor(() -> main.isFinishing());
        assertFalse(AppInfo.isLogin(app));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
