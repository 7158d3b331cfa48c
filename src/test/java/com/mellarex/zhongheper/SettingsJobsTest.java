/*
 * Drives each setting reached from the home screen's drawer end to end under Robolectric. A test
 * logs in through StartJobsTest.logIn, builds MainActivity into the shared home controller, clicks
 * a drawer entry, builds the screen that click recorded, fills its fields and taps through its
 * confirm dialog. Because the server answers asynchronously, every outcome is awaited with
 * Backend.waitFor: a finishing screen, a toast, or a record in Backend.store. Tests that change a
 * user's name, password or phone change it back before they end, so later logins use the original
 * credentials.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.NFCActivity;
import com.mellarex.zhongheper.activity.ReSetPswActivity;
import com.mellarex.zhongheper.activity.SetAccountActivity;
import com.mellarex.zhongheper.activity.SetPhoneActivity;
import com.mellarex.zhongheper.activity.SetPwdActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.widget.cutHeadImg.CutHeadImageActivity;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.dialog.LadderEditDialog;
import com.mellarex.zhongheper.widget.dialog.ReSetPasswordDialgo;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xmt.blue.newblueapi.QRCodeUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The drawer's own settings, each from the home screen's drawer: account name, password, phone,
 * avatar, NFC patrol tag, elevator controller and the drawer's elevator QR code. The user "kefu"
 * is changed and set back, so the other tests find the seed as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by logInHome; open and drawerText read it, so each test must call logInHome before
     * either of them.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Granted before any screen is built, so screens that check storage or camera access find
        // it already granted instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Logs in and opens the home screen. */
    private MainActivity logInHome(String name, String password) {
        // Logging in first puts the user into AppInfo before MainActivity is created and reads it.
        StartJobsTest.logIn(app, name, password);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // drawerText can pause and resume it later.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        return home.get();
    }

    /** Taps a drawer entry of the home screen and builds the screen it starts. */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        // The click only records the started intent on the home screen's shadow; nothing runs
        // until it is built below.
        home.get().findViewById(entry).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Fails here if the entry starts some other screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so the new screen receives the extras the home screen put
        // in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Returns to the home screen, which refreshes its header and drawer. */
    private String drawerText(int id) {
        // Pausing and resuming runs the home screen's resume path again, so the text read next
        // reflects what the server changed.
        home.pause().resume();
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    /** A tap, then the frame passes (a debounced button takes one tap a frame). */
    private static void tap(View view) {
        view.performClick();
        // Idling runs everything posted to the main looper, such as dialogs being shown and click
        // callbacks, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the latest dialog, so it must follow the tap that opened that dialog; it checks the
     * question text before pressing OK.
     */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
        tap(dialog.findViewById(R.id.ok_layout));
    }

    /** Submits, confirms the question and waits for the screen to close on 修改成功. */
    private static void saved(Activity screen, int submit, String question) {
        tap(screen.findViewById(submit));
        confirm(question);
        // The screen finishes only after the server's answer arrives, so this polls rather than
        // checking once.
        Backend.waitFor(screen::isFinishing);
        // Read after finishing, so the toast seen is the one the save raised.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly; no key events are sent to the field.
     */
    private static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void waitForToast(String text) {
        // Polled because the toast comes from a network callback; calling equals on the expected
        // text also copes with no toast having been shown yet.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void changeAccount(String name) {
        // The name line in the drawer doubles as the entry that opens the account screen.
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
        // Logging in under the new name shows the server stored it, not only the local AppInfo
        // copy.
        StartJobsTest.logIn(app, "kefu_wang", "kefu2024");

        // Renaming back to the original name and logging in with it leaves the user as it was for
        // the other tests.
        changeAccount("kefu");
        assertEquals("kefu", drawerText(R.id.left_name_txt));
        StartJobsTest.logIn(app, "kefu", "kefu2024");
    }

    private void changePassword(String old, String next) {
        // The same text goes into the new and confirm fields, so the screen's mismatch check
        // passes and the request reaches the server.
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
        // After a successful change AppInfo holds the new password as well.
        assertEquals("wang8888", AppInfo.getUserBean(app).getPwd());
        StartJobsTest.logIn(app, "kefu", "wang8888");

        // Changed back and logged in again with the original password, so later tests can still
        // log in.
        changePassword("wang8888", "kefu2024");
        StartJobsTest.logIn(app, "kefu", "kefu2024");
    }

    /** Taps 发送 and answers the code the SMS brings (the screen keeps it as mSendCode). */
    private static String sendCode(final SetPhoneActivity screen) {
        tap(screen.findViewById(R.id.login_verify_code_txt));
        // The field stays null until the code request comes back; reading it by reflection ties
        // the test to the private field named mSendCode.
        Backend.waitFor(() -> ReflectionHelpers.getField(screen, "mSendCode") != null);
        return ReflectionHelpers.getField(screen, "mSendCode");
    }

    private void changePhone(String phone) {
        SetPhoneActivity screen = open(R.id.left_phone_txt, SetPhoneActivity.class);
        text(screen, R.id.phone_edit, phone);
        // The code is requested only after the phone number has been entered, and the issued code
        // is then typed back.
        text(screen, R.id.verify_code_edit, sendCode(screen));
        saved(screen, R.id.submitPhone, "确认修改手机");
    }

    @Test
    public void thePhoneChangesWithTheCodeTheServerIssued() {
        logInHome("kefu", "kefu2024");
        changePhone("13912345678");
        assertEquals("13912345678", AppInfo.getUserBean(app).getUserPhone());
        String shown = drawerText(R.id.left_phone_txt);
        // The drawer shows the phone in a shortened form, so only its ends are checked: for
        // 13912345678 the shown text must start with 139 and end with 5678.
        assertTrue(shown, shown.startsWith("139") && shown.endsWith("5678"));

        // 13800000002 is the phone the user has again after the test, which the refusal test at
        // the end also expects.
        changePhone("13800000002");
        assertTrue(drawerText(R.id.left_phone_txt).endsWith("0002"));
        // A fresh login reloads the user from the server, so the phone read next is the stored
        // one.
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        assertEquals("13800000002", AppInfo.getUserBean(app).getUserPhone());
    }

    /**
     * The device's media scanner, which Android asks about the camera's output file of a
     * targetSdk 23 app; it answers with the file's own address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Whatever method is called, the path argument is treated as a file path and returned
            // as a file Uri under EXTRA_STREAM.
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return answer;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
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
    }

    /** A width x height picture of one colour, written as PNG. */
    private static void picture(File file, int width, int height, int color) throws IOException {
        // ARGB_8888 keeps full colour; eraseColor fills every pixel with the one colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Creates the parent folders, so a path taken from the camera intent can be written to
        // even if its folders don't exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the file holds exactly the colour; the quality argument is
            // ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The colour, as JPEG keeps it. */
    private static void assertNear(int expected, int actual) {
        // Each of red, green and blue must differ by less than 8 and alpha is not compared; for
        // example Color.RED against 0xFFFA0305 passes with differences 5, 3 and 5. The failure
        // message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    /** Hands the chooser's answer to the home screen, crops what it passes on and waits for the upload. */
    private Bitmap cropAndUpload(Intent chooser, Intent answer) throws IOException {
        // Delivers the result to the home screen's onActivityResult for the request that started
        // the chooser; the answer is null for the camera path, where the picture is read from the
        // output file.
        shadowOf(home.get()).receiveResult(chooser, Activity.RESULT_OK, answer);
        // The home screen starts the crop screen for a result; its intent carries the chosen
        // picture.
        Intent crop = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        CutHeadImageActivity screen = Robolectric.buildActivity(CutHeadImageActivity.class, crop).setup().get();
        // Confirming the crop triggers the upload, after which the screen finishes.
        tap(screen.findViewById(R.id.sure_txt));
        Backend.waitFor(screen::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // Downloads the image from the URL the user now holds, so the checks below look at the
        // server's copy, not at local state.
        Request get = new Request.Builder().url(AppInfo.getUserBean(app).getHeadImgUrl()).build();
        try (Response served = new OkHttpClient().newCall(get).execute()) {
            return BitmapFactory.decodeStream(served.body().byteStream());
        }
    }

    @Test
    public void aPictureFromTheGalleryOrTheCameraBecomesTheCroppedHeadImage() throws Exception {
        MainActivity main = logInHome("kefu", "kefu2024");
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 600 x 300 red picture: the crop below comes back 300 x 300, and later a 200 x 500
        // picture comes back 200 wide, so the square taken is as wide as the picture's shorter
        // side.
        picture(picked, 600, 300, Color.RED);
        tap(main.findViewById(R.id.main_head_img));
        // The picker dialog opened by tapping the head image offers gallery and camera.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.galley_layout));
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A gallery answer carries the picked picture's Uri as its data.
        Bitmap head = cropAndUpload(gallery, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(300, head.getWidth());
        assertEquals(300, head.getHeight());
        // The centre pixel is compared with a tolerance rather than exactly.
        assertNear(Color.RED, head.getPixel(150, 150));
        String galleryUrl = AppInfo.getUserBean(app).getHeadImgUrl();

        // Registered before the camera branch, because that branch asks the media scanner about
        // its output file.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        tap(main.findViewById(R.id.main_head_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shot_layout));
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // Writes a 200 x 500 blue picture to the exact path the app passed to the camera as
        // EXTRA_OUTPUT, as a camera would.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, 500, Color.BLUE);
        head = cropAndUpload(camera, null);
        assertEquals(200, head.getWidth());
        assertNear(Color.BLUE, head.getPixel(100, 100));
        String cameraUrl = AppInfo.getUserBean(app).getHeadImgUrl();
        // A second upload must be given a new URL.
        assertFalse(cameraUrl.equals(galleryUrl));
        // After a fresh login the server still returns the camera upload's URL.
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        assertEquals(cameraUrl, AppInfo.getUserBean(app).getHeadImgUrl());

        // The crop screen is started directly, with a gallery Uri pointing at a file that is never
        // written.
        Intent unreadable = new Intent(app, CutHeadImageActivity.class)
                .putExtra(CutHeadImageActivity.TYPE_KEY, CutHeadImageActivity.TYPE_GALLERY)
                .putExtra(CutHeadImageActivity.CHOICE_ICON_URI_KEY, Uri.fromFile(new File(app.getCacheDir(), "gone.png")).toString());
        Activity screen = Robolectric.buildActivity(CutHeadImageActivity.class, unreadable).setup().get();
        // Reading fails while the screen is being set up, so the toast and the finishing state are
        // already there when setup returns.
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The record the backend stand-in keeps in the collection with the member's value, or null. */
    private static JsonObject stored(String collection, String member, String value) {
        // Scans the collection in order and returns the first record whose member, read as a
        // string, equals the value.
        for (JsonElement record : Backend.store(collection)) {
            if (value.equals(record.getAsJsonObject().get(member).getAsString())) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** A tag with this id held to the phone. */
    private static void holdTag(ActivityController<?> screen, byte[] id) {
        // A mock tag whose id is the given bytes, with one tech entry and one empty extras bundle.
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // newIntent delivers the tag to the already running screen through onNewIntent.
        screen.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }

    private static void submitPoint(NFCActivity screen, String point) {
        text(screen, R.id.point_edit, point);
        tap(screen.findViewById(R.id.submit_txt));
        waitForToast("提交成功");
        // After a successful submit both the tag and the point name are cleared, so the next tag
        // starts from empty fields.
        assertEquals("", ((EditText) screen.findViewById(R.id.nfc_edit)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.point_edit)).getText().toString());
    }

    @Test
    public void aTagIsBoundToAPatrolPointInTheChosenRegion() {
        logInHome("engineer", "eng2024");
        home.get().findViewById(R.id.set_nfc_txt).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(NFCActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NFCActivity> controller = Robolectric.buildActivity(NFCActivity.class, intent).setup();
        NFCActivity screen = controller.get();

        holdTag(controller, new byte[]{0x1d, (byte) 0x9a, 0x03, 0x40});
        // The id appears as lower-case hex of the bytes in order: 0x1d, 0x9a, 0x03, 0x40 give
        // 1d9a0340.
        assertEquals("1d9a0340", ((EditText) screen.findViewById(R.id.nfc_edit)).getText().toString());
        tap(screen.findViewById(R.id.region_edit));
        // The region list comes from the server, so the test waits for its dialog before choosing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof KeyValueDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        // Choosing list position 1 shows B区 锦绣园, which the server record below stores as regionId
        // 2.
        assertEquals("B区 锦绣园", ((EditText) screen.findViewById(R.id.region_edit)).getText().toString());
        submitPoint(screen, "3栋地下车库");
        // The server record is found by snCode, which equals the hex id shown on screen.
        JsonObject point = stored("patrolPoints", "snCode", "1d9a0340");
        assertEquals("3栋地下车库", point.get("tourInspectionDeviceDrivername").getAsString());
        assertEquals(2, point.get("regionId").getAsInt());

        // A second tag differing only in its last byte; the region is not chosen again and is kept
        // from the first submit.
        holdTag(controller, new byte[]{0x1d, (byte) 0x9a, 0x03, 0x41});
        submitPoint(screen, "3栋屋顶");
        assertEquals("B区 锦绣园", ((EditText) screen.findViewById(R.id.region_edit)).getText().toString());
        point = stored("patrolPoints", "snCode", "1d9a0341");
        assertEquals("3栋屋顶", point.get("tourInspectionDeviceDrivername").getAsString());
        assertEquals(2, point.get("regionId").getAsInt());
    }

    /** Enters the lift number in the dialog and reads the QR code it then shows. */
    private static String liftQrCode(String num) throws Exception {
        // Expects the lift-number dialog to be the latest dialog, so the caller must have opened
        // it first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LadderEditDialog);
        ((EditText) dialog.findViewById(R.id.num_edit)).setText(num);
        // Confirming the number makes the dialog draw the QR code into qr_img; the dialog stays
        // open.
        tap(dialog.findViewById(R.id.sure_txt));
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the pixels row by row, each row width pixels long, which is the layout
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing binarizes the bitmap and decodes it; decode throws if no QR code can be found,
        // which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void aControllerTakesItsPasswordAndItsLiftNumberGivesTheQrCode() throws Exception {
        // Granted before the screen is built so it can register its scan callback.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        logInHome("engineer", "eng2024");
        ReSetPswActivity screen = open(R.id.set_psw_txt, ReSetPswActivity.class);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice lift = adapter.getRemoteDevice("C8:FD:19:4A:10:03");
        shadowOf(lift).setName("ID-B区3栋1号梯");
        BluetoothDevice phone = adapter.getRemoteDevice("5C:E0:C5:00:00:01");
        shadowOf(phone).setName("Phone");
        // Three scan reports from two devices reach each registered callback: the lift twice and a
        // device named Phone once.
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(lift, -60, new byte[0]);
            scan.onLeScan(phone, -50, new byte[0]);
            scan.onLeScan(lift, -58, new byte[0]);
        }
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
        // Header views are subtracted; one row remains, so the lift reported twice gives one row
        // and Phone is left out.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        tap(screen.findViewById(R.id.resetpsw_btn_tihao));
        // Until a device is selected the number button only shows this toast and sends nothing.
        assertEquals("请在蓝牙列表选择设备", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 0);
        tap(screen.findViewById(R.id.resetpsw_btn_tihao));
        // The lift has no stored password yet, so the server refuses the number request.
        waitForToast("该蓝牙在数据库不存在或密码为空！");

        tap(screen.findViewById(R.id.resetpsw_btn_setpsw));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReSetPasswordDialgo);
        ((EditText) dialog.findViewById(R.id.psw_edit)).setText("246813579135");
        tap(dialog.findViewById(R.id.sure_txt));
        waitForToast("修改密码上传成功");
        // The server record, found by the lift's Bluetooth address, holds the new password.
        assertEquals("246813579135", stored("elevators", "mac", lift.getAddress()).get("password").getAsString());

        tap(screen.findViewById(R.id.resetpsw_btn_tihao));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LadderEditDialog);
        // The expected text is built by the app's own QRCodeUtil from the lift number and the
        // password just set, rather than written out.
        assertEquals(QRCodeUtil.produceQRCodeForNewRule("01", "3", "246813579135", "0"), liftQrCode("3"));
        waitForToast("梯号上传成功，请将二维码对准读头进行扫描！");
        // The number is stored on the same elevator record as the password.
        assertEquals("3", stored("elevators", "mac", lift.getAddress()).get("num").getAsString());

        tap(screen.findViewById(R.id.resetpsw_btn_initpsw));
        // The reset stores twelve zeros; the test waits for the store before checking the toast.
        Backend.waitFor(() -> "000000000000".equals(stored("elevators", "mac", lift.getAddress()).get("password").getAsString()));
        waitForToast("修改密码上传成功");
    }

    @Test
    public void theDrawerGivesALiftNumbersQrCode() throws Exception {
        MainActivity main = logInHome("engineer", "eng2024");
        tap(main.findViewById(R.id.Scan_Code_txt));
        // The drawer's scan entry opens the same dialog; for both numbers the code is built with
        // the same password value.
        assertEquals(QRCodeUtil.produceQRCodeForNewRule("01", "5", "1A23456789BC", "0"), liftQrCode("5"));
        assertEquals(QRCodeUtil.produceQRCodeForNewRule("01", "12", "1A23456789BC", "0"), liftQrCode("12"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog stays open after each confirm, so one dialog serves both numbers until
        // cancelled.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.cancel_txt));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSettingsRefuseAnEmptyAccountDifferingPasswordsAndAWrongCode() {
        logInHome("kefu", "kefu2024");
        SetAccountActivity account = open(R.id.left_name_txt, SetAccountActivity.class);
        // An empty account is refused on the device, before any confirm dialog appears.
        tap(account.findViewById(R.id.submit));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // A name another user already has passes the local check but is refused by the server, and
        // the screen stays open.
        text(account, R.id.name_edit, "engineer");
        tap(account.findViewById(R.id.submit));
        confirm("确认修改账号");
        waitForToast("该账号已存在");
        assertFalse(account.isFinishing());

        SetPwdActivity pwd = open(R.id.left_pwd_txt, SetPwdActivity.class);
        // New and confirm passwords differ, so the screen refuses on the device without asking the
        // server.
        text(pwd, R.id.orange_pwd_edit, "1");
        text(pwd, R.id.new_pwd_edit, "2");
        text(pwd, R.id.sure_pwd_edit, "3");
        tap(pwd.findViewById(R.id.submit));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // With matching new passwords the request is sent, and the server rejects the old
        // password.
        text(pwd, R.id.sure_pwd_edit, "2");
        tap(pwd.findViewById(R.id.submit));
        confirm("确认修改密码");
        waitForToast("原密码错误");
        // A fresh login reloads the user from the server before the phone checks.
        StartJobsTest.logIn(app, "kefu", "kefu2024");

        SetPhoneActivity phone = open(R.id.left_phone_txt, SetPhoneActivity.class);
        text(phone, R.id.phone_edit, "13912345678");
        // A code typed before any was requested is refused on the device.
        text(phone, R.id.verify_code_edit, "0000");
        tap(phone.findViewById(R.id.submitPhone));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(phone);
        // Picks a code guaranteed to differ from the issued one: if the server issued 0000, 0001
        // is typed.
        text(phone, R.id.verify_code_edit, code.equals("0000") ? "0001" : "0000");
        tap(phone.findViewById(R.id.submitPhone));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // After both refusals the stored phone is unchanged.
        assertEquals("13800000002", AppInfo.getUserBean(app).getUserPhone());
    }
}
