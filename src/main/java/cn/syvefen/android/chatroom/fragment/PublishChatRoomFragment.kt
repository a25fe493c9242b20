/*
 * Share page that turns a room model into a new moment post. The model arrives in the arguments
 * under "VoicePartyPublishBean" and is handed to the base class's commonView. A debounced click on
 * publishView opens the post route with the model as JSON, and posts events to close the share
 * dialog and show the room window. The base class supplies binding and commonView and calls
 * initData.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.view.PublishVoicePartyView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.event.ShareDialogCloseEvent
import cn.syvefen.android.chatroom.event.ShowRoomWindowEvent
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

class PublishChatRoomFragment :
    BaseSharePublishFragment<PublishVoicePartyView>() {

    var mVoicePartyPublishBean: PostRoomProfileModel? = null

    private fun getDataFromBundle() {
        // Null when the argument is missing or has another type.
        mVoicePartyPublishBean = (arguments?.getSerializable(("VoicePartyPublishBean")) as? PostRoomProfileModel)
    }

    override fun initData() {
        super.initData()
        getDataFromBundle()
        // Reads the bundle first so setData gets the model.
        commonView?.setData(mVoicePartyPublishBean)

        val publishView = binding.publishView
        publishView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a tap at 1300 ms after one at 1000 ms is 300 ms apart, below 500, and is
            // ignored.
            if (currentTimeMillis - publishView.getLastClickTime() >= 500L) {
                RingRouter.instance()
                    .build("/post/postMoment")
                    .withString("VoicePartyPublishBean", GsonTool.entityToJson(mVoicePartyPublishBean))
                    .navigate()

                // InviteUserDialogFragmentNew, while registered, dismisses itself on this event.
                val cancleEvent = ShareDialogCloseEvent()
                MartianEvent.post(cancleEvent)
                val event = ShowRoomWindowEvent()
                MartianEvent.post(event)
                // With a null model or id, the id is sent as the text "null".
                ShareTrackUtils.trackClickShareItemClk("PostSquare", mVoicePartyPublishBean?.id.toString(),"2","18")

            }
            // Runs on ignored taps too, so taps spaced under 500 ms apart keep being ignored.
            publishView.setLastClickTime(currentTimeMillis)
        }
    }

    override fun getPublishDesc(): String{
        return String.format(getString(R.string.c_ct_share_publish_tip), "派对")
    }

    override fun buildPublishCardView(): PublishVoicePartyView {
        // Builds a new card view on each call.
        return PublishVoicePartyView(requireContext())
    }

    companion object {
        @JvmStatic
        fun newInstance(
            voicePartyPublishBean: PostRoomProfileModel?
        ): PublishChatRoomFragment {
            return PublishChatRoomFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the same key getDataFromBundle reads.
                    putSerializable("VoicePartyPublishBean", voicePartyPublishBean)
                }
            }
        }
    }
}
