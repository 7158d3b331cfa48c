/*
 * Drives LoginPresenter against the backend started in setUp, using a recording view in place of
 * the login screen. Each test checks what one outcome leaves behind: the stored user and login
 * flag after a right password, or the server's message and no login after a wrong one. Every
 * assertion waits on the view's fields first, because the presenter answers after login returns.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.presenter.LoginPresenter;
import com.mellarex.zhongheper.view.ILoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what the presenter shows. */
    static class LoginView implements ILoginView {
        boolean success;
        String toast;
        /**
         * Counts shows minus cancels, so a value of 0 after a login means every loading dialog
         * that was shown was also cancelled.
         */
        int loading;

        @Override
        public void loginSuccess() {
            success = true;
        }

        @Override
        public void showLoadingDialog() {
            loading++;
        }

        @Override
        public void cancelLoadingDialog() {
            loading--;
        }

        @Override
        public void showToast(String msg) {
            toast = msg;
        }

        @Override
        public void showNetErrorToast() {
            toast = "net";
        }

        @Override
        public void tokenError() {
            toast = "token";
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void rightPasswordStoresTheUsersTokenAndName() {
        final LoginView view = new LoginView();
        new LoginPresenter(view).login(context, "admin", "123456", "serial", "push", "-1");
        // Waits for loginSuccess instead of asserting at once, because the result arrives from the
        // request and not within the login call.
        Backend.waitFor(() -> view.success);
        assertFalse(AppInfo.getUserBean(context).getAccessToken().isEmpty());
        assertEquals("admin", AppInfo.getUserBean(context).getUserName());
        assertEquals("张伟", AppInfo.getUserBean(context).getTrueName());
        assertTrue(AppInfo.isLogin(context));
        assertEquals(0, view.loading);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        final LoginView view = new LoginView();
        new LoginPresenter(view).login(context, "admin", "wrong", "serial", "push", "-1");
        // Here a toast is the signal rather than loginSuccess; the assertions after it check that
        // the toast holds the server's text and that nothing was stored as logged in.
        Backend.waitFor(() -> view.toast != null);
        assertEquals("账号或密码错误", view.toast);
        assertFalse(view.success);
        assertFalse(AppInfo.isLogin(context));
    }
}
