package com.zenvano.collagesmile;

import static com.zenvano.collagesmile.TestSupport.picked;
import static com.zenvano.collagesmile.TestSupport.png;
import static com.zenvano.collagesmile.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.ThreadPool;
import app.dialog.ResultDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import common.util.MediaUtils;

import com.makes.camera.collage.smile.R;
import com.zenvano.collagesmile.activity.GifMakerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifMakerTest {
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF;
    private GifMakerActivity gif;

    @Before
    public void open() {
        gif = Robolectric.buildActivity(GifMakerActivity.class).setup().get();
    }

    private void pick(File... files) {
        gif.findViewById(R.id.add_image).performClick();
        Intent request = shadowOf(gif).getNextStartedActivityForResult().intent;
        shadowOf(gif).receiveResult(request, Activity.RESULT_OK, picked(files));
    }

    @Test
    public void makesGifOfPickedFramesInGridOrderAndShowsIt() throws Exception {
        assertEquals("4 fps", ((TextView) gif.findViewById(R.id.nuj_qrvnisu)).getText().toString());
        assertEquals(View.VISIBLE, gif.findViewById(R.id.nds_nsnuv).getVisibility());
        pick(png("red", RED, RED), png("green", GREEN, GREEN), png("blue", BLUE, BLUE));
        assertEquals(View.GONE, gif.findViewById(R.id.nds_nsnuv).getVisibility());
        gif.dragCallback.onMove(gif.recyclerView, holder(0), holder(2));

        gif.findViewById(R.id.vfr_adpcwz).performClick();
        assertEquals(View.VISIBLE, gif.findViewById(R.id.p_powt).getVisibility());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertEquals(View.GONE, gif.findViewById(R.id.p_powt).getVisibility());

        File made = gif.outputFile;
        assertTrue(MediaUtils.getSavedPaths(gif).contains(made.getAbsolutePath()));
        try (ImageInputStream in = ImageIO.createImageInputStream(made)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertEquals(3, reader.getNumImages(true));
            int[] expected = {BLUE, GREEN, RED};
            for (int i = 0; i < 3; i++) {
                BufferedImage frame = reader.read(i);
                assertEquals(expected[i], frame.getRGB(20, 20));
            }
            IIOMetadataNode tree = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
            assertEquals("25", ((IIOMetadataNode) tree.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
        }

        Dialog shown = ShadowDialog.getLatestDialog();
        gif.findViewById(R.id.vfr_adpcwz).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != shown);
        assertSame(made, gif.outputFile);
        assertTrue(gif.pendingFutures.isEmpty());
    }

    private androidx.recyclerview.widget.RecyclerView.ViewHolder holder(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return gif.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void fewerThanTwoFramesAskForMoreAndTheActionOpensThePicker() throws Exception {
        pick(png("red", RED, RED));
        gif.findViewById(R.id.vfr_adpcwz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, gif.findViewById(R.id.p_powt).getVisibility());
        View action = gif.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(gif.getString(R.string.zaq_btexeadho),
                ((TextView) gif.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        action.performClick();
        assertEquals(ImagePicker.REQUEST_CODE, shadowOf(gif).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cancelHidesTheOverlayAndNoDialogFollows() throws Exception {
        pick(png("red", RED, RED), png("green", GREEN, GREEN));
        gif.findViewById(R.id.vfr_adpcwz).performClick();
        gif.findViewById(R.id.x_znyp).performClick();
        assertEquals(View.GONE, gif.findViewById(R.id.p_powt).getVisibility());
        waitUntil(() -> ((ThreadPoolExecutor) ThreadPool.executor).getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCancelledEncodeThatFinishesLateLeavesTheNextOneAlone() throws Exception {
        List<Runnable> held = new ArrayList<>();
        ExecutorService pool = ThreadPool.executor;
        ThreadPool.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            protected <T> RunnableFuture<T> newTaskFor(Runnable task, T value) {
                held.add(task);
                return new FutureTask<>(() -> {}, value);
            }

            public void execute(Runnable command) {
            }
        };
        try {
            pick(png("red", RED, RED), png("green", GREEN, GREEN));
            gif.findViewById(R.id.vfr_adpcwz).performClick();
            File first = gif.outputFile;
            gif.findViewById(R.id.x_znyp).performClick();
            gif.findViewById(R.id.vfr_adpcwz).performClick();
            File second = gif.outputFile;

            Thread late = new Thread(held.get(0));
            late.start();
            waitUntil(() -> !late.isAlive());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(first.exists());
            assertFalse(second.exists());
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(gif.pendingFutures.containsKey(second.getAbsolutePath()));
        } finally {
            ThreadPool.executor = pool;
        }
    }

    @Test
    public void pickerResultsOfOtherRequestsOrCancelledAreIgnored() throws Exception {
        Intent data = picked(png("red", RED, RED));
        gif.onActivityResult(ImagePicker.REQUEST_CODE + 1, Activity.RESULT_OK, data);
        gif.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_CANCELED, data);
        assertEquals(0, gif.imageAdapter.getItemCount());
        gif.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_OK, data);
        assertEquals(1, gif.imageAdapter.getItemCount());
    }

    @Test
    public void contentUrisArePickedByTheirMediaStorePath() throws Exception {
        File red = png("red", RED, RED);
        MatrixCursor row = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        row.addRow(new Object[]{red.getPath()});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return row; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });

        gif.findViewById(R.id.add_image).performClick();
        Intent request = shadowOf(gif).getNextStartedActivityForResult().intent;
        shadowOf(gif).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(Uri.fromFile(red), gif.imageAdapter.getItem(0));
    }
}
