/*
 * Holds the state of a device control screen: the selected device, paged control logs, node lists
 * and live node status. Each REST method reads the id from `device`, returns silently if none is
 * set, and runs the `repository` call through `safeLaunch`, which reports to the given observer.
 * `linkWebSocket` opens a session keyed by a token, typically one fetched with `getDeviceToken`.
 * Once it opens, a heartbeat repeats every 30000L until `stopHeart` or `clear`. Incoming messages
 * are routed by their "type" field into `status`, `updateNode` and `killOffName`.
 */
package com.alvatec.farmuser.data.viewmodel.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.melsalin.adapter.MultiSpanItem

import com.google.gson.Gson

import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceNode
import com.alvatec.farmuser.data.DeviceNodeStatus
import com.alvatec.farmuser.data.DeviceNodeStatusResult
import com.alvatec.farmuser.data.DeviceToken
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.toolkit.ThreadUtils
import com.alvatec.lib.devicesocket.rx.SocketConnector
import com.alvatec.lib.devicesocket.rx.SocketSubscription

import io.reactivex.disposables.CompositeDisposable

import okhttp3.WebSocket

class ControlDeviceViewModel(private val repository: Repository, private val gson: Gson) : ViewModel() {

    val device = MutableLiveData<Device>()
    /**
     * Page number that the next `getDeviceCtrlLogs` call requests. It grows only after a
     * successful load, and `setRefresh` resets it to 1.
     */
    var page = 1
    var from = ""

    val status = MutableLiveData<List<DeviceNodeStatus>?>()
    /**
     * Class object used to parse any message as a generic map, so its "type" can be read before it
     * is parsed into a typed result.
     */
    private val resultType = HashMap<String, Any>().javaClass
    private val heart = "{}"


    //webSocket
    private var webSocketSubscriber: SocketSubscription? = null
    private var disposable: CompositeDisposable? = null
    private var webSocket: WebSocket? = null
    private var token: String? = null
    /**
     * Starts false and follows the socket's open and close callbacks; `postNodeAction` does
     * nothing unless it is true.
     */
    val openWebSocket = MutableLiveData<Boolean>().apply { value = false }
    val updateNode = MutableLiveData<Boolean>()
    val killOffName = MutableLiveData<String>()

    /**
     * Schedules a single heartbeat. The chain repeats only because `sendRunnable` calls this again
     * after each send.
     */
    private fun next() {
        ThreadUtils.postDelayed(30000L, sendRunnable)
    }

    /**
     * Delayed node refresh posted by `delayUpdate`. A "new-nodes-in" message cancels it and
     * refreshes at once, so only one refresh happens.
     */
    private val runnable = Runnable {
        updateNode.value = true
    }

    private fun sendHeart() {
        webSocket?.send(heart)
    }

    /**
     * Sends, then reschedules itself, so heartbeats keep going until its pending post is removed.
     * If `webSocket` is null, the send is skipped but the chain still continues.
     */
    private val sendRunnable = Runnable {
        sendHeart()
        next()
    }

