/*
 * Runs the collage editor. onCreate reads the layout category, piece count, theme index and photo
 * paths from the launch arguments, picks a PuzzleLayout, starts a Glide load for each photo and
 * fills leftover slots with a bundled image. The per-piece buttons are enabled only once a piece
 * is selected, and the line and rounding buttons turn them off again. One DegreeDial drives either
 * the border line size or the piece rounding, chosen by editMode. saveCollage renders the view to
 * a JPEG, registers it, and then shares it, shows a message or finishes; back asks first through a
 * dialog.
 */
package com.zenvano.collagesmile.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.esafirm.imagepicker.features.ImagePicker;
import app.StringConstants;
import app.activity.BaseActivity;
import app.activity.ActivityBitmapListener;
import app.layout.LayoutFirst;
import app.layout.LayoutSecond;
import app.layout.LayoutThird;
import app.layout.LayoutFourth;
import app.layout.LayoutFifth;
import app.layout.LayoutSixth;
import app.layout.LayoutSeventh;
import app.layout.LayoutEighth;
import app.layout.LayoutNinth;
import app.layout.LayoutTenth;
import app.layout.LayoutEleventh;
import app.layout.LayoutTwelfth;
import app.listener.ImageRequestListener;
import app.listener.ScrollingListener;
import common.util.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.collage.puzzle.widget.CollagePuzzleView;
import com.collage.puzzle.widget.PuzzleLayout;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.makes.camera.collage.smile.R;
import com.zenvano.collagesmile.widget.DegreeDial;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class CollageEditActivity extends BaseActivity
{
    public CollagePuzzleView puzzleView;
    public DegreeDial degreeDial;

    public AlertDialog exitDialog;
    /**
     * Created once in onCreate, so every save and share in one session writes over the same file.
     */
    public File outputFile;
    public PuzzleLayout puzzleLayout;
    /**
     * Selects what the dial changes: 0 is the border line size and 1 is the piece rounding; the
     * scroll listener ignores any other value.
     */
    public int editMode;

    public int layoutCategory, pieceCount, themeIndex;

    public List<String> photoPaths;

    /**
     * Decoded from assets the first time it is needed and reused for every empty slot.
     */
    public Bitmap placeholderBitmap;

    /**
     * The render, write and register steps run in order inside one try; any exception ends the
     * method silently, with no message and no finish even when exit is true.
     */
    public final void saveCollage(boolean shareAfterSave, boolean exit)
    {
        try
        {
            Bitmap bitmap = null;

            if (puzzleView != null)
            {
                // The bitmap matches the view's current size. A view that is not yet laid out has
                // zero width, which createBitmap rejects, and that ends the save in the outer
                // catch.
                bitmap = Bitmap.createBitmap(puzzleView.getWidth(),
                        puzzleView.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                puzzleView.draw(canvas);
            }

            if (bitmap != null && outputFile != null)
            {
                try
                {
                    MediaUtils.ensureDirectory(outputFile.getParentFile());

                    try (FileOutputStream fos = new FileOutputStream(outputFile))
                    {
                        // JPEG at quality 100; the format drops the ARGB bitmap's alpha.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        fos.flush();
                    }
                }
                catch (Exception ignored)
                {
                    // A failed write ends the save, so no file from an earlier save is passed on.
                    return;
                }
            }

            if (outputFile.exists())
            {
                try
                {
                    // Inserts a gallery copy titled with the file name. A FileNotFoundException is
                    // only printed, so the scan and the path record below still happen.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            outputFile.getAbsolutePath(), outputFile.getName(), null);
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(outputFile)));

                // This list is what AlbumActivity and ImagePreviewActivity display.
                MediaUtils.addSavedPath(context, outputFile.getAbsolutePath());
            }

            // Sharing skips the confirmation message and does not finish, whatever exit is.
            if (shareAfterSave)
            {
                MediaUtils.shareFile(context, outputFile);
            }
            else
            {
                // When exiting, a toast is used because finish() follows at once and the snackbar
                // is tied to this activity's view.
                if (!exit)
                    Snackbar.make(puzzleView, R.string.wil_ewdfu, Snackbar.LENGTH_SHORT).show();
                else
                {
                    String text = getString(R.string.wil_ewdfu);
                    if (context != null && !TextUtils.isEmpty(text))
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        try
        {
            // Only the image picker's result is handled. The replace button starts the picker with
            // a limit of one, and only the first returned image is used.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data))
            {
                List<Image> images = ImagePicker.getImages(data);

                Image selectedImage = null;

                if (images != null && !images.isEmpty())
                    selectedImage = images.get(0);

                if (selectedImage != null)
                {
                    RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                    request.load(new File(selectedImage.getPath()));
                    // selectedImage is reassigned above, so the anonymous listener needs this
                    // final copy.
                    Image finalSelectedImage = selectedImage;
                    request.listener(new ImageRequestListener()
                    {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                        {
                            // The loaded bitmap and its path take the place of the piece in the
                            // view; returning false lets Glide carry on with its usual handling
                            // afterwards.
                            puzzleView.replacePiece(resource, finalSelectedImage.getPath());

                            super.onResourceReady(resource, model, target, dataSource, isFirstResource);

                            return false;
                        }
                    });

                    // Requests a square at half the screen width, for example 540 by 540 on a
                    // 1080-pixel-wide screen; submit returns at once and the listener runs when
                    // loading ends.
                    request.submit(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 2);
                }
            }
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.ddh_vikijhly:
            {
                // Rounding mode turns the piece buttons off until a piece is selected again; this
                // runs even when the check below returns early.
                setControlsEnabled(false);

                // A second tap while the rounding dial is already showing changes nothing.
                if (this.editMode == 1 && degreeDial.getVisibility() == View.VISIBLE)
                    return;

                // The dial starts from the current rounding truncated to an int, then takes the
                // range 0 to 100.
                this.degreeDial.setCurrentDegrees((int) puzzleView.getPieceRadian());

                this.editMode = 1;
                this.degreeDial.setVisibility(View.VISIBLE);
                this.degreeDial.setDegreeRange(0, 100);

                break;
            }
            case R.id.fpf_syvsq:
            {
                // The picker is limited to one image; its result comes back through
                // onActivityResult, which swaps it into the view.
                ImagePicker picker = new ImagePicker.ImagePickerWithActivity(activity);
                picker.config.setTheme(R.style.AppTheme);
                picker.config.a(-1);
                picker.config.b(false);
                picker.config.setLimit(1);

                c.c.a.c.b_2.a().a = false;

                picker.start();

                break;
            }
            case R.id.i_xcge:
                puzzleView.flipHorizontally();
                break;
            case R.id.nbu_bbkzho:
                puzzleView.rotatePiece(90.0F);
                break;

            // Toggles the border lines and switches the dial to line size; the dial is shown with
            // the current size and a range of 0 to 50 only when the lines are now on.
            case R.id.o_yewi:
                setControlsEnabled(false);

                this.editMode = 0;

                puzzleView.setNeedDrawLine(!puzzleView.isNeedDrawLine());

                if (puzzleView.isNeedDrawLine())
                {
                    degreeDial.setVisibility(View.VISIBLE);
                    degreeDial.setCurrentDegrees(puzzleView.getLineSize());
                    degreeDial.setDegreeRange(0, 50);
                }

                break;
            // Goes through the exit dialog instead of closing at once.
            case R.id.previous:
                onBackPressed();
                break;
            case R.id.c_lqh:
                puzzleView.flipVertically();
                break;

            // Save stays on this screen, while share passes the file on after saving.
            case R.id.save:
                saveCollage(false, false);
                break;

            case R.id.share:
                saveCollage(true, false);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        outputFile = MediaUtils.createOutputFile(context, StringConstants.COLLAGE_OUTPUT);

        // Missing keys read as 0, so absent arguments select category 0 with LayoutFirst; a
        // missing photo list stays null.
        layoutCategory = arguments.getInt(StringConstants.KEY_LAYOUT_TYPE, 0);
        pieceCount = arguments.getInt(StringConstants.KEY_PIECE_COUNT, 0);
        themeIndex = arguments.getInt(StringConstants.KEY_THEME_INDEX, 0);
        photoPaths = arguments.getStringArrayList(StringConstants.KEY_PHOTO_PATHS);

        // Category 0 maps piece counts 1 to 3, and any other category maps piece counts 1 to 9.
        // Unknown counts fall back to LayoutFirst or LayoutSecond. For example, category 1 with 4
        // pieces gives LayoutSeventh.
        if (layoutCategory == 0)
        {
            switch (pieceCount)
            {
                case 1:
                {
                    puzzleLayout = new LayoutFirst(themeIndex);
                    break;
                }

                case 2:
                {
                    puzzleLayout = new LayoutThird(themeIndex);
                    break;
                }

                case 3:
                {
                    puzzleLayout = new LayoutFourth(themeIndex);
                    break;
                }

                default:
                {
                    puzzleLayout = new LayoutFirst(themeIndex);
                }
            }
        }
        else
        {
            switch (pieceCount)
            {
                case 1:
                {
                    puzzleLayout = new LayoutSecond(themeIndex);
                    break;
                }

                case 2:
                {
                    puzzleLayout = new LayoutFifth(themeIndex);
                    break;
                }

                case 3:
                {
                    puzzleLayout = new LayoutSixth(themeIndex);
                    break;
                }

                case 4:
                {
                    puzzleLayout = new LayoutSeventh(themeIndex);
                    break;
                }

                case 5:
                {
                    puzzleLayout = new LayoutEighth(themeIndex);
                    break;
                }

                case 6:
                {
                    puzzleLayout = new LayoutNinth(themeIndex);
                    break;
                }

                case 7:
                {
                    puzzleLayout = new LayoutTenth(themeIndex);
                    break;
                }

                case 8:
                {
                    puzzleLayout = new LayoutEleventh(themeIndex);
                    break;
                }

                case 9:
                {
                    puzzleLayout = new LayoutTwelfth(themeIndex);
                    break;
                }

                default:
                {
                    puzzleLayout = new LayoutSecond(themeIndex);
                }
            }
        }

        // The layout is set before any piece is added below.
        puzzleView.setPuzzleLayout(puzzleLayout);

        puzzleView.setTouchEnable(true);

        // Selecting any piece turns the piece buttons back on.
        puzzleView.setOnPieceSelectedListener((piece, position) -> setControlsEnabled(true));

        this.degreeDial.setScrollingListener(new ScrollingListener()
        {
            @Override
            public void onScroll(int value)
            {
                int progress = value;

                // Negative dial values are clamped to 0, so -7 becomes 0; the upper bound comes
                // only from the dial's range.
                if (progress <= 0)
                    progress = 0;

                switch (CollageEditActivity.this.editMode)
                {
                    case 0:
                    {
                        puzzleView.setLineSize(progress);
                        break;
                    }

                    case 1:
                    {
                        puzzleView.setPieceRadian(progress);
                        break;
                    }
                }
            }
        });

        try
        {
            // Each photo is requested as a square at full screen width. submit returns at once, so
            // the bitmaps reach ActivityBitmapListener after the placeholders below are added. A
            // null photo list throws here, and the catch skips all pieces.
            for (String path : photoPaths)
            {
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                request.load(new File(path));
                request.listener(new ActivityBitmapListener(this));
                request.submit(displayMetrics.widthPixels, displayMetrics.widthPixels);
            }

            // fill the remaining pieces with the placeholder image
            for (int i = photoPaths.size(); i < pieceCount; i++)
            {
                // With 2 photos and pieceCount 4 the loop runs for i = 2 and 3 and adds two
                // placeholders; the asset is decoded only on the first pass.
                if (placeholderBitmap == null)
                    try (InputStream asset = getAssets().open("g_pjvccb.png"))
                    {
                        placeholderBitmap = BitmapFactory.decodeStream(asset);
                    }

                puzzleView.addPiece(placeholderBitmap);
            }
        }
        catch (Exception ignored)
        {
        }

        // Piece buttons start disabled until a piece is selected.
        setControlsEnabled(false);
    }

    /**
     * Toggles only the four per-piece buttons: replace, rotate and both flips. Line, rounding,
     * save and share stay active.
     */
    public final void setControlsEnabled(boolean enabled)
    {
        findViewById(R.id.fpf_syvsq).setEnabled(enabled);
        findViewById(R.id.nbu_bbkzho).setEnabled(enabled);
        findViewById(R.id.i_xcge).setEnabled(enabled);
        findViewById(R.id.c_lqh).setEnabled(enabled);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.qe_ozywxhp;
    }

    @Override
    public int[] getClickableIds()
    {
        return new int[]{R.id.previous, R.id.save, R.id.share, R.id.fpf_syvsq, R.id.nbu_bbkzho, R.id.i_xcge, R.id.c_lqh, R.id.o_yewi, R.id.ddh_vikijhly};
    }

    @Override
    public void initViews()
    {
        puzzleView = findViewById(R.id.zcw_wywiyod);
        degreeDial = findViewById(R.id.udy_zogeie);
    }

    @Override
    public void onBackPressed()
    {
        // The dialog is built once and reused. The neutral button only closes it, the negative one
        // finishes without saving, and the positive one saves with exit set, which finishes after
        // the toast unless the save throws.
        if (exitDialog == null)
        {
            exitDialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.hiu_sqdfb)
                    .setNeutralButton(R.string.w_apan, null)
                    .setNegativeButton(R.string.cd_aovwodvr, (dialog, which) -> finish())
                    .setPositiveButton(R.string.ny_muewpqgy, (dialog, which) -> saveCollage(false, true))
                    .create();
        }

        exitDialog.show();
    }
}
