/*
 * Fetches chat room configuration over the network and stores it. Level config is serialized to
 * JSON and written to the cache file at ROOM_DEFAULT_LEVEL_CONFIG_PATH, while medal icon metadata
 * and medal configs for houses and video parties are passed to MedalHelper. The object keeps no
 * state of its own, and its four methods are independent fire-and-forget requests. Only
 * preloadFieldConfig can report back, through its optional callback, and only requestIconMate
 * first checks for a login token.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.api.VoicePartyService
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.bean.GroupMedalConfig
import cn.syvefen.cpnt_voiceparty.bean.IconModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalConfig
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.imlib.utils.GsonUtils
import com.google.common.base.Optional
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import app.schedulers.RxSchedulers2

object ChatRoomPreLoader {
    /**
     * 房间内等级配置接口
     * fieldLevel/getConfig
     */
    fun preloadFieldConfig(updateConfig: (() -> (Unit))? = null) {
        VoicePartyService.getFieldConfig(1, object :
            SimpleHttpCallback<FieldLevelConfigs?>() {
            // Failures are only logged, and the cached level config is left untouched.
            override fun onError(code: Int, message: String) {
                vpLogE("level", "等级配置接口异常: code=${code}," + "message=${message}")
            }

            @SuppressLint("CheckResult")
            override fun onNext(config: FieldLevelConfigs?) {
                // The in-memory level cache is cleared before the null check, so even a null
                // response drops it.
                DataConvertUtil.clearLevelConfigCache()
                if (config == null) {
                    vpLogE("level", "等级配置接口 fieldLevel/getConfig 返回 null")
                    return
                }

                // Serialization runs off the callback thread. The filter drops the item when
                // Optional.fromNullable yields nothing, so no file is written and updateConfig is not
                // invoked.
                val observable = Observable.just(config)
                        .subscribeOn(RxSchedulers2.io())
                        .map { content ->
                            Optional.fromNullable(GsonUtils.entityToJson(content))
                        }
                        .filter { optional -> optional.isPresent() }
                        .map { optional -> optional.get() }

                // Runs on the io scheduler, so the file write and updateConfig both happen off the
                // callback thread. Any exception here skips updateConfig and reaches the error
                // lambda below.
                observable.map { json ->
                    val cacheFile = File(ChatRoomConstant.ROOM_DEFAULT_LEVEL_CONFIG_PATH)
                    // Any previous cache is deleted, then the file is recreated with the new JSON.
                    if (cacheFile.exists()) {
                        cacheFile.delete() // 如果文件已存在则删除
                    }
                    FileOutputStream(cacheFile).use { fileOutputStream ->
                        fileOutputStream.write(json.toByteArray())
                    }
                    // Invoked only after the bytes are written, so callers can reload from the
                    // file.
                    updateConfig?.invoke()
                }.subscribe({}, { throwable ->
                    vpLogE("level", "等级配置缓存写入异常: ${throwable.message}")
                })

                // Logged as soon as the async write is scheduled, not after it finishes.
                vpLogI("level", "等级接口 fieldLevel/getConfig 返回正常, chatroom_animation = ${config?.customizations?.chatroom_animation}")
            }
        })
    }

    /**
     * 预拉取勋章元数据
     */
    fun requestIconMate() {
        // Without a login token, no request is made.
        if (TextUtils.isEmpty(DataCenter.getToken())) {
            return
        }
        RingHouseApi.getIconMeta().subscribe(object : HttpSubscriber<IconModel?>() {
            override fun success(iconModel: IconModel?) {
                MedalHelper.saveIconMetaForHouse(iconModel)
            }

            // Errors are ignored, and any previously saved metadata is kept.
            override fun error(code: Int, msg: String?) {}
        })
    }

    /**
     * 预拉取勋章配置信息
     */
    fun requestMedalConfigs() {
        RingHouseApi.getMedalConfig()
                .subscribe(HttpSubscriber.create(object :
                    RingNetCallback<GroupMedalConfig>() {
                    // Only delegates to the base callback's error handling.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    // The config is passed on even when it is null.
                    override fun onNext(config: GroupMedalConfig?) {
                        MedalHelper.saveMedalConfigForHouse(config)
                    }
                }))
    }

    fun requestVideoPartyMedalConfigs() {
        RingVideoPartyApi.requestMedalConfig()
                .subscribe(object : HttpSubscriber<VideoPartyMedalConfig>() {
                    override fun error(code: Int, msg: String?) {
                        videoPartyLogE("Medal", "request medal config failed,code = $code,message=$msg")
                    }

                    override fun success(result: VideoPartyMedalConfig?) {
                        // A non-null result is saved, while a null one is only logged.
                        result?.let {
                            MedalHelper.saveMedalConfigForVideoParty(it)
                        } ?: kotlin.run {
                            videoPartyLogE("Medal", "request medal config failed,result = null")
                        }
                    }
                })
    }

}
