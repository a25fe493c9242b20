/*
 * Backs a voice-party user card. getMyInfo and getUserInfo fetch the current user's card or
 * another user's card through RingHouseApi and publish it to LiveData. On success, each passes the
 * card's cpHouseSkyModel to decodeCpSkyAnimInfo. That method parses an SVGA animation from a URL,
 * fills three of its image slots with an icon and two circle-cropped avatars loaded through Glide,
 * and posts the drawable. managerControl sets or removes manager status and, on success, edits the
 * MyInfoInRoom and RoomManagers objects held by the room driver, so other readers of that driver
 * see the change.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.widget.image.CDNHelper
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.CpHouseSkyInfo
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.chatroom.bean.MeCardModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.SetManagerModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber
import java.net.URL
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * description：用户详情
 *
 *
 */
class UserViewModel(app: Application) : RxViewModel(app) {

    var inviteManagerResult = MutableLiveData<SetManagerModel>()

    /**
     * Set by getMyInfo to the fetched card, or to null when the request errors, so observers also
     * get a value on failure.
     */
    var myInfo = MutableLiveData<MeCardModel>()

    /**
     * Set by getUserInfo the same way: the fetched card on success, null on error.
     */
    var userInfo = MutableLiveData<RoomerCardModel>()

    /**
     * Posted only after an animation parses successfully; it stays untouched when the info is
     * null, the URL is empty or malformed, or parsing fails.
     */
    var cpSkyAnimDrawable = MutableLiveData<Drawable>()

