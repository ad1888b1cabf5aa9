// Stand-in for SherlockAdapter's BaseAdapter (xyz.zpayh.adapter, not served; shrunk name a): a RecyclerView adapter over a_3 with footers, an empty view and load-more.
package xyz.zpayh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> extends RecyclerView.Adapter<c> {
    /** The rows' data (mData). */
    protected List<T> a_3 = new ArrayList<>();
    private final List<Integer> footerLayouts = new ArrayList<>();
    private int emptyLayout;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean autoLoadMore;
    private boolean loadCompleted;
    private boolean loadingMore;

    /** getLayoutRes(adapterPosition): the layout (and view type) of a data row. */
    public abstract int c0(int adapterPosition);

    /** convert(holder, data, adapterPosition): fills a data row. */
    public abstract void H(c holder, T data, int adapterPosition);

    /** bind(holder, layoutRes): called once per new data row holder, e.g. to make children clickable. */
    public void B(c holder, int layoutRes) {
    }

    /** convertEmpty(holder): fills the empty view. */
    public void D(c holder) {
    }

    /** convertFooter(holder, layoutRes, adapterPosition): fills a footer row. */
    public void K(c holder, int layoutRes, int adapterPosition) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** addData(item) */
    public void t(T item) {
        boolean wasEmpty = a_3.isEmpty();
        a_3.add(item);
        loadingMore = false;
        if (wasEmpty) notifyDataSetChanged(); else notifyItemInserted(a_3.size() - 1);
    }

    /** addData(list) */
    public void u(List<? extends T> data) {
        int start = a_3.size();
        a_3.addAll(data);
        loadingMore = false;
        if (start == 0) notifyDataSetChanged(); else notifyItemRangeInserted(start, data.size());
    }

    /** addFooterLayout(layoutRes) */
    public void v(int layoutRes) {
        footerLayouts.add(layoutRes);
        notifyDataSetChanged();
    }

    /** removeAllFooters() */
    public void j0() {
        footerLayouts.clear();
        notifyDataSetChanged();
    }

    /** setData(list): replaces all rows. */
    public void l0(List<? extends T> data) {
        a_3.clear();
        if (data != null) a_3.addAll(data);
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** clearData(): drops all rows and starts load-more afresh. */
    public void s0() {
        a_3.clear();
        loadingMore = false;
        loadCompleted = false;
        notifyDataSetChanged();
    }

    /** setEmptyLayout(layoutRes): shown while there is no data. */
    public void m0(int layoutRes) {
        emptyLayout = layoutRes;
        notifyDataSetChanged();
    }

    /** openAutoLoadMore(open): asks the load-more listener for more when the last row shows. */
    public void i0(boolean open) {
        autoLoadMore = open;
        loadCompleted = false;
        loadingMore = false;
    }

    /** loadCompleted(): there is nothing more to load. */
    public void e0() {
        loadCompleted = true;
        loadingMore = false;
    }

    /** getData(adapterPosition), null outside the data rows. */
    public T Y(int adapterPosition) {
        return adapterPosition >= 0 && adapterPosition < a_3.size() ? a_3.get(adapterPosition) : null;
    }

    /** getData() */
    public List<T> Z() {
        return a_3;
    }

    /** refresh all rows */
    public void Q() {
        notifyDataSetChanged();
    }

    /** refresh one row */
    public void R(int adapterPosition) {
        notifyItemChanged(adapterPosition);
    }

    /** the row at adapterPosition was removed from a_3 */
    public void X(int adapterPosition) {
        if (showsEmpty()) notifyDataSetChanged(); else notifyItemRemoved(adapterPosition);
    }

    private boolean showsEmpty() {
        return a_3.isEmpty() && emptyLayout != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : a_3.size() + footerLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return emptyLayout;
        return position < a_3.size() ? c0(position) : footerLayouts.get(position - a_3.size());
    }

    @Override
    public c onCreateViewHolder(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        final c[] holder = new c[1];
        holder[0] = new c(view, v -> {
            int position = holder[0].getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, position);
        });
        if (layoutRes != emptyLayout && !footerLayouts.contains(layoutRes)) {
            view.setOnClickListener(holder[0].clicker);
            B(holder[0], layoutRes);
        }
        return holder[0];
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        if (showsEmpty()) {
            D(holder);
        } else if (position < a_3.size()) {
            H(holder, a_3.get(position), position);
            if (position == a_3.size() - 1 && autoLoadMore && !loadCompleted && !loadingMore && onLoadMoreListener != null) {
                loadingMore = true;
                holder.itemView.post(onLoadMoreListener::onLoadMore);
            }
        } else {
            K(holder, footerLayouts.get(position - a_3.size()), position);
        }
    }

    /** In a grid, rows take their span size; full-span rows, footers and the empty view take the whole width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Object item = showsEmpty() ? null : Y(position);
                    if (item == null || (item instanceof k && ((k) item).isFullSpan())) return grid.getSpanCount();
                    int span = item instanceof l ? ((l) item).getSpanSize() : 1;
                    return Math.max(1, Math.min(span, grid.getSpanCount()));
                }
            });
        }
    }
}
