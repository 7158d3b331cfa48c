/*
 * Drives the quality-inspection, electronic-patrol and NFC-device screens under Robolectric: each
 * test opens a screen from the home screen or by building the activity directly, acts through
 * clicks, scans, permission answers and activity results, then asserts on list rows, toasts,
 * dialogs and result codes. setUp runs before every test, so each screen loads its data from a
 * started Backend with a logged-in session. Steps that wait on loaded data hand Backend.waitFor a
 * condition on the visible UI, while purely local steps just idle the main looper. The helpers at
 * the end turn a PullToRefreshListView into row views, find rows by their shown text, and answer
 * the scanner, gallery, picker and NFC intents the way those results arrive on a device.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.activity.EquipmentNfcDetailActivity;
import com.mellarex.zhongheper.activity.EquipmentNfcListActivity;
import com.mellarex.zhongheper.activity.EquipmentNfcPublishActivity;
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.PatrolDetailActivity;
import com.mellarex.zhongheper.activity.PatrolDetailActivity2;
import com.mellarex.zhongheper.activity.PatrolListActivity;
import com.mellarex.zhongheper.activity.QualityDetailActivity;
import com.mellarex.zhongheper.activity.QualityExamineListActivity;
import com.mellarex.zhongheper.activity.QualityInspectionActivity;
import com.mellarex.zhongheper.activity.ZIYuanItemActivity;
import com.mellarex.zhongheper.model.ZIYuanItemModel;
import com.mellarex.zhongheper.model.bean.TargetOptionBean;
import com.mellarex.zhongheper.model.bean.ZiyuanIgemBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.dialog.EngDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.dialog.SubmitTxtDialog;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;
import com.sensoro.cloud.SensoroManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Quality inspection (tasks, points, submission), electronic patrol (routes, QR and beacon
 * check-in) and NFC-tagged devices, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolJobsTest {

    /**
     * Context for the intents the tests build, and the shadow on which permissions are granted
     * ahead of time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test starts with Backend started, storage write permission already granted on the
     * application's shadow, and a session from StartJobsTest.logIn.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartJobsTest.logIn(app);
    }

    // ---- quality inspection ----

    @Test
    public void theQualityTileListsTheTasksWithTheirState() {
        QualityExamineListActivity tasks = qualityTasks();
        // qualityTasks has already waited for the first page, so the row views here reflect loaded
        // data.
        View first = rows(tasks, R.id.quality_list_view).get(0);
        assertEquals("巡检标题：绿化周检", text(first, R.id.quality_title_txt));
        assertEquals("项目名称：A区 翠湖苑", text(first, R.id.name_txt));
        assertEquals("截止时间：2024-06-16", text(first, R.id.time_txt));
        assertEquals("已巡检", text(rows(tasks, R.id.quality_list_view).get(1), R.id.status_txt));
        // The first page holds ten tasks; the next test shows a further page bringing it to
        // twelve.
        assertEquals(10, rows(tasks, R.id.quality_list_view).size());
    }

    /**
     * Loading more appends, giving 12 rows; a result coming back from a task must reload from the
     * first page and replace the list, so 10 rows remain rather than 22.
     */
    @Test
    public void aFurtherPageIsAppendedAndReturningFromATaskReloadsWithoutDuplicates() {
        QualityExamineListActivity tasks = qualityTasks();
        // down is false, so this drags past the bottom, the gesture that loads the next page.
        pull(tasks.findViewById(R.id.quality_list_view), false);
        Backend.waitFor(() -> rows(tasks, R.id.quality_list_view).size() == 12);
        ZIYuanItemActivity points = openTask(tasks, "巡检标题：泳池水质周检");
        // points.getIntent() is the very intent the task list started for result, so receiveResult
        // can match it to its request code.
        shadowOf(tasks).receiveResult(points.getIntent(), Activity.RESULT_CANCELED, null);
        // Waiting for the count to move off 12 first keeps the size assertion from running before
        // the reload lands.
        Backend.waitFor(() -> rows(tasks, R.id.quality_list_view).size() != 12);
        assertEquals(10, rows(tasks, R.id.quality_list_view).size());
    }

    /**
     * Tapping a point asks for the camera before anything else; Robolectric does not deliver the
     * answer, so the test grants the permission and calls onRequestPermissionsResult itself.
     */
    @Test
    public void aTasksPointIsScannedAfterTheCameraIsAllowedAndOpensItsForm() {
        ZIYuanItemActivity points = openTask(qualityTasks(), "巡检标题：绿化周检");
        Backend.waitFor(() -> rows(points, R.id.quality_list_view).size() == 2);
        View lawn = row(points, R.id.quality_list_view, R.id.quality_title_txt, "绿化品质名：草坪");
        assertEquals("巡检点地址：东门", text(lawn, R.id.location_txt));

        tap(lawn.findViewById(R.id.layout));
        assertEquals(Manifest.permission.CAMERA, shadowOf(points).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        points.onRequestPermissionsResult(ZIYuanItemActivity.PERMISSION_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Code 2048 belongs to the lawn point, so the scan matches and the form is started for
        // result carrying that point, id 77, in the "data" extra.
        scan(points, "2048");
        Intent form = shadowOf(points).getNextStartedActivityForResult().intent;
        assertEquals(QualityDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(77, ((ZiyuanIgemBean) form.getSerializableExtra("data")).id);
    }

    /**
     * The camera is granted up front, so the tap goes straight to the scanner; the shrub row is
     * chosen but the lawn's code 2048 is scanned, which does not match.
     */
    @Test
    public void aScanOfAnotherPointAsksToScanAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ZIYuanItemActivity points = openTask(qualityTasks(), "巡检标题：绿化周检");
        tap(row(points, R.id.quality_list_view, R.id.quality_title_txt, "绿化品质名：灌木").findViewById(R.id.layout));
        scan(points, "2048");
        CommonDialog again = dialog(CommonDialog.class);
        assertEquals("不是该设备！是否重新扫描？", text(again, R.id.content_txt));
        // Confirming the dialog must start the scanner again, seen as a new CaptureActivity
        // started for result.
        tap(again.findViewById(R.id.ok_layout));
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(points).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Full round trip: scan, fill and submit the form, then check both the refreshed points list
     * and the record read back through the points screen's own model.
     */
    @Test
    public void anInspectionWithOptionStarsSuggestionAndPhotoTurnsThePointDone() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QualityExamineListActivity tasks = qualityTasks();
        ZIYuanItemActivity points = openTask(tasks, "巡检标题：绿化周检");
        tap(row(points, R.id.quality_list_view, R.id.quality_title_txt, "绿化品质名：草坪").findViewById(R.id.layout));
        scan(points, "2048");
        ShadowActivity.IntentForResult opened = shadowOf(points).getNextStartedActivityForResult();
        QualityDetailActivity form = Robolectric.buildActivity(QualityDetailActivity.class, opened.intent).setup().get();
        assertEquals("巡检主题：草坪养护", text(form, R.id.time_txt));

        // The first child of options_layout is a model block; its inner layout holds one view per
        // target, and the first target's own layout holds its option views, whose second child is
        // tapped here.
        ViewGroup model = (ViewGroup) ((ViewGroup) form.findViewById(R.id.options_layout)).getChildAt(0);
        ViewGroup weeds = ((ViewGroup) model.findViewById(R.id.layout)).getChildAt(0).findViewById(R.id.layout);
        tap(weeds.getChildAt(1));
        tap(form.findViewById(R.id.stars_4));
        // Submitting before any suggestion is typed must stop with the suggestion toast and leave
        // the form open.
        tap(form.findViewById(R.id.submit_txt));
        assertEquals("请输入巡检建议", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, form.findViewById(R.id.grid_view));
        ((EditText) form.findViewById(R.id.suggest_edit)).setText("需除草");
        tap(form.findViewById(R.id.submit_txt));
        Backend.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The form's OK result is handed to the points screen, which must reload and show the lawn
        // as done.
        shadowOf(points).receiveResult(opened.intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> "已巡检".equals(text(row(points, R.id.quality_list_view, R.id.quality_title_txt,
                "绿化品质名：草坪"), R.id.status_txt)));
        // Task 12 and point 77 are the ids this task and the lawn point carry in the loaded data.
        ZiyuanIgemBean lawn = storedPoint(12, 77);
        assertEquals(4, lawn.fraction);
        assertEquals("需除草", lawn.recommendations);
        assertTrue(lawn.inspectionPhotos.contains("/files/"));
        List<TargetOptionBean> weedOptions = lawn.targetMold.get(0).EnvironmentTargetList.get(0).environmentTargetModelDetailEntities;
        // The tapped second option is stored as the selected one and the first is not.
        assertEquals("有", weedOptions.get(1).option);
        assertTrue(weedOptions.get(1).select);
        assertFalse(weedOptions.get(0).select);
        // The second target's first option is stored as selected although this test never taps it.
        assertTrue(lawn.targetMold.get(0).EnvironmentTargetList.get(1).environmentTargetModelDetailEntities.get(0).select);
        // Returning from the points screen makes the task list reload, and the first task then
        // shows as in progress.
        shadowOf(tasks).receiveResult(points.getIntent(), Activity.RESULT_CANCELED, null);
        Backend.waitFor(() -> "巡检中".equals(text(rows(tasks, R.id.quality_list_view).get(0), R.id.status_txt)));
    }

    // ---- electronic patrol ----

    @Test
    public void thePatrolTileListsRoutesAndOpensOneInItsWindowOnceLocationIsAllowed() {
        // Opening a route in its time window first asks for two permissions; once both are
        // granted, the detail screen starts with the route's id, name and sort as extras.
        PatrolListActivity routes = patrolRoutes();
        View night = row(routes, R.id.patrol_list_view, R.id.name_txt, "夜间巡更");
        assertEquals("巡更时间：2024/01/01 00:00:00 ~ 2099/01/01 00:00:00", text(night, R.id.time_txt));
        tap(night.findViewById(R.id.layout));
        String[] asked = shadowOf(routes).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not call back on its own, so the grant is delivered by hand with the
        // request code the list used.
        routes.onRequestPermissionsResult(PatrolListActivity.PERMISSION_LOCATION, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent detail = shadowOf(routes).getNextStartedActivityForResult().intent;
        assertEquals(PatrolDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("key_id", -1));
        assertEquals("夜间巡更", detail.getStringExtra("key_name"));
        assertEquals(1, detail.getIntExtra("key_sort", -1));
    }

    /**
     * A route whose window has passed and one whose window has not begun each only raise a toast,
     * and neither starts a screen.
     */
    @Test
    public void aRouteOutsideItsTimeWindowSaysSo() {
        PatrolListActivity routes = patrolRoutes();
        tap(row(routes, R.id.patrol_list_view, R.id.name_txt, "春节专项巡更").findViewById(R.id.layout));
        assertEquals("巡更时间已过期！", ShadowToast.getTextOfLatestToast());
        tap(row(routes, R.id.patrol_list_view, R.id.name_txt, "国庆专项巡更").findViewById(R.id.layout));
        assertEquals("还未到巡更时间！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(routes).getNextStartedActivity());
    }

    /**
     * Route 5 has sort 1 and is ordered: scanning the second point's code first is refused with a
     * toast, and each later check-in must land on the next row.
     */
    @Test
    public void pointsOfAnOrderedRouteAreCheckedInOneByOneInOrder() {
        PatrolDetailActivity2 detail = patrolPoints(5, "夜间巡更", 1);
        assertEquals("地点：1号楼大堂", text(rows(detail, R.id.list_view).get(0), R.id.name_txt));
        assertEquals("要求签到时间：22:00", text(rows(detail, R.id.list_view).get(0), R.id.request_time_txt));
        assertEquals("未巡更", text(rows(detail, R.id.list_view).get(0), R.id.time_txt));

        tap(detail.findViewById(R.id.bar_set_img));
        scan(detail, "3002");
        // The refused scan leaves no row checked in, so the next check-in still expects row 0.
        assertEquals("请按顺序巡更", ShadowToast.getTextOfLatestToast());
        checkIn(detail, "3001", 0);
        assertEquals("未巡更", text(rows(detail, R.id.list_view).get(1), R.id.time_txt));
        // patrolRoutes builds a fresh home and route list, so the route state is read from freshly
        // loaded data, not from an earlier screen.
        assertEquals("巡更中", text(row(patrolRoutes(), R.id.patrol_list_view, R.id.name_txt, "夜间巡更"), R.id.is_clear_txt));

        checkIn(detail, "3002", 1);
        checkIn(detail, "3003", 2);
        // After all three points are signed, the route itself reads as done.
        assertEquals("已巡更", text(row(patrolRoutes(), R.id.patrol_list_view, R.id.name_txt, "夜间巡更"), R.id.is_clear_txt));
    }

    /**
     * Route 6 has sort 2 and is unordered: row 1 can be signed while row 0 is still unsigned, but
     * scanning the same code again is refused with a toast.
     */
    @Test
    public void anUnorderedRouteTakesAnyPointButNotTheSameOneTwice() {
        PatrolDetailActivity2 detail = patrolPoints(6, "白班巡更", 2);
        checkIn(detail, "3005", 1);
        assertEquals("未巡更", text(rows(detail, R.id.list_view).get(0), R.id.time_txt));
        tap(detail.findViewById(R.id.bar_set_img));
        scan(detail, "3005");
        Backend.waitFor(() -> "该点已巡更".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * With Bluetooth on, the beacon screen signs the first unsigned point only when its beacon has
     * been placed; without it a toast is shown and the row stays unsigned.
     */
    @Test
    public void theBeaconPatrolScreenSignsTheNextPointOnlyNearItsBeacon() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent intent = new Intent(app, PatrolDetailActivity.class).putExtra("key_id", 9).putExtra("key_name", "地库信标巡更");
        PatrolDetailActivity detail = Robolectric.buildActivity(PatrolDetailActivity.class, intent).setup().get();
        ViewGroup points = detail.findViewById(R.id.point_layout);
        Backend.waitFor(() -> points.getChildCount() == 2);
        assertEquals("巡更点：地库A区", text(points.getChildAt(0), R.id.point_name_txt));
        assertEquals("未巡更", text(points.getChildAt(0), R.id.time_txt));
        tap(detail.findViewById(R.id.patrol_img));
        Backend.waitFor(() -> "未检测到该巡更点的信标".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未巡更", text(points.getChildAt(0), R.id.time_txt));

        // SensoroManager.place registers this beacon id with the value 0.5, and the finally block
        // removes it so no later test sees it.
        SensoroManager.place("0a1b2c06", 0.5);
        try {
            // Idling lets pending main-thread work run before the second tap.
            shadowOf(Looper.getMainLooper()).idle();
            tap(detail.findViewById(R.id.patrol_img));
            Backend.waitFor(() -> text(points.getChildAt(0), R.id.time_txt).startsWith("实际巡更时间："));
        } finally {
            SensoroManager.remove("0a1b2c06");
        }
        // Only the first point is signed, and the screen has set RESULT_OK for its caller.
        assertEquals("未巡更", text(points.getChildAt(1), R.id.time_txt));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    // ---- NFC-tagged devices ----

    @Test
    public void theDrawerListsTaggedDevicesNewestFirst() {
        // The list is newest first, so the pump registered earliest is the last row.
        EquipmentNfcListActivity devices = nfcDevices();
        View hydrant = row(devices, R.id.list, R.id.equipment_name_txt, "设备名称：2#消防栓");
        assertEquals("nfc：04b2c3d4", text(hydrant, R.id.equipment_nfc_txt));
        List<View> rows = rows(devices, R.id.list);
        assertEquals("设备名称：1#水泵", text(rows.get(rows.size() - 1), R.id.equipment_name_txt));
    }

    @Test
    public void aDeviceRegisteredWithItsTagShowsFirstInTheList() {
        // The new device's tag bytes 0x04, 0x11, 0x22, 0x33 show in the NFC field as lowercase
        // hex, "04112233".
        EquipmentNfcListActivity devices = nfcDevices();
        EquipmentNfcPublishActivity publish = fillDevice(devices, "3#生活水泵", new byte[]{0x04, 0x11, 0x22, 0x33});
        assertEquals("04112233", text(publish, R.id.equipment_nfc_edit));
        tap(publish.findViewById(R.id.submit_txt));
        Backend.waitFor(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The OK result makes the list reload, and the new device must come first.
        shadowOf(devices).receiveResult(publish.getIntent(), Activity.RESULT_OK, null);
        Backend.waitFor(() -> !rows(devices, R.id.list).isEmpty()
                && "设备名称：3#生活水泵".equals(text(rows(devices, R.id.list).get(0), R.id.equipment_name_txt)));
        assertEquals("nfc：04112233", text(rows(devices, R.id.list).get(0), R.id.equipment_nfc_txt));
    }

    @Test
    public void aTagAlreadyOnADeviceIsRefusedWithTheServersMessage() {
        // These tag bytes read as 04b2c3d4, the tag already on the hydrant, so the submit is
        // refused with the server's message and the form stays open.
        EquipmentNfcPublishActivity publish = fillDevice(nfcDevices(), "备用水泵", new byte[]{0x04, (byte) 0xb2, (byte) 0xc3, (byte) 0xd4});
        tap(publish.findViewById(R.id.submit_txt));
        Backend.waitFor(() -> "该NFC标签已绑定设备".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }

    // ---- screens nothing opens, from their intents ----

    @Test
    public void theOlderQualityListShowsItsItemsAndTheFormOfOneSubmitsIt() {
        // The activity is built without an intent; its list is expected to hold exactly two items.
        QualityInspectionActivity list = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        Backend.waitFor(() -> rows(list, R.id.qualityinspection_list_view).size() == 2);
        View lobby = rows(list, R.id.qualityinspection_list_view).get(0);
        assertEquals("巡检标题：大堂保洁检查", text(lobby, R.id.quality_title_txt));
        assertEquals("未巡检", text(lobby, R.id.status_txt));
        tap(lobby.findViewById(R.id.layout));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        QualityDetailActivity form = Robolectric.buildActivity(QualityDetailActivity.class, intent).setup().get();
        assertEquals("巡检位置：1号楼大堂", text(form, R.id.location_txt));

        tap(form.findViewById(R.id.stars_4));
        ((EditText) form.findViewById(R.id.suggest_edit)).setText("地面有水渍");
        tap(form.findViewById(R.id.submit_txt));
        Backend.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // down is true, so this drags past the top, the refresh gesture that reloads the list and
        // shows the item as done.
        pull(list.findViewById(R.id.qualityinspection_list_view), true);
        Backend.waitFor(() -> "已巡检".equals(text(rows(list, R.id.qualityinspection_list_view).get(0), R.id.status_txt)));
    }

    @Test
    public void theOlderSuggestionDetailShowsAnOrderTakesAReplyAndFinishesIt() {
        // Type 0, id 61: a reply typed in the dialog shows in result_txt at once; finishing the
        // order after confirming closes the screen, and reopening it shows the completed state
        // with the reply kept.
        EquipmentNfcDetailActivity detail = suggestion(0, 61);
        assertEquals("问题类型：路灯不亮", text(detail, R.id.type_txt));
        assertEquals("处理状态：待处理", text(detail, R.id.status_txt));
        assertEquals("暂无处理人员", text(detail, R.id.recall_txt));

        tap(detail.findViewById(R.id.recall_1));
        SubmitTxtDialog reply = dialog(SubmitTxtDialog.class);
        ((EditText) reply.findViewById(R.id.content_edit)).setText("已联系电工");
        tap(reply.findViewById(R.id.submit_txt));
        Backend.waitFor(() -> "已联系电工".equals(text(detail, R.id.result_txt)));

        tap(detail.findViewById(R.id.clear_1));
        tap(dialog(CommonDialog.class).findViewById(R.id.ok_layout));
        Backend.waitFor(detail::isFinishing);
        EquipmentNfcDetailActivity again = suggestion(0, 61);
        assertEquals("处理状态：已完成", text(again, R.id.status_txt));
        assertEquals("已联系电工", text(again, R.id.result_txt));
    }

    @Test
    public void anOlderSuggestionWithoutPicturesOpensAndIsDispatchedToAChosenEngineer() {
        // Type 1, id 62 has no pictures, so grid_layout stays empty; dispatching goes through the
        // engineer list and a confirm dialog naming the chosen engineer.
        EquipmentNfcDetailActivity detail = suggestion(1, 62);
        assertEquals("快递堆放在消防通道", text(detail, R.id.content_txt));
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.grid_layout)).getChildCount());

        tap(detail.findViewById(R.id.send_1));
        ListView engineers = dialog(EngDialog.class).findViewById(R.id.list_view);
        // The engineer list holds two entries; its first row is read through the adapter with a
        // null convertView.
        assertEquals(2, engineers.getAdapter().getCount());
        assertEquals("张伟", text(engineers.getAdapter().getView(0, null, engineers), R.id.name_txt));
        // Clicking position 0 opens a confirm dialog, so the looper is idled before looking for
        // it.
        engineers.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog confirm = dialog(CommonDialog.class);
        assertEquals("确认派单给张伟", text(confirm, R.id.content_txt));
        tap(confirm.findViewById(R.id.ok_layout));
        Backend.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        EquipmentNfcDetailActivity again = suggestion(1, 62);
        assertEquals("张伟", text(again, R.id.recall_txt));
        assertEquals("处理状态：已派单", text(again, R.id.status_txt));
    }

    // ---- helpers ----

    private MainActivity home() {
        // A new home screen for each call, so each entry point starts from freshly loaded state.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the home tile with this title and the screen it starts. */
    private <A extends Activity> A fromTile(String title, Class<A> screen) {
        MainActivity main = home();
        ViewGroup grid = main.findViewById(R.id.main_grid_layout);
        // Tiles are matched by the text of their block_txt child, and the first match is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(text(grid.getChildAt(i), R.id.block_txt))) {
                grid.getChildAt(i).performClick();
                // Tiles start their screen with a plain startActivity, so the next started
                // activity is the one to build with the same intent.
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(screen.getName(), intent.getComponent().getClassName());
                return Robolectric.buildActivity(screen, intent).setup().get();
            }
        }
        // Reached only when no tile carries the title.
        throw new AssertionError("no tile " + title);
    }

    /** The older suggestion detail of this type and id, opened on its first tab, once it shows. */
    private EquipmentNfcDetailActivity suggestion(int type, int id) {
        Intent intent = new Intent(app, EquipmentNfcDetailActivity.class).putExtra("key_type", type)
                .putExtra("key_index", 1).putExtra("key_id", id);
        EquipmentNfcDetailActivity detail = Robolectric.buildActivity(EquipmentNfcDetailActivity.class, intent).setup().get();
        // The test waits until the detail's layout becomes visible before it reads any field.
        Backend.waitFor(() -> detail.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    private QualityExamineListActivity qualityTasks() {
        QualityExamineListActivity tasks = fromTile("品质巡检", QualityExamineListActivity.class);
        // Waiting for exactly ten rows means the first page has loaded in full.
        Backend.waitFor(() -> rows(tasks, R.id.quality_list_view).size() == 10);
        return tasks;
    }

    private static ZIYuanItemActivity openTask(QualityExamineListActivity tasks, String title) {
        // The click target is the row's layout child, not the row view itself.
        tap(row(tasks, R.id.quality_list_view, R.id.quality_title_txt, title).findViewById(R.id.layout));
        // The task screen is started for result, which lets tests hand back its result through the
        // list's shadow.
        Intent intent = shadowOf(tasks).getNextStartedActivityForResult().intent;
        assertEquals(ZIYuanItemActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZIYuanItemActivity.class, intent).setup().get();
    }

    /** The point as the stand-in now answers it to the points screen's model. */
    private static ZiyuanIgemBean storedPoint(int taskId, int pointId) {
        // Filled from the listener callback, so the waiting lambda can see the match once it
        // arrives.
        final List<ZiyuanIgemBean> found = new ArrayList<>();
        // Uses the same model call and task id the points screen loads from, so the record matches
        // what that screen would show after a reload.
        new ZIYuanItemModel().getList(taskId, new HttpRequestListener<Object>() {
            @Override
            public void onPerExecute() {
            }

            @Override
            public void onPostExecute() {
            }

            @Override
            public void onResponseSuccess(int code, Object data) {
                // The untyped response data is turned into a typed list through GsonUtils and a
                // TypeToken, then filtered to the requested point id.
                List<ZiyuanIgemBean> points = GsonUtils.getInstants().GsonObjectToList2(data,
                        new TypeToken<List<ZiyuanIgemBean>>() {}.getType());
                for (ZiyuanIgemBean point : points) {
                    if (point.id == pointId) {
                        found.add(point);
                    }
                }
            }

            @Override
            public void onResponseError(int code, String msg) {
                // Any error path fails the test immediately with the server's message.
                fail(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onNetworkError() {
                fail("network error");
            }
        });
        Backend.waitFor(() -> !found.isEmpty());
        // The first match is returned if the id occurs more than once.
        return found.get(0);
    }

    /** The add tile, the gallery and a picked picture, as the photo picker hands it back. */
    private static void pickPhoto(Activity screen, GridView photos) throws Exception {
        // The add tile is the adapter's last item; tapping its image opens the camera dialog,
        // whose gallery option starts a picker for result.
        ListAdapter adapter = photos.getAdapter();
        tap(adapter.getView(adapter.getCount() - 1, null, photos).findViewById(R.id.img));
        tap(dialog(CameraDialog.class).findViewById(R.id.galley_layout));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // nanoTime keeps each picked URI distinct, so repeated calls register separate streams on
        // the content resolver.
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The image bytes come from a file read relative to the working directory, served for that
        // URI.
        shadowOf(screen.getContentResolver()).registerInputStream(picked,
                Files.newInputStream(Paths.get("stubs/backend/files/head1.png")));
        // The picker's answer carries the URI as its data, as the gallery returns it.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        // Two items means the picked picture plus the add tile.
        assertEquals(2, photos.getAdapter().getCount());
    }

    private PatrolListActivity patrolRoutes() {
        PatrolListActivity routes = fromTile("电子巡更", PatrolListActivity.class);
        // The route list is expected to hold exactly five routes once loaded.
        Backend.waitFor(() -> rows(routes, R.id.patrol_list_view).size() == 5);
        return routes;
    }

    private PatrolDetailActivity2 patrolPoints(int routeId, String name, int sort) {
        // Builds the detail with the same extras the route list passes; in these tests sort 1
        // marks the ordered route and 2 the unordered one.
        Intent intent = new Intent(app, PatrolDetailActivity2.class).putExtra("key_id", routeId)
                .putExtra("key_name", name).putExtra("key_sort", sort);
        PatrolDetailActivity2 detail = Robolectric.buildActivity(PatrolDetailActivity2.class, intent).setup().get();
        // Any row counts as loaded; the row contents are checked by the caller.
        Backend.waitFor(() -> !rows(detail, R.id.list_view).isEmpty());
        return detail;
    }

    /** Scans a point's code from the title bar and waits for the reload to show that row checked in. */
    private static void checkIn(PatrolDetailActivity2 detail, String code, int row) {
        tap(detail.findViewById(R.id.bar_set_img));
        scan(detail, code);
        // Both conditions must hold; the time prefix includes the first digits of a four-digit
        // year, so the row must show an actual time and not just the label.
        Backend.waitFor(() -> "巡更成功".equals(ShadowToast.getTextOfLatestToast())
                && text(rows(detail, R.id.list_view).get(row), R.id.time_txt).startsWith("实际巡更时间：20"));
    }

    private EquipmentNfcListActivity nfcDevices() {
        MainActivity main = home();
        // The device list is reached through set_monitor_txt on the home screen, not a tile, and
        // opens with a plain start.
        tap(main.findViewById(R.id.set_monitor_txt));
        Intent intent = shadowOf(main).getNextStartedActivity();
        EquipmentNfcListActivity devices = Robolectric.buildActivity(EquipmentNfcListActivity.class, intent).setup().get();
        Backend.waitFor(() -> !rows(devices, R.id.list).isEmpty());
        return devices;
    }

    /** Opens the pen's form and fills every field, the tag read as Android hands it over. */
    private static EquipmentNfcPublishActivity fillDevice(EquipmentNfcListActivity devices, String name, byte[] tagId) {
        tap(devices.findViewById(R.id.bar_set_img));
        Intent intent = shadowOf(devices).getNextStartedActivityForResult().intent;
        // The controller is kept so the tag can be delivered later through newIntent, the path a
        // tag takes into a screen that is already open.
        ActivityController<EquipmentNfcPublishActivity> controller = Robolectric.buildActivity(EquipmentNfcPublishActivity.class, intent).setup();
        EquipmentNfcPublishActivity publish = controller.get();
        // Each pick goes through the choose helper, which fails when the option is missing.
        choose(publish, R.id.region_edit, "B区 锦绣园");
        choose(publish, R.id.type_edit, "给排水设备");
        choose(publish, R.id.equipment_status_edit, "完好");
        ((EditText) publish.findViewById(R.id.name_edit)).setText("李强");
        ((EditText) publish.findViewById(R.id.equipment_name_edit)).setText(name);
        ((EditText) publish.findViewById(R.id.equipment_num_edit)).setText("SB-003");
        ((EditText) publish.findViewById(R.id.equipment_address_edit)).setText("B区2号楼泵房");
        ((EditText) publish.findViewById(R.id.price_edit)).setText("5800");
        // The date field opens a picker dialog; confirming it without changes must fill a
        // yyyy-MM-dd HH:mm value.
        tap(publish.findViewById(R.id.time_edit));
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.sure_txt));
        assertTrue(text(publish, R.id.time_edit).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // A mock tag carrying the given id bytes, with one tech entry and an empty extras bundle.
        Tag tag = Tag.createMockTag(tagId, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // ACTION_TAG_DISCOVERED with EXTRA_TAG is the intent the publish screen reads the tag id
        // from.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        return publish;
    }

    /**
     * Opens the field's KeyValueDialog, clicks the row whose name_txt equals the wanted text, and
     * checks the field then shows it; a missing option fails the test.
     */
    private static void choose(Activity screen, int fieldId, String name) {
        tap(screen.findViewById(fieldId));
        KeyValueDialog dialog = dialog(KeyValueDialog.class);
        ListView list = dialog.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(list.getAdapter().getView(i, null, list), R.id.name_txt))) {
                // Position and id are both the row index; the looper is idled so the dialog's
                // handling runs before the field is checked.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(name, text(screen, fieldId));
                return;
            }
        }
        fail("no choice " + name);
    }

    /** Answers the scanner the calling screen started, as the scanner does on a decoded code. */
    private static void scan(Activity screen, String code) {
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The result code and extra key are those CaptureActivity defines for a decoded code, and
        // the looper is idled so the screen reacts before returning.
        shadowOf(screen).receiveResult(capture, CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the most recently created dialog is checked, so a dialog opened later hides earlier
     * ones; the wait holds until it is of the requested type and showing.
     */
    private static <D extends Dialog> D dialog(Class<D> type) {
        Backend.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * The id names a PullToRefreshListView, whose inner ListView holds the adapter.
     */
    private static List<View> rows(Activity screen, int listId) {
        ListView view = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        List<View> rows = new ArrayList<>();
        // Header positions are skipped, and each row is built with a null convertView, so it
        // reflects the adapter's current data as a fresh view.
        for (int i = view.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, view));
        }
        return rows;
    }

    private static View row(Activity screen, int listId, int textId, String shown) {
        // Waits until a matching row exists, then searches once more and returns that fresh view.
        Backend.waitFor(() -> findRow(screen, listId, textId, shown) != null);
        return findRow(screen, listId, textId, shown);
    }

    /**
     * Returns the first row whose given text view shows exactly this text, or null when none does.
     */
    private static View findRow(Activity screen, int listId, int textId, String shown) {
        for (View row : rows(screen, listId)) {
            if (shown.equals(text(row, textId))) {
                return row;
            }
        }
        return null;
    }

    private static void waitForList(Activity screen, int listId) {
        PullToRefreshListView view = screen.findViewById(listId);
        Backend.waitFor(() -> !view.isRefreshing());
    }

    /** Drags the list past its top (down) or its bottom (up): the gesture that loads. */
    private static void pull(PullToRefreshListView view, boolean down) {
        ListView rows = view.getRefreshableView();
        // First scrolls to the edge in steps of one list height, at most 50 steps, so the drag
        // starts where the list can load.
        for (int i = 0; i < 50 && rows.canScrollVertically(down ? -1 : 1); i++) {
            rows.scrollListBy(down ? -rows.getHeight() : rows.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drag runs between y 100 and 1900 at x 100: downward for a refresh, upward to load
        // more.
        float from = down ? 100 : 1900;
        float to = down ? 1900 : 100;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves at 10 ms intervals; for a downward pull, move 5 lands at 100 + 1800 × 5 /
            // 10 = 1000.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 100, to, 0));
        // The list must be refreshing once released, so a drag that missed the threshold fails
        // here.
        assertTrue(view.isRefreshing());
    }

    private static void tap(View view) {
        // Fails clearly on a missing view instead of a null-pointer error.
        assertNotNull(view);
        view.performClick();
        // Idling runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window, so views outside the content view are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(Dialog dialog, int id) {
        // Looks the view up in the dialog's own window rather than the activity's.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
