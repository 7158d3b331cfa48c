/*
 * Drives the app's resource, visitor, contract and door-access screens end to end under
 * Robolectric, starting each journey by tapping one tile of MainActivity's grid by its child
 * index. The helpers near the top tap a view and then flush the main looper. They read the next
 * started intent and check which screen it targets, build the screen it names, and reach list rows
 * through the HeaderViewListAdapter inside each PullToRefreshListView. Asynchronous results are
 * awaited with Backend.waitFor conditions, never fixed sleeps, and list dialogs are located
 * through ShadowDialog's latest dialog. setUp runs before every test, so each journey starts with
 * Backend started, storage and camera permissions granted and the login step done.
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
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.activity.AdvertisementDetail2Activity;
import com.mellarex.zhongheper.activity.AdvertisementDetailActivity;
import com.mellarex.zhongheper.activity.AdvertisementListActivity;
import com.mellarex.zhongheper.activity.AgreementDetailActivity;
import com.mellarex.zhongheper.activity.AgreementListActivity;
import com.mellarex.zhongheper.activity.AgreementMainActivity;
import com.mellarex.zhongheper.activity.KeyDetailActivity;
import com.mellarex.zhongheper.activity.KeyListActivity;
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.ResourceMainActivity;
import com.mellarex.zhongheper.activity.VistorActivity;
import com.mellarex.zhongheper.activity.VistorAddActivity;
import com.mellarex.zhongheper.activity.VistorDetailActivity;
import com.mellarex.zhongheper.widget.dialog.AdvertisementHistoryDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Resources (ad slots and venues), visitors, contracts and door access, from the home screen's tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceJobsTest {

    /**
     * Used to grant permissions, to log in, and as the context for intents that tests build
     * themselves.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before the login step, and both run before any test body builds a screen.
        Backend.start();
        // Home asks for these at start otherwise, before its tiles start anything.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartJobsTest.logIn(app);
    }

    // ---- helpers ----

    private static void tap(View view) {
        // performClick runs the click listener at once; idling the main looper then runs whatever
        // the listener posted, such as toasts, dialogs or started activities, so callers can
        // assert right after tap returns.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call checks and
     * consumes one start; the screen is compared by class name against the intent's component.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Also checks the request code, so a test proves the screen was started for a result with the
     * code the caller will later answer, e.g. 303 for the venue application form.
     */
    private static Intent forResult(Activity activity, Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /**
     * setup() drives the activity through create, start and resume, so its views are laid out and
     * its first loads have begun when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * EditText is a TextView, so form fields are read through this too; an id that is not a
     * TextView fails with a cast error.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view finds any view in the screen's window.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Same lookup for a dialog's own window, whose views are not in the activity's hierarchy.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /**
     * Builds a fresh home screen on each call; index counts the grid's children in order, e.g. 7
     * resources, 8 visitors, 17 contracts and 18 door access. peek leaves the intent queued, so
     * next can still consume and check it once the start has happened.
     */
    private static Intent fromGrid(int index, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.main_grid_layout);
        tap(grid.getChildAt(index));
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, screen);
    }

    /**
     * The refreshable ListView's adapter is a HeaderViewListAdapter; unwrapping it makes counts
     * and positions refer to data rows only, without header or footer views.
     */
    private static ListAdapter rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * A null convertView asks the adapter for a new view rather than the one on screen; tests read
     * and tap views obtained this way.
     */
    private static View row(PullToRefreshListView list, int position) {
        return rows(list).getView(position, null, list.getRefreshableView());
    }

    /**
     * Waits for an exact count, e.g. 10 for the visitors' first page or 0 for a region with no
     * contracts.
     */
    private static void waitForRows(PullToRefreshListView list, int count) {
        Backend.waitFor(() -> rows(list).getCount() == count);
    }

    /** Waits for a new dialog of the type to show. */
    private static <T extends Dialog> T dialog(Class<T> type, Dialog before) {
        // The dialog must be of the type, differ from before and be showing; without the before
        // check, a dialog of the same class left from an earlier choice would match at once. A
        // null before accepts any dialog.
        Backend.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Taps the control, then picks the entry showing the text in the list dialog it opens. */
    private static void choose(View control, String entry) {
        // Recorded before the tap so that the dialog this tap opens can be told apart from older
        // ones.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(control);
        ListView list = dialog(KeyValueDialog.class, before).findViewById(R.id.list_view);
        List<String> shown = new ArrayList<>();
        // Builds each item in turn and compares its name text exactly, clicking the first match
        // with both position and id set to i; texts seen so far are kept for the failure message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            shown.add(text(item, R.id.name_txt));
            if (entry.equals(shown.get(i))) {
                list.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item matched, e.g. "no 3 among [1, 2]".
        fail("no " + entry + " among " + shown);
    }

    /** Drags the list past its end (up) or its top (down), as a finger does. */
    private static void pull(PullToRefreshListView list, boolean up) {
        // Scrolling to the last or first row puts the list at the edge from which the pull is
        // measured.
        ListView view = list.getRefreshableView();
        view.setSelection(up ? view.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        // One down time is shared by all five events, which are stamped 20 ms apart: t, t+20,
        // t+40, t+60 and t+80.
        long t = SystemClock.uptimeMillis();
        float from = list.getHeight() / 2f;
        float to = up ? from - 800 : from + 800;
        // With a height of 1000 and up true: from is 500 and to is -300, so ys are 500, 400, 100,
        // -300 and -300; the up event lands where the last move ended.
        float[] ys = {from, from + (to - from) / 8, from + (to - from) / 2, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], list.getWidth() / 2f, ys[i], 0);
            // Sent to the PullToRefreshListView itself, not to its inner ListView, so its own
            // touch handling sees the whole drag.
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the refresh or load work the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first data-row position whose text equals the given one exactly, or -1 when none
     * does.
     */
    private static int find(PullToRefreshListView list, int id, String text) {
        for (int i = 0; i < rows(list).getCount(); i++) {
            if (text(row(list, i), id).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    // ---- J1: apply for an ad slot or a venue ----

    /** Opens the venue list from the resources tile, filtered to a community, and the venue's times. */
    private AdvertisementDetail2Activity openVenueTimes(String community, String venue) {
        // Tile 7 opens the resources screen, whose area image opens the venue list.
        ResourceMainActivity resources = open(ResourceMainActivity.class, fromGrid(7, ResourceMainActivity.class));
        tap(resources.findViewById(R.id.area_img));
        AdvertisementListActivity venues = open(AdvertisementListActivity.class, next(resources, AdvertisementListActivity.class));
        PullToRefreshListView list = venues.findViewById(R.id.list_view);
        // More than one row means the unfiltered list has arrived, so the later wait for one row
        // can only be met by the filtered load.
        Backend.waitFor(() -> rows(list).getCount() > 1);
        choose(venues.findViewById(R.id.edit), community);
        assertEquals(community, ((EditText) venues.findViewById(R.id.edit)).getText().toString());
        waitForRows(list, 1);
        assertEquals("场地名称：" + venue, text(row(list, 0), R.id.name_txt));
        assertEquals("空闲", text(row(list, 0), R.id.status_txt));
        // Rows are opened by tapping their layout view, not the row root.
        tap(row(list, 0).findViewById(R.id.layout));
        Intent intent = next(venues, AdvertisementDetail2Activity.class);
        assertEquals("场地管理", intent.getStringExtra("title"));
        return open(AdvertisementDetail2Activity.class, intent);
    }

    /**
     * First row not yet rented, or -1 when every row is rented.
     */
    private static int firstFree(PullToRefreshListView times) {
        return find(times, R.id.status_txt, "是否租用：否");
    }

    @Test
    public void aFreeVenueTimeAppliedForTurnsRentedAndShowsInItsHistory() {
        AdvertisementDetail2Activity detail = openVenueTimes("A区 翠湖苑", "中心广场");
        PullToRefreshListView times = detail.findViewById(R.id.list_view);
        Backend.waitFor(() -> rows(times).getCount() > 0);
        int free = firstFree(times);
        assertTrue(free >= 0);
        // The date prefix is stripped so the bare date can be matched in the form, the reloaded
        // list and the history.
        String hireTime = text(row(times, free), R.id.time_txt).replace("租用日期：", "");
        // Ticking the row, then tapping the bar's action, starts the form for result with code
        // 303.
        tap(row(times, free).findViewById(R.id.layout));
        tap(detail.findViewById(R.id.bar_set_txt));
        Intent formIntent = forResult(detail, AdvertisementDetailActivity.class, 303);

        AdvertisementDetailActivity form = open(AdvertisementDetailActivity.class, formIntent);
        assertEquals("中心广场", text(form, R.id.name_txt));
        assertEquals(hireTime, text(form, R.id.times));
        ((EditText) form.findViewById(R.id.title)).setText("社区义诊");
        ((EditText) form.findViewById(R.id.zhunbei)).setText("帐篷十顶");
        ((EditText) form.findViewById(R.id.name)).setText("李强");
        ((EditText) form.findViewById(R.id.phone)).setText("13800000003");
        tap(form.findViewById(R.id.submit_txt));
        Backend.waitFor(form::isFinishing);
        // The form reports RESULT_OK; passing that back to the times screen makes it finish.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(detail).receiveResult(formIntent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        // A new instance from the same intent loads the times again, now showing the row as rented
        // by the applicant.
        AdvertisementDetail2Activity again = open(AdvertisementDetail2Activity.class, detail.getIntent());
        PullToRefreshListView reloaded = again.findViewById(R.id.list_view);
        Backend.waitFor(() -> rows(reloaded).getCount() > 0);
        int rented = find(reloaded, R.id.time_txt, "租用日期：" + hireTime);
        assertEquals("是否租用：是", text(row(reloaded, rented), R.id.status_txt));
        assertEquals("申请人：李强", text(row(reloaded, rented), R.id.name_txt));

        // The history button lists the applications of the slot shown.
        AdvertisementDetailActivity shown = open(AdvertisementDetailActivity.class, formIntent);
        tap(shown.findViewById(R.id.history_txt));
        AdvertisementHistoryDialog history = dialog(AdvertisementHistoryDialog.class, null);
        PullToRefreshListView applications = history.findViewById(R.id.list_view);
        assertEquals("共1条", text(history, R.id.total_txt));
        View newest = row(applications, 0);
        assertEquals("广告主题：社区义诊", text(newest, R.id.title));
        // A single ticked date gives a range whose start and end are the same date.
        assertEquals("广告时间：" + hireTime + " ~ " + hireTime, text(newest, R.id.time));
        assertEquals("¥1000.00", text(newest, R.id.fee));
    }

    @Test
    public void theFormAsksForItsFieldsAndATimeTakenMeanwhileIsRefused() {
        AdvertisementDetail2Activity detail = openVenueTimes("B区 锦绣园", "会所多功能厅");
        PullToRefreshListView times = detail.findViewById(R.id.list_view);
        Backend.waitFor(() -> rows(times).getCount() > 0);
        // With nothing ticked, the apply action only toasts.
        tap(detail.findViewById(R.id.bar_set_txt));
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());
        // A rented row can't be ticked.
        int rented = find(times, R.id.status_txt, "是否租用：是");
        // Tapping a rented row leaves nothing ticked, so the same toast follows.
        tap(row(times, rented).findViewById(R.id.layout));
        tap(detail.findViewById(R.id.bar_set_txt));
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());

        tap(row(times, firstFree(times)).findViewById(R.id.layout));
        tap(detail.findViewById(R.id.bar_set_txt));
        Intent formIntent = forResult(detail, AdvertisementDetailActivity.class, 303);
        // Both forms are opened before either is sent, so both apply for the same free time.
        AdvertisementDetailActivity first = open(AdvertisementDetailActivity.class, formIntent);
        AdvertisementDetailActivity second = open(AdvertisementDetailActivity.class, formIntent);
        View submit = first.findViewById(R.id.submit_txt);
        // Theme and preparation enable the button; name and phone are asked for on the tap.
        ((EditText) first.findViewById(R.id.title)).setText("业主答谢会");
        // Theme alone does not make submit clickable; it needs preparation as well.
        assertFalse(submit.isClickable());
        ((EditText) first.findViewById(R.id.zhunbei)).setText("签到台");
        assertTrue(submit.isClickable());
        // Name and phone are checked only on the tap, one toast at a time in that order.
        tap(submit);
        assertEquals("请填写申请人", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.name)).setText("李强");
        tap(submit);
        assertEquals("请填写申请人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.phone)).setText("13800000003");
        tap(submit);
        Backend.waitFor(first::isFinishing);

        // The same time, applied for from a form opened before the first was sent.
        for (int id : new int[]{R.id.title, R.id.zhunbei, R.id.name, R.id.phone}) {
            ((EditText) second.findViewById(id)).setText("王芳");
        }

        tap(second.findViewById(R.id.submit_txt));
        // String.valueOf turns a missing toast into the text "null", so the condition stays false
        // instead of throwing.
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("已被租用"));
        // A refused form stays open.
        assertFalse(second.isFinishing());
    }

    // ---- J2: list, search and view visitors ----

    @Test
    public void visitorsArePagedSearchedByNameAndShownInFull() {
        // Tile 8 opens the visitor list, whose first page holds 10 rows.
        VistorActivity visitors = open(VistorActivity.class, fromGrid(8, VistorActivity.class));
        PullToRefreshListView list = visitors.findViewById(R.id.equipment_view);
        waitForRows(list, 10);
        // Pulling past the end loads the next page, adding rows after the first 10.
        pull(list, true);
        Backend.waitFor(() -> rows(list).getCount() > 10);
        int all = rows(list).getCount();
        // A second pull at the end neither keeps refreshing nor adds rows, since no rows are left
        // to load.
        pull(list, true);
        assertFalse(list.isRefreshing());
        assertEquals(all, rows(list).getCount());

        ((EditText) visitors.findViewById(R.id.edit)).setText("赵");
        // The search runs on the tap, not on typing; every remaining row's name starts with the
        // typed character.
        tap(visitors.findViewById(R.id.select_layout));
        Backend.waitFor(() -> rows(list).getCount() < 10);
        for (int i = 0; i < rows(list).getCount(); i++) {
            assertTrue(text(row(list, i), R.id.name_txt).startsWith("访客姓名：赵"));
        }
        int zhaoYun = find(list, R.id.name_txt, "访客姓名：赵云");
        tap(row(list, zhaoYun).findViewById(R.id.equipment_layout));
        VistorDetailActivity detail = open(VistorDetailActivity.class, next(visitors, VistorDetailActivity.class));
        // Detail fields fill in after the screen opens, so the wait is for the name to appear.
        Backend.waitFor(() -> text(detail, R.id.tv_name).equals("赵云"));
        assertEquals("快递", text(detail, R.id.tv_type));
        assertEquals("13700000011", text(detail, R.id.tv_phone));
        assertEquals("110101199001010011", text(detail, R.id.tv_idcard));
        assertEquals("A区 翠湖苑 1栋1单元101", text(detail, R.id.tv_address));
        assertEquals("赵敏", text(detail, R.id.tv_v_name));
        assertFalse(text(detail, R.id.tv_time).isEmpty());
        assertFalse(text(detail, R.id.tv_create).isEmpty());
    }

    // ---- J3: register a visitor ----

    private static void chooseHouse(VistorAddActivity form) {
        ((EditText) form.findViewById(R.id.area_name)).setText("翠湖");
        // Typing part of the name narrows the community choices; community, building, unit and
        // room are then picked in that order, each list depending on the one above.
        choose(form.findViewById(R.id.xiaoqu), "A区 翠湖苑");
        choose(form.findViewById(R.id.loudong), "3");
        choose(form.findViewById(R.id.danyuan), "2");
        choose(form.findViewById(R.id.fanjian), "301");
    }

    @Test
    public void aRegisteredVisitorShowsFirstAndIsFoundByName() {
        VistorActivity visitors = open(VistorActivity.class, fromGrid(8, VistorActivity.class));
        // The bar's add image opens the registration form.
        tap(visitors.findViewById(R.id.bar_set_img));
        VistorAddActivity form = open(VistorAddActivity.class, next(visitors, VistorAddActivity.class));
        chooseHouse(form);
        choose(form.findViewById(R.id.type), "亲友");
        ((EditText) form.findViewById(R.id.name)).setText("孙悟");
        ((EditText) form.findViewById(R.id.tv_be_name)).setText("李娜");
        ((EditText) form.findViewById(R.id.phone)).setText("13711112222");
        // All else is filled, so the first missing item reported is the ID number.
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("请先输入访客身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.card)).setText("110101199202020022");
        tap(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);

        // A fresh visitor list from the home screen shows the new visitor first, on row 0 of the
        // first page.
        VistorActivity list = open(VistorActivity.class, fromGrid(8, VistorActivity.class));
        PullToRefreshListView rows = list.findViewById(R.id.equipment_view);
        waitForRows(rows, 10);
        assertEquals("访客姓名：孙悟", text(row(rows, 0), R.id.name_txt));
        assertEquals("访问类型：亲友", text(row(rows, 0), R.id.equipment_stime_txt));
        assertEquals("被访者姓名：李娜", text(row(rows, 0), R.id.address_txt));
        ((EditText) list.findViewById(R.id.edit)).setText("孙悟");
        tap(list.findViewById(R.id.select_layout));
        waitForRows(rows, 1);
        assertEquals("手机号：13711112222", text(row(rows, 0), R.id.phone_txt));
    }

    @Test
    public void eachAddressLevelNeedsTheOneAboveAndANewCommunityClearsThem() {
        // Opened directly with an intent built on the application, not from the grid.
        VistorAddActivity form = open(VistorAddActivity.class, new Intent(app, VistorAddActivity.class));
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        // The visitor type picker also needs a community first.
        tap(form.findViewById(R.id.type));
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.area_name)).setText("翠湖");
        choose(form.findViewById(R.id.xiaoqu), "A区 翠湖苑");
        // Skipping a level toasts the name of the level above it.
        tap(form.findViewById(R.id.danyuan));
        assertEquals("请先选择楼栋", ShadowToast.getTextOfLatestToast());
        choose(form.findViewById(R.id.loudong), "3");
        tap(form.findViewById(R.id.fanjian));
        assertEquals("请先选择单元号", ShadowToast.getTextOfLatestToast());

        chooseHouse(form);
        choose(form.findViewById(R.id.type), "快递");
        ((EditText) form.findViewById(R.id.area_name)).setText("");
        // Picking another community empties building, room and type, as the asserts below show.
        choose(form.findViewById(R.id.xiaoqu), "B区 锦绣园");
        assertEquals("", text(form, R.id.loudong));
        assertEquals("", text(form, R.id.fanjian));
        assertEquals("", text(form, R.id.type));
        tap(form.findViewById(R.id.btn_submit));
        // The cleared building is the first thing the submit asks for again.
        assertEquals("请先选择楼栋", ShadowToast.getTextOfLatestToast());
        // The B community's buildings and types, not A's.
        choose(form.findViewById(R.id.loudong), "5");
        choose(form.findViewById(R.id.danyuan), "1");
        choose(form.findViewById(R.id.fanjian), "502");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("请先选择访客类型", ShadowToast.getTextOfLatestToast());
        // The type list offered now is the new community's list.
        choose(form.findViewById(R.id.type), "家政");
    }

    // ---- J4: browse contracts ----

    @Test
    public void contractsListPerRegionAndShowTheirDetails() throws Exception {
        // Tile 17 opens the contracts screen; its area image starts the list only after work that
        // finishes later, hence the wait.
        AgreementMainActivity contracts = open(AgreementMainActivity.class, fromGrid(17, AgreementMainActivity.class));
        tap(contracts.findViewById(R.id.area_img));
        Backend.waitFor(() -> shadowOf(contracts).peekNextStartedActivity() != null);
        Intent intent = next(contracts, AgreementListActivity.class);
        // The list is started for house contracts, and the type is passed as an int extra.
        assertEquals(AgreementListActivity.TYPE_HOUSE, intent.getIntExtra(AgreementListActivity.KEY_TYPE, -1));
        AgreementListActivity list = open(AgreementListActivity.class, intent);
        PullToRefreshListView rows = list.findViewById(R.id.list_view);
        // The default region lists one contract.
        waitForRows(rows, 1);
        assertEquals("合同名称：3栋201房屋租赁合同", text(row(rows, 0), R.id.agreement_name_txt));
        assertEquals("合同状态：已生效", text(row(rows, 0), R.id.status_txt));

        choose(list.findViewById(R.id.edit), "B区 锦绣园");
        Backend.waitFor(() -> text(row(rows, 0), R.id.agreement_name_txt).equals("合同名称：5栋502房屋租赁合同"));
        assertEquals("合同状态：已过期", text(row(rows, 0), R.id.status_txt));
        // A region with no contracts empties the list.
        choose(list.findViewById(R.id.edit), "C区 商业中心");
        waitForRows(rows, 0);

        // Switching back reloads that region's single contract, whose row opens its detail.
        choose(list.findViewById(R.id.edit), "B区 锦绣园");
        waitForRows(rows, 1);
        tap(row(rows, 0).findViewById(R.id.layout));
        AgreementDetailActivity detail = open(AgreementDetailActivity.class, next(list, AgreementDetailActivity.class));
        assertEquals("¥2000.00", text(detail, R.id.fee_txt));
        assertEquals("房屋合同", text(detail, R.id.type_txt));
        assertEquals("B区 锦绣园", text(detail, R.id.region_txt));
        assertEquals("已过期", text(detail, R.id.status_txt));
        assertEquals("周强", text(detail, R.id.b_name_txt));
    }

    // ---- J5: grant door access ----

    private KeyListActivity openAccessList() throws Exception {
        // Tile 18 opens the list of pending door-access applications.
        return open(KeyListActivity.class, fromGrid(18, KeyListActivity.class));
    }

    @Test
    public void aGrantSendsTheChosenDoorsAndTheApplicationLeavesThePendingList() throws Exception {
        KeyListActivity keys = openAccessList();
        PullToRefreshListView list = keys.findViewById(R.id.list_view);
        // Waits for the applicant's row itself rather than any count, and the pending count is
        // taken only once it has arrived.
        Backend.waitFor(() -> find(list, R.id.user_name_txt, "用户姓名：王芳") >= 0);
        int pending = rows(list).getCount();
        tap(row(list, find(list, R.id.user_name_txt, "用户姓名：王芳")).findViewById(R.id.layout));
        // The detail screen is started for a result with the list's detail request code.
        Intent intent = forResult(keys, KeyDetailActivity.class, KeyListActivity.REQUEST_CODE_DETAIL);

        KeyDetailActivity detail = open(KeyDetailActivity.class, intent);
        ViewGroup doors = detail.findViewById(R.id.list_layout);
        // The detail lists three doors, added as child views once loaded.
        Backend.waitFor(() -> doors.getChildCount() == 3);
        assertEquals("王芳", text(detail, R.id.name_txt));
        assertEquals("3栋2单元301", text(detail, R.id.address_txt));
        View submit = detail.findViewById(R.id.submit_txt);
        // Submit needs at least one ticked door and a chosen time; doors alone leave it
        // unclickable.
        assertFalse(submit.isClickable());
        tap(doors.getChildAt(0).findViewById(R.id.select_img));
        tap(doors.getChildAt(2).findViewById(R.id.select_img));
        assertFalse(submit.isClickable());
        tap(detail.findViewById(R.id.time_edit));
        // The picker is read as the latest dialog without waiting, since the tap has already idled
        // the looper; confirming it as shown sets the time.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.sure_txt));
        assertTrue(submit.isClickable());
        tap(submit);
        // The stand-in refuses a door id that isn't one of the community's doors.
        Backend.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Passing RESULT_OK back reloads the list, which then holds one fewer application and no
        // row for this applicant.
        shadowOf(keys).receiveResult(intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> rows(list).getCount() == pending - 1);
        assertEquals(-1, find(list, R.id.user_name_txt, "用户姓名：王芳"));
    }

    @Test
    public void theSearchMatchesNameOrPhoneAndAnotherRegionListsItsOwn() throws Exception {
        KeyListActivity keys = openAccessList();
        PullToRefreshListView list = keys.findViewById(R.id.list_view);
        Backend.waitFor(() -> rows(list).getCount() > 0);
        // An empty search only toasts and leaves the list as it was.
        tap(keys.findViewById(R.id.select_layout));
        assertEquals("请输入姓名或手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) keys.findViewById(R.id.goods_edit)).setText("13900000012");
        tap(keys.findViewById(R.id.select_layout));
        waitForRows(list, 1);
        assertEquals("用户姓名：刘洋", text(row(list, 0), R.id.user_name_txt));

        // Choosing a region clears the search text and lists that region's applications.
        choose(keys.findViewById(R.id.region_edit), "B区 锦绣园");
        assertEquals("", ((EditText) keys.findViewById(R.id.goods_edit)).getText().toString());
        Backend.waitFor(() -> text(row(list, 0), R.id.user_name_txt).equals("用户姓名：陈静"));
        assertEquals("所属小区：B区 锦绣园", text(row(list, 0), R.id.region_txt));
    }
}
