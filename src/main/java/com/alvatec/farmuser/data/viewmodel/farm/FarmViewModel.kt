/*
 * Handles choosing, entering and creating farms. getFarms caches a short form of every farm and
 * groups the list into owned and joined sections. loginFarm switches the server session to a farm,
 * then stores the user's farm, the cached farm and the auths. To create a farm, the user picks a
 * country and then an area, either from the China region tree or from that country's town list;
 * these picks fill the private address map, which addFarm copies and completes with the name and
 * country code. Changing the country empties that map, so the country must be chosen before the
 * area.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CacheFarm
import com.alvatec.farmuser.data.ChinaCity
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Farm
import com.alvatec.farmuser.data.FarmTitle
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SimpleFarm
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.safeLaunchNoResult
import com.alvatec.farmuser.data.toast

/**
 * 农场viewModel：选择（切换）农场与创建农场
 */
class FarmViewModel(private val repository: Repository, private val context: Context) : ViewModel() {

    //农场名称
    val name = MutableLiveData<String>()

    //所在地区
    val town = MutableLiveData<String>()

    //国家
    val country = MutableLiveData<String>()

    val countries: List<Country> = listOf(
        Country(context.getString(R.string.country_cn), context.getString(R.string.country_cn_mobile), context.getString(R.string.country_cn_simple), "cn"),
        Country(context.getString(R.string.country_us), context.getString(R.string.country_us_mobile), context.getString(R.string.country_us_simple), "us"),
        Country(context.getString(R.string.country_jp), context.getString(R.string.country_jp_mobile), context.getString(R.string.country_jp_simple), "jp")
    )

    //当前国家
    var selectedCountry: Country? = null
        private set

    // The address keys of addFarm: province/city/county and their codes
    private val address = HashMap<String, Any>()

    fun selectCountry(item: Country) {
        // Picking the same country again keeps the area already chosen.
        if (selectedCountry == item) return
        selectedCountry = item
        country.value = item.name
        // Another country invalidates the chosen area.
        address.clear()
        town.value = null
    }

    fun selectChinaTown(province: ChinaRegion?, city: ChinaCity?, county: Town?) {
        // Clearing first drops keys left over from a foreign pick. Missing levels are sent as
        // empty text, and the display text joins only the levels present, so a province and city
        // with no county show as two names.
        address.clear()
        address["province"] = province?.label.orEmpty()
        address["province_code"] = province?.value.orEmpty()
        address["city"] = city?.label.orEmpty()
        address["city_code"] = city?.value.orEmpty()
        address["county"] = county?.label.orEmpty()
        address["county_code"] = county?.value.orEmpty()
        putCoordinate(county)
        town.value = listOfNotNull(province?.label, city?.label, county?.label).joinToString(" ")
    }

    fun selectForeignTown(item: Town) {
        address.clear()
        // A foreign town fills only city, city_code and, when present, the coordinate.
        address["city"] = item.label.orEmpty()
        address["city_code"] = item.value.orEmpty()
        putCoordinate(item)
        town.value = item.label
    }

    // The town's coordinate is "lng,lat".
    private fun putCoordinate(item: Town?) {
        // A coordinate that is missing or does not split into exactly two parts adds nothing;
        // "116.4,39.9" gives longitude "116.4" and latitude "39.9", kept as text.
        val lngLat = item?.coordinate?.split(",")?.takeIf { it.size == 2 } ?: return
        address["longitude"] = lngLat[0]
        address["latitude"] = lngLat[1]
    }

    fun getChinaRegion(observer: Observer<List<ChinaRegion>>) {
        viewModelScope.safeLaunchNoResult(observer) { repository.getChina() }
    }

    fun getForeignRegion(observer: Observer<List<Town>>) {
        // Nothing loads before a country is chosen.
        val code = selectedCountry?.code ?: return
        viewModelScope.safeLaunchNoResult(observer) { repository.getForeignRegion(code) }
    }

    /**
     * The farms the user owns first, then the ones joined, each under a title. The owned farm
     * listed last is marked so its row draws no divider.
     */
    fun getFarms(observer: Observer<List<MultiSpanItem>>) {
        viewModelScope.safeLaunch(observer, { result ->
            val farms = result.orEmpty()
            // The cache receives every farm, owned and joined, before the list is grouped.
            Cache.setFarm(farms.map { SimpleFarm(it.id, it.name, it.isBatch) })
            val (owned, joined) = farms.partition { it.isOwner }
            // The flag is set on the farm object itself, and only on the last owned farm.
            owned.lastOrNull()?.isOwnerLast = true
            val list = ArrayList<MultiSpanItem>()
            // Each title is added only when its group has farms, so an empty result gives an empty
            // list.
            if (owned.isNotEmpty()) {
                list.add(FarmTitle(context.getString(R.string.farm_title_owned), emptyList()))
                list.addAll(owned)
            }
            if (joined.isNotEmpty()) {
                list.add(FarmTitle(context.getString(R.string.farm_title_joined), emptyList()))
                list.addAll(joined)
            }
            list
        }) { repository.getFarms() }
    }

    /**
     * Logs into the farm, then loads its auths; the user, the cached farm and the auths are
     * updated before success.
     */
    fun loginFarm(farm: Farm, observer: Observer<List<Auth>>) {
        // The cache updates run in the mapping step, after getAuth has answered; when no user is
        // cached, only the auths are stored.
        viewModelScope.safeLaunch(observer, { auth ->
            Cache.getUser()?.let { user ->
                user.farm_id = farm.id
                user.farm_name = farm.name
                user.isBatch = farm.isBatch
                Cache.setUser(user)
                Cache.setCacheFarm(CacheFarm(farm.id, user.id, farm.name, farm.isBatch))
            }
            Cache.setAuth(auth.orEmpty())
            auth
        }) {
            // getAuth runs only after a successful farm login; a failed login is passed on with
            // its message, its code and an empty auth list.
            val result = repository.loginFarm(farm.id)
            if (result.success()) repository.getAuth() else com.alvatec.farmuser.data.Result(result.msg, result.code, emptyList())
        }
    }

    fun addFarm(observer: Observer<Any>) {
        val farmName = name.value?.trim()
        if (farmName.isNullOrEmpty()) return toast(R.string.name_empty)
        val code = selectedCountry?.code ?: return toast(R.string.choose_country_region)
        // An empty address means no area was chosen since the last change of country, because
        // selectCountry clears it.
        if (address.isEmpty()) return toast(R.string.choose_country_region)
        // Copying keeps name and country_code out of the address map, so a later call starts again
        // from the area alone.
        val map = HashMap<String, Any>(address)
        map["name"] = farmName
        map["country_code"] = code
        viewModelScope.safeLaunch(observer) { repository.addFarm(map) }
    }
}
