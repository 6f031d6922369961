/*
 * RecyclerView adapter that shows image files given as path strings. Each row's image view is
 * loaded from the File at that path through Glide, while storage, lookup and counting come from
 * ItemListAdapter. No click handling is wired here.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.makes.camera.collage.smile.R;

import java.io.File;

public class FileImageAdapter extends ItemListAdapter<String, FileImageAdapter.FileViewHolder> {
    public FileImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.jcl_agcfpfhs, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder fileViewHolder, int position) {
        String path = getItem(position);
        // Loading into the same view replaces any request left on it from a recycled row, and the
        // load follows the context's lifecycle.
        Glide.with(context).load(new File(path)).into(fileViewHolder.imageView);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fpa_dpiales);
        }
    }
}
