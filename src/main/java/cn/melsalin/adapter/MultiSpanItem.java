/*
 * An item that binds itself through convert and, unless overridden, has span size 1 and is not
 * full span.
 */
package cn.melsalin.adapter;

import androidx.annotation.LayoutRes;

public interface MultiSpanItem {
   void convert(ItemViewHolder holder);

   @LayoutRes
   int getLayoutRes();

   default int getSpanSize() {
      return 1;
   }

   default boolean isFullSpan() {
      return false;
   }
}
