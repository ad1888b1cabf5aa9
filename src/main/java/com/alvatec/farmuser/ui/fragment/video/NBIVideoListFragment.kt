/*
 * Shows the user's cameras in a pull-to-refresh list filled through VideoListViewModel. Tapping a
 * row's gallery icon opens NBIGalleryFragment for that camera. Tapping elsewhere on the row
 * publishes a Device into LiveDataRegistry and starts VideoActivity. initView sets up the top bar
 * and the list, then subscribes to refresh and close events in the shared registry. loadData runs
 * on a pull-to-refresh and whenever a non-null refresh event arrives. Each registry access either
 * reuses the MutableLiveData stored under the event's class or creates and stores a new one.
 */
package com.alvatec.farmuser.ui.fragment.video

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventCloseVideo
import com.alvatec.farmuser.data.EventRefreshListVideo
import com.alvatec.farmuser.data.viewmodel.video.VideoListViewModel
import com.alvatec.farmuser.databinding.FragmentVideoListBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.VideoActivity
import com.alvatec.farmuser.ui.adapter.VideoAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIVideoListFragment : NBIBaseFragment() {

    private val bindingDelegate = autoCleared<FragmentVideoListBinding>()
    /**
     * Assigned in onCreateView; initView and the loadData callbacks read it, so they rely on
     * onCreateView having run first.
     */
    var binding by bindingDelegate
    private val viewModel: VideoListViewModel by viewModel()
    private val adapter = VideoAdapter().apply {
        setOnItemClickCallback { view, position ->
            val camera = getItem(position) ?: return@setOnItemClickCallback
            if (view.id == R.id.img_gallery) {
                val galleryDeviceFragment = NBIGalleryFragment()
                galleryDeviceFragment.arguments = bundleOf(
                    "DEVICE_ID" to camera.device_id,
                    "DEVICE_NAME" to camera.sn_name
                )
                startFragment(galleryDeviceFragment)
            } else {
                // Copies the camera's device id, name, serial, status and zone id into a Device;
                // the other arguments are fixed null, zero or 5 values.
                val device = Device(
                    null, 0, null, camera.device_id, camera.sn_name, null, null, camera.sn,
                    camera.status, 5, camera.zone_id, 0L, 0L, null
                )
                // Publish the selected device for the video screen
                if (LiveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
                    (LiveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Device?>?)?.postValue(device)
                } else {
                    // On first use the value is set synchronously, so the entry already holds the
                    // device when it is stored; an existing entry gets it through postValue, which
                    // is delivered later on the main thread.
                    val data = MutableLiveData<Device?>()
                    data.value = device
                    LiveDataRegistry.liveDataMap[Device::class.java] = data
                }
                // The camera's url reaches VideoActivity only through this extra; the Device
                // itself goes through the registry.
                val intent = Intent(this@NBIVideoListFragment.context, VideoActivity::class.java)
                intent.putExtra("IMAGE_URL", camera.url)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_video_list,
            null,
            false
        )
        return binding.root
    }

    override fun initView() {
        binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.topbar_left_back_button)
            .setOnClickListener { popBackStack() }
        binding.topBar.addRightImageButton(R.mipmap.ic_add_device, R.id.topbar_right_add_button)
            .setOnClickListener {
                // Pops back to HomeFragment before opening the add-device screen, and passes
                // FRAGMENT_FROM so that screen can tell it was opened from this list.
                baseActivity.popFragment(HomeFragment::class.java)
                val addDeviceFragment = NBIAddDeviceFragment()
                addDeviceFragment.arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_LIST_VIDEO")
                startFragment(addDeviceFragment)
            }
        binding.topBar.setTitle(R.string.title_video)
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        // After a non-null event triggers a reload, the entry is set back to null. The early
        // return skips that null, so the reset does not cause a second reload.
        val refreshObserver = Observer<EventRefreshListVideo?> { event ->
            if (event == null) return@Observer
            loadData()
            // Reset the event so it is handled only once
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListVideo::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshListVideo::class.java] as MutableLiveData<EventRefreshListVideo?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventRefreshListVideo?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventRefreshListVideo::class.java] = data
            }
        }
        // Observes with this fragment as lifecycle owner. A newly created entry has no value, so
        // nothing is delivered until another component posts an event.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListVideo::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshListVideo::class.java] as MutableLiveData<EventRefreshListVideo?>?)
                ?.observe(this, refreshObserver)
        } else {
            val data = MutableLiveData<EventRefreshListVideo?>()
            data.observe(this, refreshObserver)
            LiveDataRegistry.liveDataMap[EventRefreshListVideo::class.java] = data
        }

        // Close events are only cleared here. While this fragment is active, the observer resets
        // any posted close event without the fragment acting on it.
        val closeObserver = CloseVideoObserver<EventCloseVideo>()
        if (LiveDataRegistry.liveDataMap.containsKey(EventCloseVideo::class.java)) {
            (LiveDataRegistry.liveDataMap[EventCloseVideo::class.java] as MutableLiveData<EventCloseVideo?>?)
                ?.observe(this, closeObserver)
        } else {
            val data = MutableLiveData<EventCloseVideo?>()
            data.observe(this, closeObserver)
            LiveDataRegistry.liveDataMap[EventCloseVideo::class.java] = data
        }
    }

    /**
     * This fragment reads no arguments.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {}

    override fun loadData() {
        // The loading callback shows the refresh spinner; both fail and success hide it. On
        // success the adapter's whole list is replaced with the returned cameras.
        viewModel.getCameraList(com.alvatec.farmuser.data.Observer(
            fail = { _ ->
                binding.refreshLayout.isRefreshing = false
                false
            },
            loading = {
                binding.refreshLayout.isRefreshing = true
            },
            success = { cameras ->
                binding.refreshLayout.isRefreshing = false
                adapter.setList(cameras)
            }
        ))
    }
}
