package com.elnetia.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Boots the manifest's Application and starts the MAIN/LAUNCHER activity (or the activity or the
 * deep link named in "launcher.activity"), follows the activities that each one starts while the
 * app runs against the stand-in server, and writes the window of the last one as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** How long the app may work (network answers, started activities) before the window is drawn. */
    private static final long SETTLE_MS = Long.getLong("launcher.settle", 3000);

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // frames come as the clock goes: a scene that animates without end (the crash skins, one-punch's boxer) would
        // otherwise move the clock with each frame, and the looper's idle would never end
        ShadowChoreographer.setPaused(true);
        Intent first = firstIntent(app, System.getProperty("launcher.activity", ""));
        for (String extra : System.getProperty("launcher.extras", "").split(",")) {
            if (extra.contains("=")) first.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        Activity top = start(app, first);
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("launcher.out")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot of " + top.getClass().getName() + " " + root.getWidth() + "x" + root.getHeight()
                + " -> " + out);
    }

    /** The launcher's intent, a named activity, or a deep link (a name with "://") as Android would resolve it. */
    public static Intent firstIntent(Application app, String wanted) {
        if (wanted.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            return launch;
        }
        if (!wanted.contains("://")) return new Intent().setClassName(app, wanted);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(wanted)).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        if (info == null) throw new IllegalStateException("no activity of the app takes " + wanted);
        return link.setClassName(app, info.activityInfo.name);
    }

    /**
     * Starts the intent's activity, lets the app run, and follows the activities it starts (those in
     * the build), in the order they were started; answers the activity on top.
     */
    @SuppressWarnings("unchecked")
    static Activity start(Application app, Intent first) throws Exception {
        Activity top = null;
        Deque<Intent> pending = new ArrayDeque<>(List.of(first));
        while (!pending.isEmpty()) {
            Intent intent = pending.poll();
            Class<? extends Activity> cls;
            try {
                cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException notInBuild) {
                System.out.println("not in the build: " + intent.getComponent().getClassName());
                continue;
            }
            System.out.println("application: " + app.getClass().getName() + ", starting " + cls.getName()
                    + (intent.getData() != null ? " for " + intent.getData() : ""));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            top = controller.get();
            pending.addAll(settle(app));
        }
        return top;
    }

    /**
     * Runs the main looper until activities are started or the app has had its time; answers those
     * started, first started first.
     */
    public static List<Intent> settle(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        List<Intent> started = new ArrayList<>();
        while (System.currentTimeMillis() < end && started.isEmpty()) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) started.add(0, next);   // Robolectric answers the last started first
            }
            Thread.sleep(20);
        }
        return started;
    }
}
