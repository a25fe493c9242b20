/*
 * Lets a registering user optionally pick an avatar, upload it, and then go on to the nickname
 * step with the birthday and sex taken from the launching intent. Tapping the avatar area opens
 * the album picker with request code 2021. onActivityResult previews the chosen image and starts
 * an upload, and the upload callback clears the uploading flag and stores the returned URL in
 * selectUrl. The next button reads selectUrl and uploading, so these two fields are the state
 * shared by the picker result, the upload callback and navigation.
 */
package cn.syvefen.android.component.login.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.Params
import cn.syvefen.android.component.login.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib.widget.toast.MateToast

/**
 *  注册选填头像
 */
@Router(path = "/login/AvatarChoice")
@StatusBar(show = false)
class AvatarChoiceActivity : BaseKotlinActivity(), IPageParams, IInjectable {
    @Inject
    private var birthday:String? = null
    @Inject
    private var sex = 0
    /**
     * True from the moment a picked image starts uploading until the upload callback fires,
     * whether the upload succeeds or fails.
     */
    private var uploading = false
    /**
     * Stays empty when no upload has succeeded, so the nickname step then receives an empty avatar
     * URL.
     */
    private var selectUrl: String? = ""
    override fun initView() {
        RingRouter.inject(this)
        val layoutParams = findViewById<View>(R.id.statusBarView).layoutParams
        layoutParams.height = ScreenUtils.getStatusBarHeight()
        findViewById<View>(R.id.statusBarView).layoutParams = layoutParams
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<MateImageView>(R.id.miv_avatar).setRadius(16)
        findViewById<RelativeLayout>(R.id.rl_avatar_select).setOnClickListener {
            startPickerPhoto()
        }
        // Posted so that the frame has already been measured; its height becomes its width minus
        // 64dp, so a 1000px width at a density of 3 gives 1000 - 192 = 808px.
        findViewById<FrameLayout>(R.id.fl_avatar_select)?.post {
            findViewById<FrameLayout>(R.id.fl_avatar_select)?.let {
                it.layoutParams = it.layoutParams?.apply {
                    height = it.width - MateScreenUtil.dp2px(64f)
                }
                it.requestLayout()
            }
        }

        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // Blocks only while no URL is held and an upload is still pending; after a failed
            // upload uploading is false again, so the user can continue without an avatar.
            if (TextUtils.isEmpty(selectUrl) && uploading){
                MateToast.showToast("头像正在上传中，请稍后")
                return@setOnClickListener
            }
            // Params receives the avatar URL, two empty strings, then the injected birthday and
            // sex.
            RingRouter.instance().build("/login/NickName")
                .withSerializable("param", Params(selectUrl, "", "", birthday, sex))
                .navigate()
        }
    }

    private fun startPickerPhoto() {
        // 相册选择器参数配置
        val mAlbumConfig: AlbumConfig = AlbumConfig().apply {
            maxSelectNum = 1
            fullScreen = true
            showCamera = false
            showEmoji = false
            isPreviewAllPhoto = false
            showScrawl = false
            showTopConfirmButton = true
            selectionMode = 1
            albumMode = 3
            photoCropRatio = 2
        }
        RingRouter.instance().build("/album/mediaPicker")
            .withInt("key_photo_source", 16)
            .withSerializable("album_config", mAlbumConfig).navigate(2021, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 2021 that carries data is handled, and the result code is not
        // examined.
        if (requestCode == 2021 && data != null) {
            uploading =true
            val path = data.getStringExtra("key_image_path")
            findViewById<MateImageView>(R.id.miv_avatar)?.setRadius(16)?.load(path)
            with(findViewById<ImageView>(R.id.change_icon)){
                visiable()
            }
            // The image is shown locally before the upload finishes. On success the returned
            // string s becomes selectUrl; on failure only the message is shown and any earlier
            // selectUrl is kept.
            QiNiuHelper.getImageUploadToken(path) { aBoolean, s, msg ->
                uploading =false
                if (aBoolean) {
                    selectUrl = s
                    MateToast.showToast("头像上传成功")
                } else {
                    MateToast.showToast(msg)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_lg_activity_avatarchoose
    }

    override fun id(): String {
        return "LoginRegeister_avatarChoose"
    }

    override fun params(): Map<String, Any>? {
        return null
    }

    override fun `autoSynthetic$FieldInjectRingComponent`() {
        val intent = intent ?: return
        // Falls back to the current sex value when the extra is absent, while birthday becomes
        // null when it is missing.
        sex = intent.getIntExtra("sex", sex)
        birthday = intent.getStringExtra("birthday")
    }
}
