package com.alvatec.farmuser.data.retrofit

import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import com.alvatec.farmuser.data.CameraDevicePageList
import com.alvatec.farmuser.data.DomainList
import com.alvatec.farmuser.data.Farm
import com.alvatec.farmuser.data.FarmInfo
import com.alvatec.farmuser.data.GoodsInfo
import com.alvatec.farmuser.data.GoodsList
import com.alvatec.farmuser.data.GoodsStockSelList
import com.alvatec.farmuser.data.GoodsType2
import com.alvatec.farmuser.data.GreenHouseBaseData
import com.alvatec.farmuser.data.GreenHouseList
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.ItemBatch
import com.alvatec.farmuser.data.LightCategory
import com.alvatec.farmuser.data.Peklm
import com.alvatec.farmuser.data.RaspberryList
import com.alvatec.farmuser.data.RegionList
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.VideoStream
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

class Repository private constructor(
    private val serviceGenerator: ServiceGenerator,
    private val contentResolver: ContentResolver? = null
) {

    var isLogin = false
    var isSync = false
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread builds the
     * repository.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Read on every request through baseParams, so a new value takes effect on the next call.
     */
    var token: String
        private set

    var userId: Int
        private set

    private val service: Api

    /**
     * Built anew on every read, so keys one request adds never leak into another, and each map
     * carries the uid and token current at that moment.
     */
    private val baseParams: MutableMap<String, Any>
        get() {
            val params = mutableMapOf<String, Any>()
            params["uid"] = userId
            params["token"] = token
            return params
        }

    suspend fun getRaspberry(): Result<RaspberryList>? {
        // Runs the service call on the IO dispatcher and resumes the caller on its own context
        // with the result.
        return withContext(IO) {
            return@withContext service.getRaspberry(baseParams)
        }
    }

    //=============================================诱捕杀虫 new==============================================================

    suspend fun getPeklm2(): Result<List<Peklm>> = withContext(IO) {
        // No uid or token is sent here, unlike the calls built on baseParams.
        return@withContext service.getPekml()
    }

    suspend fun getLightCategory(): Result<List<LightCategory>> = withContext(IO) {
        val j = baseParams
        return@withContext service.getLightCategory(j)
    }

    suspend fun getAirPort(): List<Town> = withContext(IO) {
        return@withContext service.airPort
    }

    suspend fun getShortVideo(): List<VideoStream> = withContext(IO) {
        return@withContext service.shortVideo
    }




    suspend fun getFarmInfo(farmId: Int): Result<FarmInfo> = withContext(IO) {
        // Read once into a local, because a second read of baseParams would return a new map
        // without f_id.
        val j = baseParams
        j["f_id"] = farmId

        return@withContext service.getFarmInfo(j)
    }

    suspend fun getFarms(): Result<List<Farm>> = withContext(IO) {
        val j = baseParams

        return@withContext service.getFarms(j)
    }


    suspend fun getForeignRegion(country: String): List<Town> = withContext(IO) {
        return@withContext service.getForeignRegion(country)
    }

    suspend fun getProvincesAndCities(): Result<RegionList> = withContext(IO) {
        return@withContext service.getProvincesAndCities()
    }

    suspend fun getGallery(
        stime: Long,
        etime: Long,
        page: Int,
        id: Int
    ): Result<CameraDevicePageList> =
        withContext(IO) {
            val j = baseParams
            // The times pass through unchanged, with no unit conversion or range check here.
            j["stime"] = stime
            j["etime"] = etime
            j["page"] = page
            j["device_id"] = id
            return@withContext service.getGallery(j)
        }

    suspend fun getGoods(): Result<List<GoodsType2>> =
        withContext(IO) {

            // The local shadows the property, so the later lines change this one map; every read
            // of the property yields a separate map.
            val baseParams = baseParams

            return@withContext service.getGoods(baseParams)
        }


    suspend fun getGoodsBatchList(warehouseId: Int, goodsId: Int): Result<DomainList<ItemBatch>> =
        withContext(IO) {


            val baseParams = baseParams
            baseParams["warehouse_id"] = warehouseId
            baseParams["goods_id"] = goodsId
            return@withContext service.getGoodsBatchList(baseParams)
        }

    suspend fun getGoodsInfo(goodsId: Int): Result<GoodsInfo> = withContext(IO) {
        val j = baseParams
        j["goods_id"] = goodsId
        return@withContext service.getGoodsInfo(j)
    }

    suspend fun getGoodsList(wareHouseId: Int, goodsTypeId: Int): Result<GoodsList> =
        withContext(IO) {

            val baseParams = baseParams
            // Zero means no filter, so the key is left out rather than sent as 0.
            if (wareHouseId != 0) {
                baseParams["warehouse_id"] = wareHouseId
            }
            // Same rule as the warehouse: a zero type id sends no goods_type_id.
            if (goodsTypeId != 0) {
                baseParams["goods_type_id"] = goodsTypeId
            }
            return@withContext service.getGoodsList(baseParams)
        }

    suspend fun getGoodsStockSelList(goodsIds: String): Result<GoodsStockSelList> =
        withContext(IO) {


            val baseParams = baseParams

            // The ids go out as one string, so the caller must format any list.
            baseParams["goods_ids"] = goodsIds

            return@withContext service.getGoodsStockSelList(baseParams)
        }

    suspend fun getGoodsUnitList(goodsId: String): Result<List<InPutGoodsUnit>> =
        withContext(IO) {


            val baseParams = baseParams

            baseParams["goods_id"] = goodsId

            return@withContext service.getGoodsUnitList(baseParams)
        }

    suspend fun getGreenhouseBaseInfo(id: Int): Result<GreenHouseBaseData> =
        withContext(IO) {


            val baseParams = baseParams

            baseParams["green_house_id"] = id

            return@withContext service.getGreenhouseBaseInfo(baseParams)
        }

    suspend fun getGreenhouseList(): Result<GreenHouseList> =
        withContext(IO) {


            val baseParams = baseParams


            return@withContext service.getGreenhouseList(baseParams)
        }

}
