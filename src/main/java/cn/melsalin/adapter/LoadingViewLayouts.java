/*
 * Supplies layouts for the empty, error and load-more views, and an implementer overrides any
 * default to use its own layout.
 */
package cn.melsalin.adapter;

import androidx.annotation.LayoutRes;

public interface LoadingViewLayouts {
   @LayoutRes
   default int getEmptyLayoutRes() {
      return R.layout.default_empty_view;
   }

   @LayoutRes
   default int getErrorLayoutRes() {
      return R.layout.default_error_view;
   }

   @LayoutRes
   default int getLoadMoreLayoutRes() {
      return R.layout.default_loadmore_view;
   }
}
