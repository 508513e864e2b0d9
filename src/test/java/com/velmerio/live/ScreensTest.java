/*
 * Drives the app's screens under Robolectric. The launcher's auth screen must refuse an empty code
 * on its own and an unlicensed code through the licence check, and it must fill in a saved code.
 * The content screen must save edited replies and close. BaseActivity must hide the App's floating
 * windows on every resume. Clicks go through clickButton, which idles the main looper so that
 * posted work and toasts arrive before the asserts run.
 */
package com.velmerio.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerio.live.activity.AuthActivity;
import com.velmerio.live.activity.BaseActivity;
import com.velmerio.live.activity.ContentChangeActivity;
import com.velmerio.live.utils.DataConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Exposes BaseActivity's showText to the test through a package-level method.
     */
    public static class Screen extends BaseActivity {
        void say(String message) {
            showText(message);
        }
    }

    // The layouts' buttons have no id: the button is the last view of its screen.
    private static void clickButton(View inScreen) {
        // Assumes the given view sits directly in the screen's root group; a view nested deeper
        // would make this click the wrong child.
        ViewGroup screen = (ViewGroup) inScreen.getParent();
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        // Runs everything the click posted to the main thread, including task results and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherRefusesEmptyAndUnlicensedCodes() {
        App app = App.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AuthActivity.class.getName(), launch.getComponent().getClassName());
        // Makes AsyncTask background work run at once on the calling thread, so that after a click
        // only the posted result still waits for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, launch).setup().get();
        TextView title = activity.findViewById(R.id.tv_auth_title);
        String defaultTitle = app.getString(R.string.auth_title);
        assertEquals(defaultTitle, title.getText().toString());

        clickButton(title);
        assertEquals("授权码不能为空", ShadowToast.getTextOfLatestToast());
        // A count of exactly one shows the empty code produced a single toast.
        assertEquals(1, ShadowToast.shownToastCount());

        ((EditText) activity.findViewById(R.id.et_auth_code)).setText("CODE-1");
        clickButton(title);
        // The refusal text comes from the licence check's answer, and a refused code leaves the
        // title at its default.
        assertEquals("授权码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(defaultTitle, title.getText().toString());
    }

    @Test
    public void authScreenShowsSavedCode() {
        // Saved before the screen is built, so the screen's creation reads the code back into the
        // field.
        SPUtils.saveAuthCode(App.getInstance(), "CODE-2");
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertEquals("CODE-2", ((EditText) activity.findViewById(R.id.et_auth_code)).getText().toString());
    }

    @Test
    public void contentScreenSavesReplies() {
        App.getInstance().config.setContent("a%%b");
        ContentChangeActivity activity = Robolectric.buildActivity(ContentChangeActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.et_content);
        assertEquals("a%%b", content.getText().toString());

        content.setText("c%%d");
        clickButton(content);
        // Saving closes the screen; the fresh DataConfig below proves the edit reached storage.
        assertTrue(activity.isFinishing());
        assertEquals("c%%d", new DataConfig(App.getInstance()).getContent());
    }

    @Test
    public void baseScreenHidesFloatWindowsOnEachResume() {
        // Added before setup, so the first resume already hides the window.
        View floatWindow = new View(App.getInstance());
        App.getInstance().floatWindows.add(floatWindow);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        assertEquals(View.GONE, floatWindow.getVisibility());
        floatWindow.setVisibility(View.VISIBLE);
        // After the window is made visible again, a second pause and resume must hide it again,
        // which shows the hiding happens on every resume.
        controller.pause().resume();
        assertEquals(View.GONE, floatWindow.getVisibility());

        controller.get().say("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().moveTaskToFront());
    }
}
