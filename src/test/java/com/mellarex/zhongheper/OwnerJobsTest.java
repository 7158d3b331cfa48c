/*
 * Drives the owner screens under Robolectric: parcels received and handed over through
 * ExpressMainActivity with a simulated scan, owner lookup from UserCenterActivity into
 * UserCenterDetailActivity and its list screens, and fee payment from PayListActivity into
 * PayDetailActivity. Each test starts after setUp has started Backend, granted permissions and
 * logged in. The static helpers tap views and drain the main looper, read the intents an activity
 * started, and answer started-for-result screens through receiveResult, so a test chains screens
 * by building each from the intent the previous one produced. Several tests rely on Backend state
 * changed earlier in the same test, such as a recorded parcel or a paid bill.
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
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.activity.ExpressMainActivity;
import com.mellarex.zhongheper.activity.ExpressReceiveActivity;
import com.mellarex.zhongheper.activity.ExpressTakeActivity;
import com.mellarex.zhongheper.activity.PayDetailActivity;
import com.mellarex.zhongheper.activity.PayListActivity;
import com.mellarex.zhongheper.activity.RepairDetailActivity;
import com.mellarex.zhongheper.activity.UserCenterActivity;
import com.mellarex.zhongheper.activity.UserCenterDetailActivity;
import com.mellarex.zhongheper.activity.UserCenterListActivity;
import com.mellarex.zhongheper.base.ShowPicListActivity;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Large parcels received and handed over, owner lookup with the owner's bills, repairs and
 * complaints, and property fees, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerJobsTest {

    /**
     * Robolectric's application for the running test, used to build intents and grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because the tests open screens directly and never pass through
        // the login screen.
        startLoggedIn(app);
    }

    /** The stand-in started, the camera and storage granted, and the engineer logged in. */
    static void startLoggedIn(Application app) throws Exception {
        Backend.start();
        // Granted through the application shadow before any activity is built, so activities built
        // later in the test see these permissions as held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartJobsTest.logIn(app);
    }

    static Intent next(Activity activity) {
        // Pops the oldest intent the activity started and has not yet been read. It returns null
        // if nothing was started, so a caller that dereferences the result fails there.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void tap(View view) {
        view.performClick();
        // A click can post work to the main looper, so the looper is idled to let posted view
        // updates land before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // The cast to TextView also reads EditText fields, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so anything it
        // begins in those callbacks has already begun when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and answers the intent it started, checking the screen it opens. */
    static Intent started(Activity from, View tapped, Class<?> screen) {
        tap(tapped);
        Intent intent = next(from);
        // Compared by class name because the intent carries only a ComponentName, not the class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the caller the text CaptureActivity would have decoded. */
    static void scan(Activity caller, String code) {
        // The scan button must have used startActivityForResult, since only those intents appear
        // in this queue.
        Intent capture = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The result code is CaptureActivity's own scan code, not RESULT_OK, and the decoded text
        // goes in under the key that CaptureActivity uses for its result.
        shadowOf(caller).receiveResult(capture, CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, code));
    }

    /** Waits for a shown dialog other than the loading one. */
    static Dialog shownDialog() {
        // Loading dialogs are ProgressDialogs that appear while a request runs, so they are
        // skipped here. Otherwise the helper could return the spinner instead of the list, confirm
        // or chooser dialog the caller wants.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    static void pick(int position) {
        ListView list = shownDialog().findViewById(R.id.list_view);
        // A null view is passed, and the position doubles as the row id, so only the position
        // reaches the list's item listener. For example, pick(1) selects the second row.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String expected) {
        // Only the most recent toast is compared, so a later toast that replaces the expected one
        // does not satisfy this wait.
        Backend.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen the parcel screen opens when its receive or take button scans the code. */
    private <T extends Activity> T scanned(int button, String code, Class<T> screen) {
        // A fresh parcel screen is built on each call, so a test can scan the same code twice,
        // once to receive and once to take.
        ExpressMainActivity main = open(ExpressMainActivity.class, new Intent(app, ExpressMainActivity.class));
        tap(main.findViewById(button));
        scan(main, code);
        // After the scan the parcel screen uses a plain startActivity, which is why the next
        // intent is read here and not the for-result queue.
        Intent intent = next(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The target screen is built from that intent, so whatever the parcel screen put in it,
        // such as the scanned code, reaches the form.
        return open(screen, intent);
    }

    /** The receive form, opened by scanning the code, filled but for the photos and note. */
    private ExpressReceiveActivity receiveForm(String code) {
        ExpressReceiveActivity form = scanned(R.id.receive_img, code, ExpressReceiveActivity.class);
        // The parcel number field shows the scanned code, which confirms that the scan result was
        // carried into the form.
        assertEquals(code, text(form, R.id.express_no_edit));
        ((EditText) form.findViewById(R.id.express_name_edit)).setText("刘师傅");
        ((EditText) form.findViewById(R.id.express_phone_edit)).setText("13700000009");
        ((EditText) form.findViewById(R.id.name_edit)).setText("李四");
        ((EditText) form.findViewById(R.id.phone_edit)).setText("13900000004");
        // The store is chosen from a dialog list, not typed. Picking row 1 must give the entry
        // asserted next.
        tap(form.findViewById(R.id.store_edit));
        pick(1);
        assertEquals("A区 物业前台", text(form, R.id.store_edit));
        return form;
    }

    /** Picks a photo from the gallery through the form's add tile and camera dialog. */
    static void addPhoto(Activity form) throws Exception {
        GridView grid = form.findViewById(R.id.grid_view);
        // The adapter's last item is the add tile. With no photos the count is 1, so index 0 is
        // the tile. getView builds a detached view whose click listener the adapter sets, and
        // tapping that listener opens the camera dialog.
        tap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.img));
        tap(shownDialog().findViewById(R.id.galley_layout));
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Writes a 2×2 four-colour bitmap as a JPEG at quality 90, so the returned Uri points at
        // real image data rather than an empty file.
        File photo = File.createTempFile("parcel", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file Uri is returned as the intent's data, the same shape of result that
        // ACTION_GET_CONTENT returns.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Two items here means one photo plus the add tile that stays last.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aParcelIsRecordedWithItsPhotoAndShowsWhenScannedAgain() throws Exception {
        ExpressReceiveActivity form = receiveForm("EXP7001");
        ((EditText) form.findViewById(R.id.about_edit)).setText("洗衣机");
        addPhoto(form);
        tap(form.findViewById(R.id.submit_txt));
        // The form finishing is the sign that the submit succeeded. The toast is checked after it.
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Scanning the same code on the take side shows that the record, with its names and note,
        // was stored in Backend.
        ExpressTakeActivity take = scanned(R.id.take_img, "EXP7001", ExpressTakeActivity.class);
        Backend.waitFor(() -> take.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals("刘师傅", text(take, R.id.express_name_edit));
        assertEquals("李四", text(take, R.id.name_edit));
        assertEquals("洗衣机", text(take, R.id.about_edit));
        // One child in the picture row matches the single photo that addPhoto attached.
        assertEquals(1, ((ViewGroup) take.findViewById(R.id.grid_layout)).getChildCount());
    }

    @Test
    public void aRefusedRecordWithPhotosClosesTheLoadingDialog() throws Exception {
        // YT2002 was handed over already, so recording it again is refused.
        ExpressReceiveActivity form = receiveForm("YT2002");
        // A photo is attached so that the refusal runs on the path that sends photos.
        addPhoto(form);
        tap(form.findViewById(R.id.submit_txt));
        toast("该快递已取件，不能重复登记");
        assertFalse(form.isFinishing());
        // The latest dialog at this point is the loading dialog from the submit, which must be
        // dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aParcelIsHandedOverOnceAndASecondHandOverIsRefused() {
        ExpressTakeActivity take = scanned(R.id.take_img, "SF1001", ExpressTakeActivity.class);
        Backend.waitFor(() -> take.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals("赵敏", text(take, R.id.name_edit));
        ViewGroup pics = take.findViewById(R.id.grid_layout);
        assertEquals(2, pics.getChildCount());
        // Tapping the second of the two pictures opens the viewer at index 1 with the whole list
        // of two.
        Intent viewer = started(take, pics.getChildAt(1).findViewById(R.id.img), ShowPicListActivity.class);
        assertEquals(1, viewer.getIntExtra("key_index", -1));
        assertEquals(2, viewer.getStringArrayListExtra("key_pic_list").size());

        tap(take.findViewById(R.id.submit_txt));
        Dialog confirm = shownDialog();
        assertEquals("确认取件？", ((TextView) confirm.findViewById(R.id.content_txt)).getText().toString());
        tap(confirm.findViewById(R.id.ok_layout));
        // Confirming the handover closes the screen. The second scan below then runs against the
        // updated record.
        Backend.waitFor(take::isFinishing);

        ExpressTakeActivity again = scanned(R.id.take_img, "SF1001", ExpressTakeActivity.class);
        Backend.waitFor(() -> again.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        tap(again.findViewById(R.id.submit_txt));
        tap(shownDialog().findViewById(R.id.ok_layout));
        toast("该快递已取件");
        // On a refused handover the screen shows the toast and stays open.
        assertFalse(again.isFinishing());
    }

    /** The owner-lookup page's fields and search button. */
    private static View page(UserCenterActivity center, int page) {
        ViewPager pager = center.findViewById(R.id.page);
        // Takes the pager's child at the given index, which assumes that child order matches the
        // page constants.
        return pager.getChildAt(page);
    }

    /** Searches on the page and answers its one result row. */
    private static View onlyResult(View page) {
        tap(page.findViewById(R.id.select_layout));
        ViewGroup rows = page.findViewById(R.id.item_layout);
        // Exactly one row satisfies the wait. No rows or several rows leave it waiting.
        Backend.waitFor(() -> rows.getChildCount() == 1);
        return rows.getChildAt(0);
    }

    @Test
    public void anOwnerIsFoundByNameOrBuildingAndOpensTheSameProfile() {
        UserCenterActivity center = open(UserCenterActivity.class, new Intent(app, UserCenterActivity.class));
        View byName = page(center, UserCenterActivity.PAGE_NAME);
        // Searching with an empty name only raises the prompt toast.
        tap(byName.findViewById(R.id.select_layout));
        toast("请输入业主姓名");

        ((EditText) byName.findViewById(R.id.edit)).setText("赵敏");
        View row = onlyResult(byName);
        assertEquals("房屋信息：A区 翠湖苑3栋2单元201室", ((TextView) row.findViewById(R.id.building_txt)).getText().toString());
        Intent byNameDetail = started(center, row.findViewById(R.id.layout), UserCenterDetailActivity.class);

        tap(center.findViewById(R.id.building_tab));
        View byBuilding = page(center, UserCenterActivity.PAGE_BUILDING);
        ((EditText) byBuilding.findViewById(R.id.building_edit)).setText("3");
        ((EditText) byBuilding.findViewById(R.id.unit_edit)).setText("2");
        // The building and unit are filled but the room is not, so this search raises the room
        // prompt instead of searching.
        tap(byBuilding.findViewById(R.id.select_layout));
        toast("请输入房间号");
        ((EditText) byBuilding.findViewById(R.id.door_edit)).setText("201");
        tap(onlyResult(byBuilding).findViewById(R.id.layout));
        // The defaults −1 and −2 differ, so if KEY_ID were missing from both intents the assertion
        // would still fail, not match by accident.
        assertEquals(byNameDetail.getIntExtra(UserCenterDetailActivity.KEY_ID, -1), next(center).getIntExtra(UserCenterDetailActivity.KEY_ID, -2));

        UserCenterDetailActivity detail = open(UserCenterDetailActivity.class, byNameDetail);
        // The profile loads after the screen opens, so the test waits for the name before checking
        // the other fields.
        Backend.waitFor(() -> "赵敏".equals(text(detail, R.id.name_txt)));
        assertEquals("楼  栋  号：3栋", text(detail, R.id.building_no_txt));
        assertEquals("收费面积：100.0平方米", text(detail, R.id.fee_area_txt));
    }

    /** An owner's list screen, opened from the owner's profile by one of its three buttons. */
    private UserCenterListActivity ownersList(int ownerId, int button) {
        UserCenterDetailActivity detail = open(UserCenterDetailActivity.class,
                new Intent(app, UserCenterDetailActivity.class).putExtra(UserCenterDetailActivity.KEY_ID, ownerId));
        Intent intent = started(detail, detail.findViewById(button), UserCenterListActivity.class);
        UserCenterListActivity list = open(UserCenterListActivity.class, intent);
        // The total bar becoming visible is what signals that the list has loaded.
        Backend.waitFor(() -> list.findViewById(R.id.total_layout).getVisibility() == View.VISIBLE);
        return list;
    }

    private static View row(UserCenterListActivity list, int index) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_view)).getRefreshableView();
        // The pull-to-refresh list wraps a ListView whose adapter counts header rows. With one
        // header, row 0 is adapter position 1.
        return rows.getAdapter().getView(index + rows.getHeaderViewsCount(), null, rows);
    }

    @Test
    public void anOwnersBillsRepairsAndComplaintsOpenTheirDetails() {
        UserCenterListActivity bills = ownersList(1, R.id.pay_img);
        assertEquals("缴费单-总数为：2单", text(bills, R.id.total_txt));
        View unpaid = row(bills, 1);
        assertEquals("2024年7-12月", ((TextView) unpaid.findViewById(R.id.str1)).getText().toString());
        assertEquals("1200.0元", ((TextView) unpaid.findViewById(R.id.str2)).getText().toString());
        assertEquals("未交费", ((TextView) unpaid.findViewById(R.id.str3)).getText().toString());
        assertEquals("已缴费", ((TextView) row(bills, 0).findViewById(R.id.str3)).getText().toString());
        Intent pay = started(bills, unpaid.findViewById(R.id.layout), PayDetailActivity.class);
        // The unpaid bill in row 1 opens the payment screen with bill id 2.
        assertEquals(2, pay.getIntExtra(PayDetailActivity.KEY_ID, -1));
        PayDetailActivity detail = open(PayDetailActivity.class, pay);
        Backend.waitFor(() -> detail.findViewById(R.id.base_layout).getVisibility() == View.VISIBLE);
        assertEquals("1200.0元", text(detail, R.id.total_price));
        // The pay button is visible for this unpaid bill.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_txt).getVisibility());

        UserCenterListActivity repairs = ownersList(1, R.id.repair_img);
        assertEquals("报修单-总数为：2单", text(repairs, R.id.total_txt));
        View repair = row(repairs, 0);
        assertEquals("水管漏水", ((TextView) repair.findViewById(R.id.str1)).getText().toString());
        Intent repairDetail = started(repairs, repair.findViewById(R.id.layout), RepairDetailActivity.class);
        // Repair rows open RepairDetailActivity with type 0. Complaint rows below pass type 1
        // under the same keys.
        assertEquals(0, repairDetail.getIntExtra("key_type", -1));
        assertEquals(7, repairDetail.getIntExtra("key_id", -1));

        UserCenterListActivity complaints = ownersList(3, R.id.advice_img);
        assertEquals("投诉单-总数为：1单", text(complaints, R.id.total_txt));
        tap(row(complaints, 0).findViewById(R.id.layout));
        // Only the complaint intent's extras are checked, not its target class.
        Intent complaint = next(complaints);
        assertEquals(1, complaint.getIntExtra("key_type", -1));
        assertEquals(9, complaint.getIntExtra("key_id", -1));
    }

    @Test
    public void aCashPaymentTurnsTheBillPaidAndAWechatOneLeavesItUnpaid() {
        PayListActivity list = open(PayListActivity.class, new Intent(app, PayListActivity.class));
        ViewPager pager = list.findViewById(R.id.page);
        // Child 1 is the phone-search page. Tapping its tab switches the pager to it.
        View byPhone = pager.getChildAt(1);
        tap(list.findViewById(R.id.phone_tab));
        ((EditText) byPhone.findViewById(R.id.edit)).setText("13900000004");
        View bill = onlyResult(byPhone);
        assertEquals("未缴费", ((TextView) bill.findViewById(R.id.status_txt)).getText().toString());
        assertEquals("1020.0元", ((TextView) bill.findViewById(R.id.money)).getText().toString());
        tap(bill.findViewById(R.id.layout));
        // The bill opens for a result, which lets the list learn of a payment when the payment
        // screen closes.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;

        PayDetailActivity detail = open(PayDetailActivity.class, intent);
        Backend.waitFor(() -> detail.findViewById(R.id.base_layout).getVisibility() == View.VISIBLE);
        assertEquals("170.0元", text(detail, R.id.month_price));
        tap(detail.findViewById(R.id.pay_txt));
        tap(shownDialog().findViewById(R.id.wechat_layout));
        // The WeChat path scans a payment code. Backend refuses it, so the bill stays unpaid and
        // the screen stays open.
        scan(detail, "134567890123456789");
        toast("支付服务暂不可用，账单未支付");
        assertFalse(detail.isFinishing());

        tap(detail.findViewById(R.id.pay_txt));
        tap(shownDialog().findViewById(R.id.cash_layout));
        Dialog confirm = shownDialog();
        assertEquals("确认已经用现金支付？", ((TextView) confirm.findViewById(R.id.content_txt)).getText().toString());
        tap(confirm.findViewById(R.id.ok_layout));
        Backend.waitFor(detail::isFinishing);
        // Paying in cash closes the payment screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The two activities were built separately, so the payment screen's result is handed back
        // to the list by hand. That makes the list search again.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        ViewGroup rows = byPhone.findViewById(R.id.item_layout);
        Backend.waitFor(() -> rows.getChildCount() == 1
                && "已缴费".equals(((TextView) rows.getChildAt(0).findViewById(R.id.status_txt)).getText().toString()));
        // Owner 4's first bill also reads paid, so the payment made from the fee list shows on the
        // owner-profile side too.
        UserCenterListActivity owners = ownersList(4, R.id.pay_img);
        assertEquals("已缴费", ((TextView) row(owners, 0).findViewById(R.id.str3)).getText().toString());
    }
}
