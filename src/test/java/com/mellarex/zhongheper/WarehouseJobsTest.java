/*
 * Robolectric tests of the warehouse screens, each starting from a signed-in GoodsMainActivity
 * built in setUp. fromMain taps a main-screen tile, takes the started intent and opens the target
 * screen. picked and movement fill the in and out forms through pick dialogs, in the order
 * community, then goods, then warehouse, and submitted waits for the form to finish. Stock is read
 * back through lookUp, stockOf and the goods detail screen, and today's totals through
 * todaysTotals. Apart from the fixed values in the lookup test, the stock-changing tests compare
 * readings taken before and after a movement rather than absolute numbers.
 */
package com.mellarex.zhongheper;

import static com.mellarex.zhongheper.OwnerJobsTest.addPhoto;
import static com.mellarex.zhongheper.OwnerJobsTest.next;
import static com.mellarex.zhongheper.OwnerJobsTest.open;
import static com.mellarex.zhongheper.OwnerJobsTest.shownDialog;
import static com.mellarex.zhongheper.OwnerJobsTest.started;
import static com.mellarex.zhongheper.OwnerJobsTest.tap;
import static com.mellarex.zhongheper.OwnerJobsTest.text;
import static com.mellarex.zhongheper.OwnerJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.activity.AddGoodsActivity;
import com.mellarex.zhongheper.activity.AddHouseActivity;
import com.mellarex.zhongheper.activity.GoodsDetailActivity;
import com.mellarex.zhongheper.activity.GoodsHistoryDetailActivity;
import com.mellarex.zhongheper.activity.GoodsHistoryListActivity;
import com.mellarex.zhongheper.activity.GoodsListActivity;
import com.mellarex.zhongheper.activity.GoodsMainActivity;
import com.mellarex.zhongheper.activity.HouseInActivity;
import com.mellarex.zhongheper.activity.HouseOutActivity;
import com.mellarex.zhongheper.model.bean.GoodsListBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The warehouse: today's totals, goods lookup and stock per warehouse, the history of movements,
 * goods in and out, new goods items and new warehouses, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so todaysTotals can pause and resume the main screen; main is the activity it controls.
     */
    private ActivityController<GoodsMainActivity> mainController;
    private GoodsMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The OwnerJobsTest helper prepares the signed-in state that every warehouse screen
        // expects.
        OwnerJobsTest.startLoggedIn(app);
        mainController = Robolectric.buildActivity(GoodsMainActivity.class, new Intent(app, GoodsMainActivity.class)).setup();
        main = mainController.get();
    }

    /** Today's in and out totals, as the main screen shows them when it comes back to the front. */
    private int[] todaysTotals() {
        final TextView in = main.findViewById(R.id.in_num_txt);
        final TextView out = main.findViewById(R.id.out_num_txt);
        // The in field is cleared first so the wait passes only once the resume writes a value
        // anew; a stale total would satisfy it at once.
        in.setText("");
        mainController.pause().resume();
        Backend.waitFor(() -> in.getText().length() > 0);
        return new int[]{Integer.parseInt(in.getText().toString()), Integer.parseInt(out.getText().toString())};
    }

    /** The screen a main-screen tile opens. */
    private <T extends Activity> T fromMain(int tile, Class<T> screen) {
        tap(main.findViewById(tile));
        // Waits with peek so the queued intent is still there for next to take and check.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = next(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The names the shown pick dialog offers. */
    private static List<String> offered() {
        // The pick dialog's adapter holds KeyValueBean entries, and their type names are the
        // labels shown.
        ListAdapter adapter = ((ListView) shownDialog().findViewById(R.id.list_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((KeyValueBean) adapter.getItem(i)).getTypeName());
        }
        return names;
    }

    /** Picks the entry with this name (and, for goods, this spec) from the shown pick dialog. */
    private static void pick(String name, String spec) {
        ListView list = shownDialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            KeyValueBean bean = (KeyValueBean) list.getAdapter().getItem(i);
            // A null spec takes the first entry with the name. Otherwise extra2 must match, which
            // tells apart goods that share a name, such as the LED bulb in 10W E27 and in 5W GU10.
            if (bean.getTypeName().equals(name) && (spec == null || spec.equals(bean.getExtra2()))) {
                // Clicks position i with no view, using i as the row id, then idles the looper so
                // the form applies the choice before returning.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no entry matches, naming the missing entry.
        throw new AssertionError(name + " is not offered");
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Opens the in or out screen from the main screen and picks the community and, if given, the goods. */
    private <T extends Activity> T picked(int tile, Class<T> screen, String region, String goods) {
        T form = fromMain(tile, screen);
        // The community is picked first because the goods and warehouses offered depend on it, and
        // picking another community clears both.
        tap(form.findViewById(R.id.region_edit));
        pick(region, null);
        if (goods != null) {
            tap(form.findViewById(R.id.name_edit));
            pick(goods, null);
        }
        return form;
    }

    /** The in or out screen with the community, goods and warehouse picked. */
    private <T extends Activity> T movement(int tile, Class<T> screen, String region, String goods, String house) {
        T form = picked(tile, screen, region, goods);
        // The warehouse is picked last, after community and goods.
        tap(form.findViewById(R.id.house_edit));
        pick(house, null);
        return form;
    }

    /** Submits the form and waits for it to close with the toast. */
    private static void submitted(Activity form, String message) {
        tap(form.findViewById(R.id.submit_txt));
        // Waits for the form to start finishing, then reads the latest toast, so the message
        // checked is the one the submit produced.
        Backend.waitFor(form::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private void goodsIn(int count) {
        HouseInActivity form = movement(R.id.in_layout, HouseInActivity.class, "A区 翠湖苑", "门禁卡", "一号库");
        // The item code is filled in from the picked goods, not typed.
        assertEquals("WP0005", text(form, R.id.no_edit));
        type(form, R.id.out_no_edit, String.valueOf(count));
        type(form, R.id.price_edit, "4.5");
        type(form, R.id.about_edit, "补货");
        submitted(form, "新增入库成功");
    }

    private HouseOutActivity goodsOut(int count) {
        HouseOutActivity form = movement(R.id.out_layout, HouseOutActivity.class, "A区 翠湖苑", "门禁卡", "一号库");
        type(form, R.id.out_no_edit, String.valueOf(count));
        type(form, R.id.price_edit, "王师傅");
        type(form, R.id.about_edit, "新住户领用");
        // Does not wait, because the caller decides whether to expect a finished form with a
        // success toast or a refusal that keeps the form open.
        tap(form.findViewById(R.id.submit_txt));
        return form;
    }

    /** The goods list of a community, searched by name from the main screen's lookup tile. */
    private GoodsListActivity lookUp(String name) {
        GoodsListActivity list = fromMain(R.id.select_layout, GoodsListActivity.class);
        // The goods list opens on this community by default.
        assertEquals("A区 翠湖苑", text(list, R.id.region_edit));
        // The screen first lists all the community's goods; the search's answer then replaces them.
        ListView rows = rows(list);
        // Waits for the initial full list, so the search answer can be told apart from it.
        Backend.waitFor(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        type(list, R.id.goods_edit, name);
        tap(list.findViewById(R.id.select_layout));
        Backend.waitFor(() -> {
            // Starts at the header count because header views take the first adapter positions.
            // The wait passes only when every item contains the name and there is at least one
            // item.
            for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
                if (!((GoodsListBean) rows.getAdapter().getItem(i)).getGoodsName().contains(name)) {
                    return false;
                }
            }
            return rows.getAdapter().getCount() > rows.getHeaderViewsCount();
        });
        return list;
    }

    private static ListView rows(Activity screen) {
        // The layout wraps the list in PullToRefreshListView, and its refreshable view is the
        // ListView that holds the adapter.
        return ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
    }

    /** A row of a pull-to-refresh list once the answer is in. */
    private static View row(Activity screen, int index) {
        ListView rows = rows(screen);
        // Row indexes skip the headers. getView with a null convertView builds a new row view from
        // the adapter rather than reading one from the screen.
        Backend.waitFor(() -> rows.getAdapter().getCount() > index + rows.getHeaderViewsCount());
        return rows.getAdapter().getView(index + rows.getHeaderViewsCount(), null, rows);
    }

    /** The stock per warehouse that the goods detail screen shows, e.g. "一号库=44". */
    private List<String> stockOf(String goods) {
        GoodsListActivity list = lookUp(goods);
        // Opens only the first result of the lookup in the detail screen.
        Intent intent = started(list, row(list, 0).findViewById(R.id.layout), GoodsDetailActivity.class);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        // The detail screen shows its base layout once the stock answer is in, so the warehouse
        // rows are read only after that.
        Backend.waitFor(() -> detail.findViewById(R.id.base_layout).getVisibility() == View.VISIBLE);
        assertEquals("所属小区：A区 翠湖苑", text(detail, R.id.region_txt));
        ViewGroup houses = detail.findViewById(R.id.house_layout);
        List<String> stock = new ArrayList<>();
        for (int i = 0; i < houses.getChildCount(); i++) {
            // Strips the two label prefixes and joins name and count with "=", so a row for
            // warehouse 一号库 holding 44 becomes "一号库=44".
            stock.add(((TextView) houses.getChildAt(i).findViewById(R.id.house_txt)).getText().toString().replace("仓库名称：", "")
                    + "=" + ((TextView) houses.getChildAt(i).findViewById(R.id.amount_txt)).getText().toString().replace("物料数量：", ""));
        }
        return stock;
    }

    private int heldInFirstHouse() {
        // Looks up 门禁, which matches 门禁卡, and parses the first warehouse entry after removing its
        // "一号库=" prefix, so "一号库=44" gives 44.
        return Integer.parseInt(stockOf("门禁").get(0).replace("一号库=", ""));
    }

    @Test
    public void theLookupListsACommunitysGoodsWithTheirStockPerWarehouse() {
        int[] totals = todaysTotals();
        // Only checks that both totals parse as non-negative, since other tests may have moved
        // goods today.
        assertTrue(totals[0] >= 0 && totals[1] >= 0);
        GoodsListActivity list = lookUp("灯泡");
        View bulb = row(list, 0);
        assertEquals("物品编码：WP0001", ((TextView) bulb.findViewById(R.id.no)).getText().toString());
        assertEquals("规格型号：10W E27", ((TextView) bulb.findViewById(R.id.size)).getText().toString());
        assertEquals("物品数量：54", ((TextView) bulb.findViewById(R.id.amount)).getText().toString());
        // The search for 灯泡 must leave exactly one row besides the headers.
        assertEquals(1 + rows(list).getHeaderViewsCount(), rows(list).getAdapter().getCount());
        assertEquals("[一号库=44, 地下室库房=10]", stockOf("灯泡").toString());
    }

    @Test
    public void theHistoryShowsEachMovementInAndOut() {
        GoodsHistoryListActivity history = fromMain(R.id.history_layout, GoodsHistoryListActivity.class);
        tap(history.findViewById(R.id.edit));
        pick("B区 锦绣园", null);
        // The first community's answer may come in before the picked one's.
        Backend.waitFor(() -> "物料名称：保洁拖把".equals(((TextView) row(history, 0).findViewById(R.id.name)).getText().toString()));
        View latest = row(history, 0);
        assertEquals("出库", ((TextView) latest.findViewById(R.id.type_txt)).getText().toString());
        assertEquals("所属仓库：B区仓库", ((TextView) latest.findViewById(R.id.house)).getText().toString());
        assertEquals("入库", ((TextView) row(history, 1).findViewById(R.id.type_txt)).getText().toString());

        Intent intent = started(history, latest.findViewById(R.id.layout), GoodsHistoryDetailActivity.class);
        GoodsHistoryDetailActivity detail = open(GoodsHistoryDetailActivity.class, intent);
        // For an out movement, the detail labels the amount as an out quantity.
        assertEquals("出库数量：", text(detail, R.id.type_type));
        assertEquals("2", text(detail, R.id.amount_txt));
        assertEquals("保洁领用", text(detail, R.id.about_txt));
    }

    @Test
    public void goodsInRaiseTheStockAndTodaysInTotal() {
        int[] before = todaysTotals();
        int held = heldInFirstHouse();
        goodsIn(10);
        // Ten goods in must raise the first warehouse's stock and today's in total by exactly 10.
        assertEquals(held + 10, heldInFirstHouse());
        assertEquals(before[0] + 10, todaysTotals()[0]);
    }

    @Test
    public void goodsOutLowerTheStockAndMoreThanIsHeldIsRefused() {
        // Putting 10 in first makes sure the first warehouse holds at least the 3 that are taken
        // out.
        goodsIn(10);
        int[] before = todaysTotals();
        int held = heldInFirstHouse();
        HouseOutActivity out = goodsOut(3);
        Backend.waitFor(out::isFinishing);
        assertEquals("新增出库成功", ShadowToast.getTextOfLatestToast());
        assertEquals(held - 3, heldInFirstHouse());
        int[] after = todaysTotals();
        // An out movement leaves today's in total unchanged and raises the out total by the amount
        // taken.
        assertEquals(before[0], after[0]);
        assertEquals(before[1] + 3, after[1]);

        // Asks for one more than is left. For example, with 20 held before, 17 remain after taking
        // 3, so asking for 18 is refused with the remaining 17 in the toast, the form stays open
        // and the stock is unchanged.
        HouseOutActivity tooMany = goodsOut(held - 3 + 1);
        toast("库存不足，当前库存" + (held - 3));
        assertFalse(tooMany.isFinishing());
        assertEquals(held - 3, heldInFirstHouse());

        GoodsHistoryListActivity history = fromMain(R.id.history_layout, GoodsHistoryListActivity.class);
        // The history lists the newest first: the 3 out, then the 10 in. The refused request added
        // no row.
        assertEquals("出库", ((TextView) row(history, 0).findViewById(R.id.type_txt)).getText().toString());
        assertEquals("物料数量：3", ((TextView) row(history, 0).findViewById(R.id.amount)).getText().toString());
        assertEquals("入库", ((TextView) row(history, 1).findViewById(R.id.type_txt)).getText().toString());
        assertEquals("物料数量：10", ((TextView) row(history, 1).findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void theLastPickCompletesTheFormAndAnotherCommunityClearsGoodsAndWarehouse() {
        HouseInActivity form = fromMain(R.id.in_layout, HouseInActivity.class);
        // The typed fields are filled before the picks, so the submit button's state depends on
        // the picks alone and becomes clickable after the last one.
        type(form, R.id.out_no_edit, "5");
        type(form, R.id.price_edit, "4.5");
        type(form, R.id.about_edit, "补货");
        tap(form.findViewById(R.id.region_edit));
        pick("A区 翠湖苑", null);
        tap(form.findViewById(R.id.name_edit));
        pick("门禁卡", null);
        tap(form.findViewById(R.id.house_edit));
        pick("一号库", null);
        assertTrue(form.findViewById(R.id.submit_txt).isClickable());

        tap(form.findViewById(R.id.region_edit));
        // Changing the community empties the goods and warehouse fields and makes the submit
        // button unclickable again.
        pick("B区 锦绣园", null);
        assertEquals("", text(form, R.id.name_edit));
        assertEquals("", text(form, R.id.house_edit));
        assertFalse(form.findViewById(R.id.submit_txt).isClickable());

        // A community with no goods offers none.
        tap(form.findViewById(R.id.region_edit));
        pick("C区 商业中心", null);
        tap(form.findViewById(R.id.name_edit));
        assertEquals("[]", offered().toString());
    }

    @Test
    public void aNewGoodsItemAppearsAmongTheGoods() throws Exception {
        AddGoodsActivity form = fromMain(R.id.add_goods_layout, AddGoodsActivity.class);
        tap(form.findViewById(R.id.name_edit));
        // Picks the existing LED bulb with spec 10W E27, then gives it a new community and the
        // spec 5W GU10, so a new item is stored.
        pick("LED灯泡", "10W E27");
        tap(form.findViewById(R.id.region_edit));
        pick("C区 商业中心", null);
        type(form, R.id.area_edit, "5W GU10");
        addPhoto(form);
        submitted(form, "添加成功");

        // Passes no goods so the test can open the goods picker itself and check what the
        // community now offers.
        HouseInActivity in = picked(R.id.in_layout, HouseInActivity.class, "C区 商业中心", null);
        tap(in.findViewById(R.id.name_edit));
        assertEquals("[LED灯泡]", offered().toString());
        pick("LED灯泡", "5W GU10");
        // Picking the new item fills in its spec, and the item code it gets starts with WP.
        assertEquals("5W GU10", text(in, R.id.size_edit));
        assertTrue(text(in, R.id.no_edit).startsWith("WP"));
    }

    @Test
    public void aNewWarehouseAppearsAmongTheWarehouses() throws Exception {
        AddHouseActivity form = fromMain(R.id.add_house_layout, AddHouseActivity.class);
        type(form, R.id.name_edit, "二号库");
        tap(form.findViewById(R.id.region_edit));
        pick("B区 锦绣园", null);
        type(form, R.id.area_edit, "50");
        addPhoto(form);
        submitted(form, "添加成功");

        HouseInActivity in = picked(R.id.in_layout, HouseInActivity.class, "B区 锦绣园", "保洁拖把");
        tap(in.findViewById(R.id.house_edit));
        // The new warehouse is offered after the community's existing one.
        assertEquals("[B区仓库, 二号库]", offered().toString());
    }
}
