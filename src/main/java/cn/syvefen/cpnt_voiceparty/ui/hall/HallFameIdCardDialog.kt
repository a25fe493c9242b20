/*
 * Shows a full-screen hall-of-fame ID card built from the bean passed to newInstance. initView
 * fills in the texts, the avatar, the background and the horizontal medal strip, then wires up
 * three gestures: enter the hall page, tap outside to close, and long-press to save. A long press
 * opens a SeedsDialog; submitting it snapshots the card view, asks for storage permission and
 * writes the image as a JPEG under DCIM. The avatar is loaded by setNewAvatar, which makes sure
 * setAvatarInternal runs on the main thread.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.HallFameCardMedalAdapter
import cn.syvefen.cpnt_voiceparty.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogHallFameIdCardBinding
import cn.syvefen.cpnt_voiceparty.dialog.seeds.SeedsDialog
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tbruyelle.rxpermissions2.RxPermissions

class HallFameIdCardDialog : BaseBindingDialogFragment<CVpDialogHallFameIdCardBinding>() {
    /**
     * Set only by newInstance. When it is null, the texts, avatar, background and medals stay
     * unbound, but all click handlers are still attached.
     */
    private var info: HallFameIdCardInfoBean? = null

    // 勋章列表
    private val adapter: HallFameCardMedalAdapter by lazy {
        HallFameCardMedalAdapter()
    }

    override fun initView() {
        info?.let {
            binding.tvName.text = it.signature
            binding.tvCharm.text = it.charmValue
            binding.tvTime.text = it.settledTime
            binding.imgAvatar.setNewAvatar(it.avatarName, it.avatarColor)
            // Only cardType "1" counts as the normal card. Any other value, including null, takes
            // the second color set and the long_life background.
            bindCardBottomTextColor(it.cardType == "1", it.rankMode)
            // A null or empty backgroundImg falls back to a bundled drawable, chosen by the same
            // cardType check as the text colors.
            if ((info?.backgroundImg.orEmpty()).isNotEmpty()) {
                Glide.with(binding.ivIdCardBg).load(info?.backgroundImg).into(binding.ivIdCardBg)
            } else {
                binding.ivIdCardBg.setImageResource(if (it.cardType == "1")
                    R.drawable.c_vp_hall_fame_id_card_normal_bg else R.drawable.c_vp_hall_fame_id_card_long_life_bg
                )
            }
        }
        binding.tvEnter.setOnClickListener {
            // If the fragment has no context, the tap does nothing and the dialog stays open.
            context?.let { ctx ->
                // 进入名人堂页面
                HallFameActivity.startActivity(ctx)
                RoomChatEventUtilsV2.trackClickGroupChatDetail_FameCard()
                dismiss()
            }
        }
        binding.idContainer.singleClick {
            dismiss()
        }
        binding.rvMedal.run {
            // Horizontal and not reversed, so medals run left to right in list order.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = this@HallFameIdCardDialog.adapter
        }
        // rvMedal is made visible only for a non-empty list; for a null or empty list its
        // visibility is left as the layout sets it. toMutableList hands the adapter a new list
        // rather than the bean's own.
        info?.groupMedalModels?.let {
            if (it.isNotEmpty()) {
                binding.rvMedal.letVisible()
                adapter.setNewInstance(info?.groupMedalModels?.toMutableList())
            }
        }
        // Returning true marks the long press as consumed.
        binding.idCardContainer.setOnLongClickListener {
            // Only this one operate is offered in the menu.
            val operate = SeedsDialog.Operate(9)
            val dialog = SeedsDialog.newInstance()
            dialog.setOperates(listOf(operate))
            dialog.setOnSubmitListener(object : SeedsDialog.OnSubmitListener {
                override fun onSubmit(operate: SeedsDialog.Operate?, entry: ReasonEntry?) {
                    // The bitmap is captured at submit time, before the permission request, so it
                    // shows the card as it looks at that moment.
                    val bitmap = ViewUtils.loadBitmapFromViewBg(binding.idCardContainer)
                    // The SeedsDialog's activity is used for the permission request and the save.
                    // If it is null, nothing is saved, but the menu is still dismissed below.
                    dialog.activity?.let { ctx ->
                        RxPermissions(ctx).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { aBoolean ->
                                if (aBoolean) {
                                    // The target directory is the DCIM folder with a "ring"
                                    // subfolder; "/ring" is passed to setExtPublishDir as well.
                                    val path =
                                        Environment.DIRECTORY_DCIM + "/ring"
                                    Storage.with(ctx)
                                        .load(bitmap)
                                        .setExtPublishDir(
                                            path, "/ring"
                                        )
                                        .setOutputFileName(
                                            System.currentTimeMillis().toString() + ".jpg"
                                        )
                                        .asImage()
                                        .scanFile()
                                        .start(object : Callback {
                                            // Failure is silent: there is no toast, and the card
                                            // dialog stays open.
                                            override fun onFailed(
                                                context: Context, result: StorageResult
                                            ) {
                                            }

                                            override fun onSuccess(
                                                context: Context, result: StorageResult
                                            ) {
                                                toast("保存成功")
                                                // This dismisses the card dialog itself; the menu
                                                // was already dismissed when the save started.
                                                dismiss()
                                            }
                                        })
                                }
                            }
                    }
                    // Runs right after the permission request is sent, without waiting for it. A
                    // denied permission therefore just closes the menu and leaves the card open.
                    dialog.dismiss()
                }
            })
            dialog.show(childFragmentManager)
            true
        }
    }

    // 绑定底部文字颜色
    private fun bindCardBottomTextColor(isNormalCard: Boolean, rankMode: String?) {
        // Each branch applies one color to the save text, the split line and the enter text, picks
        // the matching arrow, and prefixes the charm label. rankMode falls back to "灵魂力" when it
        // is null.
        if (isNormalCard) {
            binding.tvBottomSave.setTextColor(
                requireContext().resources.getColor(R.color.c_vp_color_877162)
            )
            binding.vSplit.setBackgroundColor(
                requireContext().resources.getColor(R.color.c_vp_color_877162)
            )
            binding.tvEnter.setTextColor(
                requireContext().resources.getColor(R.color.c_vp_color_877162)
            )
            binding.ivArrow.setImageResource(R.drawable.c_vp_hall_fame_long_life_arrow)
            binding.tvCharmFlag.text = "当前${rankMode ?: "灵魂力"}"
        } else {
            binding.tvBottomSave.setTextColor(
                requireContext().resources.getColor(R.color.c_vp_color_F2CE96)
            )
            binding.vSplit.setBackgroundColor(
                requireContext().resources.getColor(R.color.c_vp_color_F2CE96)
            )
            binding.tvEnter.setTextColor(
                requireContext().resources.getColor(R.color.c_vp_color_F2CE96)
            )
            binding.ivArrow.setImageResource(R.drawable.c_vp_hall_fame_arrow)
            binding.tvCharmFlag.text = "荣耀${rankMode ?: "灵魂力"}"
        }
    }

    override fun dimAmount(): Float {
        // The window behind the card is dimmed to 60%.
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        // The dialog is full screen in both directions, so idContainer covers the whole window and
        // catches taps outside the card.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
        fun newInstance(info: HallFameIdCardInfoBean?): HallFameIdCardDialog {
            // info is kept as a plain field and is not put into the fragment arguments.
            val dialog = HallFameIdCardDialog()
            dialog.info = info
            return dialog
        }
    }

    @SuppressLint("CheckResult")
    fun ImageView.setNewAvatar(avatarName: String?, avatarColor: String?) {
        // On the main thread the avatar loads at once; from any other thread the load is posted to
        // LightExecutor's UI handler.
        when {
            // 如果是在UI线程 直接刷新
            Looper.getMainLooper() == Looper.myLooper() -> {
                setAvatarInternal(avatarName, avatarColor)
            }
            // 不是UI线程，切换到主线程
            Looper.getMainLooper() != Looper.myLooper() -> {
                LightExecutor.getUIHandler().post {
                    setAvatarInternal(avatarName, avatarColor)
                }
            }
            else -> {
                setAvatarInternal(avatarName, avatarColor)
            }
        }
    }

    private fun ImageView.setAvatarInternal(avatarName: String?, avatarColor: String?) {
        // If GlideUtils reports the view's activity as finished, nothing is requested.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        // 请求宽度至少为 180
        val msgWidth = if (width < 180) 180 else width
        // Clearing this view's pending request first keeps an earlier avatar load from landing
        // after this one.
        Glide.with(this).clear(this)
        // The color image becomes the view's background through a CustomTarget, while the name
        // image below is loaded into the view itself, so the two layer. With an empty avatarColor,
        // the background is left unchanged.
        if (!TextUtils.isEmpty(avatarColor)) {
            Glide.with(this).asDrawable()
                .load(
                    QiNiuImageUtils.getUrlByWidth(
                        "${CDNSwitchUtils.getImgDomainHttp()}heads/${avatarColor}.png",
                        "png",
                        msgWidth
                    )
                )
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        background = resource
                    }

                    // On clear, the current background is left in place.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        // HIGH priority and a placeholder make the portrait appear before the color layer arrives.
        // Both URLs are sized to msgWidth through QiNiuImageUtils.
        Glide.with(this).asDrawable().priority(Priority.HIGH)
            .placeholder(R.drawable.explore_img_portrait_normal).load(
                QiNiuImageUtils.getUrlByWidth(
                    "${CDNSwitchUtils.getImgDomainHttp()}heads/${avatarName}.png",
                    "png",
                    msgWidth
                )
            ).into(this)
    }

}
