/*
 * Exercises the office approval screens end to end against the test backend. Each test reaches a
 * form or list through a newly built hub activity, fills it through the views and dialogs a user
 * would touch, submits, and reads the result back through the list and detail screens. Helpers
 * wrap each step: tap idles the main looper after a click, dialogOf waits for a newly shown
 * dialog, and the list helpers skip the list's leading extra item. Accounts switch through
 * StartJobsTest.logIn, so one account's request can be answered by its approvers in turn.
 */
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.activity.OABusinessActivity;
import com.mellarex.zhongheper.activity.OAByeActivity;
import com.mellarex.zhongheper.activity.OACardActivity;
import com.mellarex.zhongheper.activity.OADoOrderDetailActivity;
import com.mellarex.zhongheper.activity.OADoOrderListActivity;
import com.mellarex.zhongheper.activity.OAExpenseActivity;
import com.mellarex.zhongheper.activity.OALeaveActivity;
import com.mellarex.zhongheper.activity.OAMainActivity;
import com.mellarex.zhongheper.activity.OAOutActivity;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Office approvals from the 流程审批 hub (started by its intent, as its tile would): the six request
 * forms, the pending and sent lists, and approving or rejecting a request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same pattern as the dates the pickers write, so expected values such as today + " 09:00"
     * match when a picker is left on the current day.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    @Before
    public void setUp() throws Exception {
        // Every test starts with the backend running and an account logged in; tests that need
        // another account switch on their own.
        Backend.start();
        StartJobsTest.logIn(app);
    }

    private static void tap(View view) {
        // Idling after the click runs what the click posted to the main looper, so callers can
        // check the result at once.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the hub and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from.findViewById(id));
        // getNextStartedActivity takes the intent off the activity's queue. The assert fails at
        // once if the tap opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T form(int id, Class<T> screen) {
        // A new hub is built for each form, so its queue of started intents holds only this tap's
        // intent.
        return open(Robolectric.buildActivity(OAMainActivity.class).setup().get(), id, screen);
    }

    /** Taps the view and waits for the dialog holding the id it opens (at once or on the server's answer). */
    private static Dialog dialogOf(View view, int id) {
        // Counting the dialogs shown before the tap means an older dialog holding the same id
        // cannot end the wait. Only a new dialog that is showing and holds the id can.
        final int shown = ShadowDialog.getShownDialogs().size();
        tap(view);
        Backend.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the row of a list dialog (KeyValueDialog, UserDialog) that shows the text. */
    private static void choose(Dialog dialog, String text) {
        ListView list = dialog.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter with no convert view, because the dialog's list is
            // never laid out. The first row whose name text equals the wanted text exactly is
            // clicked, with its index as both position and id.
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.name_txt);
            if (name != null && text.contentEquals(name.getText())) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No row matched, so the test fails here instead of going on with nothing picked.
        throw new AssertionError("no row " + text);
    }

    /** Opens the field's picker (on today), turns the hour wheel when given and confirms. */
    private static void pickTime(Activity form, int field, int hour) throws Exception {
        Dialog picker = dialogOf(form.findViewById(field), R.id.sure_txt);
        // A negative hour leaves the wheels alone, so the picker confirms its opening value,
        // today.
        if (hour >= 0) {
            // NumberPicker.setValue does not call the value-change listener, but the hidden
            // setValueInternal does when notifyChange is true. The dialog then records the hour as
            // it would after a scroll; hour 9 makes the field read today plus " 09:00".
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker.findViewById(R.id.hour_pv), hour, true);
        }
        tap(picker.findViewById(R.id.sure_txt));
    }

    private static View gridItem(Activity form, int position) {
        AdapterView<?> grid = form.findViewById(R.id.grid_view);
        Adapter adapter = grid.getAdapter();
        // A negative position picks the last cell, which addApprover taps to open the approver
        // list; with a count of 3 that is position 2. The returned view is the cell's R.id.layout
        // child, the part that gets tapped.
        return adapter.getView(position < 0 ? adapter.getCount() - 1 : position, null, grid).findViewById(R.id.layout);
    }

    private static void addApprover(Activity form, String name) {
        choose(dialogOf(gridItem(form, -1), R.id.list_view), name);
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void submit(Activity form) {
        View submit = form.findViewById(R.id.submit_txt);
        // Submit stays unclickable while the form is incomplete, as the missing-approver test
        // shows, so this assert catches a form that was not filled as intended.
        assertTrue(submit.isClickable());
        tap(submit);
        // The form finishes only after the server accepts it, so the wait ends then.
        Backend.waitFor(form::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list screen of the hub's entry (1 待处理, 2 我发起的), loaded. */
    private static OADoOrderListActivity list(int entry) {
        OADoOrderListActivity list = open(Robolectric.buildActivity(OAMainActivity.class).setup().get(),
                entry == 1 ? R.id.to_resolve_img : R.id.my_send_img, OADoOrderListActivity.class);
        // Waits for at least one row, so this never returns for an empty list.
        Backend.waitFor(() -> rows(list) > 0);
        return list;
    }

    private static int rows(OADoOrderListActivity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.list_view)).getRefreshableView();
        // The refreshable list's adapter counts one extra item before the data rows, hence the
        // minus one: a count of 3 means 2 rows. A missing adapter counts as 0, so waits keep
        // polling until data arrives.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount() - 1;
    }

    /** A row of the list (the newest first), as shown. */
    private static View row(OADoOrderListActivity list, int index) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.list_view)).getRefreshableView();
        // Adding one skips the leading extra item: index 0 is adapter position 1.
        return view.getAdapter().getView(index + 1, null, view);
    }

    /** Opens the row's detail and waits for it to load. */
    private static OADoOrderDetailActivity detail(OADoOrderListActivity list, int index) {
        tap(row(list, index).findViewById(R.id.layout));
        Intent intent = shadowOf(list).getNextStartedActivity();
        OADoOrderDetailActivity detail = Robolectric.buildActivity(OADoOrderDetailActivity.class, intent).setup().get();
        // The layout becomes visible once the request has loaded, so the detail can then be read.
        Backend.waitFor(() -> detail.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The newest request in 我发起的, opened. */
    private static OADoOrderDetailActivity newestSent() {
        return detail(list(2), 0);
    }

    private static int indexOf(OADoOrderListActivity list, String reasonOrTitle, int descId) {
        // Matches a substring of the given TextView in each row; returns -1 when no row matches.
        for (int i = 0; i < rows(list); i++) {
            if (((TextView) row(list, i).findViewById(descId)).getText().toString().contains(reasonOrTitle)) {
                return i;
            }
        }
        return -1;
    }

    /** Fills a leave request with the approvers and submits it; the reason tells it apart. */
    private OALeaveActivity leave(String reason, String... approvers) throws Exception {
        // Fills the fields in a fixed order: leave type, start 09:00 and end 18:00 today, one day,
        // reason, then approvers in the given order. The form is returned unsent so callers can
        // change it first.
        OALeaveActivity leave = form(R.id.leave_layout, OALeaveActivity.class);
        choose(dialogOf(leave.findViewById(R.id.type_edit), R.id.list_view), "病假");
        pickTime(leave, R.id.start_time_edit, 9);
        pickTime(leave, R.id.end_time_edit, 18);
        type(leave, R.id.day_edit, "1");
        type(leave, R.id.reason_edit, reason);
        for (String approver : approvers) {
            addApprover(leave, approver);
        }
        return leave;
    }

    @Test
    public void leaveIsAskedOfTheChosenApproversOnce() throws Exception {
        OALeaveActivity leave = leave("看牙", "张伟", "王芳");
        // Adding an approver who is already listed shows a toast and leaves the list unchanged,
        // which the detail's count of 2 confirms.
        addApprover(leave, "张伟");
        assertEquals("该审批人员已添加！", ShadowToast.getTextOfLatestToast());
        submit(leave);

        OADoOrderDetailActivity sent = newestSent();
        assertEquals("请假类型：", text(sent, R.id.extra_title3));
        assertEquals("病假", text(sent, R.id.extra3));
        assertEquals(today + " 09:00", text(sent, R.id.extra4));
        assertEquals(today + " 18:00", text(sent, R.id.extra5));
        assertEquals("看牙", text(sent, R.id.extra7));
        assertEquals("审批中", text(sent, R.id.order_status_txt));
        assertEquals("工程部", text(sent, R.id.department_txt));
        assertEquals(2, ((AdapterView<?>) sent.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    /** Fills a trip or field-work form (place, hours today, days, reason, one approver), sends it and opens it in 我发起的. */
    private static OADoOrderDetailActivity sendAway(int entry, Class<? extends Activity> screen, String place, int from, int to, String days)
            throws Exception {
        // Trip and field-work forms share field ids, so one helper fills both; type_edit takes the
        // place as free text.
        Activity form = form(entry, screen);
        type(form, R.id.type_edit, place);
        pickTime(form, R.id.start_time_edit, from);
        pickTime(form, R.id.end_time_edit, to);
        type(form, R.id.day_edit, days);
        type(form, R.id.reason_edit, "走访");
        addApprover(form, "张伟");
        submit(form);
        return newestSent();
    }

    @Test
    public void businessTripGoesWithItsDestinationAndDays() throws Exception {
        OADoOrderDetailActivity sent = sendAway(R.id.on_business_layout, OABusinessActivity.class, "上海", 8, 20, "2");
        assertEquals("出差地点：", text(sent, R.id.extra_title3));
        assertEquals("上海", text(sent, R.id.extra3));
        assertEquals("2天", text(sent, R.id.extra6));
        assertEquals(today + " 20:00", text(sent, R.id.extra5));
    }

    @Test
    public void fieldWorkGoesWithItsPlaceAndTimes() throws Exception {
        OADoOrderDetailActivity sent = sendAway(R.id.out_layout, OAOutActivity.class, "A区 翠湖苑", 13, 17, "4小时");
        assertEquals("外勤地点：", text(sent, R.id.extra_title3));
        assertEquals("A区 翠湖苑", text(sent, R.id.extra3));
        assertEquals(today + " 13:00", text(sent, R.id.extra4));
        assertEquals("4小时", text(sent, R.id.extra6));
    }

    @Test
    public void missedClockInGoesWithItsDayAndCheckType() throws Exception {
        OACardActivity card = form(R.id.card_layout, OACardActivity.class);
        pickTime(card, R.id.start_time_edit, -1);
        // A second pick from the same check-type list replaces the first, as the field's text
        // shows after each pick.
        choose(dialogOf(card.findViewById(R.id.end_time_edit), R.id.list_view), "下班签退");
        assertEquals("下班签退", text(card, R.id.end_time_edit));
        choose(dialogOf(card.findViewById(R.id.end_time_edit), R.id.list_view), "上班签到");
        type(card, R.id.reason_edit, "忘带工牌");
        addApprover(card, "张伟");
        submit(card);

        OADoOrderDetailActivity sent = newestSent();
        assertEquals(today, text(sent, R.id.extra3));
        assertEquals("上班签到", text(sent, R.id.extra4));
        // A missed clock-in has no end value, so the detail hides its fifth row.
        assertEquals(View.GONE, sent.findViewById(R.id.layout5).getVisibility());
        assertEquals("忘带工牌", text(sent, R.id.extra7));
    }

    @Test
    public void reimbursementGoesWithItsAmountAndServedType() throws Exception {
        OAExpenseActivity expense = form(R.id.apply_layout, OAExpenseActivity.class);
        // type_edit takes the amount, and start_time_edit opens the list of expense types. The
        // detail adds 元 to the amount, so 120.5 shows as 120.5元.
        type(expense, R.id.type_edit, "120.5");
        choose(dialogOf(expense.findViewById(R.id.start_time_edit), R.id.list_view), "差旅费");
        type(expense, R.id.reason_edit, "往返车票");
        addApprover(expense, "张伟");
        submit(expense);

        OADoOrderDetailActivity sent = newestSent();
        assertEquals("120.5元", text(sent, R.id.extra3));
        assertEquals("差旅费", text(sent, R.id.extra4));
        assertEquals("往返车票", text(sent, R.id.extra7));
    }

    @Test
    public void resignationGoesWithItsLastDay() throws Exception {
        OAByeActivity bye = form(R.id.dismiss_layout, OAByeActivity.class);
        pickTime(bye, R.id.start_time_edit, -1);
        type(bye, R.id.reason_edit, "另有发展");
        addApprover(bye, "张伟");
        submit(bye);

        OADoOrderDetailActivity sent = newestSent();
        assertEquals("离职时间：", text(sent, R.id.extra_title3));
        assertEquals(today, text(sent, R.id.extra3));
        // A resignation has only a last day, so the detail hides its fourth row.
        assertEquals(View.GONE, sent.findViewById(R.id.layout4).getVisibility());
        assertEquals("另有发展", text(sent, R.id.extra7));
    }

    @Test
    public void eachUserListsTheirOwnRequestsAndThoseWaitingOnThemAndOnlyTheCurrentApproverAnswers() throws Exception {
        submit(leave("家中有事", "张伟", "李强"));

        OADoOrderListActivity mine = list(2);
        // Exactly one row is expected in the sent list, the leave just submitted. Its title is
        // matched by substring, and its first description line carries the leave type.
        assertEquals(1, rows(mine));
        int index = indexOf(mine, "李强的请假申请", R.id.title_txt);
        assertEquals(0, index);
        assertEquals("审批中", ((TextView) row(mine, index).findViewById(R.id.status_txt)).getText().toString());
        assertTrue(((TextView) row(mine, index).findViewById(R.id.desc1_txt)).getText().toString().contains("病假"));
        OADoOrderDetailActivity detail = detail(mine, index);
        // The sender's own request shows no answer buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());

        StartJobsTest.logIn(app, "admin", "123456");
        OADoOrderListActivity pending = list(1);
        // The admin account sees two pending requests: the new leave first, then an expense
        // request.
        assertEquals(2, rows(pending));
        assertEquals("李强的请假申请", ((TextView) row(pending, 0).findViewById(R.id.title_txt)).getText().toString());
        assertEquals(1, indexOf(pending, "王芳的报销申请", R.id.title_txt));
        // Both screens load the same request before either answers, so the second still offers the
        // buttons after the first has agreed. The server then refuses the second's answer as not
        // coming from the current approver.
        OADoOrderDetailActivity first = detail(pending, 0);
        OADoOrderDetailActivity second = detail(pending, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.bottom_layout).getVisibility());
        answer(first, R.id.agree_layout, "同意");
        refused(second, R.id.agree_layout, "您不是该审批的当前审批人");

        StartJobsTest.logIn(app, "engineer", "eng2024");
        // Once the first approver agrees, the request waits on the next approver, the engineer
        // account, so it heads that account's pending list.
        assertEquals("李强的请假申请", ((TextView) row(list(1), 0).findViewById(R.id.title_txt)).getText().toString());
    }

    private static void answer(OADoOrderDetailActivity detail, int button, String reason) {
        // The answer dialog is known by its content field; the detail closes once the server
        // accepts the answer.
        Dialog dialog = dialogOf(detail.findViewById(button), R.id.content_edit);
        ((EditText) dialog.findViewById(R.id.content_edit)).setText(reason);
        tap(dialog.findViewById(R.id.submit_txt));
        Backend.waitFor(detail::isFinishing);
    }

    /** Answers with a reason and waits for the server's refusal, which leaves the screen open. */
    private static void refused(OADoOrderDetailActivity detail, int button, String msg) {
        Dialog dialog = dialogOf(detail.findViewById(button), R.id.content_edit);
        ((EditText) dialog.findViewById(R.id.content_edit)).setText("不同意");
        tap(dialog.findViewById(R.id.submit_txt));
        // The refusal arrives as a toast, so the wait matches its text, and the detail must still
        // be open.
        Backend.waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void approversAnswerInTurnAndARejectionEndsTheRequest() throws Exception {
        submit(leave("婚假补休", "张伟", "王芳"));
        StartJobsTest.logIn(app, "admin", "123456");
        // The admin account answers as the first approver; the kefu account answers second.
        answer(detail(list(1), 0), R.id.agree_layout, "同意，注意交接");

        StartJobsTest.logIn(app, "engineer", "eng2024");
        OADoOrderDetailActivity after = detail(list(2), 0);
        assertEquals("审批中", text(after, R.id.order_status_txt));
        LinearLayout history = after.findViewById(R.id.history_layout);
        // The history lists the submission first and then each answer in turn, each with its name
        // and the reason given.
        assertEquals(2, history.getChildCount());
        assertEquals("李强：", ((TextView) history.getChildAt(0).findViewById(R.id.name_txt)).getText().toString());
        assertEquals("张伟：", ((TextView) history.getChildAt(1).findViewById(R.id.name_txt)).getText().toString());
        assertEquals("同意，注意交接", ((TextView) history.getChildAt(1).findViewById(R.id.desc_txt)).getText().toString());

        StartJobsTest.logIn(app, "kefu", "kefu2024");
        answer(detail(list(1), 0), R.id.agree_layout, "同意");
        StartJobsTest.logIn(app, "engineer", "eng2024");
        assertEquals("已通过", text(detail(list(2), 0), R.id.order_status_txt));

        submit(leave("回乡", "王芳"));
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        // One rejection ends the request: the sender's detail shows 被撤回, and the reason is drawn
        // in the red color.
        answer(detail(list(1), 0), R.id.turn_down_layout, "人手不足");
        StartJobsTest.logIn(app, "engineer", "eng2024");
        OADoOrderDetailActivity rejected = detail(list(2), 0);
        assertEquals("被撤回", text(rejected, R.id.order_status_txt));
        TextView why = ((LinearLayout) rejected.findViewById(R.id.history_layout)).getChildAt(1).findViewById(R.id.desc_txt);
        assertEquals("人手不足", why.getText().toString());
        assertEquals(app.getResources().getColor(R.color.color_red), why.getCurrentTextColor());
    }

    @Test
    public void aFormWithoutAnApproverOrWithEndBeforeStartIsNotSent() throws Exception {
        OALeaveActivity leave = leave("体检", "张伟");
        assertTrue(leave.findViewById(R.id.submit_txt).isClickable());
        // Tapping the only approver's cell removes it, so submit becomes unclickable, and a tap on
        // it neither sends nor closes the form.
        tap(gridItem(leave, 0));
        assertFalse(leave.findViewById(R.id.submit_txt).isClickable());
        tap(leave.findViewById(R.id.submit_txt));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(leave.isFinishing());

        // An end of 08:00 against a 09:00 start is refused with a toast, and the end keeps its
        // earlier 18:00.
        pickTime(leave, R.id.end_time_edit, 8);
        assertEquals("结束时间必须比开始时间大", ShadowToast.getTextOfLatestToast());
        assertEquals(today + " 18:00", text(leave, R.id.end_time_edit));
    }

    @Test
    public void aRequestAlreadyAnsweredRefusesASecondAnswer() throws Exception {
        submit(leave("搬家", "王芳"));
        StartJobsTest.logIn(app, "kefu", "kefu2024");
        // Two screens load the same request; once the first agrees, the second's rejection is
        // refused as already handled.
        OADoOrderDetailActivity first = detail(list(1), 0);
        OADoOrderDetailActivity second = detail(list(1), 0);
        answer(first, R.id.agree_layout, "同意");
        refused(second, R.id.turn_down_layout, "该审批已处理");
    }
}
