package cn.brarilio.android.beauty

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.sl_cv_core.CVLicense
import cn.syvefen.sl_cv_core.SLCVKit
import com.effectsar.labcv.core.effect.EffectResourceHelper

/**
 * Entry for the beauty (effect SDK) resources: where they lie on disk, and whether the licence and
 * the resources are ready before a beauty board or filter is used.
 */
class BeautyResUtils private constructor() {

    interface FunctionCallback {
        fun success()
        fun fail()
    }

    /**
     * Root folder of the effect resources; callers append "FilterResource.bundle/..." and
     * "ComposeMakeup.bundle/..." to it.
     */
    fun getResourcePath(context: Context?): String {
        return EffectResourceHelper(context ?: CornerStone.getContext()).resourcePath
    }

    /**
     * Binds the licence and starts the downloads of whatever is missing, then answers success only
     * when both the licence and the resources are already on disk.
     */
    fun cvSDKCheck(context: Context, callback: FunctionCallback?) {
        val ready = CVLicense.hasLic(context.applicationContext) && CVLicense.checkRes(context)
        SLCVKit.initCVKit(context)
        if (ready) {
            callback?.success()
        } else {
            callback?.fail()
        }
    }

    companion object {
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BeautyResUtils() }

        @JvmStatic
        fun getInstance(): BeautyResUtils = instance.value
    }
}
