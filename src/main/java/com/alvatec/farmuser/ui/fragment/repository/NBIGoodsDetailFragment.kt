/*
 * Shows one goods item's details in a list and lets users with the edit-goods permission edit or
 * delete it from a top-bar menu. initView reads the goods id and type name from the arguments into
 * the view model, sets up the adapter and top bar, and subscribes to the shared EventUpdateGoods
 * LiveData so an edit made elsewhere triggers a reload. loadData fetches the goods info. If the
 * fetch fails or returns another goods id, the header and menu button are removed and
 * EventDeleteGoods is posted; otherwise the view model is updated and onViewReady rebuilds the
 * menu button.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentGoodsDetailBinding
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventDeleteGoods
import com.alvatec.farmuser.data.EventUpdateGoods
import com.alvatec.farmuser.data.GoodsInfoWareHouseList
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.DetailBindingAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

// 商品详情
class NBIGoodsDetailFragment : NBIBaseFragment() {
    private val viewModel: GoodsDetailViewModel by viewModel()
    lateinit var adapter: DetailBindingAdapter
    var binding: FragmentGoodsDetailBinding by autoCleared()
    /**
     * Reset to null in onViewReady so the menu is rebuilt after each successful load, while
     * deleteDialog is built only once and reused.
     */
    private var moreDialog: QMUIDialog? = null
    private var deleteDialog: QMUIDialog? = null

    // Posts the event to the shared LiveData for its type, creating that LiveData on first use
    private inline fun <reified T : Any> postEvent(event: T?) {
        if (LiveDataRegistry.liveDataMap.containsKey(T::class.java)) {
            (LiveDataRegistry.liveDataMap[T::class.java] as MutableLiveData<T?>?)?.postValue(event)
        } else {
            // A new LiveData keeps the event as its current value, so an observer registered later
            // still receives it.
            val data = MutableLiveData<T?>()
            data.value = event
            LiveDataRegistry.liveDataMap[T::class.java] = data
        }
    }

    private fun deleteGoods() {
        // The first callback hides loading and returns false, the second shows loading, and the
        // third runs after a successful delete.
        viewModel.deleteGoods(Observer(
            {
                hideLoading()
                false
            },
            { showLoading(null, false) }, {
                hideLoading()
                toast(R.string.hint_goods_delete_success)
                // Any observer registered for EventDeleteGoods in the shared registry is notified
                // that this goods item is gone.
                postEvent(EventDeleteGoods())
                dismissDialog()
            }
        ))
    }

    private fun initDialogs() {
        // If the menu already exists, both dialogs are in place, so nothing needs to be rebuilt.
        if (moreDialog != null) {
            return
        }
        if (deleteDialog == null) {
            deleteDialog = QMUIDialog.MessageDialogBuilder(appContext)
                .setMessage(R.string.hint_delete_goods_type)
                .addAction(0, R.string.cancel, 0) { dialog, index ->
                    showMoreDialog(dialog, index)
                }
                .addAction(0, R.string.delete, 0) { dialog, index ->
                    onDeleteClicked(dialog, index)
                }
                .create()
        }
        val itemView = QMUIDialogMenuItemView.TextItemView(appContext, getString(R.string.delete))
        itemView.setTextColor(ContextCompat.getColor(appContext, R.color.red_layer7))
        val builder = QMUIDialog.MenuDialogBuilder(appContext)
        // Without the permission the menu is built with no items; onViewReady also hides the more
        // button in that case.
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_GOODS_INFO)) {
            builder.addItem(getString(R.string.update_goods)) { dialog, position -> onEditClicked(dialog, position) }
                .addItem(itemView) { dialog, position -> showConfirmDialog(dialog, position) }
        }
        moreDialog = builder.create()
    }

    private fun showMoreDialog(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        moreDialog!!.show()
    }

    private fun onDeleteClicked(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        deleteGoods()
    }

    private fun onEditClicked(dialog: DialogInterface, index: Int) {
        dialog.dismiss()
        val goods = NBICreateGoodsFragment()
        // These keys match the ones initView reads, so the edit screen receives the same goods id
        // and type name.
        goods.arguments = bundleOf("GOODS_ID" to viewModel.goodsId, "GOODS_TYPE_NAME" to viewModel.goodsTypeName)
        startFragment(goods)
    }

    private fun showConfirmDialog(dialog: DialogInterface, index: Int) {
        dialog.dismiss()
        // deleteDialog is created in initDialogs before the menu, so it exists by the time its
        // menu item can be tapped.
        deleteDialog!!.show()
    }

    private fun onMoreClicked(it: View) {
        initDialogs()
        moreDialog?.show()
    }

    private fun onBackClicked(it: View) {
        popBackStack()
    }

    private fun onGoodsListChanged(data: List<MultiSpanItem>) {
        adapter.setList(data)
    }

    override fun onViewReady() {
        super.onViewReady()
        moreDialog = null
        // onViewReady runs again after every successful load, so existing buttons are cleared
        // first to avoid duplicate more buttons.
        binding.topBar.removeAllRightViews()
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_GOODS_INFO)) {
            binding.topBar.addRightImageButton(R.drawable.ic_more, R.id.action_more).setOnClickListener { onMoreClicked(it) }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_goods_detail,
            null,
            false
        )
        return binding.root
    }

    override fun initView() {
        // Missing arguments fall back to id 0 and an empty type name.
        viewModel.goodsId = arguments?.getInt("GOODS_ID") ?: 0
        viewModel.goodsTypeName = arguments?.getString("GOODS_TYPE_NAME", "") ?: ""
        val avatarTap = Tap {
            // Only a non-empty String image opens the viewer; any other value does nothing.
            val url = viewModel.image.value as? String
            if(!url.isNullOrEmpty()) {
                ImageViewActivity.launch(requireContext(), arrayOf(url))
            }
        }
        adapter = DetailBindingAdapter(this, avatarTap, viewModel)
        // Only warehouse rows react to taps. A row whose expandable flag is true is collapsed, and
        // one whose flag is false is expanded.
        adapter.setOnItemClickCallback{_, position ->
            val data = adapter.getItem(position)
            if(data is GoodsInfoWareHouseList) {
                if(data.expandable) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            }
        }
        binding.apply {
            topBar.setTitle(R.string.goods_detail)
            topBar.addLeftImageButton(R.drawable.back, R.id.action_back).setOnClickListener{ onBackClicked(it) }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            setModel(viewModel)
        }.setLifecycleOwner(this)

        viewModel.data.observe(this, androidx.lifecycle.Observer(this::onGoodsListChanged))
        val updateGoodsObserver = androidx.lifecycle.Observer<Any?> { event ->
            event ?: return@Observer
            val goods = event as EventUpdateGoods
            viewModel.goodsTypeName = goods.goodsTypeName ?: ""
            loadData()
            // Posting null clears the stored event, so a later observer does not reload for an
            // update that was already handled.
            postEvent<EventUpdateGoods>(null)
        }
        // This follows postEvent's rule: if no LiveData exists yet, an empty one is registered so
        // a later postEvent from another screen reaches this observer.
        if (LiveDataRegistry.liveDataMap.containsKey(EventUpdateGoods::class.java)) {
            (LiveDataRegistry.liveDataMap[EventUpdateGoods::class.java] as LiveData<Any?>?)?.observe(this, updateGoodsObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, updateGoodsObserver)
            LiveDataRegistry.liveDataMap[EventUpdateGoods::class.java] = data
        }
    }

    override fun onArgumentsReceived(it: Bundle?) {

    }

    override fun loadData() {
        viewModel.getGoodsInfo(Observer(
            {
                hideLoading()
                // After a failed fetch the screen stops showing the header and menu, as it does
                // when a different goods item is returned.
                adapter.setHeaderEnabled(false)
                binding.topBar.removeAllRightViews()
                postEvent(EventDeleteGoods())
                false
            },
            { showLoading(null, false) },
            {
                hideLoading()
                // For example, requesting goodsId 12 and getting info.goods_id 15, or a null
                // result, takes this branch; only a matching id proceeds.
                if(it?.info?.goods_id != viewModel.goodsId) {
                    toast(R.string.viewing_other_goods)
                    adapter.setHeaderEnabled(false)
                    binding.topBar.removeAllRightViews()
                    postEvent(EventDeleteGoods())
                    return@Observer
                }
                adapter.setHeaderEnabled(true)
                viewModel.updateGoodsInfo(it)
                // Running onViewReady clears moreDialog and re-adds the more button, so the menu
                // reflects the freshly loaded goods and current permission.
                onViewReady()
            }
        ))
    }
}
