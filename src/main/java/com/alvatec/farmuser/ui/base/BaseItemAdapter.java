/*
 * Keeps its own copy of the items and builds each row by inflating the layout getLayoutId returns
 * for the view type, then leaves binding to onBindItem. ViewHolder is an inner class, so its click
 * handlers read the adapter's current OnClickViewListener when tapped. A listener set after rows
 * are bound still gets their clicks.
 */
package com.alvatec.farmuser.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A single-list adapter: getLayoutId gives the row layout, onBindItem fills a row, and views a row
 * registers with addOnClickListener report their clicks to the OnClickViewListener.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseItemAdapter<T>.ViewHolder> {

    public interface OnClickViewListener {
        void onClickView(View view, int position);
    }

    protected final Context context;
    /**
     * setList and appendData copy into this list, and getList hands out the same object, so
     * changes made through it are not notified.
     */
    private final ArrayList<T> list = new ArrayList<>();
    private OnClickViewListener onClickViewListener;

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId(int type);

    protected abstract void onBindItem(ViewHolder holder, int pos);

    public T getItem(int pos) {
        return list.get(pos);
    }

    public ArrayList<T> getList() {
        return list;
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach the adapter; null
     * just empties it.
     */
    public void setList(ArrayList<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies only the new range, starting at the old size: adding 5 items to 10 notifies
     * positions 10 to 14.
     */
    public void appendData(ArrayList<T> list) {
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.onClickViewListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unless a subclass overrides getItemViewType, viewType is 0 for every row.
        return new ViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            return itemView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        public void setVisibility(int id, int visibility) {
            getView(id).setVisibility(visibility);
        }

        public void addOnClickListener(int id) {
            getView(id).setOnClickListener(v -> {
                if (onClickViewListener != null) {
                    // getAdapterPosition can be NO_POSITION while the row is being removed, and
                    // that value is passed on as is.
                    onClickViewListener.onClickView(v, getAdapterPosition());
                }
            });
        }
    }
}
