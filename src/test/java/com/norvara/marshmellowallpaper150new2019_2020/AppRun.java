package com.norvara.marshmellowallpaper150new2019_2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.imageio.ImageIO;

/** Runs the app's downloads and main looper as the phone would, and writes pictures to serve. */
final class AppRun {

    private static PausedExecutorService executor;

    private AppRun() {
    }

    /** Queues each AsyncTask's background work until settle() runs it. */
    static void pauseAsyncTasks() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Runs the queued downloads and what they post to the main looper, until nothing is left. */
    static void settle() {
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    /** Writes a picture of the given size where the image host serves the address, PNG or JPEG by its extension. */
    static void writeImage(File folder, String address, int width, int height) throws IOException {
        URI uri = URI.create(address);
        File file = new File(folder, uri.getHost() + uri.getPath());
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB),
                address.endsWith(".png") ? "png" : "jpg", file);
    }

    /** The view of the activity's layout with this id name. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, String idName) {
        return (T) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** The id name of thumbnail k: imageView, imageView2, ... */
    static String thumbnail(int k) {
        return k == 1 ? "imageView" : "imageView" + k;
    }

    /** The bitmap an ImageView shows, null when it shows none. */
    static Bitmap bitmapOf(ImageView imageView) {
        return imageView.getDrawable() == null ? null : ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }
}
