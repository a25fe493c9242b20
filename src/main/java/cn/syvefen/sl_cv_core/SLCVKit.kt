/*
 * Entry point for the effect kit: initCVKit first checks or fetches the license, then starts
 * resource downloads when the resource folder is missing.
 */
package cn.syvefen.sl_cv_core

import android.content.Context

import com.effectsar.labcv.core.license.EffectLicenseHelper

class SLCVKit {

    companion object{
        /**
         * Created once on first access, under a lock; the setup methods live on the companion and
         * do not use it.
         */
        val instance: SLCVKit by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SLCVKit() }

        /**
         * 初始化入口  调用后 将进行 基础信息的 绑定获取
         */
        fun initCVKit(context: Context){
            initLicense(context)
            prepareRes(context)
        }
        /**
         * 初始化入口  调用后 将进行 基础信息的 绑定获取
         */
        fun initLicense(context: Context){
            // When hasLic finds no verified license, the download hook runs; otherwise
            // EffectLicenseHelper is obtained to bind the license.
            if (!CVLicense.hasLic(context.applicationContext)){
                CVLicense.downLoadLic(context.applicationContext)
            }else{
                //绑定授权许可证
                EffectLicenseHelper.getInstance(context)
            }
        }
        fun prepareRes(context: Context){
            // downloadRes runs only when cacheDir/cvresource is absent, so an existing folder
            // skips every pack.
            if (!CVLicense.checkRes(context)){
                //绑定资源
                CVLicense.downloadRes(context.applicationContext)
            }
        }
    }
}
