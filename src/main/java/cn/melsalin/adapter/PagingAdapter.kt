/*
 * Backs a RecyclerView whose rows are laid out as head layouts, the data items, foot layouts and
 * an optional load-more row, or, with no data, as optional head layouts, one placeholder or empty
 * row and optional foot layouts. Every view type is a layout resource id, so getItemViewType,
 * onCreateViewHolder, onBindViewHolder, getItemCount and the grid and staggered span code all walk
 * the same position arithmetic and must stay in step. The data-changing methods update data and
 * then notify, and setList can instead hand the list to an AsyncDiffer that diffs on a background
 * executor and applies the result on the main thread. Every notify goes through helpers that defer
 * it with RecyclerView.post while a layout is being computed. Loading more is driven by binding:
 * binding the load-more row in LOADING state calls the listener once, until setLoadCompleted,
 * setLoadFailed or new data clears the guard.
 */
package cn.melsalin.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.concurrent.Executors

/**
 * T is the item type. Row positions depend on data, both layout lists, the two enabled flags,
 * emptyState and isLoadMoreEnabled, so changing any of these without a matching notify leaves
 * RecyclerView out of step.
 */
abstract class PagingAdapter<T : Any>: RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * 数据为空时是否显示头布局
     */
    private var headerEnabled: Boolean = false

    /**
     * 当没有数据时，使用PlaceholderLayout充当占位布局
     * @see emptyLayoutRes
     */
    @LayoutRes
    private var placeholderLayoutRes: Int = DEFAULT_LAYOUT_PROVIDER.errorLayoutRes
    /**
     * 处于空状态时使用EmptyLayout填充列表
     */
    @LayoutRes
    private var emptyLayoutRes: Int = DEFAULT_LAYOUT_PROVIDER.emptyLayoutRes
    /**
     * 加载更多布局
     */
    @LayoutRes
    private var loadMoreLayoutRes: Int = DEFAULT_LAYOUT_PROVIDER.loadMoreLayoutRes

    /**
     * Like headerEnabled, this changes only the empty layout; when data is present every foot
     * layout is shown before the load-more row.
     */
    private var footerEnabled: Boolean = false
    /**
     *当前适配器绑定的所有数据
     */
    val data: ArrayList<T> = arrayListOf()
    /**
     * 是否显示列表为空的布局
     * 如果为true，使用EmptyLayout填充列表；如果为false，使用PlaceholderLayout填充列表
     * @see emptyLayoutRes
     * @see placeholderLayoutRes
     */
    private var emptyState: Boolean = false

    /**
     * Head layouts in order of addition; head i sits at adapter position i whenever heads are
     * shown.
     */
    private val headLayoutConfigs: ArrayList<LayoutConfig> = arrayListOf()

    /**
     * Foot layouts in order of addition, placed after the data items, or after the placeholder row
     * when the list is empty and footerEnabled is true.
     */
    private val footLayoutConfigs: ArrayList<LayoutConfig> = arrayListOf()

    /**
     * Chooses how onBindLoadState draws the load-more row; LOADING also lets a bind of that row
     * call the load-more listener.
     */
    var loadState: LoadState = LoadState.LOADING

    /**
     * Together with autoLoadMore this decides isLoadMoreEnabled, which adds the load-more row;
     * both must be set for the row to exist.
     */
    private var loadMoreListener: OnLoadMoreListener? = null
    private var autoLoadMore: Boolean = false
    /**
     * Set when the load-more listener has been called. It is cleared by setLoadCompleted,
     * setLoadFailed and openAutoLoadMore, and with autoLoadMore on by the data setters, so
     * repeated binds of the row call the listener once per load.
     */
    private var loadingInProgress: Boolean = false

    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    /**
     * Held only between attach and detach; while it is null the notify helpers call the notify
     * methods directly.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Non-null only after setDiffCallback with a callback; then setList diffs instead of replacing
     * data and refreshing everything.
     */
    private var asyncDiffer: AsyncDiffer? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single worker runs diffs one after another in submit order; mainHandler brings each result
     * back to the main thread, where data is replaced.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Applies a new list to data. Clearing to nothing or filling from nothing is done at once with
     * range notifications; every other change is diffed off the main thread and dispatched later.
     */
    inner class AsyncDiffer (diffCallback: DiffUtil.ItemCallback<T>){

        private val callback = ListUpdateDispatcher()

        private val config = AsyncDifferConfig.Builder<T>(diffCallback).build()
        // Counts submissions; a diff result is applied only if no submitList call has run since
        // the one that started it.
        private var generation: Int = 0

        fun submitList (list: List<T>?){
            // Passing the adapter's own data list returns at once, before the generation changes.
            if (data === list) {
                return
            }

            // incrementing generation means any currently-running diffs are discarded when they finish
            val runGeneration: Int = ++generation

            // Adapter position of the row that stays in place: 0, or the first position after the
            // heads when they remain visible in the empty layout.
            var positionStart = 0
            // Clearing: the current rows shrink to the empty layout. The row at positionStart is
            // rebound as the placeholder and the rows after it are removed.
            if (list == null) {
                if (data.isEmpty()) {
                    return
                }

                if (isHeaderEnabled()){
                    positionStart = getHeadLayoutCount()
                }
                // count is the number of rows replaced or removed: the data, the load-more row,
                // and any heads or foots the empty layout will hide. Example: 2 heads, 1 foot, 5
                // items, load more on, header and footer off gives start 0 and count 5 + 2 + 1 + 1
                // = 9, so row 0 changes and 8 rows from 1 are removed, leaving 1 row. With both
                // on: start 2, count 6, rows 3..7 go, and 9 rows become 4.
                var count = if (!isHeaderEnabled() && !isFooterEnabled()){
                    data.size + getHeadLayoutCount() + getFootLayoutCount()
                }else if (isHeaderEnabled() && isFooterEnabled()){
                    data.size
                }else if (!isHeaderEnabled()){
                    data.size + getHeadLayoutCount()
                }else{
                    data.size + getFootLayoutCount()
                }

                if (isLoadMoreEnabled()) count++
                data.clear()
                // The row at positionStart is changed rather than removed, which is why count
                // drops by one before the removal.
                doNotifyItemChanged(positionStart)
                if (--count > 0){
                    postNotifyItemRangeRemoved(positionStart + 1, count)
                }
                return
            }

            // Filling from empty mirrors the clearing case: the placeholder row at positionStart
            // becomes the first new row and count - 1 rows are inserted after it.
            if (data.isEmpty()) {
                if (list.isEmpty()) {
                    return
                }

                if (isHeaderEnabled()){
                    positionStart = getHeadLayoutCount()
                }
                // Same count rule with the new list size. For example, 3 new items with no heads
                // or foots and load more on give count 4: row 0 changes and 3 rows are inserted
                // from 1.
                var count = if (!isHeaderEnabled() && !isFooterEnabled()){
                    list.size + getHeadLayoutCount() + getFootLayoutCount()
                }else if (isHeaderEnabled() && isFooterEnabled()){
                    list.size
                }else if (!isHeaderEnabled()){
                    list.size + getHeadLayoutCount()
                }else{
                    list.size + getFootLayoutCount()
                }

                if (isLoadMoreEnabled()) count++
                data.addAll(list)
                doNotifyItemChanged(positionStart)
                if (--count > 0){
                    postNotifyItemRangeInserted(positionStart + 1, count)
                }
                return
            }

            // Any other case is diffed on the executor and tagged with this call's generation.
            executor.execute(DiffRunnable(list, runGeneration))
        }

        inner class DiffRunnable(private val list: List<T>, private val generation: Int): java.lang.Runnable{

            /**
             * Snapshot of data taken when the runnable is built, on the thread calling submitList,
             * so the worker compares against this copy rather than the live list.
             */
            private val oldList = ArrayList(data)

            override fun run() {
                // Runs on the executor thread; the result is handed to the main looper, which
                // applies it.
                val result = DiffUtil.calculateDiff(DiffCallbackAdapter())
                mainHandler.post(DispatchRunnable(result))

            }

            inner class DispatchRunnable(private val result: DiffUtil.DiffResult): java.lang.Runnable{
                override fun run() {
                    // A later submitList has bumped the counter since this diff started, so this
                    // result describes a superseded list and is dropped.
                    if (generation == this@AsyncDiffer.generation){
                        data.clear()
                        // data must hold the new list before dispatch, because the notifications
                        // make RecyclerView rebind rows from it.
                        data.addAll(list)
                        // DiffUtil positions are list indices; callback shifts them by the head
                        // count into adapter positions.
                        result.dispatchUpdatesTo(callback)
                        // The load-more row is last and its binding depends on loadState, so it is
                        // rebound after the updates.
                        if (isLoadMoreEnabled()) {
                            doNotifyItemChanged(itemCount - 1)
                        }
                    }
                }
            }

            /**
             * Adapts the item callback to DiffUtil's index-based Callback over oldList and list.
             */
            inner class DiffCallbackAdapter: DiffUtil.Callback(){
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // oldList is a copy of data taken on the main thread and list is the new one.
                    // Indices come from DiffUtil and stay within getOldListSize and getNewListSize.
                    return config.diffCallback.areContentsTheSame(oldList[oldItemPosition], list[newItemPosition])
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return config.diffCallback.areItemsTheSame(oldList[oldItemPosition], list[newItemPosition])
                }

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    return config.diffCallback.getChangePayload(oldList[oldItemPosition], list[newItemPosition])
                }

                override fun getNewListSize(): Int {
                    return list.size
                }

                override fun getOldListSize(): Int {
                    return oldList.size
                }
            }
        }
    }

    /**
     * Turns data-list indices from a diff into adapter positions by adding the number of head
     * layouts; for example, index 0 with 2 heads is position 2.
     */
    inner class ListUpdateDispatcher: ListUpdateCallback{
        override fun onInserted(position: Int, count: Int) {
            val headLayoutCount = headLayoutConfigs.size
            postNotifyItemRangeInserted(position + headLayoutCount, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            val headLayoutCount = headLayoutConfigs.size
            postNotifyItemRangeRemoved(position + headLayoutCount, count)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            val headLayoutCount = headLayoutConfigs.size
            doNotifyItemRangeChanged(position + headLayoutCount, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            val headLayoutCount = headLayoutConfigs.size
            postNotifyItemMoved(fromPosition + headLayoutCount, toPosition + headLayoutCount)
        }

    }

    /**
     * RecyclerView rejects notify calls while it computes a layout, so in that case the call is
     * posted to run after the pass; when detached or idle it runs at once. The notify helpers
     * below follow the same pattern.
     */
    fun postNotifyDataSetChanged(){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyDataSetChanged()
            }
            return
        }
        notifyDataSetChanged()
    }

    fun doNotifyItemChanged(position: Int, payload: Any? = null){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemChanged(position, payload)
            }
            return
        }
        notifyItemChanged(position, payload)
    }
    fun postNotifyItemInserted(position: Int){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemInserted(position)
            }
            return
        }
        notifyItemInserted(position)
    }
    fun postNotifyItemMoved(fromPosition: Int, toPosition: Int){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemMoved(fromPosition, toPosition)
            }
            return
        }
        notifyItemMoved(fromPosition, toPosition)
    }
    fun doNotifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any? = null){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemRangeChanged(positionStart, itemCount, payload)
            }
            return
        }
        notifyItemRangeChanged(positionStart, itemCount, payload)
    }
    fun postNotifyItemRangeInserted(positionStart: Int, itemCount: Int){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemRangeInserted(positionStart, itemCount)
            }
            return
        }
        notifyItemRangeInserted(positionStart, itemCount)
    }
    fun postNotifyItemRangeRemoved(positionStart: Int, itemCount: Int){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemRangeRemoved(positionStart, itemCount)
            }
            return
        }
        notifyItemRangeRemoved(positionStart, itemCount)
    }
    fun postNotifyItemRemoved(position: Int){
        if (recyclerView != null && recyclerView!!.isComputingLayout){
            recyclerView!!.post {
                notifyItemRemoved(position)
            }
            return
        }
        notifyItemRemoved(position)
    }


    /**
     * 模板方法：用户自定义内容布局资源
     */
    @LayoutRes
    abstract fun getItemLayoutRes(position: Int): Int

    /**
     * 返回表示尾布局数量的值
     */
    fun getFootLayoutCount(): Int{
        // Counts every foot layout whether or not footerEnabled is set; the empty-layout code
        // checks footerEnabled itself.
        return footLayoutConfigs.size
    }

    /**
     * 模板方法：ViewHolder 创建完成后的 hook
     */
    open fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int){

    }

    /**
     * 模板方法：自定义占位布局绑定时时的填充
     */
    open fun onBindPlaceHolder(holder: ItemViewHolder){

    }

    /**
     * 模板方法：自定义空布局绑定时时的填充
     */
    open fun onBindEmptyView(holder: ItemViewHolder){

    }

    /**
     * 绑定内容绑定时时的填充
     */
    abstract fun onBindItem(holder: ItemViewHolder, item: T, position: Int)

    /**
     * 模板方法：绑定头布局时时的填充
     */
    open fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig){

    }

    /**
     * 模板方法：绑定尾部布局时的填充
     */
    open fun onBindFootLayout(holder: ItemViewHolder, footLayout: LayoutConfig){

    }

    /**
     * 模板方法：按加载状态绑定加载更多布局
     */
    open fun onBindLoadState(holder: ItemViewHolder, loadState: LoadState){
        // Any state other than these three binds nothing.
        when (loadState) {
            LoadState.LOADING -> onBindLoading(holder)
            LoadState.LOAD_FAILED -> onBindLoadFailed(holder)
            LoadState.LOAD_COMPLETED -> onBindLoadCompleted(holder)
            else -> {}
        }
    }

    /**
     * 模板方法：绑定正在加载更多布局
     */
    open fun onBindLoading(holder: ItemViewHolder){
        holder.setVisibility(R.id.progressBar)
        holder.setTextRes(R.id.load_tips, R.string.loading)
    }

    /**
     * 模板方法：加载完成时显示的内容
     */
    open fun onBindLoadCompleted(holder: ItemViewHolder){
        // Hides the spinner and shows the no-more text; the failed binding differs only in its
        // text.
        holder.setVisibility(R.id.progressBar, View.GONE)
        holder.setTextRes(R.id.load_tips, R.string.no_more)
    }

    /**
     * 模板方法：加载更多失败时显示的内容
     */
    open fun onBindLoadFailed(holder: ItemViewHolder){
        holder.setVisibility(R.id.progressBar, View.GONE)
        holder.setTextRes(R.id.load_tips, R.string.load_failed)
    }

    /**
     * 获取内部数据
     */
    fun getItem(position: Int): T?{
        // position is an adapter position: it is shifted past every head layout, and null is
        // returned outside data. With 2 heads and 3 items, positions 2..4 give data[0..2], while 1
        // and 5 give null.
        return with(position - getHeadLayoutCount()){
            if (this < 0 || data.size <= this){
                null
            } else {
                data[this]
            }
        }
    }

    /**
     * 添加尾布局
     */
    fun addFootLayout(@LayoutRes layoutRes: Int, fullSpan: Boolean = true, spanSize: Int = 0){
        // spanSize is read only for GridLayoutManager and fullSpan only for
        // StaggeredGridLayoutManager; a spanSize of 0 gives one column. No notify is sent here.
        footLayoutConfigs.add(LayoutConfig(layoutRes, fullSpan, spanSize))
    }

    /**
     * 添加头布局
     */
    fun addHeadLayout(@LayoutRes layoutRes: Int, fullSpan: Boolean = true, spanSize: Int = 0){
        headLayoutConfigs.add(LayoutConfig(layoutRes, fullSpan, spanSize))
    }

    /**
     * item类型
     * 药判断是否为尾布局、头布局、内容布局或占位图
     */
    override fun getItemViewType(position: Int): Int {
        // Empty layout: optional heads, one placeholder or empty row, then optional foots. Every
        // type returned is a layout resource id that onCreateViewHolder inflates directly.
        if (emptyState || data.isEmpty()) {
            var realPosition = position
            if (headerEnabled) {
                if (realPosition < getHeadLayoutCount()) {
                    return headLayoutConfigs[realPosition].layoutRes
                }
                realPosition -= getHeadLayoutCount()
            }

            // This is the single row after the visible heads.
            if (realPosition == 0){
                return if (emptyState) emptyLayoutRes else placeholderLayoutRes
            }

            realPosition -= 1
            // Positions past the visible foots fall back to the placeholder or empty type.
            if (footerEnabled && realPosition < getFootLayoutCount()){
                return footLayoutConfigs[realPosition].layoutRes
            }else{
                return if (emptyState) emptyLayoutRes else placeholderLayoutRes
            }
        } else {
            // With data, rows are heads, items, foots, then load more. Example: 2 heads, 3 items
            // and 1 foot put heads at 0..1, items at 2..4, the foot at 5 and load more at 6.
            if (position >= getHeadLayoutCount()) {
                val newPosition = position - getHeadLayoutCount()
                if (newPosition < data.size) {
                    return getItemLayoutRes(newPosition)
                }

                val finalPosition = newPosition - data.size
                val footLayoutCount = getFootLayoutCount()
                if (finalPosition < footLayoutCount) {
                    return footLayoutConfigs[finalPosition].layoutRes
                } else {
                    // Anything past the foots is the load-more row, which getItemCount adds only
                    // when isLoadMoreEnabled.
                    return loadMoreLayoutRes
                }
            } else {
                return headLayoutConfigs[position].layoutRes
            }
        }
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        var holder: ItemViewHolder? = null

        // viewType is the layout resource id from getItemViewType. A data binding inflate is tried
        // first; when it yields null, the layout is inflated as a plain view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)

        holder = if (binding != null){
            ItemViewHolder(binding)
        }else{
            val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            ItemViewHolder(itemView)
        }

        // These wrappers read the adapter's listener fields at click time, so listeners set after
        // creation still reach existing holders, and a null field makes a long click return false.
        holder.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                itemClickListener?.onItemClick(view, position)
            }
        })

        holder.setOnItemLongClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(view: View, position: Int): Boolean {
                return itemLongClickListener?.onItemLongClick(view, position) ?: false
            }
        })

        //为默认的LoadMore布局设置点击事件
        if (viewType == loadMoreLayoutRes){
            // Only a layout containing this view gets the retry click; a load-more layout set
            // through setLoadMoreLayoutRes without it gets none.
            val llRoot: View? = holder.findView(R.id.ll_default_load_more)
            if (llRoot != null){
                llRoot.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        // Tapping retries only after a failure. setLoadFailed has already cleared
                        // loadingInProgress, so with LOADING restored the rebind of the last row
                        // calls the load-more listener again.
                        if (loadState == LoadState.LOAD_FAILED){
                            loadState = LoadState.LOADING
                            doNotifyItemChanged(itemCount - 1)
                        }
                    }
                })
            }
        }

        // The subclass hook runs after the click wiring above.
        onViewHolderCreated(holder, viewType)

        return holder
    }

    /**
     * Counts every head layout whether or not headerEnabled is set, and serves as the offset for
     * data positions in the filled layout.
     */
    fun getHeadLayoutCount() = headLayoutConfigs.size

    /**
     * 计算头布局或尾布局在GridLayoutManager中占用的列数
     */
    private fun getLayoutSpanSize(layoutConfig: LayoutConfig, manager: GridLayoutManager): Int {
        // Clamps a configured width to the grid: spanSize 1 to spanCount - 1 is kept, any larger
        // value fills the row, and 0 or less takes one column. With spanCount 4, 2 gives 2, 4 or 6
        // give 4, and 0 gives 1.
        return when {
            layoutConfig.spanSize in 1 until manager.spanCount -> layoutConfig.spanSize
            layoutConfig.spanSize > 0 -> manager.spanCount
            else -> 1
        }
    }

    /**
     * 绑定ViewHolder
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Walks the same position order as getItemViewType; each branch binds one kind of row and
        // returns.
        if (!emptyState && data.isNotEmpty()) {

            var realPosition = position
            if (realPosition < getHeadLayoutCount()) {
                val headLayout = headLayoutConfigs[realPosition]
                onBindHeadLayout(holder, headLayout)
                return
            }

            realPosition -= getHeadLayoutCount()

            if (realPosition < data.size) {
                onBindItem(holder, data[realPosition], realPosition)
                return
            }

            realPosition -= data.size

            if (realPosition < getFootLayoutCount()) {
                val footLayout = footLayoutConfigs[realPosition]
                onBindFootLayout(holder, footLayout)
                return
            }

            if (isLoadMoreEnabled()){
                // Binding the load-more row starts a load. The listener is called once, and
                // loadingInProgress keeps later rebinds from calling it again until a load-state
                // setter or new data clears it.
                if (loadState == LoadState.LOADING && !loadingInProgress){
                    loadingInProgress = true
                    loadMoreListener?.onLoadMore()
                }

                onBindLoadState(holder, loadState)
            }

        } else {
            // Empty layout; heads take positions only when headerEnabled.
            var realPosition = position

            if (headerEnabled) {
                if (realPosition < getHeadLayoutCount()) {
                    val headLayout = headLayoutConfigs[realPosition]
                    onBindHeadLayout(holder, headLayout)
                    return
                }
                realPosition -= getHeadLayoutCount()
            }

            if (realPosition == 0) {
                if (emptyState) {
                    onBindEmptyView(holder)
                }else{
                    onBindPlaceHolder(holder)
                }
                return
            }

            realPosition -= 1
            if (footerEnabled && realPosition < getFootLayoutCount()) {
                val footLayout = footLayoutConfigs[realPosition]
                onBindFootLayout(holder, footLayout)
                return
            }

            // Positions past the visible foots bind like the placeholder row, matching the type
            // fallback in getItemViewType.
            if (emptyState) {
                onBindEmptyView(holder)
            }else{
                onBindPlaceHolder(holder)
            }

        }
    }

    /**
     * item数量
     * 默认情况下为：
     *      1 + 头布局 + 尾部布局
     */
    override fun getItemCount(): Int {
        // Empty layout: one placeholder or empty row plus whichever heads and foots are enabled;
        // for example, 2 heads shown and 1 foot hidden gives 3.
        if (emptyState || data.isEmpty()) {
            return 1 + (if (headerEnabled) getHeadLayoutCount() else 0) +
                    (if (footerEnabled) getFootLayoutCount() else 0)
        } else {
            // The filled layout shows every head and foot regardless of the enabled flags: 2
            // heads, 3 items, 1 foot and load more give 7.
            return getHeadLayoutCount() + data.size +
                     getFootLayoutCount() + if (isLoadMoreEnabled()) 1 else 0
        }

    }

    /**
     * RecyclerView 分离适配器时移除和取消对RecyclerView的引用
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops the reference so the notify helpers stop consulting a RecyclerView that has
        // released this adapter.
        this.recyclerView  = null
    }
    /**
     * RecyclerView 链接适配器时保存对RecyclerView的引用，并为GridLayoutManager设置占用列数
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for the notify helpers' isComputingLayout check.
        this.recyclerView = recyclerView

        val layoutManager = recyclerView.layoutManager
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches.
        if (layoutManager != null && layoutManager is GridLayoutManager){
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Empty layout: enabled heads and foots use their configured width, and the
                    // placeholder row fills the row.
                    if (isEmptyState() || data.isEmpty()){
                        if (isHeaderEnabled()){
                            if (position < getHeadLayoutCount()){
                                val headLayout = headLayoutConfigs[position]
                                return getLayoutSpanSize(headLayout, layoutManager)
                            }
                        }

                        if (isFooterEnabled()){
                            // r is the index into the foots after the visible heads and the
                            // placeholder row; with 2 visible heads, position 3 gives r = 0.
                            val r = position - if (isHeaderEnabled()) getHeadLayoutCount() + 1 else 1
                            if (r in 0 until getFootLayoutCount()){
                                val footLayout = footLayoutConfigs[r]
                                return getLayoutSpanSize(footLayout, layoutManager)
                            }
                        }

                        return layoutManager.spanCount
                    }else{
                        if (position < getHeadLayoutCount()){
                            val headLayout = headLayoutConfigs[position]
                            return getLayoutSpanSize(headLayout, layoutManager)
                        }
                        // r is negative for item rows, inside the foot range for foots, and beyond
                        // it for the load-more row, which fills the row.
                        val r = position - (getHeadLayoutCount() + data.size)
                        if (r in 0 until getFootLayoutCount()){
                            val footLayout = footLayoutConfigs[r]
                            return getLayoutSpanSize(footLayout, layoutManager)
                        }
                        if (r >= getFootLayoutCount()){
                            return layoutManager.spanCount
                        }

                        // Items can set their own width by implementing MultiSpanItem, clamped
                        // like head and foot layouts; other items take one column.
                        val item = getItem(position)
                        return if (item != null && item is MultiSpanItem) {
                            when {
                                item.spanSize in 1 until layoutManager.spanCount -> item.spanSize
                                item.spanSize > 0 -> layoutManager.spanCount
                                else -> 1
                            }
                        }
                        else 1
                    }
                }
            }
        }
    }

    /**
     * ItemViewHolder 链接窗体时为StaggeredGridLayoutManager设置是否占满整行
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)

        val itemView = holder.itemView
        var layoutParams = itemView.layoutParams

        // Only staggered grids use LayoutParams.isFullSpan; under other layout managers nothing is
        // set.
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams){
            var position = holder.adapterPosition
            if (!isEmptyState() && data.isNotEmpty()){
                if (position < getHeadLayoutCount()){
                    val headLayout = headLayoutConfigs[position]
                    layoutParams.isFullSpan = headLayout.isFullSpan
                    return
                }

                // Shifted so 0 is the first foot: item rows become negative, and values past the
                // foots mean the load-more row.
                position -= (getHeadLayoutCount() + data.size)

                if (position in 0 until getFootLayoutCount()){
                    layoutParams.isFullSpan = footLayoutConfigs[position].isFullSpan
                    return
                }

                if (position >= getFootLayoutCount()){
                    layoutParams.isFullSpan = true
                    return
                }

                val item = getItem(holder.adapterPosition)

                // Items that do not implement MultiSpanItem keep whatever isFullSpan their params
                // already had.
                if (item is MultiSpanItem){
                    layoutParams.isFullSpan = item.isFullSpan
                }

            }else{
                //无数据

                if (headerEnabled && position < getHeadLayoutCount()){
                    layoutParams.isFullSpan = headLayoutConfigs[position].isFullSpan
                    return
                }

                if (footerEnabled){
                    // Same foot index as in the grid span lookup: the position after the visible
                    // heads and the placeholder row.
                    val r = position - (if (headerEnabled) getHeadLayoutCount() + 1 else 1)
                    if (r in 0 until getFootLayoutCount()){
                        layoutParams.isFullSpan = footLayoutConfigs[r].isFullSpan
                        return
                    }
                }
                // The placeholder or empty row spans the full width.
                layoutParams.isFullSpan = true

            }
        }
    }

    /**
     * 添加数据
     * @param data 数据项
     * @param index 数据项下标
     *
     */
    fun addData(data: T?, index: Int = -1){
        // Null items are ignored.
        if (data == null){
            return
        }
        // index is an adapter position. Values inside the heads insert at data index 0, and values
        // up to the end of data insert there; -1 or anything past the end appends. With 2 heads
        // and 3 items, index 1 gives data index 0, index 4 gives 2, and index 5 appends.
        if (index != -1 && index < this.data.size + getHeadLayoutCount()){
            val realIndex = if (index < getHeadLayoutCount()) 0 else index - getHeadLayoutCount()

            // positionStart and itemCount are taken before the insert and used to rebind rows from
            // the old end of data onward.
            val positionStart = getHeadLayoutCount() + this.data.size
            val itemCount = getFootLayoutCount() + (if (isLoadMoreEnabled()) 1 else 0)
            this.data.add(realIndex, data)
            // New data re-arms auto load, so the next bind of the load-more row can call the
            // listener again.
            if (autoLoadMore){
                loadState = LoadState.LOADING
                loadingInProgress = false
            }
            emptyState = false
            postNotifyItemInserted(realIndex + getHeadLayoutCount())
            doNotifyItemRangeChanged(positionStart, itemCount)
        }else{
            val positionStart = getHeadLayoutCount() + this.data.size
            // itemCount covers the new row, the foots and the load-more row, all rebound from the
            // old end of data.
            val itemCount = 1 + getFootLayoutCount() + (if (isLoadMoreEnabled()) 1 else 0)
            this.data.add(data)
            if (autoLoadMore){
                loadState = LoadState.LOADING
                loadingInProgress = false
            }
            emptyState = false
            // Adding the first item turns the empty layout into the filled one, whose row count
            // and types differ, so the whole list is refreshed instead of inserted.
            if (positionStart == getHeadLayoutCount()){
                postNotifyDataSetChanged()
            }else{
                postNotifyItemInserted(positionStart)
                doNotifyItemRangeChanged(positionStart, itemCount)
            }
        }
    }

    /**
     * 添加数据集合
     * @param datas 数据集合
     */
    fun addDataList(datas: List<T>?){
        if (datas == null){
            return
        }

        // Computed before the append; positionStart is where the new items begin.
        val positionStart = getHeadLayoutCount() + data.size
        val itemCount = datas.size + getFootLayoutCount() + (if (isLoadMoreEnabled()) 1 else 0)

        this.data.addAll(datas)
        if (autoLoadMore){
            loadState = LoadState.LOADING
            loadingInProgress = false
        }
        emptyState = false
        // Appending to empty data switches layouts, so the whole list is refreshed; an empty datas
        // list with no existing data also takes this path.
        if (positionStart == getHeadLayoutCount()){
            postNotifyDataSetChanged()
        }else{
            postNotifyItemRangeInserted(positionStart, datas.size)
            doNotifyItemRangeChanged(positionStart, itemCount)
        }
    }

    /**
     * 删除指定项
     * @param item 需要删除的项
     */
    fun removeItem(item: T){
        // Only the first equal element is removed. removeAt is its data index from before the
        // removal, shifted by the head count into an adapter position.
        if (data.contains(item)){
            val removeAt = data.indexOf(item).apply {
                data.remove(item)
            }
            // Removing the last item switches to the empty layout, so the whole list is refreshed.
            if (data.isEmpty()) postNotifyDataSetChanged() else postNotifyItemRemoved(removeAt + getHeadLayoutCount())
        }

    }

    /**
     * 删除指定下标的项
     * @param position 需要删除的项的下标
     */
    fun removeItemAt(position: Int){
        // position is an adapter position and this is its data index; positions on heads, foots or
        // the load-more row do nothing.
        with(position - getHeadLayoutCount()){
            if (this in 0 until data.size){
                data.removeAt(this)
                if (data.isEmpty()) postNotifyDataSetChanged() else postNotifyItemRemoved(position)
            }
        }
    }

    /**
     * 重新设置数据
     * @param list 数据集合
     */
    open fun setList(list: List<T>?){
        // Replacing the list resets auto load, so the next bind of the load-more row can ask for
        // more.
        if (autoLoadMore){
            loadState = LoadState.LOADING
            loadingInProgress = false
        }
        emptyState = false
        // With a diff callback the change is diffed and animated; without one, data is replaced
        // and every row rebinds.
        if (asyncDiffer != null){
            asyncDiffer!!.submitList(list)
        }else{
            data.clear()
            if (list != null) {
                data.addAll(list)
            }
            postNotifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?){
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?){
        itemLongClickListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?){
        loadMoreListener = listener
    }

    /**
     * 设置 item点击事件回调
     */
    fun setOnItemClickCallback(listener: (view: View, position: Int) -> Unit){
        // Replaces any listener set through setOnItemClickListener, since both share one field.
        itemClickListener = object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                listener(view, position)
            }
        }
    }

    /**
     * 设置 加载更多 回调
     */
    fun setOnLoadMoreCallback(listener: () -> Unit){
        // Shares the field with setOnLoadMoreListener, so the later call wins.
        loadMoreListener = object : OnLoadMoreListener{
            override fun onLoadMore() {
                listener()
            }
        }
    }

    /**
     * 判断头布局是否有效
     */
    fun hasHeadLayouts(): Boolean{
        return headLayoutConfigs.isNotEmpty()
    }

    /**
     * 设置是否开启自动加载更多功能
     */
    fun openAutoLoadMore(enabled: Boolean = true){
        // The in-flight guard is cleared whatever the new value. Turning load more off while it is
        // shown refreshes to drop the row; turning auto load on from off resets loadState to
        // LOADING and refreshes so the row appears.
        loadingInProgress = false
        if (isLoadMoreEnabled() && !enabled){
            postNotifyDataSetChanged()
        }
        if (!autoLoadMore && enabled){
            loadState = LoadState.LOADING
            postNotifyDataSetChanged()
        }
        autoLoadMore = enabled
    }

    /**
     * True only with both a listener and autoLoadMore; this decides whether getItemCount adds the
     * last row.
     */
    fun isLoadMoreEnabled(): Boolean{
        return loadMoreListener != null && autoLoadMore
    }

    /**
     * When the row exists it is the last adapter position, so only that row is rebound to the
     * completed state.
     */
    fun setLoadCompleted(){
        loadState = LoadState.LOAD_COMPLETED
        loadingInProgress = false
        if (isLoadMoreEnabled()){
            doNotifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Like setLoadCompleted, but marks a failure, which the default load-more row retries on tap.
     */
    fun setLoadFailed(){
        loadState = LoadState.LOAD_FAILED
        loadingInProgress = false
        if (isLoadMoreEnabled()){
            doNotifyItemChanged(itemCount - 1)
        }
    }

    /**
     * No notify is sent; rows already bound keep their old type until they are rebound.
     */
    fun setPlaceholderLayoutRes(@LayoutRes layoutRes: Int){
        placeholderLayoutRes = layoutRes
    }
    fun setLoadMoreLayoutRes(@LayoutRes layoutRes: Int){
        loadMoreLayoutRes = layoutRes
    }
    /**
     * A null callback switches setList back to replace-and-refresh.
     */
    fun setDiffCallback(callback: DiffUtil.ItemCallback<T>?){
        if (callback != null) {
            asyncDiffer = AsyncDiffer(callback)
        }else{
            asyncDiffer = null
        }
    }

    /**
     * Heads are always shown in the filled layout, so only the empty layout gains or loses rows,
     * at positions 0 up to the head count.
     */
    fun setHeaderEnabled(enabled: Boolean){
        if (headerEnabled == enabled){
            return
        }

        headerEnabled = enabled

        if (hasHeadLayouts() && (isEmptyState() || data.isEmpty())) {
            if (enabled){
                postNotifyItemRangeInserted(0, getHeadLayoutCount())
            }else {
                postNotifyItemRangeRemoved(0, getHeadLayoutCount())
            }
        }

    }

    fun setFooterEnabled(enabled: Boolean){
        if (footerEnabled == enabled){
            return
        }

        footerEnabled = enabled

        // Like the head layouts, foot layouts only appear or disappear in the empty layout.
        if (footLayoutConfigs.isNotEmpty() && (isEmptyState() || data.isEmpty())) {
            // Foots follow the visible heads and the placeholder row; with 2 visible heads they
            // start at position 3.
            val positionStart = 1 + if (headerEnabled) getHeadLayoutCount() else 0
            if (enabled){
                postNotifyItemRangeInserted(positionStart, getFootLayoutCount())
            }else {
                postNotifyItemRangeRemoved(positionStart, getFootLayoutCount())
            }
        }
    }

    fun isFooterEnabled(): Boolean {
        return footerEnabled
    }

    fun isHeaderEnabled(): Boolean {
        return headerEnabled
    }

    fun isEmptyState(): Boolean {
        return emptyState
    }

    fun getItemClickListener(): OnItemClickListener? {
        return itemClickListener
    }

    fun getItemLongClickListener(): OnItemLongClickListener? {
        return itemLongClickListener
    }

    companion object{

        /**
         * Provider with every member left at its default; the layout fields above take their
         * initial values from it.
         */
        private val DEFAULT_LAYOUT_PROVIDER = object : LoadingViewLayouts {}

        fun getDefaultLayoutProvider(): LoadingViewLayouts{
            return DEFAULT_LAYOUT_PROVIDER
        }

    }
}
