// Replacement for the image picker library's entry point (not served): it hands on to the
// system's image picker and reads the picked images' paths from its result.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final int REQUEST_CODE = 0x1f5;

    private static Context appContext;

    public final Activity activity;
    public final Config config = new Config();

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the system's picker; more than one image may be picked unless the limit is 1.
     */
    public void start() {
        appContext = activity.getApplicationContext();
        // Hands on to the system's picker rather than the library's own picking screen, and the
        // limit only chooses one or many, so no count above 1 is enforced.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.limit != 1);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Whether a result is a picked set from this picker.
     */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * The picked images, in the order picked: file: uris by their path, content: uris by
     * MediaStore's data column.
     */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(images, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(images, data.getData());
        }
        return images;
    }

    private static void addPath(List<Image> images, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            images.add(new Image(uri.getPath()));
            return;
        }
        String[] columns = {MediaStore.MediaColumns.DATA};
        // appContext is set only by start(), so without a start() in this process content: uris
        // are dropped, unlike the library, which returns the images it put in the result.
        try (Cursor cursor = appContext == null ? null : appContext.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                images.add(new Image(cursor.getString(0)));
            }
        }
    }

    public static class ImagePickerWithActivity extends ImagePicker {
        public ImagePickerWithActivity(Activity activity) {
            super(activity);
        }
    }

    /**
     * The picker's settings; limit is the most images that may be picked, -1 for any number.
     */
    public static class Config {
        public int mode = -1, limit = -1, theme;
        public boolean option = true;

        public Config a(int mode) {
            this.mode = mode;
            return this;
        }

        public Config b(boolean option) {
            this.option = option;
            return this;
        }

        public Config setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Config setTheme(int theme) {
            this.theme = theme;
            return this;
        }
    }
}
