/*
 * Shows a user screenshot inside a shareable card and lets the user share that card or save it as
 * an image. onCreate sets the layout and calls initView. initView fills path and source by
 * injection and finishes at once when path is empty. Otherwise it styles the card by source, loads
 * the screenshot with rounded corners, fills the share-method list and shows a QR code for the
 * download address with its blank border trimmed. The card view crop_img_view is the shared state:
 * getShareModel and saveImage both draw it into a new bitmap, so they need it to be laid out with
 * a nonzero size.
 */
package cn.syvefen.android.component.startup.screenshot

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.quarolor.sa.common.kit.utils.StatusBarUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.utils.GlideRoundFitCenterTransform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib.utils.ext.gone
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.quarolor.ringglide.extension.GlideApp
import java.io.File

@Router(path = "/main/shareScreen")
class ScreenShotShareActivity : AppCompatActivity(), IInjectable {
    /**
     * Either a content URI or a plain file path to the screenshot; when null or empty, initView
     * closes the activity.
     */
    @cn.quarolor.android.component.annotation.Inject(name = "path")
    private var path: String? = null

    /**
     * Chooses the card layout, the title, the corner radius and the QR code address, and is passed
     * to the share methods under the key "source", as an empty string when null.
     */
    @cn.quarolor.android.component.annotation.Inject(name = "source")
    private var source: String? = null

    /**
     * Views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val img_ring_info by lazy { findViewById<ImageView>(R.id.img_ring_info) }
    private val crop_img_view by lazy { findViewById<View>(R.id.crop_img_view) }
    private val group_aidog by lazy { findViewById<View>(R.id.group_aidog) }
    private val tv_aidlog_title by lazy { findViewById<View>(R.id.tv_aidlog_title) }
    private val view_divider_aidog_title by lazy { findViewById<View>(R.id.view_divider_aidog_title) }
    private val img_user_screen_shot by lazy { findViewById<ImageView>(R.id.img_user_screen_shot) }
    private val btn_cancel by lazy { findViewById<View>(R.id.btn_cancel) }
    private val share_method by lazy { findViewById<RecyclerView>(R.id.share_method) }
    private val img_qrcode by lazy { findViewById<ImageView>(R.id.img_qrcode) }

    /**
     * 获取二维码地址
     */
    private fun acquireQrCodeUrl(): String {
        // For a goudan source the per-user stored value wins, falling back to the fixed address
        // when it is null. For other sources the configured address is used unless it is null or
        // blank.
        val downUrl = SConfiger.getString("common_AppDownLoadURL")
        return if (ScreenShotUtils.goudanSource(source)) {
            SKVExt.getStringWithUser(
                "goudan_shareUrl",
                "https://download.example/app"
            ) ?: "https://download.example/app"
        } else if (downUrl.isNullOrBlank()) {
            "https://download.example/app"
        } else {
            downUrl
        }
    }

