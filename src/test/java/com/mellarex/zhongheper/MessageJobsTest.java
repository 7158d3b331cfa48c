/*
 * Drives the notice, message, beacon sign-in and sign-in record screens through Robolectric and
 * checks what the user sees after each server answer. Tests log in through StartJobsTest.logIn and
 * build activities with Robolectric. They then poll with Backend.waitFor, because loads finish
 * after the call that starts them. The static helpers rows, text and pull give every test one way
 * to lay out a list, read a row and drag it; rows idles the main looper first so that posted
 * adapter updates are applied. Beacons placed through SensoroManager are removed in tearDown, so
 * no test sees another test's beacon.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.activity.ClockinActivity;
import com.mellarex.zhongheper.activity.HtmlActivity;
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.MessageListActivity;
import com.mellarex.zhongheper.activity.NoticeListActivity;
import com.mellarex.zhongheper.activity.SignActivity;
import com.sensoro.cloud.SensoroManager;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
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
 * Notices read per user, my messages, signing in and out at a beacon, and the sign-in records.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Beacon id used by the sign-in tests; tearDown removes it so that a placement does not carry
     * into the next test.
     */
    private static final String FRONT_DESK = "0117C5391F3E";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Turns the shadow Bluetooth adapter on before any screen is built, so the beacon tests
        // start with Bluetooth available.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        SensoroManager.remove(FRONT_DESK);
        SensoroManager.remove("FFFF00000001");
    }

    /** The list or grid rows that are laid out, header rows left out. */
    static List<View> rows(AbsListView list) {
        // Posted adapter updates are applied only when the main looper runs, so the looper is
        // idled before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact size of 1080 by 20000 px lays out every row the tests read, since a ListView
        // creates children only for rows that fit; the longest list here has 31 rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Header views take the first positions of a ListView, so a child whose absolute
            // position (first visible plus i) is below the header count is skipped; a GridView has
            // no headers.
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            if (list.getFirstVisiblePosition() + i >= headers) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list (down pulls from the top, up from the bottom); true if it started a refresh. */
    static boolean pull(PullToRefreshBase<?> view, boolean down) {
        long now = SystemClock.uptimeMillis();
        // A 600 px drag from y=1000 ends at 1600 when pulling down and at 400 when pulling up,
        // with one midway move at 1300 or 700 so the view sees a gradual drag.
        float from = 1000;
        float to = down ? from + 600 : from - 600;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, to, 0));
        // Read straight after ACTION_UP, so this is true only if the release itself put the view
        // into refreshing.
        return view.isRefreshing();
    }

    @Test
    public void aNoticeOpenedShowsItsContentTurnsReadAndTheBadgeDrops() {
        // Logs in as the user whose unread notices give the badge count of 2 checked below.
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 0 of the home grid is the notices tile, and its block_no_txt is the unread badge.
        View tile = ((android.view.ViewGroup) home.get().findViewById(R.id.main_grid_layout)).getChildAt(0);
        final TextView badge = tile.findViewById(R.id.block_no_txt);
        // The badge becomes visible only once the unread count arrives, so the test waits before
        // reading it.
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        tile.performClick();
        // Under Robolectric the tile only records the intent it started, so the notice list is
        // built from that intent to get the same extras.
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<NoticeListActivity> notices = Robolectric.buildActivity(NoticeListActivity.class, open).setup();
        final ListView list = ((PullToRefreshBase<ListView>) notices.get().findViewById(R.id.notice_list_view)).getRefreshableView();
        Backend.waitFor(() -> rows(list).size() == 3);
        // Row 1 is an unread notice whose is_read_view shows, while row 2's is GONE because it is
        // already read.
        View lift = rows(list).get(1);
        assertEquals("电梯年检安排", text(lift, R.id.notice_title_txt));
        assertEquals(View.VISIBLE, lift.findViewById(R.id.is_read_view).getVisibility());
        assertEquals(View.GONE, rows(list).get(2).findViewById(R.id.is_read_view).getVisibility());

        // Tapping the row's layout child opens the notice in HtmlActivity, as the next assertion
        // checks.
        lift.findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(notices.get()).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), detail.getComponent().getClassName());
        Activity html = Robolectric.buildActivity(HtmlActivity.class, detail).setup().get();
        final TextView content = html.findViewById(R.id.tv_content);
        Backend.waitFor(() -> content.getText().toString().contains("年度检验"));

        // Pausing and resuming the list makes it reload, and the opened notice must now come back
        // read; resuming the home screen then drops the badge from 2 to 1.
        notices.pause().resume();
        Backend.waitFor(() -> rows(list).size() == 3
                && rows(list).get(1).findViewById(R.id.is_read_view).getVisibility() == View.GONE);
        home.pause().resume();
        Backend.waitFor(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void myMessagesListTheUsersMessagesAndAPullDownReloadsThem() {
        StartJobsTest.logIn(app);
        Activity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final PullToRefreshBase<ListView> pullView = messages.findViewById(R.id.list_view);
        final ListView list = pullView.getRefreshableView();
        Backend.waitFor(() -> rows(list).size() == 2);
        assertEquals("新工单提醒", text(rows(list).get(0), R.id.title_txt));
        assertEquals("系统维护通知", text(rows(list).get(1), R.id.title_txt));

        // The pull-down replaces page 1; the pull-up asks page 2, which is empty: nothing is doubled.
        assertTrue(pull(pullView, true));
        // Each pull waits for the refresh to end before counting, so the count reflects the
        // finished reload.
        Backend.waitFor(() -> !pullView.isRefreshing());
        assertEquals(2, rows(list).size());
        assertTrue(pull(pullView, false));
        Backend.waitFor(() -> !pullView.isRefreshing());
        assertEquals(2, rows(list).size());
    }

    @Test
    public void aSignInNearABeaconShowsInTheHistoryAndAwayFromOneIsRefused() throws Exception {
        StartJobsTest.logIn(app);
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity sign = controller.get();
        final ListView list = ((PullToRefreshBase<ListView>) sign.findViewById(R.id.sign_list_view)).getRefreshableView();
        // Two history rows come from the server before any sign-in; a third appears only after a
        // successful one.
        Backend.waitFor(() -> rows(list).size() == 2);
        View signIn = sign.findViewById(R.id.sign_in_img);
        // Runs pending main-looper work before checking which layout the screen shows with no
        // beacon placed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.scan_layout).getVisibility());
        signIn.performClick();
        // The toast is checked without waiting, so the refusal happens within the click itself.
        assertEquals("未搜索到签到设备", ShadowToast.getTextOfLatestToast());

        // A small second value puts the beacon in range, and after idling the sign layout replaces
        // the scan layout.
        SensoroManager.place(FRONT_DESK, 0.005);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.sign_layout).getVisibility());
        signIn.performClick();
        Backend.waitFor(() -> rows(list).size() == 3);
        View newest = rows(list).get(0);
        assertEquals("签到", text(newest, R.id.status_txt));
        // Only the yyyy-MM-dd prefix of today is checked, so the test passes at any time of day.
        assertTrue(text(newest, R.id.time_txt).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        // A value of 3.0 takes the beacon out of range again: the scan layout returns, and
        // sign-out is refused with the same toast as the first sign-in.
        SensoroManager.place(FRONT_DESK, 3.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.scan_layout).getVisibility());
        sign.findViewById(R.id.sign_out_img).performClick();
        assertEquals("未搜索到签到设备", ShadowToast.getTextOfLatestToast());
        // The private mTimeThread is read by reflection before destroy, so the test can check
        // afterwards that destroying the activity ends the thread; join waits at most 5 s.
        Thread clock = ReflectionHelpers.getField(sign, "mTimeThread");
        controller.pause().stop().destroy();
        clock.join(5000);
        assertFalse("the header clock stops with the screen", clock.isAlive());
    }

    @Test
    public void aBeaconTheServerDoesNotKnowIsRefusedWithItsMessage() {
        StartJobsTest.logIn(app, "admin", "123456");
        // This beacon id is placed close enough for the sign-out to reach the server, whose
        // refusal message comes back as the toast.
        SensoroManager.place("FFFF00000001", 0.002);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.sign_out_img).performClick();
        Backend.waitFor(() -> "签到设备未登记".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSignInRecordsMarkTodaySignedAndItsDialogListsThePunch() throws Exception {
        StartJobsTest.logIn(app, "admin", "123456");
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SensoroManager.place(FRONT_DESK, 0.001);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        final ListView history = ((PullToRefreshBase<ListView>) sign.findViewById(R.id.sign_list_view)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.sign_in_img).performClick();
        // Waits until the newest history row is dated today, which shows the sign-in landed before
        // the records screen is opened.
        Backend.waitFor(() -> !rows(history).isEmpty() && text(rows(history).get(0), R.id.time_txt).startsWith(today));

        Activity records = Robolectric.buildActivity(ClockinActivity.class).setup().get();
        final ListView list = ((PullToRefreshBase<ListView>) records.findViewById(R.id.clockin_lv)).getRefreshableView();
        // With 31 rows and today at index 30, the records list covers today and the 30 days before
        // it.
        Backend.waitFor(() -> rows(list).size() == 31);
        View todayRow = rows(list).get(30);
        assertTrue(text(todayRow, R.id.clockin_time_txt).startsWith(today + "\n"));
        assertEquals("已签", text(todayRow, R.id.clockin_status_txt));
        // The oldest row has one of two statuses, neither of them the signed status checked for
        // today.
        assertTrue(Arrays.asList("休息", "旷工").contains(text(rows(list).get(0), R.id.clockin_status_txt)));

        todayRow.findViewById(R.id.clockin_rl).performClick();
        // The dialog lists the day's punches, and its one item matches the single sign-in made
        // above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(today + "签到记录:", ((TextView) dialog.findViewById(R.id.dialog_clockin_title)).getText().toString());
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.dialog_clockin_recy)).getAdapter().getItemCount());

        // A start after the end is refused and kept out of the range a later end date asks for.
        String first = text(rows(list).get(0), R.id.clockin_time_txt);
        // Moving the start year one ahead puts the start after the end date, which is refused with
        // a toast.
        pickYearsOn(records, R.id.clockin_starttime, 1);
        assertEquals("开始时间必须比结束时间小", ShadowToast.getTextOfLatestToast());
        // Moving the end year two ahead is accepted and loads a longer list (more than 31 rows
        // past the headers); its first row still matches the saved one, so the refused start did
        // not change the range.
        pickYearsOn(records, R.id.clockin_endtime, 2);
        Backend.waitFor(() -> list.getAdapter().getCount() > 31 + list.getHeaderViewsCount());
        assertEquals(first, text(rows(list).get(0), R.id.clockin_time_txt));
    }

    /** Opens the date field's picker (on today), turns its year wheel on by the years and confirms. */
    private static void pickYearsOn(Activity screen, int field, int years) throws Exception {
        screen.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year_pv);
        // setValueInternal is private; calling it with true fires the value-change listener, which
        // NumberPicker.setValue does not, so the dialog learns the new year.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(year, year.getValue() + years, true);
        picker.findViewById(R.id.sure_txt).performClick();
        // Idled so that the confirm's effects, a toast or a reload, have run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
