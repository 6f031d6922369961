/*
 * Robolectric tests of CollageEditActivity that run with native graphics, so drawn pixels are real
 * and can be sampled. Each test opens the editor with a hand-built intent and waits until the
 * expected pieces have bitmaps. It then checks pixels at fractions of the PuzzleView's size after
 * taps, dial drags and button clicks. Solid red, green and blue photos, a two-colour photo, and
 * the placeholder colour make each piece's source easy to tell apart, even though the test does
 * not fix which piece gets which photo.
 */
package com.zenvano.collagesmile;

import static com.zenvano.collagesmile.TestSupport.draw;
import static com.zenvano.collagesmile.TestSupport.idle;
import static com.zenvano.collagesmile.TestSupport.picked;
import static com.zenvano.collagesmile.TestSupport.png;
import static com.zenvano.collagesmile.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import app.StringConstants;
import app.layout.LayoutFirst;
import app.layout.LayoutSecond;
import common.util.MediaUtils;

import com.collage.puzzle.widget.PuzzleView;
import com.makes.camera.collage.smile.R;
import com.zenvano.collagesmile.activity.CollageEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditTest {
    /**
     * PLACEHOLDER is the colour the tests expect in pieces that have no photo.
     */
    static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, PLACEHOLDER = 0xFFB0C4DE;

    /**
     * No theme extra is sent, so the editor uses whatever theme it falls back to.
     */
    static CollageEditActivity open(int category, int pieces, String... paths) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageEditActivity.class)
                .putExtra(StringConstants.KEY_LAYOUT_TYPE, category)
                .putExtra(StringConstants.KEY_PIECE_COUNT, pieces)
                .putStringArrayListExtra(StringConstants.KEY_PHOTO_PATHS, new ArrayList<>(Arrays.asList(paths)));
        CollageEditActivity editor = Robolectric.buildActivity(CollageEditActivity.class, intent).setup().get();
        // The number of pieces that should get a bitmap is the smaller of the layout's area count
        // and the larger of pieces and paths. For open(1, 4) with two paths, that is min(4, max(4,
        // 2)) = 4. For open(0, 7), the one-area fallback gives min(1, 7) = 1.
        int expected = Math.min(editor.puzzleLayout.getAreaCount(), Math.max(pieces, paths.length));
        waitUntil(() -> editor.puzzleView.pieces.stream().filter(piece -> piece.bitmap != null).count() == expected);
        return editor;
    }

    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, which reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // y stays at 10, because DegreeDial uses only x.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** Colour at a fraction of the view. */
    static int at(View view, float x, float y) {
        // Fractions keep the checks independent of the view's pixel size: (0.25, 0.25) on a 400 px
        // square is pixel (100, 100).
        return draw(view).getPixel((int) (x * view.getWidth()), (int) (y * view.getHeight()));
    }

    /** Which quadrant of a 2x2 layout holds the piece whose left half is red. */
    static int redQuadrant(PuzzleView view) {
        // Quadrants are numbered 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right. Each
        // one is sampled at 0.1 across and 0.25 down, which falls in its piece's left half. For
        // example, quadrant 3 is sampled at (0.6, 0.75).
        for (int i = 0; i < 4; i++)
            if (at(view, (i % 2) * 0.5f + 0.1f, (i / 2) * 0.5f + 0.25f) == RED)
                return i;
        return -1;
    }

    @Test
    public void fillsFourPiecesWithPhotosAndPlaceholdersAndEditsTheTappedOne() throws Exception {
        File halves = png("halves", RED, BLUE);
        // Two photos for four pieces, so two quadrants stay as placeholders.
        CollageEditActivity editor = open(1, 4, halves.getPath(), png("green", GREEN, GREEN).getPath());
        PuzzleView view = editor.puzzleView;
        assertEquals(view.getWidth(), view.getHeight());
        List<Integer> centres = new ArrayList<>();
        // The centre of each quadrant, one sample per piece.
        for (int i = 0; i < 4; i++)
            centres.add(at(view, (i % 2) * 0.5f + 0.25f, (i / 2) * 0.5f + 0.25f));
        assertEquals(2, centres.stream().filter(c -> c == PLACEHOLDER).count());
        assertTrue(centres.contains(GREEN));
        // Starts disabled because no piece is selected yet.
        assertFalse(editor.findViewById(R.id.nbu_bbkzho).isEnabled());

        // The piece that holds the red and blue photo is found by colour first, then tapped at its
        // centre to select it.
        int q = redQuadrant(view);
        float left = (q % 2) * 0.5f, top = (q / 2) * 0.5f;
        touch(view, (left + 0.25f) * view.getWidth(), (top + 0.25f) * view.getHeight());
        assertTrue(editor.findViewById(R.id.nbu_bbkzho).isEnabled());

        // Each button changes the tapped piece. The samples at its left and top show where blue
        // and red have moved after each click.
        editor.findViewById(R.id.i_xcge).performClick();
        assertEquals(BLUE, at(view, left + 0.1f, top + 0.25f));
        editor.findViewById(R.id.nbu_bbkzho).performClick();
        assertEquals(BLUE, at(view, left + 0.25f, top + 0.1f));
        editor.findViewById(R.id.c_lqh).performClick();
        assertEquals(RED, at(view, left + 0.25f, top + 0.1f));

        // fpf_syvsq asks for exactly one image. The blue replacement appears in the selected piece
        // asynchronously, hence the wait.
        editor.findViewById(R.id.fpf_syvsq).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertFalse(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, picked(png("blue", BLUE, BLUE)));
        waitUntil(() -> at(view, left + 0.25f, top + 0.25f) == BLUE);
    }

    @Test
    public void linesAndCornersFollowTheDial() throws Exception {
        // No photos, so every piece, and the centre sample, shows the placeholder.
        CollageEditActivity editor = open(1, 4);
        PuzzleView view = editor.puzzleView;
        assertEquals(PLACEHOLDER, at(view, 0.5f, 0.5f));

        editor.findViewById(R.id.o_yewi).performClick();
        assertEquals(View.VISIBLE, editor.degreeDial.getVisibility());
        // A 600 px drag to the left raises the value. With a line size of 50, the lines between
        // the pieces cover the centre in white.
        drag(editor.degreeDial, 600, 0);
        assertEquals(50, view.getLineSize());
        assertEquals(0xFFFFFFFF, at(view, 0.5f, 0.5f));
        // The centre now lies on a line, so the tap selects no piece and nbu_bbkzho stays
        // disabled.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertFalse(editor.findViewById(R.id.nbu_bbkzho).isEnabled());

        // After the second o_yewi click, the centre shows the placeholder again.
        editor.findViewById(R.id.o_yewi).performClick();
        assertEquals(PLACEHOLDER, at(view, 0.5f, 0.5f));
        // ddh_vikijhly points the dial at the corners. Before the drag, the sample near the
        // top-left corner is still placeholder.
        editor.findViewById(R.id.ddh_vikijhly).performClick();
        assertEquals(PLACEHOLDER, at(view, 0.01f, 0.01f));
        // The same drag gives a corner value of 60, and the rounded corner leaves that pixel fully
        // transparent.
        drag(editor.degreeDial, 600, 0);
        assertEquals(60, (int) view.getPieceRadian());
        assertEquals(0, at(view, 0.01f, 0.01f));
    }

    @Test
    public void saveWritesTheViewAsJpegAndShareHandsItOn() throws Exception {
        CollageEditActivity editor = open(0, 2, png("green", GREEN, GREEN).getPath());
        // Saving writes a JPEG the size of the view, adds its absolute path to the saved list, and
        // inserts a row into MediaStore images.
        editor.findViewById(R.id.save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(editor.outputFile.getPath());
        assertEquals(editor.puzzleView.getWidth(), saved.getWidth());
        assertEquals(editor.puzzleView.getHeight(), saved.getHeight());
        assertTrue(MediaUtils.getSavedPaths(editor).contains(editor.outputFile.getAbsolutePath()));
        assertTrue(shadowOf(editor.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> insert.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
        // The confirming snackbar appears only after the queued work runs.
        idle();
        assertNotNull(editor.findViewById(com.google.android.material.R.id.snackbar_text));

        // The chooser wraps an ACTION_SEND whose stream is a content URI under the package's
        // fileprovider authority, with read permission granted, as MediaUtils.shareFile builds it.
        editor.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.makes.camera.collage.smile.fileprovider/"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backAsksToCancelDiscardOrSave() throws Exception {
        CollageEditActivity editor = open(1, 1);
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral only closes the dialog, so the editor stays open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // Negative discards: the editor finishes, and outputFile, which was named but never
        // written, still does not exist.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertFalse(editor.outputFile.exists());

        CollageEditActivity saving = open(1, 1);
        // The previous control asks the same question. Positive saves the file and then finishes.
        saving.findViewById(R.id.previous).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(saving.outputFile.exists() && saving.isFinishing());
    }

    @Test
    public void unknownPieceCountsFallBackToOnePieceLayouts() throws Exception {
        // Counts with no factory fall back to the first factory of the category: 7 in category 0
        // gives LayoutFirst, and 0 in category 1 gives LayoutSecond.
        assertEquals(LayoutFirst.class, open(0, 7).puzzleLayout.getClass());
        assertEquals(LayoutSecond.class, open(1, 0).puzzleLayout.getClass());
    }
}
