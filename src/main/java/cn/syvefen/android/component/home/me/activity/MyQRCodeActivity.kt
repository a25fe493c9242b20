/*
 * Shows the signed-in user's QR code page: a full-width background, the avatar and signature from
 * DataCenter, a button that opens the scanner, and a share panel. After layout, onCreate requests
 * the homepage share info. On success it snapshots the avatar view, builds a QR bitmap from the
 * decoded share URL, and adds a ShareView whose listener composes the snapshot, the QR code and
 * the signature into the image to share. The source extra is read both by the injection hook and
 * in onCreate, and params() reports it with the page id to analytics.
 */
package cn.syvefen.android.component.home.me.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import qrcode.QrCodeHelper
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.StatusBarLogo
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.CameraCallback
import com.syvefen.android.share.ShareImageRenderer
import com.syvefen.android.share.ShareView
import com.syvefen.android.share.shareApi.IShareApi
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.net.URLDecoder

@StatusBar(show = false)
@StatusBarLogo(style = 2)
@Router(path = "/user/MyQRCodeActivity")
class MyQRCodeActivity : MartianActivity(), View.OnClickListener, IPageParams, IInjectable {
    /**
     * Filled from the "source" intent extra, falling back to an empty string, so params() never
     * reports null.
     */
    @Inject(name = "source")
    private var source: String = ""

    /**
     * A tap on scan shows the camera permission dialog and logs QR_Scan. The event is logged on
     * every tap, whether or not permission is later granted.
     */
    @SuppressLint("AutoDispose")
    public override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_scan) {
            PermissionDialog.Builder.instance()
                    .activity(this)
                    .fragmentManager(supportFragmentManager)
                    .title("星河想访问你的相机")
                    .content("请点击“允许”以允许星河访问你的相机权限，若点击“以后再说”，你将无法使用星河的视频聊天、拍摄照片、发送视频功能。")
                    .addPermCallback(object : CameraCallback() {
                        override fun onGranted(result: PermResult) {
                            // Runs only after camera permission is granted. It opens the capture
                            // screen with source "2", and 2019 is the request code for the result
                            // that comes back here.
                            RingRouter.instance().route("/user/myCaptureActivity").withString("source", "2").navigate(2019, this@MyQRCodeActivity)
                        }
                    }).build().show()
            RingAnalyticsV2.getInstance().onEvent("clk", "QR_Scan", emptyMap())
        } else if (id == R.id.iv_return) {
            finish()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_usr_activity_my_qr_code)
        RingAnalyticsV2.getInstance().onPageStart(this);
        source = intent.getStringExtra("source") ?: ""
        findViewById<TextView>(R.id.tv_scan).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_return).setOnClickListener(this)
        var user = DataCenter.getUser()
        findViewById<TextView>(R.id.tv_name).text = user.signature
        val view: RingAvatarView = findViewById(R.id.me_avatar)
        HeadHelper.setNewAvatar(view, user.avatarName, user.avatarBgColor);
        // Scales the background so its width fills the screen. For example, a 1080 px screen and a
        // 720 px drawable give a ratio of 1.5. The cast requires the layout to give iv_bg a
        // BitmapDrawable.
        val matrix = findViewById<ImageView>(R.id.iv_bg).imageMatrix
        val ratio = 1.0f * ScreenUtils.getScreenWidth() / (findViewById<ImageView>(R.id.iv_bg).drawable as BitmapDrawable).intrinsicWidth;
        matrix.postScale(ratio, ratio);
        findViewById<ImageView>(R.id.iv_bg).imageMatrix = matrix
        // Posting runs the request after the avatar view has been laid out, so its measured size
        // is set before onNext draws it into a bitmap.
        view.post {
            ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IShareApi::class.java).shareHomePage(
                mapOf(
                    "userIdEcpt" to DataCenter.getUserIdEcpt(),
                    "type" to "USER_HOMEPAGE"
                )),
                object : SimpleHttpCallback<UserHomeShareInfo>() {
                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)
                        ToastUtils.show("二维码加载失败")
                    }

                    override fun onNext(shareInfo: UserHomeShareInfo) {
                        // Captures the avatar as currently drawn, at its measured size. This
                        // snapshot is later passed to the share renderer.
                        val drawingCache =
                            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(drawingCache)
                        view.draw(canvas)
                        // 生成二维码图片
                        val size = Dp2pxUtils.dip2px(160f)
                        // The share URL is URL-decoded from UTF-8 before it is encoded, so the QR
                        // code holds the plain URL, rendered as a square 160 dp across in pixels.
                        val qrBitmap = QrCodeHelper.createQrCodeBitmap(
                            URLDecoder.decode(shareInfo.url, "UTF-8"),
                            size.toFloat(),
                            size.toFloat()
                        )

                        findViewById<ImageView>(R.id.qr_code).setImageBitmap(qrBitmap)
                        findViewById<FrameLayout>(R.id.fl_share_container).addView(
                            ShareView()
                                .setListener(object : ShareView.InternalListener {
                                    // A getter, so the share image is rendered again from the
                                    // snapshot, the QR code and the signature each time it is
                                    // read.
                                    override val shareBitmap: Bitmap?
                                        get() = ShareImageRenderer().render(
                                            layoutInflater,
                                            drawingCache,
                                            qrBitmap,
                                            user.signature,
                                        )

                                    // No ShareInfo is supplied, so sharing here relies on
                                    // shareBitmap.
                                    override val shareInfo: ShareInfo?
                                        get() = null

                                    override fun onShare(shareTarget: String) {
                                        // A "DownLoad" target is logged as QR_Download. Every
                                        // other target is logged as QR_ShareItem, with the target
                                        // string as the channel.
                                        if (shareTarget == "DownLoad") {
                                            RingAnalyticsV2.getInstance().onEvent("clk", "QR_Download", emptyMap())

                                        } else {
                                            RingAnalyticsV2.getInstance().onEvent(
                                                "clk",
                                                "QR_ShareItem",
                                                mapOf(
                                                    "channel" to shareTarget
                                                )
                                            )
                                        }
                                    }
                                })
                                .inflateView(this@MyQRCodeActivity)
                        )
                    }
                })
        }

    }

    override fun onResume() {
        super.onResume()
        // Reports a page start each time the activity comes back to the foreground, in addition to
        // the call in onCreate.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * The page id under which analytics records this screen, paired with params().
     */
    override fun id(): String {
        return "QR_Code"
    }

    override fun params(): Map<String, Any> {
        return mapOf(
            "source" to source,
        )
    }

    /**
     * Injection hook that copies the "source" extra into the field. It returns without changes
     * when there is no intent.
     */
    override fun `autoSynthetic$FieldInjectRingComponent`() {
        val intent = intent ?: return
        source = intent.getStringExtra("source") ?: ""
    }

    override fun bindEvent() {
    }
}
