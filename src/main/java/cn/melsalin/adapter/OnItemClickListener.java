/*
 * Callback that receives the clicked view and its position.
 */
package cn.melsalin.adapter;

import android.view.View;

public interface OnItemClickListener {
   void onItemClick(View view, int position);
}
