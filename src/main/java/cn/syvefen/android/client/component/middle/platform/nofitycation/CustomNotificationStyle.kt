/*
 * Builds custom notification layouts for push messages. A numeric style code picks a layout, the
 * text is filled in at once, and the avatar images are then loaded with Glide. The public entry
 * points take a NotificationCompat.Builder and a callback, and they attach a RemoteViews (or, in
 * the common style, a large icon) to that builder. Each path calls the callback once its image
 * work has finished, whether the loads succeed or fail, so the caller should wait for the callback
 * before it builds or posts the notification. Where several avatars are needed, they are loaded
 * one after another, and each load starts from the callback of the one before it.
 */
package cn.syvefen.android.client.component.middle.platform.nofitycation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.push.PushStyleData
import cn.syvefen.android.client.component.middle.platform.push.TransData
import cn.syvefen.android.client.component.middle.platform.push.VisitorUserData
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.square.bean.audio.NewAudioPost
import cn.syvefen.imlib.msg.push.PushMsg
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.syvefen.android.client.component.middle.platform.R

object CustomNotificationStyle {
    /**
     * Fills the chat layout with a title and body, uses it for both the collapsed and expanded
     * views, and then loads imgUrl as an unshaped 42dp bitmap into notifier_img. Unlike the other
     * styles, it does not set a small icon here.
     */
    private fun appendChatStyle(
        builder: NotificationCompat.Builder,
        user_name: String?,
        text: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        val mRemoteViews = RemoteViews(
            CornerStone.getApplication().packageName,
            R.layout.notify_chat
        )
        mRemoteViews.setTextViewText(R.id.notifier_title, user_name)
        mRemoteViews.setTextViewText(R.id.notifier_content, text)
        // The same RemoteViews instance is used for both content views, so the image set later by
        // setImage applies to both.
        builder.setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews)
        // The callback is handed on to setImage, so it runs only after the image load ends,
        // whether it succeeds or fails.
        setImage(
            R.id.notifier_img,
            mRemoteViews,
            imgUrl,
            callback
        )
    }

    /**
     * Love-bell layout: the name and content text are set at once, and the avatar goes into
     * iv_avatar through setImageCircle, which also finishes the call.
     */
    private fun appendLoveBellStyle(
        builder: NotificationCompat.Builder,
        user_name: String?,
        text: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        val mRemoteViews =
            RemoteViews(
                CornerStone.getApplication().packageName,
                R.layout.notify_lovebell
            )
        mRemoteViews.setTextViewText(R.id.user_name, user_name)
        mRemoteViews.setTextViewText(R.id.notifier_content, text)
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews) //1、圆形头像
        setImageCircle(
            R.id.iv_avatar,
            mRemoteViews,
            imgUrl,
            callback
        )
    }

    /**
     * Voice-post layout. It takes no body text; only the name and the avatar are filled in.
     */
    private fun appendVoiceStyle(
        builder: NotificationCompat.Builder,
        user_name: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        val mRemoteViews =
            RemoteViews(
                CornerStone.getApplication().packageName,
                R.layout.notify_voice_post
            )
        mRemoteViews.setTextViewText(R.id.user_name, user_name)
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews) //1、圆形头像
        setImageCircle(
            R.id.iv_avatar,
            mRemoteViews,
            imgUrl,
            callback
        )
    }

    /**
     * Same steps as the love-bell style, but with the notify_unread layout. Nothing in this object
     * calls it.
     */
    private fun appendUnreadStyle(
        builder: NotificationCompat.Builder,
        user_name: String?,
        text: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        val mRemoteViews =
            RemoteViews(
                CornerStone.getApplication().packageName,
                R.layout.notify_unread
            )
        mRemoteViews.setTextViewText(R.id.user_name, user_name)
        mRemoteViews.setTextViewText(R.id.notifier_content, text)
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews)
        setImageCircle(
            R.id.iv_avatar,
            mRemoteViews,
            imgUrl,
            callback
        )
    }

    /**
     * 访客样式：顶部头像和title文字，下方最多展示3个其他访客
     */
    private fun appendVisitorStyle(
        builder: NotificationCompat.Builder,
        pushStyleTitle: String?,
        topUserData: VisitorUserData?,
        others: List<VisitorUserData?>?,
        callback: () -> Unit
    ) {
        // Visitor layout: a title and a top avatar first, and then up to three more visitors
        // through handleMultiImg.
        val mRemoteViews =
            RemoteViews(
                CornerStone.getApplication().packageName,
                R.layout.notify_visitor
            )
        mRemoteViews.setTextViewText(R.id.tv_visit_rank, pushStyleTitle)
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews)
        // Nesting the calls makes the loads run in order: the top avatar first, and the other
        // visitors only after it. The outer callback therefore fires only after the last image in
        // the chain.
        setImageCircle(
            R.id.iv_avatar_top,
            mRemoteViews,
            topUserData?.avatarUrl
        ) { handleMultiImg(others, callback, mRemoteViews) }
    }

    /**
     * 处理多图。
     */
    fun handleMultiImg(
        others: List<VisitorUserData?>?,
        callback: () -> Unit,
        mRemoteViews: RemoteViews
    ) {
        // Fills up to three visitor rows. Each row's text is set at once, the avatars are chained,
        // and the row layouts are made visible only in the last image's callback.
        when {
            // A null or empty list skips straight to the callback, and all visitor rows keep the
            // visibility the layout gives them.
            !others.isNullOrEmpty() -> {
                val size = others.size
                // The list size picks how many rows are filled. For example, size 1 fills row 1,
                // size 2 fills rows 1 and 2, and any size of 3 or more fills rows 1 to 3, so a
                // list of 5 shows only its first three entries.
                when (size) {
                    1 -> {
                        mRemoteViews.setTextViewText(R.id.user_name1, others[0]?.signature)
                        setImageCircle(
                            R.id.iv_avatar1,
                            mRemoteViews,
                            others[0]!!.avatarUrl
                        ) { //显示区域
                            // setImageCircle also calls back after a failed load, so the row is
                            // still shown, without the new avatar bitmap.
                            mRemoteViews.setViewVisibility(R.id.user_layout1, View.VISIBLE)
                            callback.invoke()
                        }
                    }
                    2 -> {
                        mRemoteViews.setTextViewText(R.id.user_name1, others[0]?.signature)
                        mRemoteViews.setTextViewText(R.id.user_name2, others[1]?.signature)
                        setImageCircle(
                            R.id.iv_avatar1,
                            mRemoteViews,
                            others[0]!!.avatarUrl
                        ) {
                            setImageCircle(
                                R.id.iv_avatar2,
                                mRemoteViews,
                                others[1]!!.avatarUrl
                            ) { //显示区域
                                // Both rows become visible together, only after both avatar loads
                                // have ended.
                                mRemoteViews.setViewVisibility(R.id.user_layout1, View.VISIBLE)
                                mRemoteViews.setViewVisibility(R.id.user_layout2, View.VISIBLE)
                                callback.invoke()
                            }
                        }
                    }
                    else -> {
                        mRemoteViews.setTextViewText(R.id.user_name1, others[0]?.signature)
                        mRemoteViews.setTextViewText(R.id.user_name2, others[1]?.signature)
                        mRemoteViews.setTextViewText(R.id.user_name3, others[2]?.signature)
                        setImageCircle(
                            R.id.iv_avatar1,
                            mRemoteViews,
                            others[0]!!.avatarUrl
                        ) {
                            setImageCircle(
                                R.id.iv_avatar2,
                                mRemoteViews,
                                others[1]!!.avatarUrl
                            ) {
                                setImageCircle(
                                    R.id.iv_avatar3,
                                    mRemoteViews,
                                    others[2]!!.avatarUrl
                                ) { //显示区域
                                    // All three rows are shown in the innermost callback, after
                                    // the three loads have run one after another.
                                    mRemoteViews.setViewVisibility(R.id.user_layout1, View.VISIBLE)
                                    mRemoteViews.setViewVisibility(R.id.user_layout2, View.VISIBLE)
                                    mRemoteViews.setViewVisibility(R.id.user_layout3, View.VISIBLE)
                                    callback.invoke()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // No other visitors, so there are no images to wait for.
                callback.invoke()
            }
        }
    }

    /**
     * Music layout: it shows the audio name and a rounded-corner avatar whose URL is built from
     * the post's avatarName.
     */
    private fun appendMusicStyle(
        builder: NotificationCompat.Builder,
        post: NewAudioPost,
        callback: () -> Unit
    ) {
        val mRemoteViews = RemoteViews(
            CornerStone.getApplication().packageName, R.layout.notify_music
        )
        mRemoteViews.setTextViewText(R.id.tv_name, post.audioName)
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews)
        val avatarName = post.avatarName
        // The file extension comes from the name. For example, "abc_gif" gives the URL domain +
        // "heads/abc_gif.gif" with format "gif", and "abc" gives "heads/abc.png".
        val format = if (avatarName.contains("_gif")) "gif" else "png"
        // The built URL is passed to QiNiuImageUtils.getUrlByWidth with width 120 and the chosen
        // format.
        val imgUrl: String = QiNiuImageUtils.getUrlByWidth(
            "${CDNSwitchUtils.getImgDomainHttp()}heads/${post.avatarName}.${format}",
            format,
            120
        )
        //1、圆角矩形avatar
        setImageRadius(
            R.id.iv_avatar,
            mRemoteViews,
            imgUrl,
            8,
            callback
        )
    }

    /**
     * 添加Coin通知样式
     */
    fun appendCoinStyle(
        builder: NotificationCompat.Builder,
        callback: () -> Unit
    ) {
        // Coin style: there is no image to load, so the callback runs right after the layout is
        // attached.
        val user = DataCenter.getUser()
        val nickname = user?.signature
        // A null or empty signature falls back to a fixed name. Otherwise the signature itself is
        // used.
        val userName = if (nickname.isNullOrEmpty()) "Ringer" else user?.signature
        val mRemoteViews =
            RemoteViews(
                CornerStone.getApplication().packageName,
                R.layout.notify_coin
            )
        // The content line puts the name after an "@" and adds a fixed prompt.
        mRemoteViews.setTextViewText(R.id.notifier_content, "@${userName}，请在15分钟内领取")
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(mRemoteViews)
            .setCustomBigContentView(mRemoteViews)
        callback.invoke()
    }

    /**
     * 添加通用通知样式
     */
    fun appendCommonStyle(
        builder: NotificationCompat.Builder,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // A null or empty URL leaves the builder without a large icon and returns at once.
        if (imgUrl.isNullOrEmpty()) {
            callback.invoke()
            return
        }
        // Unlike the other styles, this one adds no custom layout. It only sets a 36dp rounded
        // bitmap as the builder's large icon.
        Glide.with(CornerStone.getApplication())
            .asBitmap()
            .override(
                ScreenUtils.dpToPx(36f).toInt(),
                ScreenUtils.dpToPx(36f).toInt()
            )
            .transform(GlideRoundTransform())
            .load(imgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                // On failure the notification goes ahead without a large icon. The callback still
                // runs, so the caller is never left waiting.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.invoke()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The icon is set on the builder before the callback, so the builder already
                    // has it when the caller continues.
                    builder.setLargeIcon(resource)
                    callback.invoke()
                }
            })
    }

    /**
     * 添加固定样式音乐
     */
    fun appendFixedMusicStyle(
        builder: NotificationCompat.Builder,
        post: NewAudioPost,
        callback: () -> Unit
    ) {
        // A direct pass-through to appendMusicStyle, the public way to get the music layout.
        appendMusicStyle(
            builder,
            post,
            callback
        )
    }

    /**
     * 添加fixedVisitorStyle
     */
    fun appendFixedVisitorStyle(
        builder: NotificationCompat.Builder,
        others: ArrayList<VisitorUserData?>?,
        callback: () -> Unit
    ) {
        // The first list entry fills the top slot under a fixed title, and the whole list is
        // passed as the other visitors. The list must not be null and must have at least one
        // entry.
        appendVisitorStyle(
            builder,
            "最关心你的人",
            others!!.get(0),
            others,
            callback
        )
    }


    /**
     * 添加通知IM样式
     */
    fun appendImStyle(
        builder: NotificationCompat.Builder,
        pushMsg: PushMsg,
        callback: () -> Unit
    ) {
        // The title, body and image URL come from the message itself. The style code and the
        // visitor JSON come from its ext fields.
        val user_name = pushMsg.title
        val imgUrl = pushMsg.getExt("imgUrl")
        val text = pushMsg.text
        // The JSON from the "pushStyleData" ext field is parsed before the style is known, so it
        // is parsed even when the visitor style is not chosen.
        val visitorData =
            GsonTool.jsonToEntity(pushMsg.getExt("pushStyleData"), PushStyleData::class.java)
        val pushStyle = pushMsg.getExt("pushStyle")
        if (pushStyle != null) {
            // The style string is parsed as an Int. For example, "2" picks love-bell, "3" picks
            // visitor, and any other number, such as "1", just calls the callback without a custom
            // layout.
            when (pushStyle.toInt()) {
                2 -> {
                    //插入爱情铃样式
                    appendLoveBellStyle(
                        builder,
                        user_name,
                        text,
                        imgUrl,
                        callback
                    )
                }
                3 -> {
                    //插入回访样式
                    appendVisitorStyle(
                        builder,
                        visitorData.styleTitle,
                        visitorData.topUser,
                        visitorData.otherUserList,
                        callback
                    )
                }
                else -> callback.invoke()
            }
        } else {
            // With no pushStyle ext, nothing is added to the builder.
            callback.invoke()
        }
    }


    /**
     * 添加通知透传样式
     */
    fun appendTransStyle(
        builder: NotificationCompat.Builder,
        data: TransData,
        callback: () -> Unit
    ) {
        // Same setup as appendImStyle, but the fields come from TransData, and pushStyle is
        // already a number here.
        val user_name = data.title
        val imgUrl = data.imgUrl
        val text = data.text
        val visitorData =
            GsonTool.jsonToEntity(data.pushStyleData, PushStyleData::class.java)
        val pushStyle = data.pushStyle
        // Style codes are 1 voice, 2 love-bell, 3 visitor and 4 to 6 chat. Any other value uses
        // the common large-icon style, which also skips the image when imgUrl is empty.
        when (pushStyle) {
            1 -> {
                //支持动态语音App
                appendVoiceStyle(
                    builder,
                    user_name,
                    imgUrl,
                    callback
                )
            }
            2 -> {
                //插入爱情铃样式
                appendLoveBellStyle(
                    builder,
                    user_name,
                    text,
                    imgUrl,
                    callback
                )
            }
            // The safe calls here mean that a null visitorData gives a null title, top user and
            // list. handleMultiImg then only calls the callback.
            3 -> {
                //插入回访样式
                appendVisitorStyle(
                    builder,
                    visitorData?.styleTitle,
                    visitorData?.topUser,
                    visitorData?.otherUserList,
                    callback
                )
            }
            4, 5,6 -> {
                appendChatStyle(
                    builder,
                    user_name,
                    text,
                    imgUrl,
                    callback
                )
            }
            else -> {
                appendCommonStyle(
                    builder,
                    imgUrl,
                    callback
                )
            }
        }
    }

    /**
     * 普通加载图片
     */
    private fun setImage(
        ivId: Int,
        mRemoteViews: RemoteViews,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // Loads the image at 42dp square with no shape transform and puts it straight into the
        // given view.
        Glide.with(CornerStone.getContext())
            .asBitmap()
            .override(
                ScreenUtils.dpToPx(42f).toInt(),
                ScreenUtils.dpToPx(42f).toInt()
            )
            .load(imgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The failed URL is logged under the "push" tag. The callback still runs, so
                    // the notification is not held back.
                    SLogApi.e("push", "image loadfail: ${imgUrl}")
                    callback.invoke()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The bitmap is written into the same RemoteViews the builder was given. The
                    // callback that follows tells the caller this is done.
                    mRemoteViews.setImageViewBitmap(ivId, resource)
                    callback.invoke()
                }
            })
    }

    /**
     * 处理圆角矩形avatar
     */
    private fun setImageRadius(
        ivId: Int,
        mRemoteViews: RemoteViews,
        imgUrl: String?,
        radius: Int,
        callback: () -> Unit
    ) {
        // The image is requested at 42dp square and transformed with GlideRoundTransform(radius).
        Glide.with(CornerStone.getContext())
            .asBitmap()
            .override(
                ScreenUtils.dpToPx(42f).toInt(),
                ScreenUtils.dpToPx(42f).toInt()
            )
            .transform(GlideRoundTransform(radius))
            .load(imgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                // Failure handling matches setImage: log the URL, then continue.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    SLogApi.e("push", "image loadfail: ${imgUrl}")
                    callback.invoke()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    mRemoteViews.setImageViewBitmap(ivId, resource)
                    callback.invoke()
                }
            })
    }

    /**
     * 处理圆形解析
     */
    fun setImageCircle(
        ivId: Int,
        mRemoteViews: RemoteViews,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // Same as setImageRadius, except that the transform radius is fixed at 100 instead of the
        // caller's value (the music style passes 8).
        Glide.with(CornerStone.getContext())
            .asBitmap()
            .override(
                ScreenUtils.dpToPx(42f).toInt(),
                ScreenUtils.dpToPx(42f).toInt()
            )
            .transform(GlideRoundTransform(100))
            .load(imgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                // A failed avatar leaves the view with whatever the layout shows by default, and
                // the chain moves on.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    SLogApi.e("push", "image loadfail: ${imgUrl}")
                    callback.invoke()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The bitmap goes into the given view ID. Callers use the callback to start
                    // the next load in a chain or to show their rows.
                    mRemoteViews.setImageViewBitmap(ivId, resource)
                    callback.invoke()
                }
            })
    }
}
