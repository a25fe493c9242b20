/*
 * Share screen for an avatar image. It reads the avatar path from the intent and fills a share
 * layout with a background, the avatar and a QR code for the share link. The base share activity
 * then turns that layout into a bitmap. onCreate must run before generateShareImage, because the
 * view binding is only set there. The QR code comes from a router service, and its view is hidden
 * when no bitmap can be made.
 */
package cn.quarolor.android.nawa.ui

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.melvono.lib.ring_interface.chat.ICodeCreator
import cn.daldedex.android.utils.MateScreenUtil
import cn.daldedex.android.utils.MateViewUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.util.MuShareUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaShareAvatarActivityBinding
import com.syvefen.android.share.BaseTemplateShareActivity
import java.util.LinkedHashMap

@Router(path = "/meta/shareAvatar")
@StatusBar(dark = false, show = false)
class MuAvatarShareActivity : BaseTemplateShareActivity(), IPageParams {
    private lateinit var viewBinding: LCmMetaShareAvatarActivityBinding
    /**
     * Replaced in initParams by the intent extra, which is null when the extra is absent.
     */
    private var avatarPath: String? = ""
    companion object {
        /**
         * Intent extra key under which callers pass the avatar path.
         */
        const val KEY_AVATAR_PATH = "key_avatar_path"
        /**
         *  分享头像返回背景底图
         */
        const val SHARE_AVATAR_BG = "https://img.example/app-source-prod/app-1/72/headbackground.png"
        /**
         * 占位图
         */
        const val SHARE_PLACE_HOLD_BG = "https://img.example/app-source-prod/app-1/72/shareavatarhead.png"
    }
    private fun initParams() {
        avatarPath = intent.getStringExtra(KEY_AVATAR_PATH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
        // Binds to the existing flShareContent view rather than inflating a new layout.
        viewBinding = LCmMetaShareAvatarActivityBinding.bind(findViewById(R.id.flShareContent))
        loadBg(SHARE_PLACE_HOLD_BG)
        viewBinding.mivAvatarBg.load(SHARE_AVATAR_BG)
        viewBinding.mivAvatar.load(avatarPath)
        val creator: ICodeCreator? = RingRouter.instance().service(ICodeCreator::class.java)
        // QR width and height are both 36 dp converted to pixels.
        val qrSize: Float = MateScreenUtil.dp2px_f(36f)
        val bitMap = creator?.createQRCodeNoWhite(MuShareUtil.getShareUrl(), qrSize, qrSize)
        // With no bitmap, because the ICodeCreator service is absent or returned null, the QR view
        // is hidden.
        bitMap?.let {
            viewBinding.mivQr.setImageBitmap(it)
            viewBinding.mivQr.isVisible = true
        } ?: kotlin.run {
            viewBinding.mivQr.isGone = true
        }
    }

    /**
     * Renders the flShareView layout into the bitmap used for sharing.
     */
    override fun generateShareImage(): Bitmap? {
        return MateViewUtil.loadBitmapFromView(viewBinding.flShareView)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.l_cm_meta_share_avatar_activity
    }

    override fun id(): String {
        return MuAvatarShareActivity::class.java.name
    }

    /**
     * No extra analytics parameters are reported for this page.
     */
    override fun params(): Map<String, Any> {
        return LinkedHashMap()
    }
}
