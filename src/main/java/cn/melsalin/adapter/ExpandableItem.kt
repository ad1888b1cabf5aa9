/*
 * Marks a row that owns sub-items and whether they are shown.
 */
package cn.melsalin.adapter

interface ExpandableItem : MultiSpanItem {
    var expandable: Boolean

    val subItems: List<MultiSpanItem>?
}
