/*
 * Robolectric tests that drive AlternateActivity as a user would. Each test finds the adapter
 * position whose spec matches, scrolls to it, taps its puzzle view, and answers the picker with
 * PNG files. It then builds CollageEditActivity from the intent that follows. choose checks that
 * the extras carry the spec, and that the editor rebuilt the same layout class and areas as the
 * tapped preview, so all three numbers must reach the editor.
 */
package com.zenvano.collagesmile;

import static com.zenvano.collagesmile.TestSupport.idle;
import static com.zenvano.collagesmile.TestSupport.picked;
import static com.zenvano.collagesmile.TestSupport.png;
import static com.zenvano.collagesmile.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.StringConstants;
import app.adapter.PuzzleAdapter;
import app.layout.LayoutSeventh;

import com.collage.puzzle.widget.PuzzleLayout;
import com.makes.camera.collage.smile.R;
import com.zenvano.collagesmile.activity.AlbumActivity;
import com.zenvano.collagesmile.activity.AlternateActivity;
import com.zenvano.collagesmile.activity.CollageEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlternateTest {
    /** Taps the listed layout of that category, piece count and theme, picks the files, and opens what that starts. */
    private static CollageEditActivity choose(AlternateActivity chooser, int[] spec, File... photos) throws Exception {
        int position = 0;
        // A linear search over the specs. A spec that is not listed runs past the end, and get
        // throws.
        while (!Arrays.equals(spec, chooser.layoutSpecs.get(position)))
            position++;
        // Rows exist only while they are on screen, so the grid is scrolled and idled first.
        // Otherwise findViewHolderForAdapterPosition may return null.
        chooser.recyclerView.scrollToPosition(position);
        idle();
        PuzzleAdapter.PuzzleViewHolder holder = (PuzzleAdapter.PuzzleViewHolder) chooser.recyclerView.findViewHolderForAdapterPosition(position);
        holder.puzzleView.performClick();
        // The picker was started for a result. Sending back the same request with RESULT_OK and
        // the picked files runs onActivityResult.
        Intent request = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, picked(photos));

        Intent open = shadowOf(chooser).getNextStartedActivity();
        assertEquals(spec[0], open.getIntExtra(StringConstants.KEY_LAYOUT_TYPE, -1));
        assertEquals(spec[1], open.getIntExtra(StringConstants.KEY_PIECE_COUNT, -1));
        assertEquals(spec[2], open.getIntExtra(StringConstants.KEY_THEME_INDEX, -1));
        CollageEditActivity editor = Robolectric.buildActivity(CollageEditActivity.class, open).setup().get();
        PuzzleLayout tapped = chooser.puzzleAdapter.getItem(position);
        // Checking both the class and the areas shows that the editor rebuilt the exact entry that
        // was tapped, not just some layout with the same piece count.
        assertEquals(tapped.getClass(), editor.puzzleLayout.getClass());
        assertEquals(tapped.areas, editor.puzzleLayout.areas);
        return editor;
    }

    @Test
    public void fourPieceLayoutWithTwoPhotosOpensTheEditor() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Reaches the chooser through the album's button, so the way in from the album is tested
        // too.
        album.findViewById(R.id.nx_vfszzfe).performClick();
        AlternateActivity chooser = Robolectric.buildActivity(AlternateActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();

        File red = png("red", 0xFFFF0000, 0xFFFF0000), green = png("green", 0xFF00FF00, 0xFF00FF00);
        // {1, 4, 0} is the fourth factory of category 1, LayoutSeventh, here given two photos for
        // four pieces.
        CollageEditActivity editor = choose(chooser, new int[]{1, 4, 0}, red, green);
        assertEquals(LayoutSeventh.class, editor.puzzleLayout.getClass());
        // Only the two picked paths reach the editor. Nothing is added to fill the empty pieces.
        assertEquals(Arrays.asList(red.getPath(), green.getPath()), editor.photoPaths);
        // Bitmaps arrive asynchronously. All four pieces end up with a bitmap, including the two
        // that have no photo.
        waitUntil(() -> editor.puzzleView.pieces.stream().allMatch(piece -> piece.bitmap != null));
    }

    @Test
    public void extrasNameTheTappedLayoutOfEachCategory() throws Exception {
        AlternateActivity chooser = Robolectric.buildActivity(AlternateActivity.class).setup().get();
        File photo = png("red", 0xFFFF0000, 0xFFFF0000);
        // {0, 3, 2} is the third theme of category 0's three-piece layout, LayoutFourth. {1, 9, 0}
        // is LayoutTwelfth, given two photos.
        choose(chooser, new int[]{0, 3, 2}, photo);
        choose(chooser, new int[]{1, 9, 0}, photo, photo);
        // Back finishes the chooser.
        chooser.findViewById(R.id.return_back).performClick();
        assertTrue(chooser.isFinishing());
    }
}
