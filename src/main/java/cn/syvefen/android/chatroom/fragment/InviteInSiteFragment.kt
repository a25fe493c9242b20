/*
 * Renders the in-app share page: it binds the group model to a card view and wires a publish
 * button that opens the post composer with the group attached. A valid click logs an analytics
 * event and posts ShareDialogCloseEvent, which the hosting dialog handles by dismissing itself.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.event.ShareDialogCloseEvent
import cn.syvefen.android.chatroom.view.GroupCardView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import java.util.HashMap

class InviteInSiteFragment : BaseKotlinFragment() {

    override fun getRootLayoutRes(): Int {
        return R.layout.c_lib_invite_insite_fragment
    }

    override fun initView() {
        // Without a model the page returns early and binds neither the card nor the publish
        // listener.
        val groupShareModel = arguments?.getSerializable(GroupShareDialogFragment.KEY_SHARE_GROUP_INFO) as? GroupShareModel
                ?: return
        // The model is changed in place before binding, so both the card and the JSON sent to the
        // composer carry groupStatus 3 and showButton true.
        groupShareModel.groupStatus = 3
        groupShareModel.showButton = true
        rootView?.findViewById<GroupCardView>(R.id.groupCardView)?.apply {
            bindData(groupShareModel)
        }

          rootView?.apply {
              findViewById<View>(R.id.publishView)?.apply {
                  setOnClickListener {
                      val currentTime = System.currentTimeMillis()
                      // Debounce through the shared lastClickTime value: with a previous click at
                      // 1000 ms, a click at 1300 ms is ignored, because 300 is less than 500.
                      if (currentTime - lastClickTime >= 500) {
                          // Passes the group id converted to Int, the bizType and the whole model
                          // as JSON to the composer, together with preset post text.
                          RingRouter.instance().build("/post/postMoment")
                                  .withParcelable(
                                          "common_view_model",
                                          CommonViewModel(
                                                  groupShareModel.groupId.toInt(),
                                                  groupShareModel.bizType,
                                                  GsonTool.entityToJson(groupShareModel)
                                          )
                                  )
                                  .withString("postContent", "我发现了一个超有趣的群组，加入我们一起来聊～")
                                  .navigate()
                          trackClickChatGroup_Setup_share_Publish()
                          // Handled by GroupShareDialogFragment, which dismisses the whole share
                          // dialog.
                          MartianEvent.post(ShareDialogCloseEvent())
                      }
                      // Updated even for ignored clicks, so in the example above the next click
                      // must wait until 1800 ms.
                      lastClickTime = currentTime
                  }
              }
          }
    }

    /**
     * Logs a click event with an empty parameter map.
     */
    private fun trackClickChatGroup_Setup_share_Publish() {
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "ChatGroup_Setup_share_Publish",
                HashMap<String, Any>()
        )
    }

    companion object {
        /**
         * Stores the model under the dialog's KEY_SHARE_GROUP_INFO key, because initView reads it
         * back with that key.
         */
        fun newInstance(groupShareModel: GroupShareModel?): InviteInSiteFragment {
            val groupShareFragment = InviteInSiteFragment()
            val bundle = Bundle()
            bundle.putSerializable(GroupShareDialogFragment.KEY_SHARE_GROUP_INFO, groupShareModel)
            groupShareFragment.arguments = bundle
            return groupShareFragment
        }
    }
}
