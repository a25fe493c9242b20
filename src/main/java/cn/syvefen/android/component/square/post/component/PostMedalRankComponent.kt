/*
 * Shows the post's medal ranking row, tracks its exposure and opens the medal rank page on tap.
 * Whether the page is the post detail is read from the page params id. On the detail page the row
 * is hidden for risk-flagged posts and exposure is sent once per component instance, while on
 * other pages it is sent on every bind.
 */
package cn.syvefen.android.component.square.post.component

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqPostComponentMedalRankBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

class PostMedalRankComponent(bind: CSqPostComponentMedalRankBinding) : BaseComponent<CSqPostComponentMedalRankBinding, Post>(bind) {

    var bind: CSqPostComponentMedalRankBinding = bind
    /**
     * Becomes true after the first exposure on the detail page and is never reset, so later binds
     * of this instance send no more detail-page exposure events.
     */
    var expo: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        //如果是帖子详情，风控帖子不显示
        if (isPostDetail() && !TextUtils.isEmpty(data.riskContent)) {
            getItemView().letGone()
            return
        }
        if (data.hasMedalRank()) {
            getItemView().letVisible()
            // A vertical name Food with rank 2 renders as 「Food」 and 第2名.
            bind.tvMedalRankName.text = "「${data.medalRankModel.verticalName}」"
            bind.tvMedalRankDesc.text = "第${data.medalRankModel.rank}名"
            expo()
            // The listener is replaced on each bind so it captures the current post; taps within
            // 500 ms of the last recorded one are dropped.
            getItemView().setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getItemView().getLastClickTime() > 500) {
                    getItemView().setLastClickTime(currentTimeMillis)
                    RingRouter.instance()
                        .build("app://links.example/square/medalRank?flutterPageId=page_activity_medal_randking&verticalCode=${data.medalRankModel.verticalCode}")
                        .navigate()
                    SquareEventV2.trackClickSR_listClk(data, dataAction?.iPageParams)
                }
            }
        } else {
            getItemView().letGone()
        }
    }

    /**
     * 是否是帖子详情页面
     */
    private fun isPostDetail(): Boolean {
        return "Post_Detail" == dataAction?.iPageParams?.id()
    }

    fun expo() {
        if (isPostDetail()) {
            if (!expo) {
                expo = true
                SquareEventV2.trackExpoSR_listExp(data, dataAction?.iPageParams)
            }
        } else {
            SquareEventV2.trackExpoSR_listExp(data, dataAction?.iPageParams)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (isPostDetail()) {
            setOffset(0)
        }
    }


}
