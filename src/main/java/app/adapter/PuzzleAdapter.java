/*
 * Adapter showing each puzzle layout as a small preview. Binding stores the layout on the preview
 * view as its tag, and a click reads the tag back, finds its index in the list and passes it to
 * the item listener. Exceptions thrown while binding or clicking are swallowed.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makes.camera.collage.smile.R;
import com.collage.puzzle.widget.PuzzleLayout;
import com.collage.puzzle.widget.PuzzleView;

public class PuzzleAdapter extends ItemListAdapter<PuzzleLayout, PuzzleAdapter.PuzzleViewHolder> {
    public PuzzleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.w_iyxeby, parent, false);
        return new PuzzleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleViewHolder holder, int position) {
        try {
            PuzzleLayout layout = getItem(position);

            // Touch editing is off, so the whole preview acts as one clickable tile.
            holder.puzzleView.setTouchEnable(false);
            holder.puzzleView.setPuzzleLayout(layout);

            // The tag lets onClick recover the layout from the view alone, even after the holder
            // is rebound.
            holder.puzzleView.setTag(layout);
            holder.puzzleView.setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (listener != null) {
                // indexOf uses equals, so duplicate layouts resolve to the first match, and a
                // layout no longer in the list gives -1.
                listener.onItemClick(this, items.indexOf(v.getTag()));
            }
        } catch (Exception e) {
        }
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        public PuzzleView puzzleView;

        public PuzzleViewHolder(@NonNull View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.qm_nuhqnr);
        }
    }
}
