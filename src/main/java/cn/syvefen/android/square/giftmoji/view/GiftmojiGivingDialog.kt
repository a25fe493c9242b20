/*
 * Confirmation dialog that sends a backpack gift item to another user. newInstance packs the
 * Commodity, a gender flag and the recipient id into the fragment arguments, and initView reads
 * them back to fill the image and texts and to wire the buttons. Tapping the confirm button
 * dismisses the dialog and calls GiftmojiApiService.giftmojiPackageGiving. Its callback toasts the
 * server's message and, for result code 1001, notifies the listener set through
 * setOnGiftmojiPackageGivingResult. The listener field is read only when the response arrives.
 */
package cn.syvefen.android.square.giftmoji.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.square.R
import cn.syvefen.android.square.giftmoji.GiftmojiApiService
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiPackageGivingResult
import cn.syvefen.lib.basic.utils.ToastUtils
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 *@Description: 赠送Dialog
 **/
class GiftmojiGivingDialog : BaseKotlinDialogFragment() {

    /**
     * Optional receiver of successful gifts; while null, results are only shown as toasts.
     */
    private var onGiftmojiPackageGivingResult: OnGiftmojiPackageGivingResult? = null


    /**
     * Implemented by the host to react when the server answers a giving request with
     * giftResultCode 1001.
     */
    interface OnGiftmojiPackageGivingResult {
        fun onGiftmojiPackageGivingSuccess(result: GiftmojiPackageGivingResult)
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_giftmoji_package_giving
    }

    override fun dimAmount(): Float {
        return .6f
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Arguments must come from newInstance: with no arguments or no INFO entry, the cast of
        // null to Commodity throws.
        val info = arguments?.getSerializable(INFO) as Commodity
        // A missing gender falls back to 1, which like every non-zero value selects 她; only 0
        // selects 他.
        val gender = arguments?.getInt(GENDER) ?: 1
        // A missing recipient id becomes an empty string and is passed unchanged to the giving
        // request.
        val toUserIdEcpt = arguments?.getString(TOUSERIDECPT) ?: ""
        // Views are filled only while a context is attached, since getString needs one.
        if (context != null) {
            Glide.with(mRootView.findViewById<ImageView>(R.id.topImg)).load(info.commodityUrl)
                    .into(mRootView.findViewById(R.id.topImg))
            // The description format takes the commodity name first and then the pronoun; for
            // example, gender 0 with name X yields X followed by 他.
            mRootView.findViewById<TextView>(R.id.desc).text =String.format(getString(R.string.giftmoji_giving_confim_str), info.commodityName, if (gender == 0) "他" else "她")
            mRootView.findViewById<TextView>(R.id.clickBtn).text =  String.format(getString(R.string.giftmoji_giving_btn_str), if (gender == 0) "他" else "她")
            mRootView.findViewById<TextView>(R.id.clickBtn).setOnClickListener {
                    // Dismissing first closes the dialog at once; the request and its toasts still
                    // run afterwards.
                    dismiss()
                    //传送
                    val itemIdentity = info.itemIdentity!!
                    val backpackId = info.backpackId!!
                    GiftmojiApiService.giftmojiPackageGiving(toUserIdEcpt, itemIdentity, backpackId, object : SimpleHttpCallback<GiftmojiPackageGivingResult>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            // A null or empty error message shows no toast.
                            if(!TextUtils.isEmpty(message)) ToastUtils.show(message)
                        }

                        override fun onNext(result: GiftmojiPackageGivingResult?) {
                            if (result != null) {
                                // Only code 1001 reaches the listener, but every non-null result
                                // shows its giftResultDesc as a toast.
                                if (result.giftResultCode == 1001) {
                                    onGiftmojiPackageGivingResult?.apply {
                                        onGiftmojiPackageGivingSuccess(result)
                                    }
                                }
                                ToastUtils.show(result.giftResultDesc)
                            }
                        }
                    })

                }
            mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }
        }
    }

    fun setOnGiftmojiPackageGivingResult(onGiftmojiPackageGivingResult: OnGiftmojiPackageGivingResult) {
        this.onGiftmojiPackageGivingResult = onGiftmojiPackageGivingResult
    }

    companion object {

        private const val INFO = "info"
        private const val GENDER = "gender"
        private const val TOUSERIDECPT = "toUserIdEcpt"
        /**
         * initView reads all three values back under these keys, so the dialog is meant to be
         * built here.
         */
        fun newInstance(info: Commodity, gender: Int, toUserIdEcpt: String): GiftmojiGivingDialog {
            val args = Bundle()
            args.putSerializable(INFO, info)
            args.putInt(GENDER, gender)
            args.putString(TOUSERIDECPT, toUserIdEcpt)
            val fragment = GiftmojiGivingDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
