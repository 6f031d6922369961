/*
 * Pages through the saved output images in a ViewPager2. The title shows the page number and the
 * total, and the pager opens at the index passed under ACTION_ATTACH_DATA, or 0 when none is
 * passed.
 */
package com.zenvano.collagesmile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.activity.BaseActivity;
import app.adapter.FileImageAdapter;
import common.util.MediaUtils;

import com.makes.camera.collage.smile.R;

import java.util.List;

public class ImagePreviewActivity extends BaseActivity
{

    public ViewPager2 viewPager;
    public TextView titleView;
    public FileImageAdapter previewAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        viewPager.setAdapter(previewAdapter = new FileImageAdapter(context));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Pages count from 0, so the third of five pages is titled with 3 and 5.
                titleView.setText(getString(R.string.zw_lgzb, position + 1, previewAdapter.getItemCount()));
            }
        });

        previewAdapter.items.clear();

        // The list is read fresh from MediaUtils, in the same order AlbumActivity shows it, so the
        // passed index points to the same image.
        List<String> paths = MediaUtils.getSavedPaths(context);
        previewAdapter.addItems(paths);
        previewAdapter.notifyDataSetChanged();

        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(arguments.getInt(Intent.ACTION_ATTACH_DATA, 0), false);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.qm_nuhqnr;
    }

    @Override
    public int[] getClickableIds()
    {
        return new int[]{R.id.return_back};
    }

    @Override
    public void initViews()
    {
        viewPager = findViewById(R.id.viewPager);
        titleView = findViewById(com.facebook.R.id.title);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.return_back)
            onBackPressed();
    }
}
