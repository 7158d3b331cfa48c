/*
 * Robolectric tests for three features: the camera list and its player, the contacts tab with its
 * search and steward detail screen, and the chat between a staff user and a steward. Each test
 * builds real activities with Robolectric and uses Backend.waitFor to poll until the asynchronous
 * answers reach the views. The tests do not follow a launched screen. They take the Intent a click
 * started and build the target activity from it, as openCamera, openRow and the chat steps do. The
 * chat tests need logInWithChat first, so that JMessageClient has a signed-in user. They then
 * create steward accounts with stewardRegisters and switch the signed-in user with chatLogin,
 * which relies on the shared IM_PASSWORD.
 */
package com.mellarex.zhongheper;

import static com.mellarex.zhongheper.MessageJobsTest.rows;
import static com.mellarex.zhongheper.MessageJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.ezvizuikit.open.EZUIPlayer;
import com.mellarex.zhongheper.activity.BuildingMasterActivity;
import com.mellarex.zhongheper.activity.CameraDetailActivity;
import com.mellarex.zhongheper.activity.CameraListActivity;
import com.mellarex.zhongheper.activity.ConstantDetailActivity;
import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.activity.SpikeDetailActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.fragment.ConstantFragment;
import com.mellarex.zhongheper.fragment.SpikeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Surveillance cameras and their player; the building stewards, their details and the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class StewardJobsTest {

    /**
     * Password for every chat account the tests register and sign into, so stewardRegisters and
     * chatLogin must use the same value.
     */
    private static final String IM_PASSWORD = "IM_PASSWORD_PLACEHOLDER";

    /**
     * Application context handed to the login helpers of StartJobsTest.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any screen being built, because the screens load their
        // lists from Backend after setup.
        Backend.start();
    }

    /**
     * Robolectric records started activities instead of launching them, and getNextStartedActivity
     * removes the entry it returns, so a second call after one click gives null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list view of the tab's fragment. */
    private static ListView tabList(BuildingMasterActivity master, Class<? extends Fragment> tab) {
        // Idling the main looper lets the fragment transaction posted by the tab click commit;
        // without it getFragments may not yet hold the tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : master.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // The layout's list is wrapped in PullToRefreshBase, and getRefreshableView
                // returns the inner ListView whose rows the tests count.
                return ((PullToRefreshBase<ListView>) fragment.getView().findViewById(R.id.list_view)).getRefreshableView();
            }
        }
        // Reached only when no attached fragment is an instance of the tab's class, failing the
        // test with that class name.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Opens the camera list's cell in the player screen. */
    private static ActivityController<CameraDetailActivity> openCamera(int cell) {
        // setup() runs create, start and resume, so the grid starts loading the stored cameras.
        Activity list = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        final GridView grid = list.findViewById(R.id.grid_view);
        // Both cameras must be listed before their order is checked: the first is 北门 and the
        // second 地下车库入口.
        Backend.waitFor(() -> rows(grid).size() == 2);
        assertEquals("北门", text(rows(grid).get(0), R.id.name_txt));
        assertEquals("地下车库入口", text(rows(grid).get(1), R.id.name_txt));
        // Clicking the cell's layout starts the detail screen, and the captured intent carries
        // that cell's extras into the player activity.
        rows(grid).get(cell).findViewById(R.id.layout).performClick();
        Intent open = next(list);
        assertEquals(CameraDetailActivity.class.getName(), open.getComponent().getClassName());
        // Returns the controller rather than the activity so the caller can drive the player
        // through pause, stop, restart and resume.
        return Robolectric.buildActivity(CameraDetailActivity.class, open).setup();
    }

    /** The steward at this row of the 通讯录 tab, all stewards listed, in the detail screen. */
    private static Activity openSteward(BuildingMasterActivity master, int row) {
        // The contacts tab has to be selected before tabList looks for its fragment.
        master.findViewById(R.id.constant_layout).performClick();
        final ListView contacts = tabList(master, ConstantFragment.class);
        // The full contacts list holds three stewards, so the row argument must be between 0 and
        // 2.
        Backend.waitFor(() -> rows(contacts).size() == 3);
        return openRow(master, contacts, row);
    }

    private static Activity openRow(BuildingMasterActivity master, ListView contacts, int row) {
        // Clicks the row's layout, checks that the started intent targets ConstantDetailActivity,
        // and builds that screen from it.
        rows(contacts).get(row).findViewById(R.id.layout).performClick();
        Intent open = next(master);
        assertEquals(ConstantDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ConstantDetailActivity.class, open).setup().get();
    }

    /** Logs in, and lets the home screen log the user into the chat service as it does at start. */
    private String logInWithChat(String name, String password) {
        // Signs in through StartJobsTest, then sets up MainActivity, whose startup signs the user
        // into the chat service.
        StartJobsTest.logIn(app, name, password);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The expected chat user name is the fixed prefix followed by the stored user ID. The wait
        // holds until JMessageClient reports that user, so later chat calls act as this user.
        final String me = "imuser123456" + AppInfo.getUserBean(app).getUserId();
        Backend.waitFor(() -> JMessageClient.getMyInfo() != null && me.equals(JMessageClient.getMyInfo().getUserName()));
        return me;
    }

    /** A steward's own phone: registers their chat account under the name the staff app looks up. */
    private static void stewardRegisters(String userName, String nickname) {
        // The nickname given here is what the chat title and the conversation row show later, for
        // example 王五.
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname(nickname);
        JMessageClient.register(userName, IM_PASSWORD, info, null);
    }

    private static void chatLogin(String userName) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. Only response code 0 sets it true, so a failed login keeps waitFor polling.
        final boolean[] done = {false};
        JMessageClient.login(userName, IM_PASSWORD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                done[0] = responseCode == 0;
            }
        });
        Backend.waitFor(() -> done[0]);
    }

    @Test
    public void twoStoredCamerasListAndOneOpensItsPlayerWhichResumesAfterAStop() {
        StartJobsTest.logIn(app);
        ActivityController<CameraDetailActivity> controller = openCamera(0);
        final EZUIPlayer player = controller.get().findViewById(R.id.player_ui);
        assertEquals("北门", ((TextView) controller.get().findViewById(R.id.title_txt)).getText().toString());
        // The player is asynchronous, so the test waits for STATUS_PLAY before driving the
        // lifecycle.
        Backend.waitFor(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);

        // Pausing and stopping the screen must leave the player in STATUS_STOP at once; restarting
        // and resuming must bring it back to play.
        controller.pause().stop();
        assertEquals(EZUIPlayer.STATUS_STOP, player.getStatus());
        controller.restart().resume();
        Backend.waitFor(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);
        controller.pause().stop().destroy();
    }

    @Test
    public void aCameraTheCloudDoesNotKnowToastsThatNoRecordingWasFound() {
        StartJobsTest.logIn(app);
        // The backend lists the second camera under a URL that no camera of the cloud has.
        Backend.store("cameras").get(1).getAsJsonObject().addProperty("ezopenUrl", "ezopen://open.ys7.com/C78957921/9.live");
        // The stored URL must be changed before openCamera, because the list screen reads the
        // camera entries when it loads.
        final EZUIPlayer player = openCamera(1).get().findViewById(R.id.player_ui);
        // The player reports the unknown URL as a toast, and it stays stopped afterwards.
        Backend.waitFor(() -> "未找到录像文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EZUIPlayer.STATUS_STOP, player.getStatus());
    }

    @Test
    public void aStewardFoundByNameInTheContactsShowsTheirDetails() {
        StartJobsTest.logIn(app);
        BuildingMasterActivity master = Robolectric.buildActivity(BuildingMasterActivity.class).setup().get();
        master.findViewById(R.id.constant_layout).performClick();
        final ListView contacts = tabList(master, ConstantFragment.class);
        Backend.waitFor(() -> rows(contacts).size() == 3);

        ((EditText) master.findViewById(R.id.search_edit)).setText("王");
        // The search runs on a tap of search_txt with the edit's text. Of the three stewards, only
        // the two whose names contain 王 remain, in the order asserted below.
        master.findViewById(R.id.search_txt).performClick();
        Backend.waitFor(() -> rows(contacts).size() == 2);
        assertEquals("王五", text(rows(contacts).get(0), R.id.name_txt));
        assertEquals("王小丽", text(rows(contacts).get(1), R.id.name_txt));

        Activity detail = openRow(master, contacts, 0);
        // The detail screen shows each field with its label prefix, so the test compares the whole
        // string.
        assertEquals("管家姓名：王五", text(detail.getWindow().getDecorView(), R.id.name_txt));
        assertEquals("管家工号：GJ012", text(detail.getWindow().getDecorView(), R.id.work_no_txt));
        assertEquals("联系电话：13900000012", text(detail.getWindow().getDecorView(), R.id.phone_txt));
    }

    @Test
    public void aTextSentToAStewardShowsInTheChatAndInTheConversations() {
        logInWithChat("kefu", "kefu2024");
        // Registers the account under the name that contacts row 0 maps to, which the chat
        // intent's KEY_ID must equal.
        stewardRegisters("mellarex12345612", "王五");
        ActivityController<BuildingMasterActivity> controller = Robolectric.buildActivity(BuildingMasterActivity.class).setup();
        BuildingMasterActivity master = controller.get();
        Activity detail = openSteward(master, 0);
        detail.findViewById(R.id.spike_bottom_txt).performClick();
        // The chat screen may start only after an asynchronous lookup, so the test waits with
        // peek, which leaves the entry queued for next to take.
        Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chatIntent = next(detail);
        assertEquals("mellarex12345612", chatIntent.getStringExtra(SpikeDetailActivity.KEY_ID));

        Activity chat = Robolectric.buildActivity(SpikeDetailActivity.class, chatIntent).setup().get();
        final EditText edit = chat.findViewById(R.id.edit);
        final ListView bubbles = ((PullToRefreshBase<ListView>) chat.findViewById(R.id.list_view)).getRefreshableView();
        edit.setText("3栋电梯异响，请去看看");
        chat.findViewById(R.id.select_layout).performClick();
        // Sending is confirmed both by the cleared edit field and by exactly one bubble in the
        // list.
        Backend.waitFor(() -> edit.getText().length() == 0 && rows(bubbles).size() == 1);
        assertEquals("3栋电梯异响，请去看看", text(rows(bubbles).get(0), R.id.content_txt));
        assertEquals("王五", ((TextView) chat.findViewById(R.id.title_txt)).getText().toString());

        // Back from the chat, the 消息 tab.
        controller.pause().resume();
        master.findViewById(R.id.spike_layout).performClick();
        final ListView conversations = tabList(master, SpikeFragment.class);
        Backend.waitFor(() -> rows(conversations).size() == 1 && "王五".equals(text(rows(conversations).get(0), R.id.name_txt)));
        assertEquals("3栋电梯异响，请去看看", text(rows(conversations).get(0), R.id.content_txt));
        // Your own sent message counts as nothing unread, so the row's unread count stays hidden.
        assertEquals(View.GONE, rows(conversations).get(0).findViewById(R.id.count_txt).getVisibility());
    }

    @Test
    public void aStewardsReplyCountsUnreadUntilTheChatIsOpenedAndOneWithoutChatIsRefused() {
        final String me = logInWithChat("admin", "123456");
        stewardRegisters("mellarex12345621", "王小丽");
        // The reply has to be sent while signed in as the steward, so the test logs in as the
        // steward, sends, and only then switches back to the staff user.
        chatLogin("mellarex12345621");
        Message reply = JMessageClient.createSingleTextMessage(me, "YOUR_APPKEY", "好的，马上到");
        JMessageClient.sendMessage(reply);
        chatLogin(me);

        // The master screen is built after the reply arrives, so its badge shows the one unread
        // message as soon as setup finishes.
        ActivityController<BuildingMasterActivity> controller = Robolectric.buildActivity(BuildingMasterActivity.class).setup();
        BuildingMasterActivity master = controller.get();
        TextView badge = master.findViewById(R.id.msg_count_txt);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        final ListView conversations = tabList(master, SpikeFragment.class);
        assertEquals("1", text(rows(conversations).get(0), R.id.count_txt));
        rows(conversations).get(0).findViewById(R.id.layout).performClick();
        ActivityController<SpikeDetailActivity> chatScreen = Robolectric.buildActivity(SpikeDetailActivity.class, next(master)).setup();
        ListView bubbles = ((PullToRefreshBase<ListView>) chatScreen.get().findViewById(R.id.list_view)).getRefreshableView();
        assertEquals("好的，马上到", text(rows(bubbles).get(0), R.id.content_txt));
        // Left before the row's avatar lookup answers.
        chatScreen.pause().stop().destroy();
        // Idling after the destroy runs now any task still posted for the closed chat screen.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        // Opening the conversation cleared its unread count, so the resumed master screen hides
        // the badge.
        assertEquals(View.GONE, badge.getVisibility());

        // The steward at row 1 is expected to have no chat account, so the chat tap ends in the
        // toast instead of a chat screen.
        Activity noChat = openSteward(master, 1);
        noChat.findViewById(R.id.spike_bottom_txt).performClick();
        Backend.waitFor(() -> "该用户未用手机登陆".equals(ShadowToast.getTextOfLatestToast()));
    }
}
