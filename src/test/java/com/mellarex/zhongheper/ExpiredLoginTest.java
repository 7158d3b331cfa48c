/*
 * Checks that a saved user whose access token the server does not know ends up logged out. The
 * notice list's first request is refused, the screen finishes, the login state is cleared and the
 * next activity started is the login screen.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.mellarex.zhongheper.activity.LoginActivity;
import com.mellarex.zhongheper.activity.NoticeListActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.model.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A token the server no longer knows: its 401 reaches BaseActivity.tokenError, which forgets the
 * user and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredLoginTest {

    @Test
    public void anUnknownTokenSendsTheUserBackToLogin() throws Exception {
        // Started before the user is saved and before any screen exists, so the app's first
        // request already goes through the proxy to a freshly seeded server.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        UserBean stale = new UserBean();
        stale.setAccessToken("no-such-token");
        AppInfo.saveUserBean(app, stale);

        final Activity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        // The refusal arrives off the main thread, so waitFor keeps idling the main looper until
        // the screen finishes, failing after ten seconds.
        Backend.waitFor(() -> notices.isFinishing());
        assertFalse(AppInfo.isLogin(app));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }
}
