/*
 * A multi-span item that can toggle expansion and exposes child items.
 */
package cn.melsalin.adapter;

import java.util.List;

public interface ExpandableItem extends MultiSpanItem {
   boolean getExpandable();

   List<MultiSpanItem> getSubItems();

   void setExpandable(boolean expandable);
}
