/*
 * Shows a confirmation dialog with a rounded top image, a description, two action buttons and a
 * close icon. newInstance builds the fragment and puts the image source, description and both
 * click listeners straight into instance fields. initView binds the layout to those fields. Each
 * action button dismisses the dialog and then calls its listener, and Glide loads the images. An
 * extra icon is filled in only when a dynamic resource lookup finds a match.
 */
package cn.syvefen.android.component.app

import android.os.Bundle
import android.view.View
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidDialogSignBgSettingBinding

class SignBgDialogFragment : BaseKotlinDialogFragment() {

    private lateinit var mBinding: CMidDialogSignBgSettingBinding
    /**
     * Both stay null until newInstance assigns them, so initView then has nothing to show.
     */
    private var descripton:String?=null
    private var topImageView:String?=null
    /**
     * Both are optional. If one is null, its button only dismisses the dialog.
     */
    private var leftListener: View.OnClickListener?=null
    private var rightListener: View.OnClickListener?=null

    companion object{
       fun newInstance(
           topImageView:String,
           description:String,
           leftListener: View.OnClickListener,
           rightListener: View.OnClickListener):SignBgDialogFragment{
           val args = Bundle()
           val fragment = SignBgDialogFragment()
           fragment.arguments = args
           fragment.descripton = description
           fragment.topImageView = topImageView
           fragment.leftListener = leftListener
           fragment.rightListener = rightListener
           return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_mid_dialog_sign_bg_setting
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun initView() {
        // The binding must be created before any of the view references below are used.
        mBinding = CMidDialogSignBgSettingBinding.bind(mRootView)
        // The dialog is dismissed first, and then the clicked view is passed on to leftListener.
        // The right button below follows the same order.
        mBinding.modifyText.setOnClickListener {
            dismiss()
            leftListener?.onClick(it)
        }
        mBinding.modifyImmediatelyText.setOnClickListener{
            dismiss()
            rightListener?.onClick(it)
        }
        mBinding.closeBottomIcon.setOnClickListener{
            dismiss()
        }
        mBinding.videoTaskCardDescription.text=descripton
        // The top image and the special icon use the same GlideRoundTransform settings, so their
        // corners match.
        Glide.with(this).load(topImageView)
            .apply(
                RequestOptions.bitmapTransform(
                    GlideRoundTransform(
                        16,
                        true,
                        true,
                        false,
                        false
                    )
                )
            ).into(mBinding.signBackgroundDialogImage)
        // Looks up a dynamic resource using a fixed group, subtype and source id.
        val resourcesBean = RingResourcesManager
            .dynamic().setGroupId("5").setSubTypeId("167").setSourceId("10980").get()
        // If the lookup returns nothing, no load is started and specialIcon keeps whatever its
        // layout sets.
        if (resourcesBean != null){
            Glide.with(this).load(resourcesBean.sourceUrl).transform(GlideRoundTransform(16, true, true, false, false)).into(mBinding.specialIcon)
        }


    }
}
