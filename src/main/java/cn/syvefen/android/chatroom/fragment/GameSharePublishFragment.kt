/*
 * Shows the share-publish page for a game card. newInstance stores an optional GameShareModel in
 * the fragment's arguments, and initData reads it back, binds it to commonView and wires the
 * publish button. A tap routes to the moment-posting page with the model wrapped in a
 * CommonViewModel, records a share click, then posts ShareDialogCloseEvent. Without a model, the
 * bind receives null and the tap does nothing.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GameShareModel
import cn.syvefen.android.chatroom.event.ShareDialogCloseEvent
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.chatroom.view.GameShareCardView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

/**
 * @describe 创建游戏板的发布页面 分享发布的游戏 卡片
 */
class GameSharePublishFragment : BaseSharePublishFragment<GameShareCardView>() {
    companion object {
        private const val KEY_GAME_PUBLISH_INFO = "game_publish_info"

        /**
         * @param gameModel 跳转页面属性
         */
        fun newInstance(gameModel: GameShareModel?): GameSharePublishFragment {
            val fragment = GameSharePublishFragment()
            // A null model leaves arguments unset, so initData later reads null.
            if (gameModel != null) {
                val bundle = Bundle()
                bundle.putParcelable(KEY_GAME_PUBLISH_INFO, gameModel)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private var gameModel: GameShareModel? = null
    override fun getPublishDesc(): String {
        // The word "游戏" fills the placeholder in the shared publish-tip string resource.
        return String.format(getString(R.string.c_ct_share_publish_tip), "游戏")
    }

    override fun initData() {
        super.initData()
        // Reads back the Parcelable that newInstance stored under the same key.
        gameModel = arguments?.getParcelable(KEY_GAME_PUBLISH_INFO)
        commonView?.bindData(gameModel)
        binding.publishView.singleClick(500L) {
            // The post page receives the model's bizId and bizType plus the whole model serialized
            // to JSON by GsonTool.
            gameModel?.let { model ->
                RingRouter.instance().build("/post/postMoment")
                    .withParcelable(
                        "common_view_model",
                        CommonViewModel(
                            model.bizId,
                            model.bizType,
                            GsonTool.entityToJson(model)
                        )
                    )
                    .withString("postContent", "分享游戏，邀请更多的Ringer来玩吧")
                    .navigate()
                // The share click is tracked with the bizId as a string and the model's roomId.
                CommonShareEventUtils.commonShareClickTrack(
                    8,
                    model.bizId.toString(),
                    "PostSquare",
                    model.roomId
                )
                MartianEvent.post(ShareDialogCloseEvent())
            }
        }

    }

    override fun buildPublishCardView(): GameShareCardView {
        // requireContext throws if the fragment is not attached when this is called.
        return GameShareCardView(requireContext())
    }
}
