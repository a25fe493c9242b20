/*
 * A dialog fragment that shows an unlocked gift-wall background: it fills its views from a
 * parcelable model, opens a web page, shares a snapshot of the card, or saves that snapshot.
 * initView reads the model from the arguments that newInstance stores and wires three debounced
 * click listeners. The share button renders the content view to a bitmap, compresses it off the
 * main thread and hands it to a share sheet. Choosing operate id 9 in that sheet leads to
 * saveBitmapToPhone, after a storage-permission request if one is needed.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.square.BaseSeedsDialogFragment
import cn.syvefen.android.square.SeedsShareDialogFragment
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.android.square.utils.SeedsDialogHelper
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogUnlockGiftWallBackgroundBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.data.UnlockGiftWallModel
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.StorageCallback
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.transform.GlideRoundTransform
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

class UnlockGiftBackgroundDialog : BaseBindingDialogFragment<CVpDialogUnlockGiftWallBackgroundBinding>() {
    /**
     * Filled from the arguments in initView and read later by the click handlers, so it stays null
     * if the dialog was not built through newInstance.
     */
    var giftWallModel: UnlockGiftWallModel? = null

    override fun getDialogWidth(): Int = dp(295)

    override fun getDialogHeight(): Int = dp(440)

    override fun getDialogTheme(): Int {
        return R.style.RingHouseDialogTheme
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initView() {
        // Without arguments this is null, the whole let block is skipped, and only the click
        // listeners are set up.
        giftWallModel = arguments?.getParcelable(KEY_AWARD_INFO)
        giftWallModel?.let {
            // A null limit falls back to "0". Null, empty and "0" all hide the label, while a
            // value such as "5" is formatted into the limit string and shown.
            val number = it.awardInfo?.limitNumber ?: "0"
            if (number.isNotEmpty() && number != "0") {
                binding.tvNumber.letVisible()
                binding.tvNumber.text = String.format(requireContext().getString(R.string.c_vp_unlock_gift_limit), number)
            } else {
                binding.tvNumber.letGone()
            }

            HeadHelper.setNewAvatar(binding.avatarView, it.awardInfo?.awardName, it.awardInfo?.avatarColor)
            binding.tvNickName.text = it.awardInfo?.signature
            binding.tvBackNameValue.text = it.awardInfo?.awardName
            binding.tvUnlockDateValue.text = it.awardInfo?.date
            //加载房间背景
            Glide.with(binding.clContainer).load(it.backgroundUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.clContainer.background = resource
                }

                // Left empty, so the last background stays set when Glide clears the request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            // The gift background is drawn with rounded corners through GlideRoundTransform with
            // an argument of 12.
            Glide.with(binding.ivGiftBackground)
                    .load(it.awardInfo?.awardUrl)
                    .transform(GlideRoundTransform(12))
                    .into(binding.ivGiftBackground)
            Glide.with(binding.ivGift).load(it.awardInfo?.giftUrl).into(binding.ivGift)
        }
        val tvBtnLook = binding.tvBtnLook
        tvBtnLook.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                // Every click overwrites lastClickTime, ignored clicks included, so steady tapping
                // keeps being suppressed. For clicks at t, t+300 and t+700, the last one is only
                // 400 ms after the stored t+300 and is dropped.
                if (current - tvBtnLook.lastClickTime >= 500) {
                    // Nothing opens when the model or its jumpUrl is null.
                    giftWallModel?.jumpUrl?.let { ChatRoomRouter.openH5Router(it) }
                }
                tvBtnLook.lastClickTime = current
            }

        })
        val tvBtnShare = binding.tvBtnShare
        tvBtnShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                if (current - tvBtnShare.lastClickTime >= 500) {
                    // Observable.just takes a value that already exists, so the view snapshot is
                    // captured on the calling click thread. Only the compression in map runs on
                    // the background scheduler.
                    Observable.just(CommonUtil.getBitmapFromView(binding.clContent))
                        .map { CommonUtil.compressBitmap(it) }
                        .subscribeOn(RxSchedulers2.background())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(object : Consumer<Bitmap?> {
                            override fun accept(bitmap: Bitmap?) {
                                // The result arrives later, so a dialog that has since been
                                // detached has no context, and the share sheet is then skipped.
                                val activity = context as? FragmentActivity ?: return
                                val fm = activity.supportFragmentManager ?: return
                                // The operate id 9 given here is the same id that onSubmit checks
                                // to start saving.
                                val dialog = SeedsDialogHelper.newSeedsDialog(null,
                                    BaseSeedsDialogFragment.newOperates(false, 9), null)
                                // All later configuration uses safe calls, so a helper result of
                                // another type leads to no sheet being shown.
                                val shareDialog = dialog as? SeedsShareDialogFragment
                                shareDialog?.showRingers = false
                                shareDialog?.showPlatformMore = false
                                shareDialog?.setBitmap(bitmap)
                                val shareInfo = ShareInfo()
                                // Marks the share as a local image, backed by the bitmap set just
                                // above.
                                shareInfo.type = "IMAGE_LOCAL"
                                // A null model or award name is concatenated into the title as the
                                // text "null".
                                shareInfo.shareTitle = "我解锁了" + giftWallModel?.awardInfo?.awardName + "限定礼物墙背景"
                                shareInfo.shareContent = "快来群聊派对看看吧"
                                shareInfo.shareUrl = giftWallModel?.shareUrl
                                shareDialog?.setShareInfo(shareInfo)
                                shareDialog?.setOnSubmitListener(object : BaseSeedsDialogFragment.onSubmitListener {
                                    override fun onSubmit(operate: BaseSeedsDialogFragment.Operate?, entry: ReasonEntry?) {
                                        // The sheet closes on every submit, whatever operate was
                                        // picked.
                                        shareDialog.dismiss()
                                        if (operate?.id == 9) {
                                            context?.let { ctx ->
                                                if (!Permissions.hasAllPermissions(ctx, StorageCallback.PERMISSIONS)) {
                                                    MateToast.showToast("需在系统设置开启存储权限才可以保存图片哦～")
                                                    Permissions.applyPermissions(ctx, object : StorageCallback() {
                                                        override fun onGranted(permResult: PermResult) {
                                                            if (permResult.granted) {
                                                                saveBitmapToPhone(ctx, bitmap)
                                                            }
                                                        }
                                                    })
                                                } else {
                                                    saveBitmapToPhone(ctx, bitmap)
                                                }
                                            }
                                        }
                                    }
                                })
                                // The sheet is shown on the host activity's fragment manager, so
                                // it is separate from this dialog.
                                shareDialog?.show(fm, "SeedsShareDialogFragment")
                            }
                        })
                }
                tvBtnShare.lastClickTime = current
            }
        })
        val ivClose = binding.ivClose
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                if (current - ivClose.lastClickTime >= 500) {
                    // The state-loss variant allows the dialog to close even after the host has
                    // saved its state.
                    dismissAllowingStateLoss()
                }
                ivClose.lastClickTime = current
            }
        })
    }

    /**
     * 保存图像至手机
     */
    fun saveBitmapToPhone(context: Context, bitmap: Bitmap?) {
        // Returns early when this fragment is detached, even though a context was passed in.
        if (getContext() == null) return
        if (bitmap == null) return
        // Saves into a ring folder under the public DCIM directory. The millisecond timestamp file
        // name keeps saves made at different moments from overwriting each other.
        val publishDir = Environment.DIRECTORY_DCIM + "/ring"
        Storage.with(context).load(bitmap).setExtPublishDir(publishDir, "/ring").setOutputFileName(System.currentTimeMillis()
            .toString() + ".jpg").asImage().scanFile().start(object : Callback {
            override fun onSuccess(context: Context, result: StorageResult) {
                MateToast.showToast("保存成功")
            }

            // A failed save is ignored, without a toast.
            override fun onFailed(context: Context, result: StorageResult) {
            }
        })
    }

    companion object {
        /**
         * The same key is written by newInstance and read back in initView.
         */
        private const val KEY_AWARD_INFO = "giftWallModel"
        /**
         * Puts the model into the arguments bundle, so it can be read again when the fragment is
         * recreated from its arguments.
         */
        fun newInstance(giftWallModel: UnlockGiftWallModel): UnlockGiftBackgroundDialog {
            val args = Bundle()
            args.putParcelable(KEY_AWARD_INFO, giftWallModel)
            val fragment = UnlockGiftBackgroundDialog()
            fragment.arguments = args
            return fragment
        }
    }


}
