/*
 * Manages the app's made files. Fresh file names are placed in an "output" folder under the app's
 * external files directory. Saved paths are kept as one newline-joined string in private shared
 * preferences, in the order they were first added. Bitmaps are encoded into an animated GIF that
 * is centred on one common screen size. A file is shared through the app's FileProvider, so the
 * receiving app gets a content URI with read permission and not a raw path.
 */
package common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's output files: where they are made, the list of saved ones, GIF encoding and sharing.
 */
public final class MediaUtils {
    private static final String PREFS = "saved_outputs";
    private static final String KEY_PATHS = "paths";
    /**
     * Adds a per-process sequence number next to the timestamp, so two calls in the same
     * millisecond still get different names.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    /**
     * A new file name in the output folder for each call; the file itself is not created.
     * The kind is the extension, StringConstants.GIF_OUTPUT or COLLAGE_OUTPUT.
     */
    public static File createOutputFile(Context context, String kind) {
        File dir = new File(context.getExternalFilesDir(null), "output");
        ensureDirectory(dir);
        // For example, the third call in the process with GIF_OUTPUT gives output_<millis>_3.gif.
        return new File(dir, "output_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + kind);
    }

    public static void ensureDirectory(File dir) {
        // mkdirs also creates any missing parent folders. A null dir, as from a file that has no
        // parent, is skipped.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Saved outputs, oldest first, each path once.
     */
    public static List<String> getSavedPaths(Context context) {
        String joined = prefs(context).getString(KEY_PATHS, "");
        // The empty default means nothing is saved yet, and is checked because splitting it would
        // give one empty entry. The result is wrapped in an ArrayList because the list from
        // Arrays.asList cannot grow, and addSavedPath appends to it.
        return joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    /**
     * Synchronized on the class, so two calls in this process cannot both read the old list and
     * each write back a list without the other's path. A path that is already present keeps its
     * place, so adding 1, 2, 1 gives [1, 2].
     */
    public static synchronized void addSavedPath(Context context, String path) {
        List<String> paths = getSavedPaths(context);
        if (!paths.contains(path)) {
            paths.add(path);
            prefs(context).edit().putString(KEY_PATHS, TextUtils.join("\n", paths)).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Writes an animated GIF that loops forever, one frame a bitmap, each shown frameDelayMs.
     * Smaller frames are centred on a screen as large as the largest one.
     */
    public static void saveGif(File file, int frameDelayMs, List<Bitmap> frames) throws IOException {
        // The screen takes the largest width and the largest height seen, which may come from
        // different frames: frames of 100x50 and 60x80 give a 100x80 screen. With no frames, the
        // screen is 0 by 0.
        int width = 0, height = 0;
        for (Bitmap frame : frames) {
            width = Math.max(width, frame.getWidth());
            height = Math.max(height, frame.getHeight());
        }
        ensureDirectory(file.getParentFile());
        // try-with-resources closes the stream after finishEncoding, and also when encoding
        // throws. In that case the partly written file is left in place.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            for (Bitmap frame : frames) {
                int w = frame.getWidth(), h = frame.getHeight();
                int[] pixels = new int[w * h];
                // Reads the pixels as packed ARGB ints, one row every w entries.
                frame.getPixels(pixels, 0, w, 0, 0, w, h);
                // The offset uses integer division, so any odd leftover pixel goes on the right or
                // bottom. A 60 px frame on a 100 px screen starts at 20, and a 61 px frame at 19.
                encoder.addImage(pixels, w, new ImageOptions().setDelay(frameDelayMs, TimeUnit.MILLISECONDS)
                        .setLeft((width - w) / 2).setTop((height - h) / 2));
            }
            // Writes the end of the GIF. It must run before the stream is closed.
            encoder.finishEncoding();
        }
    }

    /**
     * Opens a share chooser for the file, readable by the receiver through the app's FileProvider.
     */
    public static void shareFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(file.getName().endsWith(".gif") ? "image/gif" : "image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser title to the system.
        context.startActivity(Intent.createChooser(send, null));
    }
}
