/*
 * Builds the dialog's whole content in the constructor: an ImageView that keeps the image's aspect
 * ratio, filled by Glide from the file. A tap on the image or outside the dialog closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows a made file (an animated GIF plays); a tap on it closes the dialog.
 */
public class ResultDialog extends Dialog {
    public final ImageView imageView;

    public ResultDialog(Context context, File file) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
        setCanceledOnTouchOutside(true);
        Glide.with(context).load(file).into(imageView);
    }
}