    fun clear(resetCode: Int) {
        // Stops the heartbeat first, so no further heartbeat is sent to the socket being torn
        // down.
        stopHeart()
        webSocketSubscriber?.dispose()
        disposable?.dispose()
        webSocketSubscriber = null
        disposable = null
        openWebSocket.value = false
        webSocket = null
        // Rebuilds the same URL that `linkWebSocket` used from the stored token, so the disconnect
        // targets the same session.
        SocketConnector.disconnect("${System.getProperty("farmuser.hub.url", "wss://ws.device-hub.example/")}v1/device/session?token=$token", resetCode, null)
    }

    fun delayUpdate() {
        ThreadUtils.postDelayed(30000L, runnable)
    }

    fun deleteDevice(observer: Observer<Any>) {
        val device = device.value ?: return
        viewModelScope.safeLaunch(observer) {
            repository.deleteDevice(device.id)
        }
    }

    fun editDevice(name: String, observer: Observer<Any>) {
        val map = HashMap<String, Any?>(2)
        // Unlike the other methods, this one still sends the request when no device is set, using
        // id 0.
        map["id"] = device.value?.id ?: 0
        map["device_name"] = name
        viewModelScope.safeLaunch(observer) {
            repository.updateDevice(map)
        }
    }

    //分页获取设备的控制日志
    fun getDeviceCtrlLogs(observer: Observer<MutableList<MultiSpanItem>>) {
        val deviceId = device.value?.id ?: return
        // The counter is raised only on success, so a failed page is requested again with the same
        // number. For example, a successful load of page 1 leaves `page` at 2.
        observer.beforeSuccess { page++ }
        val map = HashMap<String, Any?>(3)
        map["id"] = deviceId
        map["page"] = page
        map["page_size"] = 10
        viewModelScope.safeLaunch(observer, {
            @Suppress("UNCHECKED_CAST")
            return@safeLaunch it?.list as MutableList<MultiSpanItem>?
        }) {
            repository.getDeviceCtrlLogs(map)
        }
    }

    fun getDeviceNodes(observer: Observer<List<DeviceNode>>) {
        val id = device.value?.id ?: return
        // Clears each node's `loading` flag before the observer receives the list.
        observer.beforeSuccess { list -> list?.run { forEach { it.loading = false } } }
        viewModelScope.safeLaunch(observer, {
            // Sorted by node name; a node without a name compares as greater
            return@safeLaunch it?.sortedWith(kotlin.Comparator { o1: DeviceNode, o2: DeviceNode? ->
                nullsLast<String>().compare(o1.node_name, o2?.node_name)
            })
        }) {
            repository.getDeviceNodes(id)
        }
    }

    fun getDeviceToken(observer: Observer<DeviceToken>) {
        val id = device.value?.id ?: return
        viewModelScope.safeLaunch(observer) {
            repository.getDeviceToken(id)
        }
    }

    fun linkWebSocket(token: String?) {
        // Kept so that `clear` can build the matching disconnect URL.
        this.token = token
        val subscriber = object : SocketSubscription() {
            override fun onClose() {
                kd("webSocket关闭")
                // Writes only when the value changes, so observers are not notified twice for the
                // same state.
                openWebSocket.run { if (value != false) value = false }
                stopHeart()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                kd("发生了错误")
                e.printStackTrace()
            }

            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                kd("收到空消息")
            }

            override fun onMessage(text: String) {
                kd("收到消息：$text")
                if (text.isEmpty())
                    return

                // Messages without a "type" field, or with an unknown type, are ignored. For
                // example, {"type":"kick-off","data":"abc"} sets `killOffName` to "abc".
                val map = gson.fromJson(text, resultType)
                if (map.containsKey("type")) {
                    when (map["type"]) {
                        "node-status" -> {
                            val result = gson.fromJson(text, DeviceNodeStatusResult::class.java)
                            status.value = result.data
                        }

                        "new-nodes-in" -> {
                            ThreadUtils.removeCallbacks(runnable)
                            updateNode.value = true
                        }
                        "kick-off" ->{
                            killOffName.value = map["data"]as String?
                        }
                        else -> return
                    }
                }
            }

            override fun onOpen(webSocket: WebSocket) {
                kd("打开了webSocket")
                openWebSocket.run { if (value != true) value = true }
                // Stored so that `sendHeart` has a socket to write to.
                this@ControlDeviceViewModel.webSocket = webSocket
                startHeart()
            }
        }
        webSocketSubscriber = subscriber
        SocketConnector.connect("${System.getProperty("farmuser.hub.url", "wss://ws.device-hub.example/")}v1/device/session?token=$token").subscribe(subscriber)
    }

    fun postNodeAction(nodeId: Int, action: Int, observer: Observer<Any>) {
        val id = device.value?.id ?: return
        // If the socket is not open, the method returns without calling the observer.
        if (openWebSocket.value != true) return
        viewModelScope.safeLaunch(observer) {
            repository.postNodeAction(id, nodeId, action)
        }
    }

    fun regetNodeListStep1(observer: Observer<Any>) {
        val id = device.value?.id ?: return
        viewModelScope.safeLaunch(observer) {
            repository.regetNodeListStep1(id)
        }
    }

    /**
     * 重新拉取节点接口
     */
    fun regetNodeListStep2(observer: Observer<List<DeviceNode>>) {
        val id = device.value?.id ?: return
        // Unlike `getDeviceNodes`, this list is delivered unsorted.
        observer.beforeSuccess { list -> list?.run { forEach { it.loading = false } } }

        viewModelScope.safeLaunch(observer) {
            repository.regetNodeListStep2(id)
        }
    }

    fun reportNodeStatus(observer: Observer<Any>) {
        val id = device.value?.id ?: return
        viewModelScope.safeLaunch(observer) {
            repository.reportNodeStatus(id)
        }
    }

    fun setRefresh() {
        page = 1
    }

    fun startHeart() {
        // Removes any pending heartbeat before scheduling a new one, so repeated opens do not
        // start two chains.
        stopHeart()
        next()
    }

    fun stopHeart() {
        // Removes only the heartbeat. A pending `delayUpdate` refresh stays scheduled.
        ThreadUtils.removeCallbacks(sendRunnable)
    }

    fun updateNode(nodeId: Int, name: String, observer: Observer<Any>) {
        val id = device.value?.id ?: return
        viewModelScope.safeLaunch(observer) {
            repository.updateNode(id, nodeId, name)
        }
    }

}
