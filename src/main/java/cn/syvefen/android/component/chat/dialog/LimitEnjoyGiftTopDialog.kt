/*
 * Shows a tip dialog for the users passed in as a parcelable list. newInstance stores the list
 * under "usersLists". initView reads the list back, joins the user names into one label and turns
 * each user into a RoomerModel for the avatar row. It then reads night mode from preferences to
 * dim the top image, greets the current user by signature, and loads a fixed remote image into
 * that top image while the activity is still running. The dialog is centered with a 0.6 dim.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.EnjoyUserBean
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide

import java.util.ArrayList

/**
 * 限流礼物提示弹窗
 */
class LimitEnjoyGiftTopDialog : BaseKotlinDialogFragment() {

    /**
     * This is set from preferences only inside the arguments block of initView. If there are no
     * arguments it stays false, and the top image keeps full alpha.
     */
    private var isNight = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_limit_enjoy_gift_tip
    }

    companion object {
        /**
         * The list goes in with putParcelableArrayList, so EnjoyUserBean must be Parcelable. The
         * "usersLists" key must match the one read in initView.
         */
        fun newInstance(userLists: ArrayList<EnjoyUserBean>): LimitEnjoyGiftTopDialog {
            val bundle = Bundle()
            val limitEnjoyGiftTopDialog = LimitEnjoyGiftTopDialog()
            bundle.putParcelableArrayList("usersLists", userLists)

            limitEnjoyGiftTopDialog.arguments = bundle
            return limitEnjoyGiftTopDialog
        }
    }

    override fun initView() {
        super.initView()
        // When arguments are null, the whole user block is skipped, including the night-mode read.
        arguments?.let {
            isNight = SPUtils.getBoolean(R.string.sp_night_mode)
            val userLists: ArrayList<EnjoyUserBean> =
                it.getParcelableArrayList("usersLists")!!
            // With an empty list, the name label and the avatar row keep whatever the layout gives
            // them.
            if (userLists.isNotEmpty()) {
                val joinUserName = StringBuffer()
                val datas: MutableList<RoomerModel> = mutableListOf()
                // A separator goes before every name except the first. For example, users A, B and
                // C produce "A、B、C".
                for (i in userLists.indices) {
                    if (i == 0) {
                        joinUserName.append(userLists[i].name)
                    } else {
                        joinUserName.append("、")
                        joinUserName.append(userLists[i].name)
                    }

                    // Only avatarColor and avatarName are copied into the model; the user name
                    // goes to the text label instead.
                    val model = RoomerModel().apply {
                        this.avatarColor = userLists[i].avatarColor
                        this.avatarName = userLists[i].avatarName
                    }
                    datas.add(model)
                }

                // The avatar row gets a default head count of 3 and then one model per user, in
                // list order.
                mRootView.findViewById<ChatRoomMemberAvatarLayout>(R.id.rl_head)
                    .setDefaultHeadCount(3)
                mRootView.findViewById<ChatRoomMemberAvatarLayout>(R.id.rl_head)
                    .setHeadDatas(datas)
                mRootView.findViewById<TextView>(R.id.tv_name)
                    .text = joinUserName
            }
        }

        // In night mode the top image drops to 0.7 alpha. The Glide load below targets the same
        // ImageView.
        if (isNight) {
            mRootView.findViewById<ImageView>(R.id.img_top).alpha = 0.7f
        }
        mRootView.findViewById<TextView>(R.id.tv_title)
            .text =
            String.format("Hi, %s", DataCenter.getUser().signature)
        // The image load is skipped when the hosting activity is finished. context?.let also skips
        // it when the fragment has no context.
        if (!GlideUtils.isActivityFinished(context)) {
            context?.let { ctx ->
                Glide.with(ctx)
                    .load(
                        "https://china-img.syvefen.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/limit_gift_top.png"
                    )
                    .into(mRootView.findViewById<ImageView>(R.id.img_top))
            }
        }

        // 关闭
        mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

}
