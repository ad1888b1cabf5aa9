// Stand-in for SherlockAdapter's BaseViewHolder (xyz.zpayh.adapter, not served; shrunk name c): finds and fills a row's views.
package xyz.zpayh.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class c extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /** Reports a click on a clickable child as an item click of this row. */
    final View.OnClickListener clicker;

    public c(View itemView, View.OnClickListener clicker) {
        super(itemView);
        this.clicker = clicker;
    }

    /** find(id) */
    public View c(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /** setChecked */
    public c d(int id, boolean checked) {
        ((Checkable) c(id)).setChecked(checked);
        return this;
    }

    /** setClickable: a clickable child reports item clicks with itself as the view. */
    public c e(int id, boolean clickable) {
        View view = c(id);
        view.setOnClickListener(clickable ? clicker : null);
        view.setClickable(clickable);
        return this;
    }

    /** setImage(id, drawable res) */
    public c f(int id, int res) {
        ((ImageView) c(id)).setImageResource(res);
        return this;
    }

    /** setImage(id, callback) */
    public c g(int id, ImageCallback callback) {
        callback.callback((ImageView) c(id));
        return this;
    }

    /** setText(id, string res) */
    public c h(int id, int res) {
        ((TextView) c(id)).setText(res);
        return this;
    }

    /** setText(id, text) */
    public c i(int id, CharSequence text) {
        ((TextView) c(id)).setText(text);
        return this;
    }

    /** setView(id, callback) */
    public c j(int id, ViewCallback callback) {
        callback.callback(c(id));
        return this;
    }

    /** setVisibility */
    public c k(int id, int visibility) {
        c(id).setVisibility(visibility);
        return this;
    }

    public interface ImageCallback {
        void callback(ImageView imageView);
    }

    public interface ViewCallback {
        void callback(View view);
    }
}
