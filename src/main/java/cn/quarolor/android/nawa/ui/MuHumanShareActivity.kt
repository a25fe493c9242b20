/*
 * Builds a shareable poster that combines a rendered 3D avatar with a template from the server:
 * background, gradient title, subtitle with a highlighted percentage, serial number and QR code.
 * onCreate reads the intent extras and attaches an AvatarSceneEditor to glvAvatar. It then creates
 * two view models and registers observers before starting either the human-model path, the
 * plaza-user path, or both. Observers add the avatar model, fill the template through
 * showTemplate, and then either take a pop-frame snapshot or load an action animation.
 * generateShareImage copies the GL frame into ivImage and captures flShareView.
 * handelChannelMoment sends the saved file to the post screen, and onResume/onPause enter and exit
 * the scene.
 */
package cn.quarolor.android.nawa.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_interface.chat.ICodeCreator
import cn.daldedex.android.Mate
import cn.daldedex.android.utils.MateScreenUtil
import cn.daldedex.android.utils.MateViewUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.viewmodel.MuHumanShareViewModel
import cn.quarolor.android.nawa.util.MuShareUtil
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaShareHumanActivityBinding
import cn.syvefen.lib.sensetime.ui.avatar.AvatarSceneEditor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter
import com.quarolor.pta.entity.AvatarAnimation
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.utils.BitmapUtils
import com.syvefen.android.share.BaseTemplateShareActivity
import io.reactivex.observers.DisposableObserver
import app.schedulers.RxSchedulers2

@Router(path = "/meta/humanShare")
@StatusBar(show = false, dark = false)
class MuHumanShareActivity : BaseTemplateShareActivity(), IPageParams {
    /**
     * Owns avatarRenderLiveData, which is used only when a MetaHumanMo was passed in the intent.
     */
    private var metaHumanViewModel: MetaHumanBundleViewModel? = null
    private var metaHumanMo: MetaHumanMo? = null
    private var metaPlazaUserMo: MetaPlazaUserMo? = null
    private var avatarScene: AvatarSceneEditor? = null
    /**
     * Read from KEY_SHARE_TYPE with a default of 1. Value 1 selects the dress-share analytics
     * event and the mivQr slot. Value 2 resizes the avatar to 280x300 dp. Any other value takes
     * the pop-share and metaTipMivQr branches.
     */
    private var muShareShowType = 0
    private lateinit var viewBinding: LCmMetaShareHumanActivityBinding
    /**
     * Filled by showTemplate and forwarded as the "tags" extra when posting a moment, so it stays
     * empty until a template has arrived.
     */
    private var activityTopic = ""
    private var muHumanShareViewModel: MuHumanShareViewModel? = null
    private var showMoment = false
    /**
     * -1 is a sentinel meaning no snapshot was requested. It is set only on the plaza path, when
     * metaHumanMo is null, and lets onResume repeat the snapshot.
     */
    private var curPopFrame: Float = -1.0f

    private fun initObserver() {
        metaHumanViewModel?.apply {
            // The base body path is set before the model is added, on both render paths.
            avatarRenderLiveData.observe(this@MuHumanShareActivity, Observer {
                avatarScene?.setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
                avatarScene?.addModel(it)
            })
        }

        muHumanShareViewModel?.apply {
            metaPlazaUserShareLiveData.observe(this@MuHumanShareActivity, Observer {
                avatarScene?.setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
                // The id is forced to "Default" so the later getShareSnapshot("Default", ...)
                // calls target this model.
                it.id = "Default"
                avatarScene?.addModel(it)
                // The template is requested only after the plaza avatar is in the scene, using the
                // user's own meta model and the same show type.
                metaPlazaUserMo?.userMeta?.let { meta ->
                    loadData(meta, muShareShowType)
                }
            })

            metaHumanShareLiveData.observe(this@MuHumanShareActivity, Observer {
                // A null value signals a failed template load: the user sees an error toast and
                // nothing is rendered.
                if (it == null) {
                    MateToast.showToast("网络异常，请稍候重试！")
                    return@Observer
                }
                showTemplate(it)
                // With no MetaHumanMo this is the plaza self path. The pop frame is stored for
                // onResume, and the snapshot callback ignores the bitmap it receives.
                if (metaHumanMo == null) {
                    curPopFrame = it.popFrame
                    avatarScene?.getShareSnapshot("Default", it.popFrame, object :
                        BitmapUtils.OnReadBitmapListener {
                        override fun onReadBitmapListener(bitmap: Bitmap?, w: Int, h: Int, type: Int) {
                        }

                    })
                } else {
                    // On the human-model path an empty actionUrl means no animation is loaded.
                    if (it.actionUrl.isNotEmpty()) {
                        loadAction(AvatarActionMo(it.actionUrl, "", ""))
                    }
                }
            })
            actionLiveData.observe(this@MuHumanShareActivity, Observer {
                // An empty filePath leaves the current animation unchanged.
                if (it.filePath.isNotEmpty()) {
                    avatarScene?.updateAnimation(AvatarAnimation(it.filePath, 2))
                }
            })
        }
    }

