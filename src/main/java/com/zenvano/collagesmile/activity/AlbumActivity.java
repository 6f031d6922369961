/*
 * Shows every saved output path as a three-column image grid. The grid is reloaded from MediaUtils
 * on each resume, so files added on other screens appear when the user comes back. Tapping a cell
 * opens ImagePreviewActivity at the same index with a shared-element transition. Two buttons set
 * restartPending and open the GIF maker and AlternateActivity.
 */
package com.zenvano.collagesmile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.adapter.UriImageAdapter;
import common.util.MediaUtils;

import com.makes.camera.collage.smile.R;

import java.io.File;
import java.util.List;

public class AlbumActivity extends BaseActivity
{

    public UriImageAdapter albumAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // recyclerView is read here, so initViews must have assigned it before this point.
        recyclerView.setAdapter(albumAdapter = new UriImageAdapter(context));
        albumAdapter.listener = (adapter, position) -> {

            // The tapped cell is the shared element, tagged with the app name string as its
            // transition name.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    recyclerView.findViewHolderForAdapterPosition(position).itemView,
                    getString(R.string.app_name)
            ).toBundle();

            // The index goes under the ACTION_ATTACH_DATA key. ImagePreviewActivity reads the same
            // saved path list, so index 4 here opens the fifth image there, as long as the list
            // has not changed in between.
            startActivityForResult(new Intent(context,
                    ImagePreviewActivity.class).putExtra(Intent.ACTION_ATTACH_DATA, position), 0, bundle);
        };

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            List<String> paths = MediaUtils.getSavedPaths(context);

            albumAdapter.items.clear();

            // A null or empty list leaves the grid empty, but the notify below still runs, so old
            // cells disappear.
            if(paths != null && !paths.isEmpty())
                for (int i = 0, size = paths.size(); i < size; i++)
                    albumAdapter.addItem(Uri.fromFile(new File(paths.get(i))));

            albumAdapter.notifyDataSetChanged();
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.p_powt;
    }

    @Override
    public int[] getClickableIds()
    {
        return new int[]{R.id.fcs_xgccl, R.id.nx_vfszzfe};
    }

    @Override
    public void initViews()
    {
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fcs_xgccl:
            {
                restartPending = true;
                startActivity(new Intent(context, GifMakerActivity.class));
                break;
            }

            case R.id.nx_vfszzfe:
            {
                restartPending = true;
                startActivity(new Intent(context, AlternateActivity.class));
                break;
            }
        }
    }
}
