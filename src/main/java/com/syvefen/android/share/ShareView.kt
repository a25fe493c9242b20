/*
 * Builds a share panel from a layout and turns button taps into share or save actions. Call
 * inflateView first, because it stores the Activity that every later step uses, then setListener,
 * which supplies the bitmap, the web page info and the callback for each tap. A tap goes through
 * onClick. It checks the network and the listener, reports a channel name, and then saves the
 * bitmap, shares it directly or loads the page's image with Glide and shares a web page. Glide
 * loads the image asynchronously, so the page share happens later in a callback.
 */
package com.syvefen.android.share

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.request.callback.DefaultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.share.utils.ShareUtil
import com.tbruyelle.rxpermissions2.RxPermissions

class ShareView : View.OnClickListener {

    /**
     * Set only by createRootView; used only there.
     */
    private lateinit var rootView: View
    /**
     * Set by inflateView; any method used before that throws, because the property is lateinit.
     */
    private lateinit var activity: Activity
    /**
     * Null until setListener; onClick does nothing past the network check while it is null.
     */
    private var listener: InternalListener? = null

    /**
     * Every button routes to this object's onClick. share_board_chat, share_board_qcode and
     * share_board_contact have no case of their own there, so they reach the else branch.
     */
    private fun createRootView(): View {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_share, null)
        rootView.findViewById<View>(R.id.share_board_weixin).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_pengyouquan).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_kongjian).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_weibo).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_chat).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_qq).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_qcode).setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_download).setOnClickListener(this)
        rootView.findViewById<View>(R.id.share_board_contact).setOnClickListener(this)
        return rootView
    }

    @SuppressLint("CheckResult")
    private fun saveShareImage(bitmap: Bitmap?) {
        bitmap?.let { _bitmap ->
            val rxPermissions = RxPermissions(activity)
            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
                    if (aBoolean) {
                        val fileName = FileHelper.getImageFileName(null)
                        Storage.storeImgPublishDir(activity.applicationContext, _bitmap, fileName, DefaultCallback())
                    }
                }
            } else {
                val fileName = FileHelper.getImageFileName(null)
                Storage.storeImgPublishDir(activity.applicationContext, _bitmap, fileName, DefaultCallback())
            }
        }
    }

    private fun shareBitmap(platform: SharePlatform?, bitmap: Bitmap) {
        // The same SLImage serves as its own thumbnail.
        val shareImage = SLImage(bitmap)
        shareImage.setThumb(shareImage)
        val shareAction = ShareAction(activity)
        shareAction.setPlatform(platform)
        shareAction.withMedia(shareImage)
        shareAction.share()
    }

    /**
     * Sharing waits until Glide has loaded shareImgUrl, because that bitmap becomes the page
     * thumbnail. If the load fails, only a toast is shown and nothing is shared.
     */
    private fun shareWebPage(platform: SharePlatform?, shareInfo: ShareInfo?) {
        Glide.with(activity)
                .asBitmap()
                .load(shareInfo?.shareImgUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ToastUtils.show("分享失败")
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val image = SLImage(resource)
                        val slWebPage = SLWebPage()
                        slWebPage.setUrl(shareInfo?.shareUrl)
                        slWebPage.setTitle(shareInfo?.shareTitle)
                        slWebPage.setDescription(shareInfo?.shareContent)
                        slWebPage.setThumb(image)
                        val shareAction = ShareAction(activity)
                        shareAction.setPlatform(platform)
                        shareAction.withMedia(slWebPage)
                        shareAction.share()
                    }
                })
    }

    fun inflateView(activity: Activity): View? {
        this.activity = activity
        return createRootView()
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setListener(listener: InternalListener?): ShareView {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        // The network check comes first, so when offline even the download button only shows the
        // toast.
        val isNetworkConnected: Boolean = NetUtils.isNetworkConnected()
        if (!isNetworkConnected) {
            Toast.makeText(activity, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show()
            return
        }
        if (null == this.listener) return
        var platform: SharePlatform? = null
        val shareType: String
        val bitmap: Bitmap? = this.listener?.shareBitmap
        when (v.id) {
            // Download reports "DownLoad" and returns here, so it skips the platform install check
            // and never shares.
            R.id.tv_download -> {
                shareType = "DownLoad"
                listener?.onShare(shareType)
                saveShareImage(bitmap)
                return
            }
            R.id.share_board_weixin -> {
                platform = SharePlatform.WEIXIN
                shareType = "Wechat"
            }
            R.id.share_board_pengyouquan -> {
                platform = SharePlatform.WEIXIN_CIRCLE
                shareType = "Moments"
            }
            R.id.share_board_kongjian -> {
                platform = SharePlatform.QZONE
                shareType = "QZone"
            }
            R.id.share_board_weibo -> {
                platform = SharePlatform.SINA
                shareType = "Weibo"
            }
            R.id.share_board_qq -> {
                platform = SharePlatform.QQ
                shareType = "QQ"
            }
            else -> {
                // Buttons without a case report an empty channel and keep platform null.
                shareType = ""
            }

        }
        // The channel is reported before the install check, so a tap on a missing app still
        // counts.
        listener?.onShare(shareType)
        if (!ShareUtil.isPlatformInstalled(activity, platform)) return
        // A bitmap takes priority. For example, Wechat with both a bitmap and shareInfo shares
        // only the image to WEIXIN, and shareInfo is used only when the bitmap is null.
        if (bitmap != null) {
            shareBitmap(platform, bitmap)
        } else if (this.listener?.shareInfo != null) {
            shareWebPage(platform, listener?.shareInfo)
        }
    }

    /**
     * Supplies the content for onClick: it reads shareBitmap on every tap and shareInfo only when
     * the bitmap is null.
     */
    interface InternalListener {
        val shareBitmap: Bitmap?

        fun onShare(channel: String)
        val shareInfo: ShareInfo?

    }

    companion object
}
