/*
 * Builds an animated GIF from picked images. The images sit in a three-column grid where dragging
 * swaps cells and a sideways swipe removes one, and the seek bar sets the frame rate. Encoding
 * runs on ThreadPool.executor: it loads every image through Glide, writes a new output file and
 * then posts back to show a ResultDialog. isSaved marks that the current list and speed are
 * already encoded, and every change clears it. pendingFutures keys each running task by its output
 * path, so the cancel button and onDestroy can stop it.
 */
package com.zenvano.collagesmile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import app.StringConstants;
import app.ThreadPool;
import app.activity.BaseActivity;
import app.adapter.UriImageAdapter;
import app.dialog.ResultDialog;
import app.listener.SeekBarListener;
import common.util.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.makes.camera.collage.smile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public class GifMakerActivity extends BaseActivity
{

    public UriImageAdapter imageAdapter;
    public RecyclerView recyclerView;

    public ArrayMap<String, Future> pendingFutures = new ArrayMap<>();
    public File outputFile;

    public boolean isSaved;

    public SeekBar seekBar;
    public TextView speedLabel;

    /**
     * Dragging in any direction reorders; a left or right swipe deletes.
     */
    public ItemTouchHelper.SimpleCallback dragCallback =
            new ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
            {
                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                                      @NonNull RecyclerView.ViewHolder target)
                {

                    // swap items
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // Swaps the two entries instead of shifting the rest, so moving [A, B, C] from
                    // 0 to 1 gives [B, A, C].
                    Collections.swap(imageAdapter.items, fromPosition, toPosition);
                    imageAdapter.notifyItemMoved(fromPosition, toPosition);

                    isSaved = false;

                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction)
                {
                    //remove item
                    int pos = viewHolder.getAdapterPosition();
                    imageAdapter.items.remove(pos);
                    imageAdapter.notifyItemRemoved(pos);

                    // Brings back the empty-state add button once the last image is removed.
                    updateEmptyState();

                    isSaved = false;
                }
            };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data))
        {
            List<Image> images = ImagePicker.getImages(data);
            if (images != null && !images.isEmpty())
            {
                // New images go on the end: with 3 items and 2 picked, the inserted range starts
                // at 3 with a length of 2.
                int oldSize = imageAdapter.getItemCount();

                for (Image image : images)
                    imageAdapter.items.add(Uri.fromFile(new File(image.getPath())));

                imageAdapter.notifyItemRangeInserted(oldSize, images.size());

                isSaved = false;

                updateEmptyState();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.x_znyp;
    }

    @Override
    public int[] getClickableIds()
    {
        return new int[]{R.id.return_back, R.id.add_image, R.id.nds_nsnuv, R.id.vfr_adpcwz, R.id.x_znyp, R.id.p_powt};
    }

    @Override
    public void initViews()
    {
        seekBar = findViewById(R.id.qe_ozywxhp);
        speedLabel = findViewById(R.id.nuj_qrvnisu);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.nds_nsnuv:
            case R.id.add_image:
            {
                ImagePicker builder = new ImagePicker.ImagePickerWithActivity(GifMakerActivity.this);
                builder.config.a(-1);
                builder.config.setTheme(R.style.AppTheme);
                builder.start();
                break;
            }

            case R.id.vfr_adpcwz:
            {
                // At least two frames are required; the snackbar action reuses the add_image click
                // path to open the picker.
                if (imageAdapter.getItemCount() < 2)
                {
                    Snackbar.make(recyclerView, R.string.zaq_btexeadho, Snackbar.LENGTH_LONG)
                            .setAction(R.string.qt_odnubkmr,
                                    v2 -> onClick(findViewById(R.id.add_image))).show();
                    return;
                }

                // Nothing has changed since the last encode, so the existing file is shown again.
                if (isSaved)
                {
                    new ResultDialog(context, outputFile).show();
                    return;
                }

                // Shows the progress view, which is hidden again when the task reports back or on
                // cancel.
                findViewById(R.id.p_powt).setVisibility(View.VISIBLE);

                // Each encode gets a fresh file.
                outputFile = MediaUtils.createOutputFile(context, StringConstants.GIF_OUTPUT);
                // The task keeps its own file, so an older one finishing late leaves a newer encode alone.
                File taskFile = outputFile;

                Future future = ThreadPool.executor.submit(() -> {

                    try
                    {
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();

                        for (int i = 0, size = imageAdapter.getItemCount(); i < size; i++)
                        {
                            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                            request.load(imageAdapter.getItem(i));

                            // get() blocks this worker thread until the 480 by 800 bitmap is
                            // ready, so the frames keep the grid's order.
                            bitmaps.add(request.submit(480, 800).get());
                        }

                        // frame delay in ms for (progress + 1) * 2 frames per second
                        MediaUtils.saveGif(taskFile, (int) (1000f / (2 * (seekBar.getProgress() + 1))), bitmaps);
                    }
                    catch (Exception ex)
                    {
                        // A failure is only printed; the callback below still runs and shows a
                        // result only if the file exists.
                        ex.printStackTrace();
                    }

                    // No UI work is posted once the activity is finishing or destroyed.
                    if (!finished && !destroyed)
                    {
                        handler.post(() -> {
                            findViewById(R.id.p_powt).setVisibility(View.GONE);

                            if (taskFile.exists())
                            {
                                // Removing the entry by path also shows whether the cancel button
                                // cancelled this task; a cancelled task leaves isSaved false and
                                // shows nothing.
                                Future taskFuture = pendingFutures.remove(taskFile.getAbsolutePath());

                                if (taskFuture != null && taskFuture.isCancelled())
                                    return;

                                isSaved = true;

                                MediaUtils.addSavedPath(context, taskFile.getAbsolutePath());

                                new ResultDialog(context, taskFile).show();
                            }
                        });
                    }
                });

                // Stored under the same path the callback looks up.
                pendingFutures.put(outputFile.getAbsolutePath(), future);
                break;
            }

            case R.id.x_znyp:
            {
                // Cancels every pending task but keeps the map entries, so a task that still
                // completes finds itself cancelled and returns.
                cancelFutures(pendingFutures.values());
                findViewById(R.id.p_powt).setVisibility(View.GONE);
                break;
            }

            case R.id.return_back:
            {
                finish();
                break;
            }
        }
    }

    /**
     * Shows the grid when it has images and the empty-state add button otherwise.
     */
    public final void updateEmptyState()
    {
        try
        {
            recyclerView.setVisibility(imageAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.nds_nsnuv).setVisibility(imageAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The label shows (1 + progress) * 2 frames per second, so progress 1 gives 4,
                // which the encode turns into a 250 ms frame delay.
                speedLabel.setText(getString(R.string.mls_jzcqicxhf, (1 + progress) * 2));

                isSaved = false;
            }
        });

        // Moving from the default 0 to 1 fires the listener, so the label is filled at start.
        seekBar.setProgress(1);

        recyclerView.setAdapter(imageAdapter = new UriImageAdapter(context));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        new ItemTouchHelper(dragCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops any running encode when the screen goes away.
        cancelFutures(pendingFutures.values());
    }
}
