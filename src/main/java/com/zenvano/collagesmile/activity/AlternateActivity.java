/*
 * Shows a three-column grid with one preview for every theme of every layout in LAYOUTS, and
 * records each entry's category, piece count and theme in the same order as the adapter. A tap
 * stores that entry's spec in chosenSpec and starts the image picker, limited to the layout's
 * piece count. When the picker returns, the picked paths and the three spec numbers go as extras
 * to CollageEditActivity. chosenSpec is the only state that links the tap to the later result, so
 * a result that arrives before any tap is ignored.
 */
package com.zenvano.collagesmile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import app.StringConstants;
import app.activity.BaseActivity;
import app.adapter.PuzzleAdapter;
import app.layout.LayoutEighth;
import app.layout.LayoutEleventh;
import app.layout.LayoutFifth;
import app.layout.LayoutFirst;
import app.layout.LayoutFourth;
import app.layout.LayoutNinth;
import app.layout.LayoutSecond;
import app.layout.LayoutSeventh;
import app.layout.LayoutSixth;
import app.layout.LayoutTenth;
import app.layout.LayoutThird;
import app.layout.LayoutTwelfth;

import com.collage.puzzle.widget.PuzzleLayout;
import com.esafirm.imagepicker.model.Image;
import com.makes.camera.collage.smile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Lists every layout the collage editor builds; a tapped layout asks for its photos, then opens
 * CollageEditActivity with it.
 */
public class AlternateActivity extends BaseActivity
{
    /**
     * CollageEditActivity's layouts by category, then by piece count - 1.
     */
    public static final List<List<IntFunction<PuzzleLayout>>> LAYOUTS = Arrays.asList(
            Arrays.asList(LayoutFirst::new, LayoutThird::new, LayoutFourth::new),
            Arrays.asList(LayoutSecond::new, LayoutFifth::new, LayoutSixth::new, LayoutSeventh::new,
                    LayoutEighth::new, LayoutNinth::new, LayoutTenth::new, LayoutEleventh::new, LayoutTwelfth::new));

    /**
     * Assigned only in initViews.
     */
    public RecyclerView recyclerView;
    public PuzzleAdapter puzzleAdapter;
    /**
     * {category, piece count, theme} of each listed layout, in the adapter's order.
     */
    public final List<int[]> layoutSpecs = new ArrayList<>();
    /**
     * Set on each tap and never cleared, so it always holds the spec of the last tapped entry.
     */
    public int[] chosenSpec;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // recyclerView is assigned only in initViews, so initViews must already have run when it
        // is used below.
        puzzleAdapter = new PuzzleAdapter(context);
        // The loops go category, then piece count, then theme, the same order in which items are
        // added to the adapter. Because of this, an adapter position is also an index into
        // layoutSpecs.
        for (int category = 0; category < LAYOUTS.size(); category++)
        {
            // count is the factory's index plus one, so LAYOUTS.get(1).get(3), which is
            // LayoutSeventh, is recorded with count 4.
            for (int count = 1; count <= LAYOUTS.get(category).size(); count++)
            {
                IntFunction<PuzzleLayout> factory = LAYOUTS.get(category).get(count - 1);
                // A spare layout built with theme 0 only supplies themeCount. Each theme from 0 to
                // themeCount - 1 then gets its own instance, and a layout with themeCount 0 is not
                // listed at all.
                for (int theme = 0, themes = factory.apply(0).themeCount; theme < themes; theme++)
                {
                    puzzleAdapter.addItem(factory.apply(theme));
                    layoutSpecs.add(new int[]{category, count, theme});
                }
            }
        }

        puzzleAdapter.listener = (adapter, position) -> {
            // Negative positions are dropped here, because layoutSpecs.get with a negative index
            // would throw.
            if (position < 0)
                return;

            // Kept in a field because the picked images arrive later, in onActivityResult, which
            // needs the same spec.
            chosenSpec = layoutSpecs.get(position);
            ImagePicker picker = new ImagePicker.ImagePickerWithActivity(this);
            picker.config.a(-1);
            // The picker allows at most as many photos as the layout has pieces, for example 4 for
            // {1, 4, 0}. Fewer may be picked.
            picker.config.setLimit(chosenSpec[1]);
            picker.config.setTheme(R.style.AppTheme);
            picker.start();
        };

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(puzzleAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // With no earlier tap there is no spec to open the editor with, and results that the
        // picker does not recognise are left to other handlers.
        if (chosenSpec == null || !ImagePicker.shouldHandle(requestCode, resultCode, data))
            return;

        // Photos past the layout's piece count have no place and are left out.
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : ImagePicker.getImages(data))
            if (paths.size() < chosenSpec[1])
                paths.add(image.getPath());

        // The paths may be fewer than the piece count, for example two photos for a four-piece
        // layout. The editor gets them together with all three spec numbers.
        startActivity(new Intent(context, CollageEditActivity.class)
                .putExtra(StringConstants.KEY_LAYOUT_TYPE, chosenSpec[0])
                .putExtra(StringConstants.KEY_PIECE_COUNT, chosenSpec[1])
                .putExtra(StringConstants.KEY_THEME_INDEX, chosenSpec[2])
                .putStringArrayListExtra(StringConstants.KEY_PHOTO_PATHS, paths));
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_alternate;
    }

    @Override
    public int[] getClickableIds()
    {
        // Only the back control is registered for clicks, and onClick finishes the activity when
        // it is tapped.
        return new int[]{R.id.return_back};
    }

    @Override
    public void initViews()
    {
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.return_back)
            finish();
    }
}
