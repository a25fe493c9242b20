package cn.syvefen.android.square.bean

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 注销账号信息
 */

data class UnregisterInfo(
        /**
         * 是否注销成功
         */
        @SerializedName("cancelSuccess")
        @Expose
        val cancelSuccess: Boolean? = null,

        /**
         * 注销失败的理由
         */
        @SerializedName("failReason")
        @Expose
        val failReason: List<String>? = null
) : BaseApiBean()
