// Stand-in for SherlockAdapter's OnItemCheckedChangeListener (xyz.zpayh.adapter, not served; shrunk name n).
package xyz.zpayh.adapter;

import android.view.View;

public interface n {
    /** onItemCheck(view, checked, adapterPosition) */
    void a(View view, boolean checked, int adapterPosition);
}