    /**
     * 生成二维码,将二维码边缘空白去掉
     */
    private fun createQRCodeWithoutWhiteMargin(content: String, w: Float, h: Float): Bitmap {
        // MARGIN 0 removes the quiet zone but not the encoder's padding. A 21-module code asked
        // for 180 px is scaled by 8 to 168 px and centred with 6 px on each side, which
        // deleteWhite then cuts off. Level H is the highest error correction.
        val hst = hashMapOf<EncodeHintType, Any>()
        hst[EncodeHintType.MARGIN] = 0
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w.toInt(), h.toInt(), hst)
        val bitMatrix = deleteWhite(matrix)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // Unset entries stay 0, which is fully transparent, so only dark modules get color_s_01
        // and the background shows through the light ones.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix[x, y]) {
                    pixels[y * width + x] = ContextCompat.getColor(this, R.color.color_s_01)
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * 去除二维码周围空白
     */
    private fun deleteWhite(matrix: BitMatrix): BitMatrix {
        // The rectangle is left, top, width, height of the set bits; in the 180 px example that is
        // 6, 6, 168, 168.
        val rec = matrix.enclosingRectangle
        val resWidth = rec[2]
        val resHeight = rec[3]
        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                // Each set bit is shifted back by the rectangle's left and top offsets, so the
                // result starts at the first dark module.
                if (matrix[i + rec[0], j + rec[1]]) {
                    resMatrix[i] = j
                }
            }
        }
        return resMatrix
    }

    /**
     * 分享图的bitmap生成
     */
    private fun getShareModel(): SLImage {
        // Captures the card exactly as currently drawn, screenshot and QR code included, at the
        // view's present width and height.
        val bitmap = Bitmap.createBitmap(
            crop_img_view.width,
            crop_img_view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        crop_img_view.draw(canvas)
        return SLImage(bitmap)
    }

    fun getLayoutId(): Int = R.layout.activity_layout_screen_shot_share

    fun initView() {
        // Injection must come first because path is checked right after it.
        RingRouter.inject(this)
        StatusBarUtil.immersive(this, Color.BLACK, 0f)
        if (TextUtils.isEmpty(path)) {
            finish()
            return
        }

        // Assigned exactly once in every branch: 0 when the title bar sits above the screenshot,
        // 23 otherwise.
        val cornerRadius: Int

        //根据分享来源设置UI
        if (ScreenShotUtils.goudanSource(source)) {

            //用户截图宿主UI
            img_ring_info.setImageResource(R.drawable.bg_screen_share_ai)
            // The goudan card drops its start, top and end margins and uses its own background
            // drawable.
            val params =
                crop_img_view.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = 0
            params.topMargin = 0
            params.marginEnd = 0
            crop_img_view.layoutParams = params
            crop_img_view.setBackgroundResource(R.drawable.c_sp_bg_aidog_screenshare)

            group_aidog.visiable()

            //分享来源于AI狗单消息
            if (source == ScreenShotUtils.AI_GOUDAN_SELECT_MSG) {
                tv_aidlog_title.visiable()
                view_divider_aidog_title.visiable()
                cornerRadius = 0
            } else {
                //其他场景AI狗单不显示标题
                tv_aidlog_title.gone()
                view_divider_aidog_title.gone()
                cornerRadius = 23
            }

        } else {

            group_aidog.gone()
            tv_aidlog_title.gone()
            view_divider_aidog_title.gone()
            cornerRadius = 23

            val params =
                crop_img_view.layoutParams as ViewGroup.MarginLayoutParams
            // Converted with the system display metrics; at density 3, 38 dp becomes 114 px and 44
            // dp becomes 132 px.
            params.marginStart =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    38F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            params.topMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    44F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            params.marginEnd =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    38F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            crop_img_view.layoutParams = params

            //用户截图宿主UI
            GlideApp
                .with(this)
                .asDrawable()
                .load(ContextCompat.getDrawable(this, R.drawable.screen_share_img_bg))
                .into(object : SimpleTarget<Drawable>() {
                    // Glide delivers the drawable asynchronously, so the card background is set
                    // only after initView has returned.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        crop_img_view.background = resource
                    }
                })
        }

        // Rounds the screenshot with the radius chosen above.
        val transform =
            GlideRoundFitCenterTransform(cornerRadius, true, true, false, false)

        //用户截图
        if (PathHelper.isContentUri(path)) {
            GlideApp.with(this)
                .asBitmap()
                .load(Uri.parse(path))
                .transform(transform)
                .into(img_user_screen_shot)
        } else {

            GlideApp.with(this)
                .asBitmap()
                .load(File(path))
                .transform(transform)
                .into(img_user_screen_shot)
        }

        //取消
        btn_cancel.setOnClickListener { this@ScreenShotShareActivity.finish() }

        val shareAdapter = ShareMethodAdapter()
        share_method.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        share_method.adapter = shareAdapter

        val map = hashMapOf<String, String>()
        map["source"] = source ?: ""
        // Both capture paths are passed as lambdas, so no bitmap is taken here, while the card is
        // not yet measured. Capture happens only when a share method invokes them.
        val screenShotMethod =
            ScreenShotUtils.getScreenShotMethod(
                { getShareModel() },
                { saveImage(it) },
                map
            )
        shareAdapter.setList(screenShotMethod)

        //生成二维码
        img_qrcode.setImageBitmap(
            createQRCodeWithoutWhiteMargin(
                acquireQrCodeUrl(),
                ScreenUtils.dpToPx(60F),
                ScreenUtils.dpToPx(60F)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initView, because the lazy view lookups depend on it.
        setContentView(getLayoutId())
        initView()
    }

    /**
     * 保存图片
     */
    fun saveImage(callback: Callback) {
        // Uses the same capture as getShareModel, then stores it as a PNG named by the current
        // milliseconds under DCIM. The outcome is reported through callback.
        val bitmap = Bitmap.createBitmap(
            crop_img_view.width,
            crop_img_view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        crop_img_view.draw(canvas)
        Storage.storeImgPublishDir(
            CornerStone.getContext(),
            bitmap,
            Environment.DIRECTORY_DCIM,
            Environment.DIRECTORY_DCIM,
            "${System.currentTimeMillis()}.png",
            callback
        )
    }

    /**
     * Reads the two extras directly from the intent; with no intent, both fields keep their
     * current values.
     */
    override fun `autoSynthetic$FieldInjectRingComponent`() {
        val intent = intent ?: return
        path = intent.getStringExtra("path")
        source = intent.getStringExtra("source")
    }

}
