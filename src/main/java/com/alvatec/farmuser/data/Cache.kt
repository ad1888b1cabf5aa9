/*
 * Persists login, farm, permission, channel and draft data in the default MMKV store, mostly as
 * Gson JSON strings or sets of JSON strings, and keeps several values in memory as well. initCache
 * must run before any other call, because every accessor goes through the lateinit kv. Several
 * getters read storage only when their field is null or empty and then serve the field, while the
 * matching setters update field and storage together. Draft, goods, mission and channel entries
 * live under keys built from the current user's id and farm_id, so whatever getUser returns
 * decides which copy they read or write.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.R
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvatec.farmuser.AppUtils
import com.tencent.mmkv.MMKV

object Cache {

    private const val LOGIN_USER_GOODS_JSON = "LOGIN_USER_GOODS_JSON"
    private const val LOGIN_USER_AUTH_JSON = "LOGIN_USER_AUTH_JSON"


    private const val FARM = "CACHE_FARM"
    private const val AUTHORIZATION = "AUTHORIZATION"
    private const val SIMPLE_FARM_CACHE = "SIMPLE_FARM_CACHE"
    private const val USER = "USER"
    private const val FCM_TOKEN = "FCM_TOKEN"
    private const val PUBLIC_KEY = "PUBLIC_KEY"
    private const val PRIVACY = "PRIVACY"
    private const val LANGUAGE = "LANGUAGE"
    private const val QUICK_CHANNEL = "QUICK_CHANNEL"
    private const val OTHER_CHANNEL = "OTHER_CHANNEL"
    private const val PDKEY_LOGIN_LAST_USER_NAME = "PDKEY_LOGIN_USER_NAME"

    private const val LAST_USER = "LAST_USER"

    private const val LAST_USER_BEAN = "LAST_USER_BEAN"




    private const val FARM_ID = "FARM_ID"
    private const val IN_HOUSE = "IN_HOUSE"
    private const val OUT_HOUSE = "OUT_HOUSE"
    private const val MISSION = "MISSION"
    private const val NEED_UPDATE = "NEED_UPDATE"

    /**
     * Assigned only in initCache; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var kv: MMKV
    private val gson = Gson()

    private val _auth = mutableListOf<Auth>()
    /**
     * Serves the in-memory list when it holds entries; otherwise it decodes the stored set on
     * every call without filling _auth, so an empty permission list is re-read from storage each
     * time.
     */
    fun getAuth(): List<Auth> {
        if (_auth.isNotEmpty()) return _auth
        val res = kv.decodeStringSet(LOGIN_USER_AUTH_JSON) ?: return emptyList()
        return res.map { gson.fromJson(it, Auth::class.java) }
    }

    /**
     * When no user is stored, the permission list is wiped both in memory and in storage before
     * returning false.
     */
    fun hasAuth(authId: Int): Boolean {
        if (!isUserLogged()) {
            setAuth(emptyList())
            kd("检查用户权限ID：$authId；未获得该权限原因：用户未登录")
            return false
        }
        // The first entry with a matching id decides the result, and only status 1 counts as
        // granted.
        getAuth().forEach { if (it.id == authId) return it.status == 1 }
        kd("检查用户权限ID：$authId；未获得该权限原因：未在权限列表中匹配到authId")
        return false
    }

    private var _authorization: String? = null
    /**
     * A null or empty field triggers a storage read, so an empty value is never served from
     * memory.
     */
    fun getAuthorization(): String? {
        if (_authorization.isNullOrEmpty()) {
            _authorization = kv.decodeString(AUTHORIZATION)
        }
        return _authorization
    }

    private var _farm: CacheFarm? = null
    /**
     * Memoised after the first successful decode; setCacheFarm replaces both the field and the
     * stored JSON.
     */
    fun getCacheFarm(): CacheFarm? {
        if (_farm != null) return _farm
        val json = kv.decodeString(FARM)
        if (json.isNullOrEmpty()) return null
        _farm = gson.fromJson(json, CacheFarm::class.java)
        return _farm
    }

    fun getFarm(): List<SimpleFarm> {
        val res = kv.decodeStringSet(SIMPLE_FARM_CACHE) ?: return emptyList()
        return res.map { gson.fromJson(it, SimpleFarm::class.java) }
    }

    /**
     * Exposed as LiveData so observers see setUser changes; writing its value, including the first
     * load in getUser, follows LiveData's main-thread rule for setValue.
     */
    private val dynamicUser = MutableLiveData<User>()
    fun getDynamicUser() = dynamicUser
    fun getUser(): User? {
        if (dynamicUser.value != null) return dynamicUser.value
        val user = kv.decodeString(USER)
        if (user.isNullOrEmpty()) return null
        dynamicUser.value = gson.fromJson(user, User::class.java)
        return dynamicUser.value
    }

    /**
     * A missing user counts as the personal version; otherwise personal_version is compared with
     * AppUtils.defaultType.
     */
    fun isPersonalVersion(): Boolean {
        if (getUser() == null) {
            return true
        }
        return getUser()?.personal_version == AppUtils.defaultType
    }

    private var _publicKey: String? = null
    fun getPublicKey(): String? {
        if (_publicKey.isNullOrEmpty()) {
            _publicKey = kv.decodeString(PUBLIC_KEY)
        }
        return _publicKey
    }

    // 未保存公钥时使用内置的默认公钥
    fun getKey(): String {
        // The built-in key is returned when the stored key is null or empty.
        return getPublicKey().takeIf { !it.isNullOrEmpty() }
            ?: "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt0BILLRRoF7RqH4KVB2gaPulWzePS+LXJm72y1Dx5EFqGlmdFPmoBm+VQtzDxeCvYwnu1WSCz3PVJIfZlZ/8BZg4j2yyLi+LwBWTsIxbocJcVR3RSb5bL4yRqGxE9IBRU2baT53WE+Ix1Ws3R/JOMtSPg1W1kDcoxZghQLKfMWHjV+zlnCCEIft9wSmZXh+tQOoR4d2pUoVwLU+KUMRXjNWN50h0K3itgPbKv+7KF3a/MDMgfC11LBX1aKSAX5LswD10uvAMw/0JNDH5VK7wRwbnnOHjI5MLE3XNWzWbCzQ5sQrBgpc+n6U8eiyWFbJIORqJYBfuBxyqHAwFiLPAOQIDAQAB"
    }

    private var _language: String? = null
    fun getLanguage(): String? {
        if (_language.isNullOrEmpty()) {
            _language = kv.decodeString(LANGUAGE)
        }
        return _language
    }

    private var _token: String? = null
    fun getToken(): String? {
        if (_token.isNullOrEmpty()) {
            _token = kv.decodeString(FCM_TOKEN)
        }
        return _token
    }

    /**
     * Reads false until setPrivacy has stored a value.
     */
    fun getPrivacy(): Boolean = kv.decodeBool(PRIVACY, false)

    /**
     * Keys append the user id, an underscore and farm_id to the prefix, e.g. id 12 and farm 5 give
     * "IN_HOUSE12_5"; with no user, Kotlin renders both nulls as "null", giving
     * "IN_HOUSEnull_null".
     */
    fun getInHouseCache(): CacheInHouse? =
        kv.decodeString(IN_HOUSE + getUser()?.id + '_' + getUser()?.farm_id)?.let { gson.fromJson(it, CacheInHouse::class.java) }

    fun getOutHouseCache(): CacheOutHouse? =
        kv.decodeString(OUT_HOUSE + getUser()?.id + '_' + getUser()?.farm_id)?.let { gson.fromJson(it, CacheOutHouse::class.java) }

    fun getGoodsList(): List<Goods> {
        val res = kv.decodeStringSet(
            LOGIN_USER_GOODS_JSON + getUser()?.id + '_' + getUser()?.farm_id
        ) ?: emptySet()
        return res.map { gson.fromJson(it, Goods::class.java) }
    }

    /**
     * Gson maps JSON numbers inside these Any-typed maps to Double, so callers get 3.0 back where
     * 3 was saved.
     */
    fun getMissionCache(): MutableList<HashMap<String, Any>>? =
        kv.decodeString(MISSION + getUser()?.id + '_' + getUser()?.farm_id)?.let { gson.fromJson<MutableList<HashMap<String, Any>>>(it, object : TypeToken<MutableList<HashMap<String, Any>>>() {}.type) }

    fun getQuickChannel(): List<ItemQuickChannel> {
        val res = kv.decodeStringSet(
            QUICK_CHANNEL + getUser()?.id + '_' + getUser()?.farm_id
        ) ?: emptySet()
        // Entries come from a string set, which keeps no order and holds identical JSON only once,
        // so the sort on index below is what fixes the display order.
        val resChannelList = res.map { gson.fromJson(it, ItemQuickChannel::class.java) }.toMutableList()
        // 按照 index 从小到大排序
        if (resChannelList.size > 1) resChannelList.sortBy { it.index }
        return resChannelList
    }

    fun getOtherChannel(): MutableList<ItemQuickChannel> {
        val res = kv.decodeStringSet(
            OTHER_CHANNEL + getUser()?.id + '_' + getUser()?.farm_id
        ) ?: emptySet()
        val resChannelList = res.map { gson.fromJson(it, ItemQuickChannel::class.java) }.toMutableList()
        // 按照 index 从小到大排序
        if (resChannelList.size > 1) resChannelList.sortBy { it.index }
        return resChannelList
    }


    /*** InitChannelSeries ***/
    fun initChannel() {
        // 第二、三个参数为图标与颜色资源 ID
        saveQuickChannel(
            listOf(
                ItemQuickChannel("", R.drawable.ic_quick_mission, R.color.quick_channel_mission, 1, 0, 0, 0),
                ItemQuickChannel("", R.drawable.ic_quick_harvest, R.color.quick_channel_harvest, 2, 0, 0, 1),
                ItemQuickChannel("", R.drawable.ic_quick_goods_in, R.color.quick_channel_goods, 3, 0, 0, 2),
                ItemQuickChannel("", R.drawable.ic_quick_goods_out, R.color.quick_channel_goods, 4, 0, 0, 3),
                ItemQuickChannel("", R.drawable.ic_quick_farming, R.color.quick_channel_farming, 5, 64, 0, 4),
                ItemQuickChannel("", R.drawable.ic_quick_farming, R.color.quick_channel_farming, 6, 300, 0, 5),
                ItemQuickChannel("", R.drawable.ic_quick_history, R.color.quick_channel_farming, 7, 0, 0, 6),
            )
        )
        saveOtherChannel(
            listOf(
                ItemQuickChannel("", R.drawable.ic_quick_greenhouse, R.color.quick_channel_device, 8, 0, 0, 0),
                ItemQuickChannel("", R.drawable.ic_quick_device, R.color.quick_channel_device, 9, 0, 0, 1),
            )
        )
    }

    //移除 type 为 10 或 11 且不在给定产业列表中的频道
    fun updateQuickChannel(listFarmingCate: List<FarmingCate>?){
        // A null or empty category list leaves both channel lists untouched instead of pruning
        // every type 10 or 11 channel.
        if(listFarmingCate.isNullOrEmpty()){
            return
        }
        val resIdList = listFarmingCate.map { it.id }
        // Only type 10 and 11 channels are checked against the category ids, e.g. with ids [3, 5]
        // a type 10 channel with id 7 is dropped, one with id 3 stays, and a type 1 channel stays
        // whatever its id.
        var resChannelList = getQuickChannel().filter { !((it.type == 10 || it.type == 11 ) && it.id !in resIdList) }
        val resOtherChannelList = getOtherChannel().filter { !((it.type == 10 || it.type == 11 ) && it.id !in resIdList) }
        saveQuickChannel(resChannelList)
        saveOtherChannel(resOtherChannelList)
    }




    /**
     * Must be called once with a Context before any other member, as it creates the store that all
     * other calls use.
     */
    fun initCache(context: Context) {
        MMKV.initialize(context)
        kv = MMKV.defaultMMKV()
    }

    fun setCacheFarm(farm: CacheFarm?) {
        _farm = farm
        kv.encode(FARM, gson.toJson(farm))
    }

    fun setAuthorization(value: String?) {
        _authorization = value
        kv.encode(AUTHORIZATION, value)
    }

    /**
     * Stored as a set of JSON strings, so identical entries collapse to one and order is not kept
     * on reload.
     */
    fun setAuth(value: List<Auth>) {
        _auth.clear()
        _auth.addAll(value)
        kv.encode(LOGIN_USER_AUTH_JSON, value.map { gson.toJson(it) }.toSet())
    }

    fun setPublicKey(key: String?) {
        _publicKey = key
        kv.encode(PUBLIC_KEY, key)
    }

    fun setLanguage(language: String?) {
        _language = language
        kv.encode(LANGUAGE, language)
    }

    fun setToken(value: String?) {
        _token = value
        kv.encode(FCM_TOKEN, value)
    }

    fun setFarm(value: List<SimpleFarm>) {
        kv.encode(SIMPLE_FARM_CACHE, value.map { gson.toJson(it) }.toSet())
    }

    /**
     * Passing null stores Gson's "null" JSON, which getUser later decodes back to null.
     */
    fun setUser(value: User?) {
        dynamicUser.value = value
        kv.encode(USER, gson.toJson(value))
    }

    fun setPrivacy(value: Boolean) {
        kv.encode(PRIVACY, value)
    }

    fun saveInHouseCache(cache: CacheInHouse){
        kv.encode(IN_HOUSE + getUser()?.id + '_' + getUser()?.farm_id, gson.toJson(cache))
    }
    fun getAddHarvestCache(): CacheHarvest? =
        kv.decodeString(FARM_ID + getUser()?.id + '_' + getUser()?.farm_id)?.let { gson.fromJson(it, CacheHarvest::class.java) }
    fun saveAddHarvestCache(cache: CacheHarvest){
        kv.encode(FARM_ID + getUser()?.id + '_' + getUser()?.farm_id, gson.toJson(cache))
    }
    fun saveOutHouseCache(cache: CacheOutHouse){
        kv.encode(OUT_HOUSE + getUser()?.id + '_' + getUser()?.farm_id, gson.toJson(cache))
    }
    /**
     * Reads the whole stored list, appends one map and rewrites the list, so each call grows the
     * entry for the current user and farm by one.
     */
    fun saveMissionCache(cache: HashMap<String,Any>){
        val mutableList  = getMissionCache() ?: mutableListOf()
        mutableList.add(cache)
        kv.encode(MISSION + getUser()?.id + '_' + getUser()?.farm_id, gson.toJson(mutableList))
    }
    /**
     * Only the current user and farm's mission list is removed.
     */
    fun removeMissionCache(){
        kv.remove(MISSION + getUser()?.id + '_' + getUser()?.farm_id)
    }
    fun saveGoodsList(list: List<Goods>) {
        val goodsSet: Set<String> = list.map { gson.toJson(it) }.toSet()
        kv.encode(LOGIN_USER_GOODS_JSON + getUser()?.id + '_' + getUser()?.farm_id, goodsSet)
    }

    fun saveQuickChannel(list: List<ItemQuickChannel>){
        val toSet: Set<String> = list.map { gson.toJson(it) }.toSet()
        kv.encode(QUICK_CHANNEL + getUser()?.id + '_' + getUser()?.farm_id, toSet)
    }

    fun saveOtherChannel(list: List<ItemQuickChannel>){
        val toSet: Set<String> = list.map { gson.toJson(it) }.toSet()
        kv.encode(OTHER_CHANNEL + getUser()?.id +  '_' + getUser()?.farm_id, toSet)
    }


    /**
     * A null login returns early, so neither the user name nor the login object is written.
     */
    fun saveUserCache(data: Login?,userName: String){
        data ?: return
        kv.encode(LAST_USER, userName)
        kv.encode(LAST_USER_BEAN, data)

    }

    /**
     * The first call may decode the stored user and publish it through the LiveData.
     */
    fun isUserLogged(): Boolean {
        return getUser() != null
    }



}
