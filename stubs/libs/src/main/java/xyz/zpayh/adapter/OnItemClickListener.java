// Stand-in for SherlockAdapter's OnItemClickListener (xyz.zpayh.adapter, not served).
package xyz.zpayh.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int adapterPosition);
}
