/*
 * Declares a component service with two UI hints: one tied to an optional ImageView, one a toast
 * from a string resource and an optional URL.
 */
package cn.syvefen.android.client.component.middle.platform.service

import android.widget.ImageView

import androidx.annotation.StringRes

import cn.quarolor.android.component.IComponentService

interface GuideHelperService : IComponentService {

    fun showCreditTips(fakeLikeIcon: ImageView?)

    fun showGuideToast(@StringRes resId: Int, guideOfficialUrl: String?)
}
