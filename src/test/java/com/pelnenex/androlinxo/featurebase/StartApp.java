package com.pelnenex.androlinxo.featurebase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/**
 * The start command (README, "Start the app"): starts the app as Android does, from the manifest's
 * application class and its MAIN/LAUNCHER activity, with the stubs/ server running; follows the
 * activities that the app itself starts until one settles, and prints that screen's activity and the
 * texts it shows. Not a test: surefire runs it only when it is named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int MAX_SCREENS = 20;

    /** The application calls the server as soon as it is created, before the test method. */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        Activity screen = startFromLauncher();
        System.out.println("=== " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println(text);
        }
    }

    /** Starts the launcher activity and each activity that it hands on to; gives the last one. */
    public static Activity startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        Activity activity = null;
        ActivityController<? extends Activity> before = null;
        for (int screens = 0; intent != null && screens < MAX_SCREENS; screens++) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    throw new IllegalStateException("no activity answers " + intent);
                }
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(type, intent).setup();
            endIfFinished(before);
            before = shown;
            activity = shown.get();
            intent = settle(activity);
        }
        return activity;
    }

    /**
     * Android destroys an activity that finished itself once the next one shows; so do the tests, and
     * its observers end with it (else the finished splash still takes the main screen's sync events).
     */
    public static void endIfFinished(ActivityController<? extends Activity> controller) {
        if (controller != null && controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the main looper until the activity starts another one, or nothing it shows changes for
     * five seconds (calls to the server and the splash's timers run on threads of their own); gives
     * the started intent, if any.
     */
    public static Intent settle(Activity activity) throws InterruptedException {
        String last = "";
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            String now = String.join("\n", visibleTexts(activity));
            quiet = now.equals(last) ? quiet + 1 : 0;
            if (quiet >= 50) {
                return null;
            }
            last = now;
            Thread.sleep(100);
        }
        return null;
    }

    /** The texts that the activity's window and its open dialog show, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
