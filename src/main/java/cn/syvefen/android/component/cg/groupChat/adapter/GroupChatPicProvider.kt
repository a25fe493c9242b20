/*
 * Renders picture messages in group chat, sized from the dimensions carried in the message's
 * dataMap and loaded with Glide. convert resets the recycled image view, sizes it through
 * setParams, and then loadImage fetches the picture over a shared placeholder. A 403 or 404 load
 * failure swaps in an expired-file icon and writes imgExpire=1 into the message's dataMap. The
 * click handler later reads that flag and shows a toast instead of opening the previewer.
 * getAllPics gathers the adapter's picture entries so the previewer can page through them.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.Bitmap
import android.graphics.drawable.shapes.RectShape
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService
import cn.syvefen.android.component.cg.convertToPreviewMedia
import cn.syvefen.android.component.cg.groupMsgImgUrl
import cn.syvefen.android.component.cg.isGroupMsg
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatPicProvider : BaseMsgProvider() {
    override val itemViewType: Int = 2

    private fun getSize50(): Int {
        return ScreenUtils.dpToPx(50f).toInt()
    }

    private fun getSizeLarger(): Int {
        return ScreenUtils.dpToPx(180f).toInt()
    }


    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_row_picture
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_row_picture
    }

    /**
     * Chooses a display size in pixels, applies it to the view's MarginLayoutParams and returns it
     * as [width, height]. The five common ratios are matched by exact float equality and get fixed
     * sizes. For example, 1920x1080 gives 1920/1080f, the same float as 16f/9, so the view becomes
     * 180dp by 101dp. A 1000x1001 image matches none of them and falls through to proportional
     * scaling.
     */
    private fun setParams(width: Int, height: Int, view: ImageView): IntArray {
        var mWidth = width
        var mHeight = height
        val dis = width / height.toFloat()
        when (dis) {
            1f -> {
                mWidth = getSizeLarger()
                mHeight = getSizeLarger()
            }
            16f / 9 -> {
                mWidth = getSizeLarger()
                mHeight = getSizeSmall()
            }
            9f / 16f -> {
                mWidth = getSizeSmall()
                mHeight = getSizeLarger()
            }
            4f / 3 -> {
                mWidth = getSizeLarger()
                mHeight = getSizeMid()
            }
            3f / 4 -> {
                mWidth = getSizeMid()
                mHeight = getSizeLarger()
            }
            else -> {
                // 直图
                if (height > width) {
                    //1、高为基准进行等比算
                    if (height > getSizeLarger()) {
                        mHeight = getSizeLarger()
                    }
                    // Tall image: width scales by mHeight/height, so it stays unchanged when the
                    // height was not capped. With 180dp as 540px, a 300x600 image becomes 270x540.
                    // A 100x300 image is under the cap, and its 100px width is raised to the 50dp
                    // (150px) minimum, giving 150x300.
                    mWidth = (mWidth * mHeight / height.toFloat()).toInt()

                    //2、如果宽小于最小宽度，冻结为最小宽度
                    if (mWidth <= getSize50()) {
                        mWidth = getSize50()
                    }
                } else if (height < width) {
                    // Wide image mirrors the tall case: width is capped at 180dp and height is
                    // scaled by the same factor, then floored at 50dp. With 180dp as 540px, a
                    // 1080x200 image becomes 540x100, then 540x150 after the floor.
                    if (width > getSizeLarger()) {
                        mWidth = getSizeLarger()
                    }
                    mHeight = (mHeight * mWidth / width.toFloat()).toInt()

                    if (mHeight <= getSize50()) {
                        mHeight = getSize50()
                    }
                } else {
                    mWidth = 0
                    mHeight = 0
                }
            }
        }
        // The cast assumes the image view's parent gives it MarginLayoutParams; any other params
        // type throws here.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = mHeight
        lp.width = mWidth
        view.layoutParams = lp
        return intArrayOf(mWidth, mHeight)
    }

    private fun getSizeMid(): Int {
        return ScreenUtils.dpToPx(125f).toInt()
    }

    private fun getSizeSmall(): Int {
        return ScreenUtils.dpToPx(101f).toInt()
    }

    /**
     * Created once per provider and reused for every row; createPlaceholder overwrites its
     * intrinsic size on each call, so it carries the size of the most recent request.
     */
    private val placeholder by lazy {
        ShapeDrawable(RectShape()).apply {
            paint.color = Color.parseColor("#eeeeee")
        }
    }

    private fun createPlaceholder(width: Int, height: Int): Drawable {
        placeholder.intrinsicHeight = height
        placeholder.intrinsicWidth = width
        return placeholder
    }

    /**
     * 加载图片
     */
    fun loadImage(it: RoundImageView, item: ChatMsgEntity, wh: IntArray) {
        // Returns early when GlideUtils reports the context's activity as finished, so no Glide
        // request is started.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        val requestBuilder = Glide.with(
            context
        ).load(item.data?.groupMsgImgUrl)
            .centerCrop()
            .placeholder(createPlaceholder(wh[0], wh[1]))
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only an HTTP 403 or 404 among the root causes counts as an expired image. In
                    // that case the view becomes a fixed 110dp square showing the expired icon,
                    // and the message is marked imgExpire=1 in its dataMap. Returning true tells
                    // Glide the failure is handled, so its own error handling is skipped. Any
                    // other failure, or an exception thrown here, returns false.
                    try {
                        if (e != null && !ListUtils.isEmpty(e.rootCauses)) {
                            for (cause in e.rootCauses) {
                                if (cause is HttpException && (cause.statusCode == 404 || cause.statusCode == 403)) {
                                    val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                                    layoutParams.height =
                                        Dp2pxUtils.dip2px(110f)
                                    layoutParams.width =
                                        Dp2pxUtils.dip2px(110f)
                                    it.layoutParams = layoutParams
                                    val b = ContextCompat.getDrawable(
                                        context,
                                        R.drawable.icon_image_file_expired
                                    ) as BitmapDrawable?
                                    val drawable = Bitmap.createScaledBitmap(
                                        b!!
                                            .bitmap,
                                        Dp2pxUtils.dip2px(110f),
                                        Dp2pxUtils.dip2px(110f), false
                                    )
                                    it.setImageBitmap(drawable)
                                    item.data?.groupMsg?.dataMap?.put("imgExpire", "1")

                                    return true
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the loaded drawable on the view as usual.
                    return false
                }
            })
        requestBuilder.into(it)
    }

    /**
     * Collects preview entries from every adapter row, not just this provider's rows. It keeps
     * rows with innerType 2 or 8 that carry a non-empty url in dataMap, in list order. Returns
     * null when the provider has no adapter.
     */
    internal fun getAllPics(): List<PreviewMedia>? {
        return getAdapter()?.data
            ?.filter { it.innerType == 2 || it.innerType == 8 }
            ?.filter {
                val imageUrl = it.data?.groupMsg?.dataMap?.get("url")
                !imageUrl.isNullOrEmpty()
            }
            ?.map { it.data!!.convertToPreviewMedia() }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val ivImg = helper.getViewOrNull<RoundImageView>(R.id.image)
        val txtReadMark = helper.getViewOrNull<TextView>(R.id.txt_read_mark)
        txtReadMark?.letInvisible()
        if (ivImg != null) {
            // Clears the bitmap and mask left over from a recycled holder before sizing and
            // loading for this row.
            ivImg.setImageBitmap(null)
            ivImg.showMask(false)

            val width = item.data?.groupMsg?.dataMap?.get("imageW")?.toInt() ?: 0
            val height = item.data?.groupMsg?.dataMap?.get("imageH")?.toInt() ?: 0

            // A missing or non-positive size falls back to 1x1, a ratio of 1, so the view is drawn
            // as the 180dp square.
            val wh = if (width > 0 && height > 0) {
                setParams(width, height, ivImg)
            } else {
                setParams(1, 1, ivImg)
            }
            loadImage(ivImg, item, wh)
        }

        // 消息内容点击事件
        val contains = helper.getView<View>(R.id.container)
        contains.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Clicks less than 500ms after the last accepted click on this container are dropped.
            if (nowTime - contains.lastClickTime > 500) {
                contains.lastClickTime = nowTime
                val msgEntity = item.data
                // 状态 1 的消息不可预览
                if (msgEntity != null && msgEntity.msgStatus != 1) {
                    val imageUrl = msgEntity.groupMsg?.dataMap?.get("url")
                    if (!imageUrl.isNullOrEmpty()) {
                        val expire: String? = msgEntity.groupMsg?.dataMap?.get("imgExpire")
                        // Any value other than 1, including no value, opens the previewer with
                        // this image plus every picture from getAllPics. A 1 written by
                        // onLoadFailed shows the expired toast instead.
                        if (expire.isNullOrEmpty() || expire != "1") {
                            val service = RingRouter.instance().service(IPreViewService::class.java)
                            // 预览
                            service?.preViewSingle(
                                ivImg, msgEntity.groupMsgImgUrl, if (msgEntity.isGroupMsg) "chatGroup" else "chat",
                                getAllPics(), msgEntity
                            )
                        } else {
                            MateToast.showToast("该资源已过期，无法查看")
                        }
                    }
                }
            }
        }
    }
}