    private fun initParams(intent: Intent) {
        // The extras are checked first so each field stays null when its key is absent. Either
        // extra, or both, may be present.
        if (intent.extras?.containsKey(KEY_HUMAN) == true) {
            metaHumanMo = intent.getSerializableExtra(KEY_HUMAN) as MetaHumanMo?
        }
        showMoment = intent.getBooleanExtra(KEY_SHOW_MOMENT, false)
        muShareShowType = intent.getIntExtra(KEY_SHARE_TYPE, 1)
        if (intent.extras?.containsKey(KEY_USER_PLAZA) == true) {
            metaPlazaUserMo =
                intent.getSerializableExtra(KEY_USER_PLAZA) as MetaPlazaUserMo
        }
    }

    override fun generateShareImage(): Bitmap? {
        // The GL surface is copied into the ivImage overlay so the view capture of flShareView
        // includes the avatar. If the copy returns null, a toast is shown but the capture still
        // runs and its result is returned.
        val bitmap = viewBinding.glvAvatar.bitmap
        if (null != bitmap) {
            viewBinding.ivImage.setImageBitmap(bitmap)
            viewBinding.ivImage.visibility = View.VISIBLE
        }
        if (bitmap == null) {
            MateToast.showToast("分享失败，请稍候重试")
        }
        return MateViewUtil.loadBitmapFromView(viewBinding.flShareView)
    }

    override fun getContentLayoutId() = R.layout.l_cm_meta_share_human_activity

