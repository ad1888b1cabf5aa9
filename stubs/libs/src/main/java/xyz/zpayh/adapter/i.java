// Stand-in for SherlockAdapter's ExpandableAdapter (xyz.zpayh.adapter, not served; shrunk name i): IMultiItem rows whose groups open and close.
package xyz.zpayh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class i extends RecyclerView.Adapter<c> {
    protected final List<l> data = new ArrayList<>();
    private int emptyLayout;
    private boolean autoLoadMore;
    private OnItemClickListener onItemClickListener;

    /** bind(holder, layoutRes): called once per new row holder. */
    public void t(c holder, int layoutRes) {
    }

    /** convertEmpty(holder): fills the empty view. */
    public void B(c holder) {
    }

    /** openAutoLoadMore(open); this adapter has no load-more listener, so it is only kept. */
    public void W(boolean open) {
        autoLoadMore = open;
    }

    /** setEmptyLayout(layoutRes) */
    public void X(int layoutRes) {
        emptyLayout = layoutRes;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** getData(adapterPosition), null outside the rows. */
    public l N(int adapterPosition) {
        return adapterPosition >= 0 && adapterPosition < data.size() ? data.get(adapterPosition) : null;
    }

    /** collapse(adapterPosition) */
    public void z(int adapterPosition) {
        setOpen(adapterPosition, false);
    }

    /** expand(adapterPosition) */
    public void L(int adapterPosition) {
        setOpen(adapterPosition, true);
    }

    private void setOpen(int adapterPosition, boolean open) {
        l item = N(adapterPosition);
        if (item instanceof d) {
            ((d<?>) item).setExpandable(open);
            notifyItemChanged(adapterPosition);
        }
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyLayout != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? emptyLayout : data.get(position).getLayoutRes();
    }

    @Override
    public c onCreateViewHolder(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        final c[] holder = new c[1];
        holder[0] = new c(view, v -> {
            int position = holder[0].getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, position);
        });
        if (layoutRes != emptyLayout) {
            view.setOnClickListener(holder[0].clicker);
            t(holder[0], layoutRes);
        }
        return holder[0];
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        if (showsEmpty()) B(holder); else data.get(position).convert(holder);
    }
}
