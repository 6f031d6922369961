/*
 * Adapter for images given by Uri. Each row loads its Uri into an image view as a drawable, and
 * clicking a row reports the Uri's index to the item listener through the same tag and indexOf
 * scheme the puzzle adapter uses. The class also declares ItemClickable.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.makes.camera.collage.smile.R;

public class UriImageAdapter extends ItemListAdapter<Uri, UriImageAdapter.UriViewHolder> implements ItemClickable {
    public UriImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public UriViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ep_ngphmcjm, parent, false);
        return new UriViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull UriViewHolder holder, int position) {
        try {
            Uri uri = getItem(position);

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.load(uri);
            // Starting the load on the row's view also replaces any request still attached from a
            // recycled row.
            requestBuilder.into(holder.imageView);

            // The Uri is the tag, so onClick can find the position without holding the holder.
            holder.itemView.setTag(uri);
            holder.itemView.setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (listener != null) {
                // Equal Uris map to the first matching index, and a Uri not in the list gives -1.
                listener.onItemClick(this, items.indexOf(v.getTag()));
            }
        } catch (Exception e) {
        }
    }

    public static class UriViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public UriViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fpa_dpiales);
        }
    }
}
