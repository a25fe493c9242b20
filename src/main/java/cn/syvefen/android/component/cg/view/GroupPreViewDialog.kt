/*
 * Shows a dialog that previews a group's background, avatar and display name. The three views are
 * looked up in onViewCreated, so setData only has an effect after the view exists; before that,
 * the null-safe calls skip the loads. The group name and avatar come from
 * GroupChatDbManager.getGroupInfo's callback. show adds the fragment with a state-loss-tolerant
 * commit and logs problems instead of throwing.
 */
package cn.syvefen.android.component.cg.view

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.transform.GlideRoundTransform

class GroupPreViewDialog : DialogFragment() {
    private var mBgView: ImageView? = null
    var mGroupAvatarView: ImageView? = null
    var mGroupNameView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // passes false so the dialog attaches the view itself.
        return layoutInflater.inflate(R.layout.c_ct_group_preview_dialog_view, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        mBgView= view.findViewById(R.id.group_preview_bg)
        mGroupAvatarView= view.findViewById(R.id.group_avatar)
        mGroupNameView= view.findViewById(R.id.group_name)

        // Gives the dialog window a drawable background with 12-radius corners.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_s00_corner_12)
    }

    fun setData(groupId: String, bgUrl:String) {
        // Rounds the background image by 12 with GlideRoundTransform; the four boolean flags are
        // passed through unchanged.
        val round = GlideRoundTransform(12, true, true, false, false)
        val options = RequestOptions().transform(round)
        mBgView?.let {
            Glide.with(this).load(bgUrl).apply(options).into(it)
        }

        // Looks up the name that the current user stored for this group, which takes precedence
        // over the server names.
        val preName = GroupChatDbManager.getGroupPreName(groupId, DataCenter.getUserId())

        GroupChatDbManager.getGroupInfo(groupId) {
            // Falls back in order: the user's stored name, then groupName, then defaultGroupName.
            // A null group info gives a null name and a null avatar URL.
            var groupName = preName
            if (groupName.isNullOrEmpty()) {
                groupName = it?.groupName
            }
            if (groupName.isNullOrEmpty()) {
                groupName = it?.defaultGroupName
            }
            mGroupNameView?.text = groupName
            val requestBuilder = when {
                else -> GlideApp.with(this).load(it?.groupAvatarUrl)
            }
            mGroupAvatarView?.let { avatarView ->
                requestBuilder.into(avatarView)
            }
        }
    }



    /**
     * Logs a client error when called off the main thread but still tries to show.
     * commitAllowingStateLoss avoids the exception after state is saved, and
     * executePendingTransactions adds the dialog before returning. Any failure is logged and its
     * stack trace printed, not rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001,
                    "dialog ${GroupPreViewDialog::class.java.simpleName} show on wrong thread ${Thread.currentThread().name}"
                )
            }
            manager.beginTransaction().let {
                it.add(this, tag)
                it.commitAllowingStateLoss()
                manager.executePendingTransactions()
            }
        }.onFailure {
            SLogApi.e("RingDialog_Show", "dialog ${GroupPreViewDialog::class.java.simpleName} show exception:${it.message}")
            it.printStackTrace()
        }
    }

    companion object{

        /**
         * Creates the dialog with an empty arguments bundle; the data arrives later through
         * setData.
         */
        fun newInstance(): GroupPreViewDialog {
            val args = Bundle()
            val fragment = GroupPreViewDialog()
            fragment.arguments = args
            return  fragment
        }
    }

}
