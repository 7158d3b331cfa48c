/*
 * Drives the app from its launcher intent to the home screen under Robolectric, saving a PNG of
 * each screen on the way. Each screen is built by launch from the intent the previous one started.
 * Fixed delays are passed by moving the main looper's clock, while steps that depend on the server
 * hand a condition to Backend.waitFor.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mellarex.zhongheper.activity.MainActivity;
import com.mellarex.zhongheper.widget.verifyCode.VerifyCodeView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as the host runs it: the launcher intent, the welcome delay, the login screen, a
 * login as the seed engineer and the home screen. A PNG of each screen goes to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * Loads the class named by the intent's component by reflection, so the intent must name an
     * explicit component. Idling the main looper afterwards runs the work the new screen posted
     * while starting.
     */
    private static Activity launch(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // With w360dp-h640dp at xhdpi (2x), the decor view and the bitmap are 720 by 1280 pixels.
        // NATIVE graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherLeadsThroughWelcomeAndLoginToTheHomeScreen() throws Exception {
        Backend.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = launch(launcher);
        save(welcome, "1-welcome");

        // The main looper runs on a paused clock, so the welcome screen's delayed start fires only
        // once the clock moves on; 4000 ms covers any delay up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // The verify code is read back from the view that drew it, so the typed code matches.
        Activity login = launch(shadowOf(welcome).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.name_edit)).setText("engineer");
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("eng2024");
        ((EditText) login.findViewById(R.id.verify_code_edit)).setText(
                ((VerifyCodeView) login.findViewById(R.id.login_verify_code_view)).getVerifyCode());
        ((CheckBox) login.findViewById(R.id.ck_select)).setChecked(true);
        save(login, "2-login");

        login.findViewById(R.id.login_txt).performClick();
        // The login screen finishes only after the server answers, so a single idle is not enough.
        Backend.waitFor(() -> login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Activity main = launch(home);
        // Waits for the grid to show, then moves the clock one more second so delayed drawing
        // settles before the screenshot.
        Backend.waitFor(() -> main.findViewById(R.id.main_grid_layout).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        save(main, "3-home");
    }
}
