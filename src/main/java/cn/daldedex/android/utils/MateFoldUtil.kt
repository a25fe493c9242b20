/*
 * Decides whether the device is foldable by running several device-specific probes in turn and
 * returning true on the first one that matches. Two probes compare Build.MANUFACTURER
 * case-insensitively and then ask the PackageManager of Mate.appContext for a posture-sensor
 * system feature. The other probes reach hidden system classes or properties through reflection.
 * Each probe catches its own failures, prints the stack trace and reports false.
 */
package cn.daldedex.android.utils

import android.annotation.SuppressLint
import cn.daldedex.android.Mate
import java.lang.reflect.Method

/**
 * @description 折叠屏工具类
 */
object MateFoldUtil {


    /**
     * The order only sets which probe runs first, since a single true result is enough.
     */
    fun isFold():Boolean{
        if (isHuaWeiFold()) return true
        if (isHonorFold()) return true
        if (isOppoFold()) return true
        if (isVivoFold()) return true
        if (isXiaoMiFold()) return true
        return false
    }



    fun isHonorFold(): Boolean {
        try {
            if (android.os.Build.MANUFACTURER.equals("HONOR",true)) {
                // A null PackageManager is treated as lacking the feature.
                val hasFeature = Mate.appContext.packageManager?.hasSystemFeature("com.hihonor.hardware.sensor.posture")?:false
                if (hasFeature) {
                    return true
                }
            }
        } catch (e: Throwable) {e.printStackTrace()}
        return false
    }

    fun isHuaWeiFold(): Boolean {
        try {
            if (android.os.Build.MANUFACTURER.equals("HUAWEI",true)) {
                val hasFeature = Mate.appContext.packageManager?.hasSystemFeature("com.huawei.hardware.sensor.posture")?:false
                if (hasFeature) {
                    return true
                }
            }
        } catch (e: Throwable) {e.printStackTrace()}
        return false
    }



    fun isOppoFold(): Boolean {
        return try {
            // Gets the singleton through the static getInstance method and asks its hasFeature
            // method about the fold feature key. A result that is not a Boolean becomes false.
            val clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager")
            val getInstance = clazz.getMethod("getInstance")
            val featureConfigManager = getInstance.invoke(null)
            val hasFeatureMethod = clazz.getDeclaredMethod("hasFeature", String::class.java) // 查询手机是否有oplus.hardware.type.fold特性
            return hasFeatureMethod.invoke(featureConfigManager, "oplus.hardware.type.fold") as? Boolean ?: false
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("PrivateApi")
    fun isVivoFold(): Boolean {
        return try {
            val fTDeviceInfo = Class.forName("android.util.FtDeviceInfo")
            val deviceTypeMethod = fTDeviceInfo.getMethod("getDeviceType")
            // Only a result equal to the string "foldable" counts. Any other value, or null, gives
            // false.
            return "foldable" == deviceTypeMethod.invoke(fTDeviceInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("PrivateApi")
    fun isXiaoMiFold(): Boolean {
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod: Method = systemProperties.getDeclaredMethod("get", String::class.java)
            getMethod.isAccessible = true
            // A missing, non-String or non-numeric property value parses to null and gives false.
            // Only the number 2 gives true.
            val property = getMethod.invoke(null, "persist.sys.muiltdisplay_type")
            val type = (property as? String)?.toIntOrNull()
            return type!=null&&type==2
        } catch (e: Throwable)  {
            e.printStackTrace()
            false
        }
    }


}
