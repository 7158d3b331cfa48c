/*
 * Robolectric tests that drive the meter, data-analysis and data-statistics screens as a user
 * would. They tap a hub's tile, build the activity from the intent it started, wait on the
 * backend, and read texts, bar heights and chart scripts from the views. setUp starts the backend,
 * grants camera and storage permissions and logs in before each test. Several tests change data
 * through one screen (a meter reading, a cash payment, a patrol check-in, an inspection
 * submission, two added work orders). They then rebuild a statistics screen and check that the
 * change shows.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.github.mikephil.charting.data.BarDataSet;
import com.mellarex.zhongheper.activity.DataAnaActivity;
import com.mellarex.zhongheper.activity.DataRepairActivity;
import com.mellarex.zhongheper.activity.DataStatisticsActivity;
import com.mellarex.zhongheper.activity.MeterMainActivity;
import com.mellarex.zhongheper.activity.MeterSubmitActivity;
import com.mellarex.zhongheper.activity.NewEquipmentDetailActivity;
import com.mellarex.zhongheper.activity.NewEquipmentSubmitActivity;
import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.activity.PatrolDetailActivity2;
import com.mellarex.zhongheper.activity.PayDetailActivity;
import com.mellarex.zhongheper.activity.PayListActivity;
import com.mellarex.zhongheper.activity.PropertypaycostActivity;
import com.mellarex.zhongheper.activity.StatisticsAdviceActivity;
import com.mellarex.zhongheper.activity.StatisticsInspectionList2Activity;
import com.mellarex.zhongheper.activity.StatisticsInspectionList3Activity;
import com.mellarex.zhongheper.activity.StatisticsNumbersListActivity;
import com.mellarex.zhongheper.activity.StatisticsPatrolList1Activity;
import com.mellarex.zhongheper.activity.StatisticsPatrolList2Activity;
import com.mellarex.zhongheper.activity.StatisticsPatrolList3Activity;
import com.mellarex.zhongheper.activity.StatisticsPayListActivity;
import com.mellarex.zhongheper.widget.EchartView;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * Meters, data analysis and data statistics, each hub started by its intent as its tile would.
 * Figures come from the stand-in's seed (seed.json workOrders and seed-analysis.json, the owner
 * centre's owners and bills, the patrol routes and the device inspection tasks); the engineer's
 * region is B区 (2).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        StartJobsTest.logIn(app);
    }

    private static void tap(View view) {
        // Clicks, then runs the main looper until idle, so work the click posts has run before the
        // next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Checks which screen was started and returns its intent, so the test can build that
        // activity with the same extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a view and builds the screen it starts. */
    private static <T extends Activity> ActivityController<T> open(Activity from, View view, Class<T> screen) {
        tap(view);
        // setup drives the new activity through create, start and resume, as the system would.
        return Robolectric.buildActivity(screen, started(from, screen)).setup();
    }

    private static <T extends Activity> T fromAnalysis(int id, Class<T> screen) {
        // A fresh hub is built on each call, so every screen is opened exactly as its tile opens
        // it.
        DataAnaActivity hub = Robolectric.buildActivity(DataAnaActivity.class).setup().get();
        return open(hub, hub.findViewById(id), screen).get();
    }

    private static <T extends Activity> T fromStatistics(int id, Class<T> screen) {
        DataStatisticsActivity hub = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
        return open(hub, hub.findViewById(id), screen).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The fragment of the screen's container that is shown now. */
    private static View shown(FragmentActivity screen) {
        // The first fragment that is not hidden is taken as the page on show; if all are hidden,
        // the test fails.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    private static List<Integer> bars(View root, int chartId) {
        // Reads each bar of the chart's first data set as an int, in entry order.
        BarDataSet set = (BarDataSet) ((BarChart) root.findViewById(chartId)).getData().getDataSetByIndex(0);
        List<Integer> bars = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            bars.add((int) set.getEntryForIndex(i).getY());
        }
        return bars;
    }

    private static List<Integer> listOf(Integer... values) {
        return java.util.Arrays.asList(values);
    }

    /** The chart page finishes loading (its client hears it, as from the browser): the screens ask for their data only then. */
    private static void loadChart(Activity screen) {
        EchartView chart = screen.findViewById(R.id.lineChart);
        chart.getWebViewClient().onPageFinished(chart, "file:///android_asset/");
    }

    /** The chart page's last script call: the options drawn. */
    private static String chartScript(Activity screen) {
        View page = ((EchartView) screen.findViewById(R.id.lineChart)).getView();
        return shadowOf((android.webkit.WebView) page).getLastEvaluatedJavascript();
    }

    private static ListView rows(Activity screen, int listId) {
        return ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
    }

    private static int count(Activity screen) {
        ListView list = rows(screen, R.id.list_view);
        // One adapter row is the list's header, so it is subtracted; a list with no adapter yet
        // counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;
    }

    /** Row i of the screen's pull-to-refresh list (its header row comes first). */
    private static View row(Activity screen, int i) {
        ListView list = rows(screen, R.id.list_view);
        // Position i + 1 skips the header row. The row view is built fresh from the adapter, not
        // read from the screen.
        return list.getAdapter().getView(i + 1, null, list);
    }

    // ---- meters ----

    /** Scans the code on 抄表管理 (CaptureActivity's result, as Android delivers it) and opens the reading form. */
    private static MeterSubmitActivity scanMeter(String code) {
        MeterMainActivity main = Robolectric.buildActivity(MeterMainActivity.class).setup().get();
        tap(main.findViewById(R.id.scan_img));
        Intent scan = started(main, CaptureActivity.class);
        // receiveResult feeds the scan back to MeterMainActivity as though CaptureActivity had
        // finished with that code; the hub then starts the reading form.
        shadowOf(main).receiveResult(scan, CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, code));
        MeterSubmitActivity form = Robolectric.buildActivity(MeterSubmitActivity.class, started(main, MeterSubmitActivity.class)).setup().get();
        // The form is ready once its detail layout shows, or once a toast reports a failure, as
        // happens for an unknown meter.
        Backend.waitFor(() -> form.findViewById(R.id.layout).getVisibility() == View.VISIBLE
                || ShadowToast.getTextOfLatestToast() != null);
        return form;
    }

    /** Attaches a photo picked from the gallery (its picker answers with a content address). */
    private static void attachPhoto(MeterSubmitActivity form) {
        AdapterView<?> grid = form.findViewById(R.id.grid_view);
        // The grid's last cell is tapped to open the picker dialog, and its gallery option must
        // start a GET_CONTENT request.
        tap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.galley_layout));
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64×48 JPEG is registered under a unique content URI, so the form can read the picked
        // image through its resolver.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, grid.getAdapter().getCount());
    }

    private static void read(MeterSubmitActivity form, String number) {
        ((EditText) form.findViewById(R.id.no_edit)).setText(number);
        ((EditText) form.findViewById(R.id.desc_edit)).setText("表计正常");
        // Enters the reading and a description, then submits the form.
        tap(form.findViewById(R.id.submit_txt));
    }

    @Test
    public void aScannedMeterTakesANewReadingThatShowsAsTheLast() {
        MeterSubmitActivity form = scanMeter("M001");
        assertEquals("楼  栋  号：3栋", text(form.getWindow().getDecorView(), R.id.building_txt));
        // The last reading is parsed out of its label so that the new reading can be set 26 above
        // it.
        int last = Integer.parseInt(text(form.getWindow().getDecorView(), R.id.last_no_txt).replace("抄表记录：", ""));
        attachPhoto(form);
        read(form, String.valueOf(last + 26));
        // A successful submission finishes the form. Scanning the same meter again must then show
        // the new reading and the reader's name as the last record.
        Backend.waitFor(form::isFinishing);

        MeterSubmitActivity again = scanMeter("M001");
        assertEquals("抄表记录：" + (last + 26), text(again.getWindow().getDecorView(), R.id.last_no_txt));
        assertEquals("抄表人员：李强", text(again.getWindow().getDecorView(), R.id.last_name_txt));
    }

    @Test
    public void aReadingBelowTheLastOrAnUnknownMeterIsRefused() {
        MeterSubmitActivity form = scanMeter("M002");
        attachPhoto(form);
        // A reading of 1 must be refused with a toast, leaving the form open.
        read(form, "1");
        Backend.waitFor(() -> "读数不能小于上次抄表记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        MeterSubmitActivity unknown = scanMeter("X999");
        Backend.waitFor(() -> "未找到该表".equals(ShadowToast.getTextOfLatestToast()));
        // For an unknown code, the detail layout stays hidden.
        assertEquals(View.GONE, unknown.findViewById(R.id.layout).getVisibility());
    }

    // ---- data analysis ----

    @Test
    public void repairAndComplaintAnalysisCountTheOrdersOfTheUsersRegionPerStatus() {
        DataAnaActivity hub = Robolectric.buildActivity(DataAnaActivity.class).setup().get();
        ActivityController<DataRepairActivity> controller = open(hub, hub.findViewById(R.id.dataana_repair), DataRepairActivity.class);
        DataRepairActivity repairs = controller.get();
        Backend.waitFor(() -> !text(repairs.getWindow().getDecorView(), R.id.datarepair_num).isEmpty());
        // Five orders in the engineer's region, counted per status in six bars. Two of five solved
        // shows as 40%, and one of five in tracking shows as 20%.
        assertEquals("5条", text(repairs.getWindow().getDecorView(), R.id.datarepair_num));
        assertEquals(listOf(0, 1, 1, 1, 2, 0), bars(shown(repairs), R.id.mBarChart));
        tap(repairs.findViewById(R.id.datarepair_havesolved));
        assertEquals("已解决数:", text(shown(repairs), R.id.fragment_repairitem_detailedtv));
        assertEquals("2条", text(shown(repairs), R.id.fragment_repairitem_numtv));
        assertEquals("40%", text(shown(repairs), R.id.fragment_repairitem_pertv));
        tap(repairs.findViewById(R.id.datarepair_havetracking));
        assertEquals("1条", text(shown(repairs), R.id.fragment_repairitem_numtv));
        assertEquals("20%", text(shown(repairs), R.id.fragment_repairitem_pertv));
        // Sending the screen home before opening the next one also checks that its saved state can
        // be written to a parcel.
        goHome(controller);

        DataRepairActivity complaints = fromAnalysis(R.id.dataana_complaints, DataRepairActivity.class);
        Backend.waitFor(() -> !text(complaints.getWindow().getDecorView(), R.id.datarepair_num).isEmpty());
        assertEquals("3条", text(complaints.getWindow().getDecorView(), R.id.datarepair_num));
        // The three complaint orders spread over the same six status bars.
        assertEquals(listOf(1, 0, 0, 0, 2, 0), bars(shown(complaints), R.id.mBarChart));
    }

    @Test
    public void feeAnalysisCountsPaidAndUnpaidAndSurvivesTheBackground() {
        DataAnaActivity hub = Robolectric.buildActivity(DataAnaActivity.class).setup().get();
        ActivityController<PropertypaycostActivity> controller = open(hub, hub.findViewById(R.id.dataana_payment), PropertypaycostActivity.class);
        PropertypaycostActivity fees = controller.get();
        Backend.waitFor(() -> !text(fees.getWindow().getDecorView(), R.id.propertypay_num).isEmpty());
        // One bill in all, held by the never-paid tab: 1 of 1 shows as 100%.
        assertEquals("1条", text(fees.getWindow().getDecorView(), R.id.propertypay_num));
        assertEquals(listOf(1, 0), bars(shown(fees), R.id.properpc_mBarChart));
        tap(fees.findViewById(R.id.propertypay_never));
        assertEquals("1条", text(shown(fees), R.id.fragment_properpc_numtv));
        assertEquals("100%", text(shown(fees), R.id.fragment_properpc_pertv));

        goHome(controller);
    }

    /** Home: the screen's state is saved and handed to the system in a parcel. */
    private static void goHome(ActivityController<?> controller) {
        Bundle state = new Bundle();
        // Pause, stop, then save follows the order the system uses when a screen goes to the
        // background.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing to a parcel fails the test if any saved value cannot be parcelled.
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void newUsersCountTheWeekAndTheChosenYearsMonths() {
        NewUsersActivity users = fromAnalysis(R.id.dataana_nusers, NewUsersActivity.class);
        // The week page's header shows one new user, and its chart has one bar per day.
        Backend.waitFor(() -> "1人".equals(text(users.getWindow().getDecorView(), R.id.newusers_num)));
        Fragment week = users.getSupportFragmentManager().getFragments().get(0);
        Fragment year = users.getSupportFragmentManager().getFragments().get(1);
        assertEquals(7, bars(week.getView(), R.id.fragment_newuserweek_barchat).size());

        tap(users.findViewById(R.id.newusers_btn_year));
        // The year page loads its own count when its tab is tapped. Its twelve monthly bars put
        // the single user in the third month.
        Backend.waitFor(() -> "1人".equals(text(year.getView(), R.id.fragment_newuserweek_num)));
        assertEquals("2018年-新增用户统计柱状图", text(year.getView(), R.id.fragment_newuseryear_instructions));
        assertEquals(listOf(0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0), bars(year.getView(), R.id.fragment_newuseryear_barchat));
    }

    // ---- data statistics ----

    /** The fee statistics screen, its chart page loaded and its regions listed. */
    private static StatisticsPayListActivity feeStatistics() {
        StatisticsPayListActivity pay = fromStatistics(R.id.data_statistics_layout1, StatisticsPayListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Before the chart page reports it has loaded, the total stays empty, since the screen
        // asks for its data only then.
        assertEquals("", text(pay.getWindow().getDecorView(), R.id.total_tv));
        loadChart(pay);
        // The list is ready when the three regions have rows.
        Backend.waitFor(() -> count(pay) == 3);
        return pay;
    }

    /** Pays the one bill found under the owner's phone in cash, on the owner centre's fee screens. */
    private void payInCash(String phone) {
        PayListActivity list = Robolectric.buildActivity(PayListActivity.class, new Intent(app, PayListActivity.class)).setup().get();
        // The owner centre's list is opened directly. The phone tab's page is the ViewPager's
        // second child; it is searched by number and must list one bill.
        View byPhone = ((ViewPager) list.findViewById(R.id.page)).getChildAt(1);
        tap(list.findViewById(R.id.phone_tab));
        ((EditText) byPhone.findViewById(R.id.edit)).setText(phone);
        tap(byPhone.findViewById(R.id.select_layout));
        ViewGroup bills = byPhone.findViewById(R.id.item_layout);
        Backend.waitFor(() -> bills.getChildCount() == 1);
        tap(bills.getChildAt(0).findViewById(R.id.layout));
        // The bill detail is started for a result, so its intent is read from the for-result
        // queue.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        PayDetailActivity detail = Robolectric.buildActivity(PayDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> detail.findViewById(R.id.base_layout).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.pay_txt));
        // Pay opens a dialog where cash is chosen and then confirmed; the detail screen finishing
        // marks the payment as done.
        tap(OwnerJobsTest.shownDialog().findViewById(R.id.cash_layout));
        tap(OwnerJobsTest.shownDialog().findViewById(R.id.ok_layout));
        Backend.waitFor(detail::isFinishing);
    }

    @Test
    public void feeStatisticsShowTheRegionsSumsOfTheOwnersBillsAndACashPaymentMovesThem() {
        StatisticsPayListActivity pay = feeStatistics();
        View top = pay.getWindow().getDecorView();
        // 1200 paid of 5430 billed is 22.0994…%, shown to two places as 22.10%.
        assertEquals("5430.00", text(top, R.id.total_tv));
        assertEquals("1200.00", text(top, R.id.already_tv));
        assertEquals("22.10%", text(top, R.id.percentagealReady_tv));
        assertEquals("B区 锦绣园", text(row(pay, 1), R.id.title_tv));
        assertEquals("1440.00", text(row(pay, 1), R.id.total_tv));
        assertEquals("0.00", text(row(pay, 1), R.id.already_tv));
        assertTrue(chartScript(pay).contains("\"1440.00\""));
        assertTrue(chartScript(pay).contains("B区 锦绣园"));

        // Paying the B区 owner's 1440.00 bill in cash must raise the total paid from 1200.00 to
        // 2640.00 and the region's paid sum from 0.00 to 1440.00 on a rebuilt screen.
        payInCash("13900000002");
        StatisticsPayListActivity paid = feeStatistics();
        assertEquals("2640.00", text(paid.getWindow().getDecorView(), R.id.already_tv));
        assertEquals("1440.00", text(row(paid, 1), R.id.already_tv));
    }

    @Test
    public void complaintAndRepairStatisticsCountEveryRegionsOrders() {
        StatisticsAdviceActivity complaints = fromStatistics(R.id.data_statistics_layout2, StatisticsAdviceActivity.class);
        loadChart(complaints);
        Backend.waitFor(() -> count(complaints) == 3);
        assertTrue(text(complaints.getWindow().getDecorView(), R.id.year_tv).endsWith("投诉工单统计"));
        // Four complaints with two solved gives 50.00%; the B区 row holds three of them.
        assertEquals("4", text(complaints.getWindow().getDecorView(), R.id.total_tv));
        assertEquals("2", text(complaints.getWindow().getDecorView(), R.id.already_tv));
        assertEquals("50.00%", text(complaints.getWindow().getDecorView(), R.id.percentagealReady_tv));
        assertEquals("3", text(row(complaints, 1), R.id.total_tv));

        // Two repairs in B区 yesterday, one of them solved.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd 10:00:00", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        // Statuses 0 and 4 give one unsolved and one solved order. Ids 200 and 204 keep them apart
        // from each other. Project 2 puts both in B区, and both are dated yesterday at 10:00.
        for (int status : new int[]{0, 4}) {
            JsonObject order = new JsonObject();
            order.addProperty("id", 200 + status);
            order.addProperty("workType", 0);
            order.addProperty("status", status);
            order.addProperty("projectId", 2);
            order.addProperty("createTime", yesterday);
            Backend.store("workOrders").add(order);
        }
        StatisticsAdviceActivity repairs = fromStatistics(R.id.data_statistics_layout3, StatisticsAdviceActivity.class);
        loadChart(repairs);
        Backend.waitFor(() -> count(repairs) == 3);
        assertTrue(text(repairs.getWindow().getDecorView(), R.id.year_tv).endsWith("报修工单统计"));
        // With the two added orders, the total is 9 and the B区 row is 7, and the row's yesterday
        // line counts both, one of them unsolved.
        assertEquals("9", text(repairs.getWindow().getDecorView(), R.id.total_tv));
        assertEquals("3", text(repairs.getWindow().getDecorView(), R.id.already_tv));
        assertEquals("5", text(repairs.getWindow().getDecorView(), R.id.not_tv));
        assertEquals("7", text(row(repairs, 1), R.id.total_tv));
        assertEquals("昨日新增：2条  昨日未解决：1条", text(row(repairs, 1), R.id.description_tv));
        assertTrue(chartScript(repairs).contains("B区 锦绣园"));
    }

    @Test
    public void headCountStatisticsCountStaffAndResidentsPerRegion() {
        StatisticsNumbersListActivity numbers = fromStatistics(R.id.data_statistics_layout6, StatisticsNumbersListActivity.class);
        loadChart(numbers);
        Backend.waitFor(() -> count(numbers) == 3);
        View top = numbers.getWindow().getDecorView();
        // The top figures sum the region rows: number2's 4 is A区's 3 plus B区's 1.
        assertEquals("3", text(top, R.id.number1_tv));
        assertEquals("4", text(top, R.id.number2_tv));
        assertEquals("3", text(top, R.id.number3_tv));
        assertEquals("A区 翠湖苑", text(row(numbers, 0), R.id.title_tv));
        assertEquals("2", text(row(numbers, 0), R.id.number1_tv));
        assertEquals("3", text(row(numbers, 0), R.id.number2_tv));
        assertEquals("1", text(row(numbers, 1), R.id.number2_tv));
        assertEquals("1", text(row(numbers, 1), R.id.number3_tv));
        assertTrue(chartScript(numbers).contains("C区 商业中心"));
    }

    /** Taps row i of a statistics list, builds the next level with what it starts and waits for its rows. */
    private static <T extends Activity> T next(Activity list, int i, Class<T> screen, int rows) {
        // Each row's layout view is the part that opens the next level.
        T next = open(list, row(list, i).findViewById(R.id.layout), screen).get();
        Backend.waitFor(() -> count(next) == rows);
        return next;
    }

    /** The statistics tile's regions, then the one route of the region at the row, listed. */
    private static <T extends Activity> T routesOf(int tile, int region, Class<T> screen) {
        StatisticsPatrolList1Activity regions = fromStatistics(tile, StatisticsPatrolList1Activity.class);
        Backend.waitFor(() -> count(regions) == 3);
        // The region's list is expected to hold exactly one route.
        return next(regions, region, screen, 1);
    }

    @Test
    public void patrolStatisticsOpenARegionsRoutesAndARoutesPointsAndFollowACheckIn() {
        // Row 1 is B区, the engineer's region. Its day route starts unpatrolled and has two points.
        StatisticsPatrolList2Activity routes = routesOf(R.id.data_statistics_layout4, 1, StatisticsPatrolList2Activity.class);
        assertEquals("白班巡更", text(row(routes, 0), R.id.patrol_title_tv));
        assertEquals("未巡更", text(row(routes, 0), R.id.status_tv));
        StatisticsPatrolList3Activity points = next(routes, 0, StatisticsPatrolList3Activity.class, 2);
        assertEquals("地点：B区北门", text(row(points, 0), R.id.patrol_title_tv));
        assertEquals("要求签到时间：10:00", text(row(points, 1), R.id.check_time_tv));
        assertEquals(View.VISIBLE, row(points, 1).findViewById(R.id.status_tv).getVisibility());

        // The route's second point checked in by its code on the patrol screen.
        Intent patrol = new Intent(app, PatrolDetailActivity2.class).putExtra("key_id", 6).putExtra("key_name", "白班巡更").putExtra("key_sort", 2);
        PatrolDetailActivity2 detail = Robolectric.buildActivity(PatrolDetailActivity2.class, patrol).setup().get();
        Backend.waitFor(() -> count(detail) == 2);
        // The bar's icon starts the scan, which is answered with the second point's code; success
        // shows a toast.
        tap(detail.findViewById(R.id.bar_set_img));
        OwnerJobsTest.scan(detail, "3005");
        Backend.waitFor(() -> "巡更成功".equals(ShadowToast.getTextOfLatestToast()));

        StatisticsPatrolList2Activity after = routesOf(R.id.data_statistics_layout4, 1, StatisticsPatrolList2Activity.class);
        // Checking in one point puts the route in progress under the engineer's name, and that
        // point gains an actual check-in time.
        assertEquals("巡更中", text(row(after, 0), R.id.status_tv));
        assertEquals("巡更人：engineer", text(row(after, 0), R.id.name_tv));
        StatisticsPatrolList3Activity checked = next(after, 0, StatisticsPatrolList3Activity.class, 2);
        // The prefix check shows a year-prefixed time without fixing the date.
        assertTrue(text(row(checked, 1), R.id.click_time_tv).startsWith("实际巡更时间：20"));
    }

    @Test
    public void inspectionStatisticsOpenARegionsPeriodsRoutesAndARoutesDevicesAndFollowASubmission() {
        StatisticsInspectionList2Activity routes = routesOf(R.id.data_statistics_layout5, 0, StatisticsInspectionList2Activity.class);
        // The routes screen also lists inspection periods; row 0, A区, has a single period.
        ListView periods = routes.findViewById(R.id.type_list);
        assertEquals(1, periods.getAdapter().getCount());
        assertEquals("30/天", text(periods.getAdapter().getView(0, null, periods), R.id.type_txt));
        assertEquals("六月消防设施巡检", text(row(routes, 0), R.id.patrol_title_tv));
        assertEquals("未巡更", text(row(routes, 0), R.id.status_tv));
        StatisticsInspectionList3Activity devices = next(routes, 0, StatisticsInspectionList3Activity.class, 3);
        assertEquals("设备名称：1#生活水泵", text(row(devices, 2), R.id.inspection_title_tv));
        assertEquals("未巡检", text(row(devices, 2), R.id.status_tv));

        // The pump's point inspected on the task's screen: its code scanned, the answer submitted.
        Intent task = new Intent(app, NewEquipmentDetailActivity.class).putExtra("dataid", 4).putExtra("theme", "六月消防设施巡检");
        NewEquipmentDetailActivity detail = Robolectric.buildActivity(NewEquipmentDetailActivity.class, task).setup().get();
        ListView points = rows(detail, R.id.equipmentdetail_list_view);
        // The task screen's list includes its header, so four adapter rows mean three devices.
        // Position 3 is the third device, the pump.
        Backend.waitFor(() -> points.getAdapter() != null && points.getAdapter().getCount() == 4);
        tap(points.getAdapter().getView(3, null, points).findViewById(R.id.layout));
        OwnerJobsTest.scan(detail, "2048");
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        NewEquipmentSubmitActivity submit = Robolectric.buildActivity(NewEquipmentSubmitActivity.class, intent).setup().get();
        // Submitting with the form's defaults must finish the submit screen.
        tap(submit.findViewById(R.id.equipmentsubmit_submit_txt));
        Backend.waitFor(submit::isFinishing);

        StatisticsInspectionList2Activity after = routesOf(R.id.data_statistics_layout5, 0, StatisticsInspectionList2Activity.class);
        assertEquals("巡更中", text(row(after, 0), R.id.status_tv));
        assertEquals("巡更人：engineer", text(row(after, 0), R.id.name_tv));
        StatisticsInspectionList3Activity inspected = next(after, 0, StatisticsInspectionList3Activity.class, 3);
        // Only the scanned pump turns inspected; the first device is still not inspected.
        assertEquals("已巡检", text(row(inspected, 2), R.id.status_tv));
        assertEquals("未巡检", text(row(inspected, 0), R.id.status_tv));
    }
}
