/*
 * Drives the equipment inspection screens under Robolectric against a freshly seeded backend that
 * setUp starts before each test, with a logged-in user, and asserts on the rows, toasts, extras
 * and saved files the screens produce. Each job opens the next screen from the intent the previous
 * one started, read through next, and waits for server answers with Backend.waitFor. Scans go
 * through scan, which feeds CaptureActivity a generated QR preview frame and hands its result back
 * to the caller. Photos come from addPhoto, which answers the gallery request with a small JPEG.
 * Rows are found by their exact text through row and rowOrNull.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mellarex.zhongheper.activity.EquipmentActivity;
import com.mellarex.zhongheper.activity.EquipmentDetailActivity;
import com.mellarex.zhongheper.activity.EquipmentSubmitActivity;
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.NewEquipmentActivity;
import com.mellarex.zhongheper.activity.NewEquipmentDetailActivity;
import com.mellarex.zhongheper.activity.NewEquipmentSubmitActivity;
import com.mellarex.zhongheper.activity.NewExceptionDetailActivity;
import com.mellarex.zhongheper.activity.NewxceptionActivity;
import com.mellarex.zhongheper.model.bean.EquipmentItemBean;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Equipment inspection: the task list, a task's points and the scan of a point's QR code, the
 * submission with a photo, the abnormal devices and their fix, and the offline inspection.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    /**
     * The Robolectric application, used for permissions, the login, the files directory and color
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: a fresh server, storage and camera permissions granted, a camera
     * registered and a user logged in, so each screen starts from the same state.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Camera 0 is registered as back-facing so the scanner screen has a camera to open when
        // its surface comes up.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        StartJobsTest.logIn(app);
    }

    // ---- the jobs ----

    @Test
    public void job1_theHomeTileListsTheInspectionTasks() {
        // The fourth tile of the home grid (index 3) starts the task list, and the intent it
        // started is replayed into a new controller.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.main_grid_layout)).getChildAt(3));
        NewEquipmentActivity tasks = Robolectric.buildActivity(NewEquipmentActivity.class, next(main)).setup().get();
        PullToRefreshListView list = tasks.findViewById(R.id.equipment_view);
        // The tasks come from the server, so the test waits until three data rows are shown;
        // header rows are not counted.
        Backend.waitFor(() -> count(list) == 3);

        // The status text color follows the status: the finished task uses color_theme and the
        // ongoing one color_red.
        View done = row(list, R.id.equipment_title_txt, "巡检标题：五月水泵房巡检");
        assertEquals("巡检完成", text(done, R.id.equipment_status_txt));
        assertEquals(color(R.color.color_theme), ((TextView) done.findViewById(R.id.equipment_status_txt)).getCurrentTextColor());
        View going = row(list, R.id.equipment_title_txt, "巡检标题：六月消防泵房巡检");
        assertEquals("巡检中", text(going, R.id.equipment_status_txt));
        assertEquals(color(R.color.color_red), ((TextView) going.findViewById(R.id.equipment_status_txt)).getCurrentTextColor());
        assertEquals("起始时间：2024-06-01", text(going, R.id.equipment_stime_txt));

        // The tap goes to the row's inner layout, which starts the detail screen with the task's
        // id and theme as extras; task 4 is the same one openTask opens directly.
        tap(row(list, R.id.equipment_title_txt, "巡检标题：六月消防设施巡检").findViewById(R.id.equipment_layout));
        Intent open = next(tasks);
        assertEquals(NewEquipmentDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("dataid", -1));
        assertEquals("六月消防设施巡检", open.getStringExtra("theme"));
    }

    @Test
    public void job2_aScanOfAPointsQrCodeOpensThatPoint() throws Exception {
        // openTask builds the detail screen for task 4 and waits until its three points are
        // listed.
        NewEquipmentDetailActivity detail = openTask();
        PullToRefreshListView points = detail.findViewById(R.id.equipmentdetail_list_view);
        assertEquals("六月消防设施巡检", text(detail.getWindow().getDecorView(), R.id.equipmentdetail_name));
        View row = row(points, R.id.devicename_txt, "设备名：2#消火栓");
        assertEquals("地点：2号楼一层大厅", text(row, R.id.addressname_txt));
        assertEquals("未巡检", text(row, R.id.time_txt));

        // Tapping a point starts the scanner for result. The code scanned here matches that point,
        // so the detail screen goes on to start the submit screen with point 32 of task 4 as its
        // serialized data.
        tap(row.findViewById(R.id.layout));
        Intent submit = scan(detail, "1025");
        assertEquals(NewEquipmentSubmitActivity.class.getName(), submit.getComponent().getClassName());
        EquipmentItemBean point = (EquipmentItemBean) submit.getSerializableExtra("data");
        assertEquals(32, point.id);
        assertEquals(4, point.onSiteMissionId);
        assertEquals("六月消防设施巡检", submit.getStringExtra("title"));
    }

    @Test
    public void job3_aSubmittedInspectionMarksThePointDoneAndAnAbnormalAnswerListsTheDevice() throws Exception {
        NewEquipmentDetailActivity detail = openTask();
        PullToRefreshListView points = detail.findViewById(R.id.equipmentdetail_list_view);
        tap(row(points, R.id.devicename_txt, "设备名：1#生活水泵").findViewById(R.id.layout));
        Intent intent = scan(detail, "2048");

        // The intent from the scan builds the submit screen, and is reused later as the request
        // key when the result is handed back.
        NewEquipmentSubmitActivity submit = Robolectric.buildActivity(NewEquipmentSubmitActivity.class, intent).setup().get();
        View options = submit.findViewById(R.id.equipmentsubmit_options_layout);
        // Options are single-choice: choosing 漏水 recolors it to color_theme and turns the default
        // 正常 back to color_txt_3.
        assertEquals(color(R.color.color_theme), find(options, "正常").get(0).getCurrentTextColor());
        tap(option(options, "漏水"));
        assertEquals(color(R.color.color_theme), find(options, "漏水").get(0).getCurrentTextColor());
        assertEquals(color(R.color.color_txt_3), find(options, "正常").get(0).getCurrentTextColor());
        // The third star and the private type row are tapped so that their drawables can be
        // checked by the resource they were created from.
        tap(submit.findViewById(R.id.equipmentsubmit_stars_3));
        tap(submit.findViewById(R.id.private_type_layout));
        assertEquals(R.mipmap.icon_radio1, shadowOf(((ImageView) submit.findViewById(R.id.personal_type_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_stars2, shadowOf(((ImageView) submit.findViewById(R.id.equipmentsubmit_stars_3)).getDrawable()).getCreatedFromResId());
        ((EditText) submit.findViewById(R.id.equipmentsubmit_suggest_edit)).setText("泵体漏水");
        addPhoto(submit, R.id.equipmentsubmit_grid_view);
        // Submitting needs the photo added above. The upload finishes off the main thread, so the
        // test waits for the screen to finish rather than asserting right after the tap.
        tap(submit.findViewById(R.id.equipmentsubmit_submit_txt));
        Backend.waitFor(submit::isFinishing);
        assertEquals("巡检成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());

        // The detail screen only learns of the finished child through receiveResult. With
        // RESULT_OK it is expected to load its points again, after which the row's time text
        // starts with the actual inspection time.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(row(points, R.id.devicename_txt, "设备名：1#生活水泵"), R.id.time_txt).startsWith("实际巡检时间："));
        // Because an abnormal option was chosen, a newly opened abnormal device list must now
        // include the device.
        PullToRefreshListView abnormal = Robolectric.buildActivity(NewxceptionActivity.class).setup().get().findViewById(R.id.patrol_list_view);
        Backend.waitFor(() -> rowOrNull(abnormal, R.id.devicename_txt, "设备名：1#生活水泵") != null);
        assertEquals("地点：B1泵房", text(row(abnormal, R.id.devicename_txt, "设备名：1#生活水泵"), R.id.addressname_txt));
    }

    @Test
    public void job4_theHomeTileListsTheAbnormalDevices() {
        // Tile index 5 of the home grid opens the abnormal device list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.main_grid_layout)).getChildAt(5));
        NewxceptionActivity screen = Robolectric.buildActivity(NewxceptionActivity.class, next(main)).setup().get();
        PullToRefreshListView list = screen.findViewById(R.id.patrol_list_view);
        // Waits for this device's row rather than a row count, so the wait holds however many
        // devices the server lists.
        Backend.waitFor(() -> rowOrNull(list, R.id.devicename_txt, "设备名：1#消防水泵") != null);

        View row = row(list, R.id.devicename_txt, "设备名：1#消防水泵");
        assertEquals("地点：B2消防泵房", text(row, R.id.addressname_txt));
        assertEquals("设备类型:水泵", text(row, R.id.devicetype_txt));
        assertEquals("异常", text(row, R.id.time_txt));
        // The row's inner layout opens the fix screen with the device's id, 34, as the extra "id".
        tap(row.findViewById(R.id.layout));
        Intent open = next(screen);
        assertEquals(NewExceptionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(34, open.getIntExtra("id", 0));
    }

    @Test
    public void job5_aFixWithPhotoAndTextTakesTheDeviceOffTheList() throws Exception {
        // The controller is kept so that the list can be paused while the fix screen runs and
        // resumed afterward; the resume is what makes it ask the server again.
        ActivityController<NewxceptionActivity> controller = Robolectric.buildActivity(NewxceptionActivity.class).setup();
        PullToRefreshListView list = controller.get().findViewById(R.id.patrol_list_view);
        Backend.waitFor(() -> rowOrNull(list, R.id.devicename_txt, "设备名：1#排污泵") != null);
        tap(row(list, R.id.devicename_txt, "设备名：1#排污泵").findViewById(R.id.layout));
        // This intent is used twice below: for the fix, and for a second fix of the same device.
        Intent intent = next(controller.get());
        controller.pause();

        NewExceptionDetailActivity fix = Robolectric.buildActivity(NewExceptionDetailActivity.class, intent).setup().get();
        View submit = fix.findViewById(R.id.equipmentsubmit_submit_txt);
        // The checks run in order: with no photo the toast asks for an image, and with a photo but
        // no text it asks for the fix content. Only when both are present does the request go out.
        tap(submit);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPhoto(fix, R.id.grid_view);
        tap(submit);
        assertEquals("请输入整改内容", ShadowToast.getTextOfLatestToast());
        ((EditText) fix.findViewById(R.id.content_edit)).setText("已更换密封圈");
        tap(submit);
        Backend.waitFor(fix::isFinishing);

        // count(list) > 0 keeps the wait from passing on an empty list before the new answer has
        // been shown.
        controller.resume();
        Backend.waitFor(() -> count(list) > 0 && rowOrNull(list, R.id.devicename_txt, "设备名：1#排污泵") == null);

        // The same device again: the server no longer lists it and says so.
        NewExceptionDetailActivity again = Robolectric.buildActivity(NewExceptionDetailActivity.class, intent).setup().get();
        // A photo and text are given again, so that the server's answer is what is being tested,
        // not the screen's own checks.
        addPhoto(again, R.id.grid_view);
        ((EditText) again.findViewById(R.id.content_edit)).setText("已更换密封圈");
        // The server's refusal shows its message as a toast, and the screen stays open.
        tap(again.findViewById(R.id.equipmentsubmit_submit_txt));
        Backend.waitFor(() -> "该设备不在异常列表中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void job6_theOfflineInspectionSavesItsAnswersAndSendsThem() throws Exception {
        // EquipmentActivity is the offline variant: loading the tasks also writes them to
        // equipment.txt in the files directory, which is checked next.
        ActivityController<EquipmentActivity> tasks = Robolectric.buildActivity(EquipmentActivity.class).setup();
        PullToRefreshListView list = tasks.get().findViewById(R.id.equipment_view);
        Backend.waitFor(() -> count(list) == 3);
        assertTrue(new File(app.getFilesDir(), "equipment.txt").length() > 0);
        View task = row(list, R.id.equipment_title_txt, "巡检标题：六月消防泵房巡检");
        assertEquals("巡检中", text(task, R.id.equipment_status_txt));
        tap(task.findViewById(R.id.equipment_layout));
        Intent open = next(tasks.get());
        // Paused here so that the resume at the end triggers the upload of the saved answers.
        tasks.pause();

        ActivityController<EquipmentDetailActivity> detailController = Robolectric.buildActivity(EquipmentDetailActivity.class, open).setup();
        EquipmentDetailActivity detail = detailController.get();
        PullToRefreshListView points = detail.findViewById(R.id.equipmentdetail_list_view);
        // The points are counted right after setup, with no waitFor, so they are shown without
        // waiting for a server answer.
        assertEquals(3, count(points));
        assertEquals("未巡检", text(row(points, R.id.devicename_txt, "设备名：3#消火栓"), R.id.time_txt));
        // A card no device of the task has, then the card of the point's device.
        shadowOf(detail).clearNextStartedActivities();
        // newIntent delivers a tag-discovered intent as if a card had been read. An id that no
        // device of the task has gives a toast naming that id and starts nothing.
        detailController.newIntent(card(new byte[]{0x04, 0x00, 0x00, 0x01}));
        assertEquals("巡检任务中没有此巡检设备ID：04000001", ShadowToast.getTextOfLatestToast());
        assertNull(next(detail));
        // The second card matches the point's device, so the submit screen is started for result.
        detailController.newIntent(card(new byte[]{0x04, (byte) 0xc1, (byte) 0xd2, (byte) 0xe8}));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(EquipmentSubmitActivity.class.getName(), started.intent.getComponent().getClassName());

        EquipmentSubmitActivity submit = Robolectric.buildActivity(EquipmentSubmitActivity.class, started.intent).setup().get();
        View options = submit.findViewById(R.id.equipmentsubmit_options_layout);
        tap(option(options, "破损"));
        tap(submit.findViewById(R.id.equipmentsubmit_stars_4));
        // A two-line suggestion stays one saved entry, which the upload below needs.
        ((EditText) submit.findViewById(R.id.equipmentsubmit_suggest_edit)).setText("箱门玻璃破损\n需更换");
        addPhoto(submit, R.id.equipmentsubmit_grid_view);
        // The offline submit finishes at once with result code 44 and saves the answers to
        // suggestsubmit.txt instead of uploading them.
        tap(submit.findViewById(R.id.equipmentsubmit_submit_txt));
        assertTrue(submit.isFinishing());
        assertEquals(44, shadowOf(submit).getResultCode());
        File saved = new File(app.getFilesDir(), "suggestsubmit.txt");
        assertTrue(saved.exists());

        // The list is read back from the saved file; the first item of the 消火栓 model has no options.
        shadowOf(detail).receiveResult(started.intent, 44, null);
        // The result is handled on the main looper, so the looper is idled before the row's time
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(row(points, R.id.devicename_txt, "设备名：3#消火栓"), R.id.time_txt).startsWith("实际巡更时间："));

        // Back on the task list the saved answers are sent, then the list is asked again.
        tasks.resume();
        // The upload deletes suggestsubmit.txt once it has been sent, so its absence marks the
        // end. The abnormal list must then show the device, since 破损 was chosen.
        Backend.waitFor(() -> !saved.exists());
        PullToRefreshListView abnormal = Robolectric.buildActivity(NewxceptionActivity.class).setup().get().findViewById(R.id.patrol_list_view);
        Backend.waitFor(() -> rowOrNull(abnormal, R.id.devicename_txt, "设备名：3#消火栓") != null);
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aScanOfACodeNoPointHasAsksToScanAgain() throws Exception {
        // A code that matches no point starts nothing, so scan returns null, and a dialog asks to
        // scan again. Its ok button starts the scanner again, and the second scan, with code 1024,
        // opens the submit screen.
        NewEquipmentDetailActivity detail = openTask();
        PullToRefreshListView points = detail.findViewById(R.id.equipmentdetail_list_view);
        tap(row(points, R.id.devicename_txt, "设备名：1#消火栓").findViewById(R.id.layout));
        assertNull(scan(detail, "9999"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("不是该设备！是否重新扫描？", text(dialog.getWindow().getDecorView(), R.id.content_txt));
        tap(dialog.findViewById(R.id.ok_layout));
        assertEquals(NewEquipmentSubmitActivity.class.getName(), scan(detail, "1024").getComponent().getClassName());
    }

    @Test
    public void theCameraIsAskedForBeforeTheFirstScan() {
        // With the camera denied, tapping a point requests the permission instead of starting the
        // scanner. The shadow records both the request and the permission intent it started.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        NewEquipmentDetailActivity detail = openTask();
        tap(row(detail.findViewById(R.id.equipmentdetail_list_view), R.id.devicename_txt, "设备名：2#消火栓").findViewById(R.id.layout));
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(NewEquipmentDetailActivity.PERMISSION_CAMERA, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(detail).getAction());

        // A denial shows the no_permission toast and starts nothing. A grant, with the permission
        // now held, starts CaptureActivity.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(next(detail));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void theScannerGoesOnToTheNextFrameWhenOneShowsNoCode() throws Exception {
        // The blank frame has the preview's NV21 size, width*height*3/2 bytes, and shows no code.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera camera = preview(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // The looper is idled for half a second so that a decode result, if one came back, would
        // be delivered; a finish at this point would mean the blank frame had been read as a code.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(capture.isFinishing());
        // The scanner can only decode this second frame if it asked for another frame after the
        // blank one.
        shadowOf(camera).invokePreviewCallback(qrFrame("2049", size.width, size.height));
        Backend.waitFor(capture::isFinishing);
        assertEquals("2049", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN));
    }

    @Test
    public void anOfflinePointMatchedByQrShowsAndSavesEachDeviceModelWithItsOwnItems() throws Exception {
        // The same offline flow as job6, but on task 4, whose point is matched by a QR scan
        // instead of a card.
        ActivityController<EquipmentActivity> tasks = Robolectric.buildActivity(EquipmentActivity.class).setup();
        PullToRefreshListView list = tasks.get().findViewById(R.id.equipment_view);
        Backend.waitFor(() -> count(list) == 3);
        tap(row(list, R.id.equipment_title_txt, "巡检标题：六月消防设施巡检").findViewById(R.id.equipment_layout));
        EquipmentDetailActivity detail = Robolectric.buildActivity(EquipmentDetailActivity.class, next(tasks.get())).setup().get();
        tap(row(detail.findViewById(R.id.equipmentdetail_list_view), R.id.devicename_txt, "设备名：1#生活水泵").findViewById(R.id.layout));
        // Code 2048 is the same code that job3 uses for 1#生活水泵; here the offline detail screen
        // answers it with EquipmentSubmitActivity.
        Intent intent = scan(detail, "2048");
        assertEquals(EquipmentSubmitActivity.class.getName(), intent.getComponent().getClassName());

        EquipmentSubmitActivity submit = Robolectric.buildActivity(EquipmentSubmitActivity.class, intent).setup().get();
        View options = submit.findViewById(R.id.equipmentsubmit_options_layout);
        // Each device model of the point brings its own item headings, and each heading is shown
        // exactly once.
        assertEquals(1, find(options, "是否漏水").size());
        assertEquals(1, find(options, "温度").size());
        tap(option(options, "过热"));
        tap(submit.findViewById(R.id.equipmentsubmit_submit_txt));
        assertTrue(submit.isFinishing());

        // The saved line joins its fields with &&: task 4, point 33, and at index 3 a JSON array
        // of the device models. Each model has its devicesModel items, and the chosen 过热 is stored
        // in the second model's only item.
        String line = new String(Files.readAllBytes(new File(app.getFilesDir(), "suggestsubmit.txt").toPath()), StandardCharsets.UTF_8);
        String[] fields = line.split("&&");
        assertEquals("4", fields[0]);
        assertEquals("33", fields[1]);
        JSONArray models = new JSONArray(fields[3]);
        assertEquals(2, models.length());
        assertEquals("水泵", models.getJSONObject(0).getString("title"));
        assertEquals(2, models.getJSONObject(0).getJSONArray("devicesModel").length());
        JSONArray motor = models.getJSONObject(1).getJSONArray("devicesModel");
        assertEquals(1, motor.length());
        assertEquals("过热", motor.getJSONObject(0).getJSONArray("optionss").getJSONObject(0).getString("value"));
    }

    // ---- helpers ----

    /** Task 4 with its three points loaded, opened with the extras its row in the task list gives. */
    private static NewEquipmentDetailActivity openTask() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEquipmentDetailActivity.class)
                .putExtra("dataid", 4).putExtra("theme", "六月消防设施巡检");
        NewEquipmentDetailActivity detail = Robolectric.buildActivity(NewEquipmentDetailActivity.class, intent).setup().get();
        // All three points must be listed before returning, so callers can find any row by its
        // text.
        Backend.waitFor(() -> count(detail.findViewById(R.id.equipmentdetail_list_view)) == 3);
        return detail;
    }

    /** A tap, then the frame passes (a debounced button takes one tap a frame). */
    private static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted, such as a started screen, a toast or a dialog, before
        // the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started activity from the shadow's queue. Each call consumes one, and null
     * comes back when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The scan the caller started: the camera hands CaptureActivity a preview frame of the text's QR
     * code, and its result goes back to the caller. Answers what the caller starts next, or null.
     */
    private static Intent scan(Activity caller, String text) throws Exception {
        // The shadow records a start for result in both of its queues. The plain queue is drained
        // too, so that a later next(caller) sees what follows the scan and not the scanner.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        Camera camera = preview(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(text, size.width, size.height));
        // Decoding runs off the main thread, so the test waits for the scanner to finish.
        Backend.waitFor(capture::isFinishing);
        assertEquals(CaptureActivity.RESULT_CODE_QR_SCAN, shadowOf(capture).getResultCode());
        // The capture's result code and intent are handed to the caller, as they would be when the
        // scanner returns.
        shadowOf(caller).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // What the caller starts after the result: the submit screen, or null when the code
        // matched no point.
        return next(caller);
    }

    private static Intent card(byte[] id) {
        // A mock tag with the given id and one technology entry, wrapped in a TAG_DISCOVERED
        // intent carrying it as EXTRA_TAG.
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** The scanner's surface comes up and it opens the camera's preview. */
    private static Camera preview(CaptureActivity capture) {
        // The surface is never really created, so each callback on the fake holder is told that it
        // exists. CaptureActivity opens the camera at that point and keeps it in mCamera.
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        assertNotNull(camera);
        return camera;
    }

    /** An NV21 preview frame showing the text's QR code on white. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code takes three quarters of the shorter side and is centered. For example, a
        // 640x480 preview gives a 360-pixel square with left 140 and top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-resolution luma plane of width*height bytes, followed by interleaved
        // chroma at half that size, so 3/2 bytes per pixel in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 0xff paints the whole picture white.
        Arrays.fill(frame, 0, width * height, (byte) 0xff);
        // Chroma 0x80 is neutral, so the frame stays grey-scale.
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules are written as luma 0 at their offset inside the centered
                    // square; only the luma plane is touched.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** A photo picked from the gallery through the screen's add tile. */
    private static void addPhoto(Activity screen, int gridId) {
        AdapterView<?> grid = screen.findViewById(gridId);
        // Idled first so the grid's adapter has laid out its tiles before the last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The last tile is the add tile. Tapping it opens a dialog whose gallery choice starts
        // GET_CONTENT for result.
        tap(child(grid, grid.getCount() - 1).findViewById(R.id.img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.galley_layout));
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        // The plain queue is drained for the same reason as in scan.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // nanoTime gives each photo its own uri, so a second photo in one test gets its own
        // stream.
        Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The JPEG of a 16x16 bitmap is registered as the uri's content, which the screen reads
        // when the result arrives.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // Header rows added by the pull-to-refresh list are subtracted, so only data rows count; a
        // list with no adapter yet counts as zero.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount() - view.getHeaderViewsCount();
    }

    private static View child(AdapterView<?> view, int position) {
        // The laid-out child is used when its position is on screen. Otherwise the adapter builds
        // a fresh view for that position, so rows past the visible ones can still be read.
        View child = view.getChildAt(position - view.getFirstVisiblePosition());
        return child != null ? child : view.getAdapter().getView(position, null, view);
    }

    private static View rowOrNull(PullToRefreshListView list, int id, String text) {
        ListView view = list.getRefreshableView();
        // Answers are taken before the rows are read, so the list cannot shrink mid-loop.
        shadowOf(Looper.getMainLooper()).idle();
        // Positions are offset by the header count, and the first row whose view with this id
        // reads exactly the text is returned.
        for (int i = 0; i < count(list); i++) {
            View row = child(view, view.getHeaderViewsCount() + i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        return null;
    }

    private static View row(PullToRefreshListView list, int id, String text) {
        // The failure message names the missing text, instead of the caller getting a null.
        View row = rowOrNull(list, id, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static java.util.List<TextView> find(View parent, String text) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        // A depth-first walk that compares the whole text, so a label holding more than the text
        // is not found.
        if (parent instanceof TextView && text.equals(((TextView) parent).getText().toString())) {
            found.add((TextView) parent);
        } else if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) parent).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The option row (R.layout.view_option) whose value reads the text. */
    private static View option(View options, String text) {
        // Exactly one match is required, so the same label appearing twice fails here. The label's
        // parent is the tappable option row.
        java.util.List<TextView> found = find(options, text);
        assertEquals(1, found.size());
        return (View) found.get(0).getParent();
    }

    private int color(int id) {
        // Resolves a color resource against the app, so that text colors can be compared as ints.
        return ContextCompat.getColor(app, id);
    }
}
