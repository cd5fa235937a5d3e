package com.elnetia.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Boots the manifest's Application, starts the MAIN/LAUNCHER activity, writes its window as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String wanted = System.getProperty("launcher.activity", "");
        Intent launch = wanted.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())   // MAIN/LAUNCHER from the manifest
                : new Intent().setClassName(app, wanted);
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        System.out.println("application: " + app.getClass().getName() + ", launching " + cls.getName());
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup()) {
            ShadowLooper.idleMainLooper();
            View root = controller.get().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("launcher.out")).getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
        }
    }
}
