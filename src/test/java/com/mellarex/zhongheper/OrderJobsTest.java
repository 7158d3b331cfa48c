/*
 * Runs the repair and complaint work-order screens through Robolectric, logging in as different
 * users. It checks the lists, the detail fields, the visible buttons and the state changes each
 * confirm sends to the server. Screens are driven by taps followed by a main-looper idle, and
 * every server answer is awaited with Backend.waitFor because loads finish later. Orders a test
 * needs are created and moved through the app's own model classes (publishByModel, moveByModel,
 * replyByModel), so the screens only have to show them and act on them. Detail and publish screens
 * report back through finishInto, which hands the list the OK result that makes it reload.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.RepairDetailActivity;
import com.mellarex.zhongheper.activity.RepairListActivity;
import com.mellarex.zhongheper.activity.RepairPublishActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.ShowPicListActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.RepairDetailModel;
import com.mellarex.zhongheper.model.RepairListModel;
import com.mellarex.zhongheper.model.RepairPublishModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.RepairListNewBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.dialog.EngDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.dialog.SubmitTxtDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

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
 * Repair and complaint work orders: the lists by status, publishing, the detail with its buttons,
 * dispatch, accept/track/finish/refuse and the reply, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Order kind passed as key_type: 0 for repairs and 1 for complaints; both the list and detail
     * screens read it.
     */
    private static final int REPAIR = 0;
    private static final int ADVICE = 1;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The gallery asks for storage only.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- the jobs ----

    @Test
    public void theHomeTilesOpenTheListsByStatusWithUnreadMarksAndUrgency() {
        StartJobsTest.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.main_grid_layout);
        // Home grid child 1 opens repairs and child 2 opens complaints; each list is built from
        // the intent the click started.
        grid.getChildAt(1).performClick();
        RepairListActivity repairs = Robolectric.buildActivity(RepairListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View leak = row(repairs, "3栋201厨房水管漏水");
        assertEquals("水管漏水", text(leak, R.id.repair_title_txt));
        assertEquals("A区 翠湖苑", text(leak, R.id.repair_region_txt));
        assertEquals("非常紧急", text(leak, R.id.repair_status_txt));
        assertEquals(View.VISIBLE, leak.findViewById(R.id.repair_is_read_view).getVisibility());
        // Each tab shows only orders of its own status, so an order from another tab must be
        // absent here.
        assertNull(findRow(repairs, "1栋大堂吊灯不亮"));

        tab(repairs, R.id.send_layout);
        View lamp = row(repairs, "1栋大堂吊灯不亮");
        // This row shows an empty urgency text and no unread mark, unlike the first tab's row.
        assertEquals("", text(lamp, R.id.repair_status_txt));
        assertEquals(View.GONE, lamp.findViewById(R.id.repair_is_read_view).getVisibility());
        assertNull(findRow(repairs, "3栋201厨房水管漏水"));

        grid.getChildAt(2).performClick();
        RepairListActivity complaints = Robolectric.buildActivity(RepairListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The complaint list relabels the first two tabs and hides the receive tab.
        assertEquals("未回复", text(complaints.getWindow().getDecorView(), R.id.wait_txt));
        assertEquals("已回复", text(complaints.getWindow().getDecorView(), R.id.send_txt));
        assertEquals(View.GONE, complaints.findViewById(R.id.receive_layout).getVisibility());
        View noise = row(complaints, "夜间装修噪音扰民");
        assertEquals("噪音投诉", text(noise, R.id.repair_title_txt));
        assertEquals("紧急", text(noise, R.id.repair_status_txt));
        tab(complaints, R.id.send_layout);
        assertEquals("环境卫生", text(row(complaints, "垃圾桶满溢未清运"), R.id.repair_title_txt));
    }

    @Test
    public void aRepairIsPublishedWithAPhotoAndAComplaintWithout() throws Exception {
        StartJobsTest.logIn(app);
        RepairListActivity repairs = list(REPAIR);
        RepairPublishActivity publish = publishScreen(repairs);
        choose(publish, R.id.region_name_edit, "B区 锦绣园");
        choose(publish, R.id.type_edit, "门窗维修");
        ((EditText) publish.findViewById(R.id.content_edit)).setText("7栋窗户关不上");
        ((EditText) publish.findViewById(R.id.advice_edit)).setText("周末上门");
        GridView photos = publish.findViewById(R.id.grid_view);
        // pickPhoto adds one picture and the add tile stays, so the grid counts 2; a second add is
        // refused with the one-photo limit toast.
        File photo = pickPhoto(publish, photos);
        assertEquals(2, photos.getAdapter().getCount());
        tapAddTile(photos);
        assertEquals("照片不能超过1张", ShadowToast.getTextOfLatestToast());
        // submit waits for the publish screen to finish and passes its OK result to the list,
        // which reloads and shows the new order.
        submit(repairs, publish);

        View window = row(repairs, "7栋窗户关不上");
        assertEquals("门窗维修", text(window, R.id.repair_title_txt));
        assertEquals("B区 锦绣园", text(window, R.id.repair_region_txt));
        RepairDetailActivity detail = detail(repairs, window);
        assertEquals("周末上门", text(detail, R.id.suggest_txt));
        String url = pictureUrl(detail, R.id.grid_layout);
        // The picture URL served for the new order must download exactly the bytes of the copy the
        // screen uploaded.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), download(url)));

        RepairListActivity complaints = list(ADVICE);
        RepairPublishActivity complain = publishScreen(complaints);
        choose(complain, R.id.region_name_edit, "A区 翠湖苑");
        choose(complain, R.id.type_edit, "服务态度");
        ((EditText) complain.findViewById(R.id.content_edit)).setText("前台接待态度差");
        ((EditText) complain.findViewById(R.id.advice_edit)).setText("请加强培训");
        submit(complaints, complain);
        View manner = row(complaints, "前台接待态度差");
        assertEquals("服务态度", text(manner, R.id.repair_title_txt));
        // No photo was chosen for the complaint, so its detail picture grid has no children.
        assertEquals(0, ((ViewGroup) detail(complaints, manner).findViewById(R.id.grid_layout)).getChildCount());
    }

    @Test
    public void anOrderShowsItsFieldsPictureResolverAndTheButtonsOfItsTab() {
        StartJobsTest.logIn(app);
        RepairListActivity repairs = list(REPAIR);
        // A seeded order on the receive tab, with a resolver already set and one picture.
        RepairDetailActivity detail = detailIn(repairs, R.id.receive_layout, "单元门门禁锁打不开");
        assertEquals("问题类型：门锁故障", text(detail, R.id.type_txt));
        assertEquals("处理状态：已接单", text(detail, R.id.status_txt));
        assertEquals("赵女士,13900000001", text(detail, R.id.user_txt));
        assertEquals("2栋单元门", text(detail, R.id.region_txt));
        assertEquals("李强", text(detail, R.id.recall_txt));
        assertEquals("暂无处理结果", text(detail, R.id.result_txt));
        assertTrue(pictureUrl(detail, R.id.grid_layout).endsWith("/files/banner1.png"));
        // pictureUrl only peeks the viewer intent, so that intent is still the next started
        // activity here; key_index 0 is the tapped tile.
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPicListActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(0, pictures.getIntExtra("key_index", -1));

        // On the receive tab only the receive panel shows; within it, in_3 is hidden here, while
        // the reply test shows it once a result is saved.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.receive_status_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.in_3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.send_status_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wait_status_layout).getVisibility());
    }

    @Test
    public void aNewRepairIsDispatchedToAStaffMemberOfItsProject() {
        // New orders are dispatched by identity type 1, so this test logs in as that user.
        StartJobsTest.logIn(app, "admin", "123456");
        publishByModel(REPAIR, 1, 1, "2栋地下室积水");
        RepairListActivity repairs = list(REPAIR);
        RepairDetailActivity detail = detailIn(repairs, R.id.wait_layout, "2栋地下室积水");
        assertEquals("暂无处理人员", text(detail, R.id.recall_txt));
        tap(detail.findViewById(R.id.send_1));
        EngDialog staff = dialog(EngDialog.class);
        // The staff dialog lists the two people of project 1; the chosen person becomes the
        // order's resolver on the dispatched tab.
        assertEquals(2, ((ListView) staff.findViewById(R.id.list_view)).getAdapter().getCount());
        pick(staff, "王师傅");
        // confirm returns the dialog's question, which names the chosen person.
        assertEquals("确认派单给王师傅", confirm(repairs, detail));
        assertNull(findRow(repairs, "2栋地下室积水"));
        assertEquals("王师傅", text(detailIn(repairs, R.id.send_layout, "2栋地下室积水"), R.id.recall_txt));
    }

    @Test
    public void theEngineerAcceptsTracksAndFinishesADispatchedRepair() {
        StartJobsTest.logIn(app);
        // The models set the order up: it is published to project 2, then moved to status 1 so it
        // sits on the dispatched tab for the default user.
        int id = publishByModel(REPAIR, 2, 3, "车库道闸抬杆失灵");
        moveByModel(id, 1);
        RepairListActivity repairs = list(REPAIR);
        RepairDetailActivity detail = detailIn(repairs, R.id.send_layout, "车库道闸抬杆失灵");
        tap(detail.findViewById(R.id.receive_2));
        // Accepting moves the order off the dispatched tab and onto the receive tab, with the
        // logged-in engineer as resolver.
        assertEquals("确认接单", confirm(repairs, detail));
        assertNull(findRow(repairs, "车库道闸抬杆失灵"));

        assertEquals("李强", text(detailIn(repairs, R.id.receive_layout, "车库道闸抬杆失灵"), R.id.recall_txt));
        // A result is recorded through the model first, so the track button shows on the receive
        // tab.
        replyByModel(id, "已更换电机");
        detail = detailIn(repairs, R.id.receive_layout, "车库道闸抬杆失灵");
        tap(detail.findViewById(R.id.in_3));
        assertEquals("确认跟踪该订单", confirm(repairs, detail));

        detail = detailIn(repairs, R.id.in_layout, "车库道闸抬杆失灵");
        // Finishing from the tracking tab moves the order to the cleared tab with a finished
        // status.
        tap(detail.findViewById(R.id.clear_4));
        assertEquals("确认已完成", confirm(repairs, detail));
        assertNull(findRow(repairs, "车库道闸抬杆失灵"));
        assertEquals("处理状态：已完成", text(detailIn(repairs, R.id.clear_layout, "车库道闸抬杆失灵"), R.id.status_txt));
    }

    @Test
    public void aRefusalNeedsAReasonAndReturnsTheOrderWithIt() throws Exception {
        StartJobsTest.logIn(app);
        int id = publishByModel(REPAIR, 1, 1, "12栋电梯异响");
        moveByModel(id, 1);
        RepairListActivity repairs = list(REPAIR);
        RepairDetailActivity detail = detailIn(repairs, R.id.send_layout, "12栋电梯异响");
        tap(detail.findViewById(R.id.refuse_2));
        SubmitTxtDialog reason = dialog(SubmitTxtDialog.class);
        // Submitting an empty reason is refused with a toast, and the dialog stays open.
        tap(reason.findViewById(R.id.submit_txt));
        assertEquals("请填写拒单原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.content_edit)).setText("不在片区");
        tap(reason.findViewById(R.id.submit_txt));
        // A refusal with a reason finishes the detail with OK, and the order goes back to the new
        // tab with no resolver.
        Backend.waitFor(detail::isFinishing);
        finishInto(repairs, detail);
        assertEquals("暂无处理人员", text(detailIn(repairs, R.id.wait_layout, "12栋电梯异响"), R.id.recall_txt));
        // The raw server record is read with the user's token to check that the reason was kept.
        String kept = get("property/workOrder/getPropertyWorkOrderById?id=" + id);
        assertTrue(kept, kept.contains("\"refuseReason\":\"不在片区\""));
    }

    @Test
    public void aReplyWithAPhotoShowsOnTheDetailAndMovesAComplaintToReplied() throws Exception {
        StartJobsTest.logIn(app);
        int id = publishByModel(REPAIR, 2, 1, "9栋水表漏水");
        // Status 2 places the order directly on the receive tab.
        moveByModel(id, 2);
        RepairListActivity repairs = list(REPAIR);
        RepairDetailActivity detail = detailIn(repairs, R.id.receive_layout, "9栋水表漏水");
        tap(detail.findViewById(R.id.recall_3));
        SubmitTxtDialog reply = dialog(SubmitTxtDialog.class);
        GridView photos = reply.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The picked photo's result is delivered to the detail screen, because that screen
        // launched the gallery for the reply dialog's grid.
        File photo = pickPhoto(detail, photos);
        tapAddTile(photos);
        assertEquals("提交照片不能超过1张！", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.content_edit)).setText("已更换阀门");
        tap(reply.findViewById(R.id.submit_txt));
        // The dialog closes at once on submit, while the detail updates only when the reply's
        // answer comes back.
        assertFalse(reply.isShowing());
        final RepairDetailActivity shown = detail;
        Backend.waitFor(() -> "已更换阀门".equals(text(shown, R.id.result_txt)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.in_3).getVisibility());
        // The reply photo shows in the second grid, grid_layout2, and must download as the same
        // bytes.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), download(pictureUrl(detail, R.id.grid_layout2))));

        // The service-desk user publishes a complaint and replies to it from the new tab; the
        // reply both sets the status and moves the complaint to the replied tab.
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        publishByModel(ADVICE, 1, 12, "小区路灯太暗");
        RepairListActivity complaints = list(ADVICE);
        detail = detail(complaints, row(complaints, "小区路灯太暗"));
        assertEquals("处理状态：未处理", text(detail, R.id.status_txt));
        tap(detail.findViewById(R.id.recall_1));
        reply = dialog(SubmitTxtDialog.class);
        ((EditText) reply.findViewById(R.id.content_edit)).setText("已增设路灯");
        tap(reply.findViewById(R.id.submit_txt));
        final RepairDetailActivity advice = detail;
        Backend.waitFor(() -> "处理状态：已处理".equals(text(advice, R.id.status_txt)));
        assertEquals("已增设路灯", text(detail, R.id.result_txt));
        assertEquals("王芳", text(detail, R.id.recall_txt));
        // finishInto asserts that the detail finished with OK and reloads the list, so the order
        // has left the first tab.
        finishInto(complaints, detail);
        assertNull(findRow(complaints, "小区路灯太暗"));
        tab(complaints, R.id.send_layout);
        assertNotNull(row(complaints, "小区路灯太暗"));
    }

    // ---- the rules and error paths under them ----

    @Test
    public void listsPageOnWhenPulledUpAndStartOverWhenPulledDown() {
        StartJobsTest.logIn(app);
        // Eleven orders moved to status 4 land on the cleared tab, one more than a page of 10, so
        // a pull-up has a second page to load.
        for (int i = 0; i < 11; i++) {
            moveByModel(publishByModel(REPAIR, 1, 3, "路面修补第" + i + "处"), 4);
        }
        RepairListActivity repairs = list(REPAIR);
        tab(repairs, R.id.clear_layout);
        int first = rows(repairs).size();
        assertEquals(10, first);
        pull(repairs, false);
        int all = rows(repairs).size();
        assertTrue(all > first);
        // A pull-up past the last page adds nothing, and a pull-down reloads page 1, going back to
        // 10 rows.
        pull(repairs, false);
        assertEquals(all, rows(repairs).size());
        pull(repairs, true);
        assertEquals(10, rows(repairs).size());
    }

    @Test
    public void publishingWithoutADescriptionKeepsSubmitOffAndSaysSo() {
        StartJobsTest.logIn(app);
        RepairListActivity repairs = list(REPAIR);
        RepairPublishActivity publish = publishScreen(repairs);
        View submit = publish.findViewById(R.id.submit_txt);
        // A submit with nothing chosen reports the missing area first.
        tap(submit);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        choose(publish, R.id.region_name_edit, "A区 翠湖苑");
        choose(publish, R.id.type_edit, "水电维修");
        ((EditText) publish.findViewById(R.id.advice_edit)).setText("尽快");
        // With area and type chosen but no description, submit is not clickable, and a tap still
        // reports the missing content and leaves the screen open.
        assertFalse(submit.isClickable());
        tap(submit);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void theButtonsFollowTheUsersRoleAndTheOrdersTab() {
        // Repairs go by identity type: an administrator (1) handles new orders, an engineer (3) the later tabs.
        StartJobsTest.logIn(app, "admin", "123456");
        // open builds a detail straight from extras, here order 8 on the new tab.
        RepairDetailActivity detail = open(REPAIR, RepairDetailActivity.TYPE_WAIT, 8);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wait_status_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_1).getVisibility());
        detail = open(REPAIR, RepairDetailActivity.TYPE_SEND, 8);
        assertNoButtons(detail);

        StartJobsTest.logIn(app);
        detail = open(REPAIR, RepairDetailActivity.TYPE_WAIT, 8);
        assertNoButtons(detail);
        detail = open(REPAIR, RepairDetailActivity.TYPE_SEND, 8);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_status_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refuse_2).getVisibility());
        detail = open(REPAIR, RepairDetailActivity.TYPE_CLEAR, 8);
        assertNoButtons(detail);
        // Complaints go by role: only the service desk (2) works every tab, and only by replying.
        detail = open(ADVICE, RepairDetailActivity.TYPE_SEND, 11);
        assertNoButtons(detail);

        StartJobsTest.logIn(app, "kefu", "kefu2024");
        detail = open(ADVICE, RepairDetailActivity.TYPE_SEND, 11);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_status_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.recall_2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.refuse_2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.receive_2).getVisibility());
        assertEquals("处理状态：已处理", text(detail, R.id.status_txt));
        detail = open(ADVICE, RepairDetailActivity.TYPE_WAIT, 11);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.recall_1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.clear_1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.send_1).getVisibility());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsItsMessage() {
        StartJobsTest.logIn(app);
        Intent intent = new Intent(app, RepairDetailActivity.class).putExtra("key_type", REPAIR)
                .putExtra("key_index", RepairDetailActivity.TYPE_WAIT).putExtra("key_id", 99999);
        // For an id the server does not know, its message is toasted and the detail layout stays
        // hidden.
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> "工单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.layout).getVisibility());
    }

    // ---- helpers: screens ----

    private static void tap(View view) {
        // Clicks and then idles the main looper, so any work the click posts has run by the time
        // tap returns.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private RepairListActivity list(int type) {
        // Builds the list from an intent with only key_type set, then waits for its first load.
        RepairListActivity list = Robolectric.buildActivity(RepairListActivity.class,
                new Intent(app, RepairListActivity.class).putExtra("key_type", type)).setup().get();
        // The first tab always holds a seed order of each kind.
        Backend.waitFor(() -> !rows(list).isEmpty());
        return list;
    }

    private static void tab(RepairListActivity list, int tabId) {
        tap(list.findViewById(tabId));
        waitForList(list);
    }

    private static void waitForList(RepairListActivity list) {
        // The list counts as loaded once its pull-to-refresh view stops refreshing.
        PullToRefreshListView view = list.findViewById(R.id.list);
        Backend.waitFor(() -> !view.isRefreshing());
    }

    private static List<View> rows(RepairListActivity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.list)).getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        List<View> rows = new ArrayList<>();
        // Asks the adapter for every item view past the headers instead of reading laid-out
        // children, so rows off screen are included; each call builds a fresh view.
        for (int i = view.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, view));
        }
        return rows;
    }

    private static View findRow(RepairListActivity list, String content) {
        // Rows are matched by their content text; the first match is returned, or null when none
        // matches.
        for (View row : rows(list)) {
            if (content.equals(text(row, R.id.repair_content_txt))) {
                return row;
            }
        }
        return null;
    }

    private static View row(RepairListActivity list, String content) {
        // Waits for the row to appear, then looks it up again, because the lambda cannot hand it
        // back.
        Backend.waitFor(() -> findRow(list, content) != null);
        return findRow(list, content);
    }

    /** Drags the list past its top (down) or bottom (up) and waits for the load it starts. */
    private static void pull(RepairListActivity list, boolean down) {
        PullToRefreshListView view = list.findViewById(R.id.list);
        ListView rows = view.getRefreshableView();
        // First scrolls the list to the edge the pull starts from, at most 50 screen heights,
        // idling 20 ms between steps so the scroll state settles; the pull starts only at that
        // edge.
        for (int i = 0; i < 50 && rows.canScrollVertically(down ? -1 : 1); i++) {
            rows.scrollListBy(down ? -rows.getHeight() : rows.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Then an 800 px drag in ten equal steps: down from y=100 to 900 or up from 900 to 100, so
        // step 5 is at 500.
        float from = down ? 100 : 900;
        float to = down ? 900 : 100;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 100, to, 0));
        waitForList(list);
    }

    /** Opens a row's detail as the list does and waits for the order to show. */
    private static RepairDetailActivity detail(RepairListActivity list, View row) {
        // The list starts the detail for a result when its layout child is tapped, and finishInto
        // later delivers that result back.
        tap(row.findViewById(R.id.layout));
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RepairDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        return shown(Robolectric.buildActivity(RepairDetailActivity.class, next.intent).setup().get());
    }

    private RepairDetailActivity open(int type, int tab, int id) {
        Intent intent = new Intent(app, RepairDetailActivity.class).putExtra("key_type", type)
                .putExtra("key_index", tab).putExtra("key_id", id);
        return shown(Robolectric.buildActivity(RepairDetailActivity.class, intent).setup().get());
    }

    private static RepairDetailActivity shown(RepairDetailActivity detail) {
        // The detail layout turns visible once the order loads, so tests read fields only after
        // this.
        Backend.waitFor(() -> detail.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static void assertNoButtons(RepairDetailActivity detail) {
        // All four action panels hidden means this user has no action on the order in this tab.
        for (int id : new int[]{R.id.wait_status_layout, R.id.send_status_layout, R.id.receive_status_layout, R.id.in_status_layout}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
    }

    /** Opens the detail of an order from a tab of the list. */
    private static RepairDetailActivity detailIn(RepairListActivity list, int tabId, String content) {
        tab(list, tabId);
        return detail(list, row(list, content));
    }

    /**
     * Confirms a status change and answers what was asked; the detail closes with OK and the list
     * it came from reloads.
     */
    private static String confirm(RepairListActivity list, RepairDetailActivity detail) {
        CommonDialog confirm = dialog(CommonDialog.class);
        String question = text(confirm.findViewById(R.id.content_txt));
        // OK sends the change, and the detail finishes once the server answers.
        tap(confirm.findViewById(R.id.ok_layout));
        Backend.waitFor(detail::isFinishing);
        finishInto(list, detail);
        return question;
    }

    private static void finishInto(RepairListActivity list, Activity screen) {
        // Fails unless the screen set RESULT_OK; the list then receives that result as if from its
        // own start, which triggers its reload.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        waitForList(list);
    }

    /** The URL of the picture tile in a detail's grid; tapping it opens the picture viewer. */
    private static String pictureUrl(RepairDetailActivity detail, int gridId) {
        ViewGroup grid = detail.findViewById(gridId);
        // Exactly one tile is expected; the viewer intent is only peeked, so callers can still
        // take it.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        Intent viewer = shadowOf(detail).peekNextStartedActivity();
        assertEquals(ShowPicListActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer.getStringArrayListExtra("key_pic_list").get(0);
    }

    private static RepairPublishActivity publishScreen(RepairListActivity list) {
        tap(list.findViewById(R.id.bar_set_img));
        // The publish screen is started for a result, so its finish can be delivered back to this
        // list.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RepairPublishActivity.class, intent).setup().get();
    }

    private static void choose(RepairPublishActivity publish, int fieldId, String name) {
        tap(publish.findViewById(fieldId));
        pick(dialog(KeyValueDialog.class), name);
        // After the pick, the field shows the chosen name.
        assertEquals(name, text(publish, fieldId));
    }

    private static void submit(RepairListActivity list, RepairPublishActivity publish) {
        tap(publish.findViewById(R.id.submit_txt));
        Backend.waitFor(publish::isFinishing);
        finishInto(list, publish);
    }

    private static <D extends Dialog> D shownDialog(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first and returns only a dialog of that type that is still showing, or
        // null.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    private static <D extends Dialog> D dialog(Class<D> type) {
        // Waits for the dialog, then looks it up again, because the lambda cannot hand it back.
        Backend.waitFor(() -> shownDialog(type) != null);
        return shownDialog(type);
    }

    /** Taps the row of a list dialog (KeyValueDialog, EngDialog) that shows the name. */
    private static void pick(Dialog dialog, String name) {
        ListView list = dialog.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(text(row, R.id.name_txt))) {
                // performItemClick runs the list's item listener as a real tap would.
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row shows that name.
        fail("no row " + name);
    }

    private static void tapAddTile(GridView photos) {
        ListAdapter adapter = photos.getAdapter();
        // The last adapter item is the add tile, and its img view is what the screens react to.
        tap(adapter.getView(adapter.getCount() - 1, null, photos).findViewById(R.id.img));
    }

    /**
     * The add tile, the gallery choice and a picked picture; answers the copy the screen keeps to
     * upload. (The camera choice shares its file:// output through the media provider, which
     * Robolectric lacks.)
     */
    private static File pickPhoto(Activity screen, GridView photos) throws Exception {
        tapAddTile(photos);
        // The gallery choice starts an ACTION_GET_CONTENT request for a result.
        tap(dialog(CameraDialog.class).findViewById(R.id.galley_layout));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Each call gets a unique content URI, backed through the shadow resolver by a PNG from
        // the test files.
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(screen.getContentResolver()).registerInputStream(picked,
                Files.newInputStream(Paths.get("stubs/backend/files/head1.png")));
        // The app's picture folder is listed before and after the result, and exactly one new file
        // is the copy to upload; before is null when the folder does not exist yet.
        File[] before = new File(Constant.SDCARD_PATH).listFiles();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        List<File> added = new ArrayList<>(Arrays.asList(new File(Constant.SDCARD_PATH).listFiles()));
        if (before != null) {
            added.removeAll(Arrays.asList(before));
        }
        assertEquals(1, added.size());
        return added.get(0);
    }

    // ---- helpers: setting an order up through the models, and reading the stand-in ----

    private static class Answer<T> implements HttpRequestListener<T> {
        /**
         * volatile because done is set in the listener callback and read by the waiting test,
         * which may be on another thread.
         */
        volatile boolean done;
        T data;

        @Override
        public void onPerExecute() {
        }

        @Override
        public void onPostExecute() {
        }

        @Override
        public void onResponseSuccess(int requestCode, T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onResponseError(int requestCode, String error) {
            // Every error callback fails the test, so any model call a test sets up must succeed.
            fail(error);
        }

        @Override
        public void onTokenError(int requestCode, String error) {
            fail(error);
        }

        @Override
        public void onNetworkError() {
            fail("network error");
        }

        T await() {
            Backend.waitFor(() -> done);
            return data;
        }
    }

    /** Publishes an order as the publish screen's model does and answers its id, found in the new orders. */
    private static int publishByModel(int type, int projectId, int typeId, String content) {
        Answer<String> published = new Answer<>();
        new RepairPublishModel().submitContent(null, type, projectId, typeId, content, "", published);
        published.await();
        Answer<PageBean> page = new Answer<>();
        // The publish answer is not used; the id is found by matching content in page 1 of the new
        // orders, so contents must be unique.
        new RepairListModel().requestRepairList(1, type, 1, page);
        List<RepairListNewBean> orders = GsonUtils.getInstants().GsonObjectToList2(page.await().list,
                new TypeToken<List<RepairListNewBean>>() {}.getType());
        for (RepairListNewBean order : orders) {
            if (content.equals(order.content)) {
                return order.id;
            }
        }
        throw new AssertionError("not published: " + content);
    }

    private static void moveByModel(int id, int status) {
        Answer<String> moved = new Answer<>();
        // Moves a repair order to a status; the tests use 1 for the dispatched tab, 2 for the
        // receive tab and 4 for the cleared tab, as their assertions show.
        new RepairDetailModel().send(status, id, REPAIR, 3, moved);
        moved.await();
    }

    private static void replyByModel(int id, String text) {
        Answer<String> replied = new Answer<>();
        // Records a reply text with no picture as the order's result.
        new RepairDetailModel().recall(id, REPAIR, text, null, replied);
        replied.await();
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole body in 8 KB chunks, so the bytes can be compared with the uploaded
        // file.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** What the stand-in answers the app for a path, with the logged-in user's token. */
    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://203.0.113.10:8100/smart-property/" + path).openConnection();
        // Sends the logged-in user's token header the way the app does, so the server answers as
        // it would for that user.
        connection.setRequestProperty("token", AppInfo.getUserBean(app).getAccessToken());
        try (Scanner in = new Scanner(connection.getInputStream(), StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes next() return the whole body at once.
            return in.useDelimiter("\\A").next();
        }
    }
}
