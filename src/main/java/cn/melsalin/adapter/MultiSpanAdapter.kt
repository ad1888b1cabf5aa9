package cn.melsalin.adapter

/**
 * A PagingAdapter of MultiSpanItem rows: every item names its own layout and binds itself.
 */
open class MultiSpanAdapter : PagingAdapter<MultiSpanItem>() {

    override fun getItemLayoutRes(position: Int): Int = data[position].layoutRes

    override fun onBindItem(holder: ItemViewHolder, item: MultiSpanItem, position: Int) {
        item.convert(holder)
    }
}