    /**
     * Builds the avatar URL under the image CDN's heads/ path and loads it as a circle-cropped
     * bitmap. block runs later from Glide's callback and only on success; a failed or cleared load
     * just logs. Example: avatarName "x_gif" gives ".../heads/x_gif.gif", and "x" gives
     * ".../heads/x.png".
     */
    private fun getBitmapByUrl(user: CpUser?, block: (Bitmap) -> Unit) {
        // A null user or null avatarName makes this false, so the .png form is used.
        val isGif = user?.avatarName?.contains("_gif") == true
        val url = if (isGif) {
            "${CDNSwitchUtils.getImgDomainHttp()}heads/${user?.avatarName}.gif"
        } else {
            "${CDNSwitchUtils.getImgDomainHttp()}heads/${user?.avatarName}.png"
        }
        GlideApp.with(context)
            .asBitmap()
            .circleCrop()
            .load(CDNHelper.getAvatarUrl(url, 0))
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    SLogApi.e("download fail:", "CpUser fail")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    SLogApi.e("download fail:", "CpUser fail")
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    block(resource)
                }
            })
    }

    fun decodeCpSkyAnimInfo(cpHouseSkyInfo: CpHouseSkyInfo?) {
        if (cpHouseSkyInfo == null) {
            return
        }

        if (TextUtils.isEmpty(cpHouseSkyInfo.animationUrl)) {
            return
        }

        // The URL constructor throws for a malformed string; the catch below absorbs it, and then
        // no drawable is posted.
        try {
            SVGAParser(context).decodeFromURL(URL(cpHouseSkyInfo.animationUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewModelScope.launch {
                        // One entity is shared by all three image loads, and each load writes its
                        // own key as its bitmap arrives.
                        val dynamicEntity = SVGADynamicEntity()
                        // None of the three async blocks is awaited. Each only starts a Glide
                        // request, and its callback fills the slot afterwards, independently of
                        // when the drawable is posted.
                        async {
                            GlideApp.with(context)
                                .asBitmap()
                                .load(cpHouseSkyInfo.iconUrl)
                                .into(object : CustomTarget<Bitmap>() {

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        SLogApi.e("download fail:", "情侣小屋icon下载失败")
                                    }

                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        // The keys img_413, img_415 and img_414 must match image
                                        // keys inside the SVGA file, here used for the icon, left
                                        // user and right user.
                                        dynamicEntity.setDynamicImage(resource, "img_413")
                                    }
                                })
                        }

                        async {
                            getBitmapByUrl(cpHouseSkyInfo.leftUser) {
                                dynamicEntity.setDynamicImage(it, "img_415")
                            }
                        }

                        async {
                            getBitmapByUrl(cpHouseSkyInfo.rightUser) {
                                dynamicEntity.setDynamicImage(it, "img_414")
                            }
                        }

                        // viewModelScope runs on the main dispatcher, which assigning
                        // LiveData.value requires.
                        cpSkyAnimDrawable.value = SVGADrawable(videoItem, dynamicEntity)
                    }
                }

                override fun onError() {
                    SLogApi.e("MyInfoDialog cp svga anim error", "parse fail")
                }
            })
        } catch (ignored: Throwable) {
            // a malformed animation URL only means no animation is shown
        }
    }

    /**
     * 管理员操作：设为管理员或取消管理员
     */
    fun managerControl(bus: DataBus?, userId: String, setManager: Boolean, userName: String) {
        // bus may be null, and getRingHouseDriver is called on it as a nullable receiver. With no
        // driver, roomId goes into the map as null.
        val ringHouseDriver = bus.getRingHouseDriver()
        val pairs = mapOf(
            "roomId" to ringHouseDriver?.getRoomId(),
            "targetUserIdEcpt" to DataCenter.genUserIdEcpt(userId),
            "type" to setManager.select("1", "0")
        )
        RingHouseApi.setManager(pairs).subscribe(HttpSubscriber.create(object : RingNetCallback<SetManagerModel>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

            override fun onNext(model: SetManagerModel?) {
                // Only an explicit success of true counts. A null model or a false success takes
                // the else branch and toasts the content text.
                if (model?.success == true) {
                    if (setManager) {
                        toast("您已成为派对管理员")
                        // Changes the shared MyInfoInRoom in place rather than replacing it.
                        bus.getRingHouseDriver()?.getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.apply { isManager = true }
                        // Replaces the entire manager list with a single entry for the current
                        // user, built from the driver.
                        bus.getRingHouseDriver()?.getX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)?.run {
                            managers.clear()
                            managers.add(DataConvertUtil.createRoomUserForMe(bus.getRingHouseDriver()))
                        }
                    } else {
                        // Removal clears the whole manager list, not a single entry.
                        bus.getRingHouseDriver()?.getX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)?.managers?.clear()
                    }
                } else {
                    toast(model?.content.toString())
                }
            }
        }))
    }

    /**
     * 自己的资料卡
     */
    fun getMyInfo(bus: DataBus?) {
        // Without a driver, the request is sent with a null roomId.
        val roomId = bus.getRingHouseDriver()?.getRoomId()
        register(RingHouseApi.groupMeInfo(roomId).subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<MeCardModel>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Clearing to null lets the card's observers react to the failure.
                    myInfo.value = null
                }

                override fun onNext(model: MeCardModel?) {
                    myInfo.value = model
                    // Runs after myInfo is set; a card without a sky model returns early inside
                    // the decoder.
                    decodeCpSkyAnimInfo(model?.cpHouseSkyModel)
                }
            })
        ))
    }

    /**
     * 他人的资料卡
     */
    fun getUserInfo(userId: String?) {
        // The id goes through DataCenter.genUserIdEcpt before sending, as in managerControl.
        register(RingHouseApi.getOtherUserInfo(DataCenter.genUserIdEcpt(userId)).subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<RoomerCardModel>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    userInfo.value = null
                    // Code 10086 is the only error answered with the c_vp_room_user_already_exit
                    // message; userInfo is nulled for every error.
                    if (code == 10086) {
                        toast(context.getString(R.string.c_vp_room_user_already_exit))
                    }
                }

                override fun onNext(model: RoomerCardModel?) {
                    userInfo.value = model
                    // Same path as getMyInfo, so the last successful card of either kind decides
                    // what cpSkyAnimDrawable shows.
                    decodeCpSkyAnimInfo(model?.cpHouseSkyModel)
                }
            })
        ))
    }
}
