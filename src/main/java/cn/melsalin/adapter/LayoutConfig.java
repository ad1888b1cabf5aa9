/*
 * Immutable value made of a layout resource, a full-span flag and a span size, with equality and
 * hashing over all three fields.
 */
package cn.melsalin.adapter;

import androidx.annotation.LayoutRes;

public final class LayoutConfig {
   private boolean fullSpan;
   private int layoutRes;
   private int spanSize;

   public LayoutConfig(@LayoutRes int layoutRes, boolean fullSpan, int spanSize) {
      this.layoutRes = layoutRes;
      this.fullSpan = fullSpan;
      this.spanSize = spanSize;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once; null fails instanceof, and any other object
      // matches only if all three fields are equal.
      if (this != other) {
         if (other instanceof LayoutConfig) {
            LayoutConfig config = (LayoutConfig)other;
            if (this.layoutRes == config.layoutRes && this.fullSpan == config.fullSpan && this.spanSize == config.spanSize) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final int getLayoutRes() {
      return this.layoutRes;
   }

   public final int getSpanSize() {
      return this.spanSize;
   }

   @Override
   public int hashCode() {
      // The hash is (layoutRes*31 + (fullSpan ? 1 : 0))*31 + spanSize, so layout 2, full span,
      // span 3 gives (62+1)*31+3 = 1956; large resource ids overflow and wrap, and equal configs
      // still hash equal.
      int result = this.layoutRes * 31;
      boolean fullSpan = this.fullSpan;
      int fullSpanHash = 0;
      if (fullSpan) {
         fullSpanHash = 1;
      }

      return (result + fullSpanHash) * 31 + this.spanSize;
   }

   public final boolean isFullSpan() {
      return this.fullSpan;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LayoutConfig(layout=");
      builder.append(this.layoutRes);
      builder.append(", fullSpan=");
      builder.append(this.fullSpan);
      builder.append(", spanSize=");
      builder.append(this.spanSize);
      builder.append(')');
      return builder.toString();
   }
}
