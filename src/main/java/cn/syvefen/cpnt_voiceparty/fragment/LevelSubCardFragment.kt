/*
 * Shows a full-window dialog card with a user's avatar, a "来自" line with their signature, and a
 * reminder text. newInstance packs the user info and text into the arguments. initView unpacks
 * them, then loads the card background with Glide, fills the user fields and wires the close
 * actions. Every one of the three tap targets dismisses the dialog.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutLevelSubCardFragmentBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LevelSubCardFragment : BaseBindingDialogFragment<CVpLayoutLevelSubCardFragmentBinding>() {
    companion object{
        const val PARAMS_SIMPLE_USER_INFO = "simpleUserInfo"
        const val PARAMS_REMIND_TEXT = "remindText"
        @JvmStatic
        fun newInstance(simpleUserInfo:SimpleUserInfo,remindText:String):LevelSubCardFragment{
            val levelSubCardFragment = LevelSubCardFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAMS_SIMPLE_USER_INFO,simpleUserInfo)
            bundle.putString(PARAMS_REMIND_TEXT,remindText)
            levelSubCardFragment.arguments = bundle
            return levelSubCardFragment
        }
    }
    /**
     * Null until initView reads the arguments. If it stays null, the avatar helper gets null name
     * and color.
     */
    private var simpleUserInfo:SimpleUserInfo? = null
    private var remindText = ""

    private fun bindCardBackground(){
        // The Drawable is applied only when Glide finishes loading it. Until then, or if the load
        // fails, the card keeps whatever background its layout gives it. The request is tied to
        // cardContent's lifecycle through Glide.with.
        Glide.with(binding.cardContent).asDrawable().load("https://img.example/android/res/c_vp_level_sub_card.webp").into(object :SimpleTarget<Drawable>(){

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.cardContent.background = resource
            }

        })
    }

    // Each tap target is debounced by singleClick's default interval
    private fun bindListener(){
        binding.maskClickView.singleClick {
            dismiss()
        }
        binding.ivClose.singleClick {
            dismiss()
        }
        binding.cardContainer.singleClick {
            dismiss()
        }
    }

    private fun bindUserInfo(){
        HeadHelper.setNewAvatar(binding.receiverAvatar,simpleUserInfo?.avatarName,simpleUserInfo?.avatarColor)
        binding.tvContent.text = remindText
        binding.tvReceiverName.text = "来自" + (simpleUserInfo?.signature)

    }
    override fun initView() {
        simpleUserInfo = arguments?.getParcelable<SimpleUserInfo?>(PARAMS_SIMPLE_USER_INFO)
        // A missing reminder string becomes empty text instead of null.
        remindText = arguments?.getString(PARAMS_REMIND_TEXT) ?: ""
        // Runs after the arguments are read, so bindUserInfo sees the values from newInstance.
        bindCardBackground()
        bindUserInfo()
        bindListener()
    }

    /**
     * Together with getDialogHeight, this makes the dialog fill the window in both directions, so
     * the mask view can catch taps around the card.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
