/*
 * Keeps a process-wide registry that maps string keys to RingHouseDriver instances, so drivers can
 * be found by key or through a DataBus. bindDriverMap assigns a key (generating one when none is
 * given), stores the driver and records it as the latest, and unBindDriverMap removes the driver
 * by its key. getRingHouseDriver tries an explicit driver first, then the card or page driver held
 * on a DataBus. Only when no DataBus is passed does it fall back to the most recently bound
 * driver.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.text.TextUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import java.util.concurrent.atomic.AtomicInteger

object HouseDriverManager {
    const val TAG = "HouseDriverManager"

    /**
     * Registry keyed by driverKey; an entry stays until unBindDriverMap removes it.
     */
    private val sDriverMap : MutableMap<String,RingHouseDriver> = mutableMapOf()

    /**
     * Set on every bind, and read only by getRingHouseDriver when no DataBus is given.
     */
    private var sLatestDriverKey : String? = null

    /**
     * Starts at 1 and is incremented before use, so the first generated key is "2".
     */
    private val sKeyGenerator = AtomicInteger(1)

    /**
     * 绑定driver
     */
    fun bindDriverMap(driverKey: String?, driver: RingHouseDriver) {
        var keyGenerator = driverKey
        // Null or empty keys are replaced by a generated one, so keyless binds get distinct
        // entries, while reusing a non-empty key overwrites the earlier driver.
        if (TextUtils.isEmpty(driverKey)) {
            keyGenerator = generatorDriverKey()
        }
        if (keyGenerator == null) {
            return
        }
        driver.bindDriverKey(keyGenerator)
        sDriverMap[keyGenerator] = driver
        sLatestDriverKey = keyGenerator
    }

    /**
     * 生成 driverKey 用于区分 driver
     */
    fun generatorDriverKey() : String{
        return sKeyGenerator.incrementAndGet().toString()
    }

    /**
     * 通过driverKey 获取 driver
     */
    fun getDriverByDriverKey(driverKey: String?) : RingHouseDriver?{
        if (TextUtils.isEmpty(driverKey)) return null
        return sDriverMap[driverKey]
    }

    /**
     * 获取 RingHouseDriver
     * @param  dataBus: DataBus
     * @param  driver: RingHouseDriver
     */
    internal fun getRingHouseDriver(dataBus: DataBus?=null, driver: RingHouseDriver?=null) : RingHouseDriver?{
        if(driver!=null) return driver
        //通过判断是否为 cardDataBus 区分获取 page层面/card层面 的 driver
        val isCellDataBus = dataBus?.get(DataBusKey.KEY_IS_CELL_DATA_BUS) == true
        val ringHouseDriver = if(isCellDataBus){
            dataBus?.get(DataBusKey.KEY_RING_HOUSE_DRIVER)
        }else{
            dataBus?.get(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER)
        }
        // A driver found on the bus is returned only through the map, so an unbound driver yields
        // null.
        val restult = if (!ringHouseDriver?.driverKey.isNullOrEmpty()){
            sDriverMap[ringHouseDriver?.driverKey]
        }else{
            // When a bus is present but has no driver key, the latest-driver fallback is skipped.
            if (dataBus != null){
                null
            }else{
                if (!TextUtils.isEmpty(sLatestDriverKey)){
                    sDriverMap[sLatestDriverKey]
                }else{
                    null
                }
            }
        }
        return restult
    }

    /**
     * 解绑定 driver
     */
    fun unBindDriverMap(driver : RingHouseDriver?){
        if (driver?.driverKey != null){
            sDriverMap.remove(driver.driverKey)
        }
    }

}
