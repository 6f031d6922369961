/*
 * Generic base adapter that keeps its items in an ArrayList and gives typed subclasses lookup,
 * appending and counting; the subclasses create and bind their own view holders. Subclasses that
 * handle clicks override onClick and report the position through the shared listener field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    public Context context;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    public List<T> items;

    public ItemListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();

        this.context.getResources().getDisplayMetrics();
    }

    public T getItem(int position) {
        // Positions at or past the count give null; a negative position still reaches List.get and
        // throws.
        if (position < getItemCount()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * Appends without notifying observers, so callers must call a notify method for the list to
     * redraw.
     */
    public boolean addItem(T item) {
        return items.add(item);
    }


    public boolean addItems(Collection<T> items) {
        // Null is ignored and gives false; otherwise the result is true only if the collection
        // added something.
        if (items == null) {
            return false;
        }
        return this.items.addAll(items);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        setHasStableIds(true);
        T item = getItem(position);
        // The item's hashCode serves as its id, so equal items share one id.
        return item.hashCode();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Receives the adapter and the clicked position; the shown subclasses find the position with
     * indexOf, so it can be -1.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> adapter, int position);
    }
}
