package com.norvara.marshmellowallpaper150new2019_2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import imagehost.ImageHostServer;

/**
 * The app's start. Robolectric is its host here, so this does Android's part and no more: it
 * launches the manifest's launcher activity, runs the main looper and the downloads, and starts
 * each activity that the app asks for, until it asks for none. It prints each screen's activity
 * name and writes a screenshot of it to target/screens/. With -Dimages=<folder> the image hosts
 * are served from that folder. Not run by a plain `mvn test`: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String images = System.getProperty("images");
        if (images != null) {
            new ImageHostServer(new File(images)).useAsProxy();
        }
        AppRun.pauseAsyncTasks();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            AppRun.settle();
            System.out.println(screen.getSimpleName());
            screenshot(activity);
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            AppRun.settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void screenshot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
