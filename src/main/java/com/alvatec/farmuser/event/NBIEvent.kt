/*
 * Declares event types that all extend the open class NBIEvent, so one handler type can receive
 * every kind. Most are plain holders whose values are fixed in the constructor. A few also carry
 * mutable properties that start as null, false or -1 and are filled in after construction.
 */
package com.alvatec.farmuser.event

import com.alvatec.farmuser.bean.NBICountryBean
import com.alvatec.farmuser.bean.NBIInOutRepositoryTypeBean
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.bean.NBIMissionInfoBean
import com.alvatec.farmuser.bean.NBIStoreBean
import com.alvatec.farmuser.wxapi.WXAccessTokenBean

/**
 * The events posted on the EventBus; every page's onEvent receives them as NBIEvent.
 */
open class NBIEvent

class FlagEvent(val flag: Boolean) : NBIEvent()

class ResumeEvent : NBIEvent()

class AddressEvent(val address: String?) : NBIEvent()

class BooleanEvent(val value: Boolean) : NBIEvent()

class TextEvent(val id: String?, val text: String?) : NBIEvent() {
    /**
     * The one-argument form leaves id null.
     */
    constructor(text: String?) : this(null, text)
}

class DualTextEvent(val first: String?, val second: String?) : NBIEvent()

/**
 * code is fixed at construction. title, subtitle and message start null and are assigned
 * afterwards.
 */
class CodeEvent(val code: Int) : NBIEvent() {
    var title: String? = null
    var subtitle: String? = null
    var message: String? = null
}

class IntEvent(val value: Int) : NBIEvent()

class NameEvent(val name: String?) : NBIEvent()

class PhoneEvent(val phone: String?) : NBIEvent()

class DismissEvent : NBIEvent()

class LogoutEvent : NBIEvent()

class HomeRefreshEvent : NBIEvent()

/**
 * Both beans start null. Either, both or neither may be set before posting.
 */
class NBISelectItemEvent : NBIEvent() {
    var repositoryBean: NBIStoreBean? = null
    var typeBean: NBIInOutRepositoryTypeBean? = null
}

class CountryEvent(val model: NBICountryBean) : NBIEvent()

/**
 * Either one goods item to add (selected) or the whole list to replace.
 */
class GoodsListEvent(val goodsList: ArrayList<NBIManageGoodsBean>) : NBIEvent() {
    /**
     * selected defaults to false and goods to null. The list is always required, even when only
     * goods is used.
     */
    var selected = false
    var goods: NBIManageGoodsBean? = null
}

class MessageTotalEvent(val total: Total) : NBIEvent() {
    /**
     * Both counts are fixed when Total is built.
     */
    class Total(val messageCount: Int, val planCount: Int)
}

class StoreRepositoryEvent : NBIEvent() {
    var store: NBIStoreBean? = null
    var repositoryType: NBIInOutRepositoryTypeBean? = null
}

class SwitchEvent(val active: Boolean, val open: Boolean) : NBIEvent()

class ToastEvent(val text: String?) : NBIEvent()

class TokenEvent(val token: String?) : NBIEvent()

class UserInfoEvent(val userId: Int, val userName: String?, val nickName: String?, val secretKey: String?) : NBIEvent()

class WeChatTokenEvent(val accessBean: WXAccessTokenBean) : NBIEvent()

/**
 * One chosen worker, or all chosen workers; selectedIndex is the row the choice came from.
 */
class WorkerSelectEvent(val worker: NBIMissionInfoBean.NBIWorkerBean?, val workers: ArrayList<NBIMissionInfoBean.NBIWorkerBean>?) : NBIEvent() {
    /**
     * Each secondary constructor fills one of worker or workers and leaves the other null.
     */
    constructor(worker: NBIMissionInfoBean.NBIWorkerBean?) : this(worker, null)
    constructor(workers: ArrayList<NBIMissionInfoBean.NBIWorkerBean>) : this(null, workers)

    /**
     * Stays -1 until assigned after construction.
     */
    var selectedIndex = -1
}
