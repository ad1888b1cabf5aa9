/*
 * Long-click callback with the view and position, returning a boolean.
 */
package cn.melsalin.adapter;

import android.view.View;

public interface OnItemLongClickListener {
   boolean onItemLongClick(View view, int position);
}