    @SuppressLint("AutoDispose")
    override fun handelChannelMoment() {
        // The bitmap file path is delivered on the main thread and opens the post screen with
        // NEW_TASK. A failure only shows a toast.
        disposables.add(getShareBitmapFile().observeOn(RxSchedulers2.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(path: String) {
                    RingRouter.instance().build("/post/postMoment")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("path", path)
                        .withString("tags", activityTopic).navigate()
                }

                override fun onError(e: Throwable) {
                    MateToast.showToast("分享失败，请稍候重试")
                }

                override fun onComplete() {
                }
            }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams(intent)
        // Binds to root, which the base class inflates from getContentLayoutId.
        viewBinding = LCmMetaShareHumanActivityBinding.bind(root)
        // A non-opaque surface lets the template background show behind the avatar.
        viewBinding.glvAvatar.isOpaque = false
        avatarScene = AvatarSceneEditor(viewBinding.glvAvatar, false, true)
        // Type 2 shrinks both the avatar view and the overlay image to 280x300 dp. Other types
        // keep the layout sizes.
        if (muShareShowType == 2) {
            val avatarParams = viewBinding.glvAvatar.layoutParams as ConstraintLayout.LayoutParams
            avatarParams.width = Dp2pxUtils.dip2px(280f)
            avatarParams.height = Dp2pxUtils.dip2px(300f)

            val imageParams = viewBinding.ivImage.layoutParams as ConstraintLayout.LayoutParams
            imageParams.width = Dp2pxUtils.dip2px(280f)
            imageParams.height = Dp2pxUtils.dip2px(300f)

            viewBinding.glvAvatar.layoutParams = avatarParams
        }

        // A placeholder background is shown until showTemplate loads shareBgUrl.
        loadBg(SHARE_PLACE_HOLD_BG)
        metaHumanViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        muHumanShareViewModel = ViewModelProvider(this).get(MuHumanShareViewModel::class.java)
        // Observers are registered before any load starts, so the first results reach them.
        initObserver()
        metaHumanMo?.apply {
            metaHumanViewModel?.switchAvatar(this)
            muHumanShareViewModel?.loadData(this, muShareShowType)
        }

        this.metaPlazaUserMo?.apply {
            muHumanShareViewModel?.loadAndRenderPlazaSelf(this)
        }
        changeMomentVisible(showMoment)
    }

    override fun onPause() {
        super.onPause()
        avatarScene?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        // The snapshot mode depends on which path was taken: self-share mode when no MetaHumanMo
        // was passed, plain screenshot mode otherwise.
        RingAnalyticsV2.getInstance().onPageStart(this)
        avatarScene?.enterScene()
        if (metaHumanMo == null) {
            avatarScene?.enterMetaSelfShareScreenshotMode(false)
        } else {
            avatarScene?.enterScreenshotMode(false)
        }
        // After returning to the screen, the overlay is hidden and the pop-frame snapshot is taken
        // again after 500 ms on a new Handler.
        if (curPopFrame != -1.0f) {
            viewBinding.ivImage.visibility = View.GONE
            Handler().postDelayed({
                avatarScene?.getShareSnapshot("Default", curPopFrame, object :
                    BitmapUtils.OnReadBitmapListener {
                    override fun onReadBitmapListener(bitmap: Bitmap?, w: Int, h: Int, type: Int) {
                    }

                })
            }, 500)
        }
    }

    override fun onTraceEvent(type: Int) {
        // Type 1 reports a dress-share success event. Every other type reports a pop-share success
        // event. Both carry the channel as "from".
        if (muShareShowType == 1) {
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "meta_dress_share_success", mapOf(
                    "from" to type
                )
            )
        } else {
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "meta_pop_share_success", mapOf(
                    "from" to type
                )
            )
        }
    }

    /**
     * The fixed page id and empty params identify this page to RingAnalyticsV2.
     */
    override fun id(): String {
        return "MetaShare_ff"
    }

    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf()
    }

    fun showTemplate(shareMo: MetaHumanShareMo) {
        viewBinding.mivHumanBg.load(shareMo.shareBgUrl)
        viewBinding.tvTitle.text = shareMo.title

        // Several colors give a vertical gradient, one a plain color, none a transparent title
        shareMo.titleColor?.let {
            // Colour stops are spread evenly from 0 to 1, so three colours give stops at 0, 0.5
            // and 1. The gradient runs vertically from y=0 to the text size, and CLAMP keeps the
            // last colour below that.
            if (it.size > 1) {
                val colors = IntArray(it.size)
                val positions = FloatArray(it.size)
                it.forEachIndexed { index, s ->
                    colors[index] = MateViewUtil.parseColor(s)
                    positions[index] = ((index.toFloat() / (it.size - 1)))
                }
                val paintSize = viewBinding.tvTitle.paint.textSize
                val linearGradient = LinearGradient(
                    0f, 0f,
                    0f, paintSize, colors, positions,
                    Shader.TileMode.CLAMP
                )
                viewBinding.tvTitle.paint.shader = linearGradient
                viewBinding.tvTitle.invalidate()
            } else if (it.size > 0) {
                viewBinding.tvTitle.setTextColor(MateViewUtil.parseColor(it[0]))
            } else {
                viewBinding.tvTitle.setTextColor(0)
            }
        } ?: viewBinding.tvTitle.setTextColor(0)

        // A subtitle longer than 29 characters keeps its first 29 and gains "...". Truncation
        // happens before the percent search, so a percent that was cut off is not highlighted.
        var subtitle = shareMo.subTitle
        shareMo.percent.also { percent ->
            if (subtitle.length > 29) {
                subtitle = subtitle.substring(0, 29) + "..."
            }
            if (percent.isNotEmpty()) {
                // Only a match past index 0 is styled. For "Beats 85% of users" with percent
                // "85%", the match at index 6 is padded to "Beats   85%   of users". The spans
                // then cover indices 8 to 11. replace pads every occurrence, but only the first is
                // styled.
                if (subtitle.indexOf(percent) > 0) {
                    subtitle = subtitle.replace(percent, "  $percent  ")
                    val startIndex = subtitle.indexOf(percent)
                    val endIndex = startIndex + percent.length
                    val spannableString = SpannableStringBuilder(subtitle)
                    // The size is 22 in dp units because the second argument is true.
                    spannableString.setSpan(
                        AbsoluteSizeSpan(22, true),
                        startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val percentColor = MateViewUtil.parseColor(shareMo.percentColor)
                    spannableString.setSpan(
                        ForegroundColorSpan(percentColor),
                        startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // TypefaceSpan(Typeface) exists only from API 28, so older devices keep the
                    // size and colour spans without the bold-oblique font.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val typeFace = Typeface.createFromAsset(
                            Mate.appContext.assets,
                            "font/Helvetica-BoldOblique.ttf"
                        )
                        spannableString.setSpan(
                            TypefaceSpan(typeFace),
                            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    viewBinding.tvSubTitle.text = spannableString
                } else {
                    viewBinding.tvSubTitle.text = subtitle
                }
            } else {
                viewBinding.tvSubTitle.text = subtitle
            }
        }
        viewBinding.tvSubTitle.setTextColor(MateViewUtil.parseColor(shareMo.textColor))

        viewBinding.tvDesc.text = shareMo.desc
        viewBinding.tvDesc.setTextColor(MateViewUtil.parseColor(shareMo.textColor))
        // The serial block is shown only when serialNumber is non-empty. Otherwise it is removed
        // from layout.
        if (!TextUtils.isEmpty(shareMo.serialNumber)) {
            letVisible(viewBinding.serialContainer)
            viewBinding.tvSerialNumber.text = shareMo.serialNumber
            viewBinding.mivSerialNumber.load(shareMo.serialNumberBgUrl)
            viewBinding.tvSerialNumber.setTextColor(MateViewUtil.parseColor(shareMo.serialNumberColor))
        } else {
            letGone(viewBinding.serialContainer)
        }
        // The QR service may be missing. The code is drawn at 68 dp converted to pixels.
        var qr = RingRouter.instance().service(ICodeCreator::class.java)
        val size = MateScreenUtil.dp2px_f(68f)

        var qrUrl = shareMo.qrCodeUrl
        // An empty qrCodeUrl falls back to the generic share URL.
        if (qrUrl.isEmpty()) qrUrl = MuShareUtil.getShareUrl()
        // activityTopic is set before the QR branch, so the early return below does not skip it.
        activityTopic = shareMo.activityTopic
        qr?.apply {
            val noWhiteQrBitmap = createQRCodeNoWhite(qrUrl, size, size)
            noWhiteQrBitmap?.let {
                if (muShareShowType == 1) {
                    viewBinding.mivQr.setImageBitmap(it)
                    viewBinding.mivQr.visibility = View.VISIBLE
                    viewBinding.metaTipMivQr.visibility = View.GONE
                } else {
                    viewBinding.metaTipMivQr.setImageBitmap(it)
                    viewBinding.mivQr.visibility = View.GONE
                    viewBinding.metaTipMivQr.visibility = View.VISIBLE
                }
                // Returning here skips the fallback visibility handling below.
                return
            }
        }

        // This is reached when there is no QR service or no bitmap. Type 1 keeps mivQr's space as
        // INVISIBLE, while other types remove it with GONE.
        if (muShareShowType == 1) {
            viewBinding.mivQr.visibility = View.INVISIBLE
        } else {
            viewBinding.mivQr.visibility = View.GONE
        }
        viewBinding.metaTipMivQr.visibility = View.GONE
    }

    companion object {
        /**
         * These are the intent extra keys read by initParams, plus the placeholder background
         * loaded in onCreate.
         */
        const val KEY_HUMAN = "key_human"
        const val KEY_USER_PLAZA = "key_user_plaza"
        const val KEY_SHARE_TYPE = "key_share_type"
        const val KEY_SHOW_MOMENT = "show_moment"
        const val SHARE_PLACE_HOLD_BG = "https://img.cdn.example/app-source-prod/app-1/72/backgound.png"
    }
}
