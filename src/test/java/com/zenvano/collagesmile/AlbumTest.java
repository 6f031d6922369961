/*
 * Robolectric tests of the album screen, its preview screen and the MediaUtils saved-path list.
 * They save paths through MediaUtils, build the activities, and read their public fields to check
 * what the screens show and which activity a click starts. Robolectric gives each test a fresh
 * application, so the saved list starts empty every time. This is why the second test can expect
 * an empty album.
 */
package com.zenvano.collagesmile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.StringConstants;
import common.util.MediaUtils;

import com.makes.camera.collage.smile.R;
import com.zenvano.collagesmile.activity.AlbumActivity;
import com.zenvano.collagesmile.activity.AlternateActivity;
import com.zenvano.collagesmile.activity.GifMakerActivity;
import com.zenvano.collagesmile.activity.ImagePreviewActivity;

import ads.core.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void albumListsSavedFilesAndTapOpensPreviewAtThatIndex() {
        // Only the paths are saved, and the files are never written, so the album lists saved
        // paths whether or not the files exist.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.gif"})
            MediaUtils.addSavedPath(app, new File(app.getCacheDir(), name).getPath());

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Runs the queued main-looper work, so the adapter and its rows are in place before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, album.recyclerView.getAdapter().getItemCount());

        // Taps the second row, so the preview should open at index 1.
        album.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preview.viewPager.getCurrentItem());
        // The title counts from 1: index 1 of three items reads "2 / 3".
        assertEquals("2 / 3", preview.titleView.getText().toString());
        // Moving to a page without animation updates the title at once.
        preview.viewPager.setCurrentItem(2, false);
        assertEquals("3 / 3", preview.titleView.getText().toString());

        preview.findViewById(R.id.return_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void buttonsOpenMakersAndReturnShowsNewFilesAndLoadingOnce() {
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        AlbumActivity album = controller.get();
        assertEquals(0, album.albumAdapter.getItemCount());

        // Only checks which maker starts. The test then saves a path itself in that maker's place.
        album.findViewById(R.id.fcs_xgccl).performClick();
        assertEquals(GifMakerActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        MediaUtils.addSavedPath(app, "/made/one.gif");
        // Going through stop and restart makes the album read the saved list again when it comes
        // back.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, album.albumAdapter.getItemCount());
        LoadingDialog loading = album.loadingDialog;
        // Coming back to a new file shows the loading dialog.
        assertTrue(loading.showing);

        controller.pause().stop().restart().start().resume();
        // A second return reuses the same dialog object and does not make a new one.
        assertSame(loading, album.loadingDialog);

        album.findViewById(R.id.nx_vfszzfe).performClick();
        assertEquals(AlternateActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedPathsKeepTheirOrderOnceEachAndOutputFilesAreNew() {
        // The third call repeats the first path, so it must not appear twice or move to the end.
        MediaUtils.addSavedPath(app, "/x/1.jpg");
        MediaUtils.addSavedPath(app, "/x/2.gif");
        MediaUtils.addSavedPath(app, "/x/1.jpg");
        assertEquals(Arrays.asList("/x/1.jpg", "/x/2.gif"), MediaUtils.getSavedPaths(app));

        // Two calls in a row must give different names, and the file must not be created yet.
        File first = MediaUtils.createOutputFile(app, StringConstants.GIF_OUTPUT);
        File second = MediaUtils.createOutputFile(app, StringConstants.GIF_OUTPUT);
        assertNotEquals(first, second);
        assertTrue(first.getName().endsWith(".gif") && !first.exists());
        assertTrue(MediaUtils.createOutputFile(app, StringConstants.COLLAGE_OUTPUT).getName().endsWith(".jpg"));
    }
}
