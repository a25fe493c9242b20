/*
 * Fetches the app's remote key-value configuration and passes a JsonObject to a chain of parsers
 * and stores, then tells the caller it has finished. update hands a request through ABTestService
 * to LightExecutor.executeIO. If that request fails, the AB config string kept in ABTestSpUtils is
 * parsed instead. If it succeeds, the embedded appoloJson string is parsed and applied, step by
 * step, in a second queued task. Each path that finishes normally ends by invoking the optional
 * callback inside a task queued with LightExecutor.executeIO. Nothing mutable is held here: the
 * results go into shared stores such as SConfiger, MMKV, SKV and RingCollector.
 */
package cn.syvefen.android.component.startup.api.model.config

import android.os.Build
import androidx.annotation.RequiresApi
import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.sp.ABTestSpUtils
import cn.syvefen.android.client.component.middle.platform.versioncompact.VersionCompatManager
import cn.syvefen.android.component.startup.api.model.abtest.ABTestService
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import collect.RingCollector

/**
 * A Kotlin object, so there is a single instance per process; its only property is the read-only
 * appoloJson, and update and runIO keep no state between calls.
 */
object ConfigUpdate {

    /**
     * With JvmStatic and JvmOverloads, Java sees static ConfigUpdate.update() and
     * update(Function0). The no-argument form passes a null callback. That makes isCold false in
     * the error event, and every callback?.invoke() and runIO call then queues or runs nothing
     * visible to the caller.
     */
    @JvmStatic
    @JvmOverloads
    fun update(callback: (() -> Unit)? = null) {

        // The request is queued under the tag "config", and update does nothing after this call.
        // It returns no result, so the caller learns that loading is done only through the
        // callback.
        LightExecutor.executeIO(object : MateRunnable("config") {
            // Runs whenever LightExecutor picks up the task. It only starts the request, and the
            // outcome arrives through one of the two overrides of the SimpleHttpCallback below.
            override fun execute() {
                // getApolloConfig reports through onError or onNext. The two overrides share
                // nothing except the callback captured from update, and each handles its own path
                // on its own.
                ABTestService.getApolloConfig(object : SimpleHttpCallback<JsonObject>() {
                    // On failure the code falls back to local data instead of leaving the global
                    // config unparsed. code and msg are used only for the analytics event, and msg
                    // may be null.
                    override fun onError(code: Int, msg: String?) {
                        // Reads the string kept in ABTestSpUtils under
                        // ABTestHelper.SP_KEY_AB_CONFIG and turns it into JSON with
                        // GsonUtils.stringToJson. It then sends the result into
                        // LoginABTestUtils.parseGlobalConfig, the same parser that onNext applies
                        // to the fresh config. The failure path therefore runs the global-config
                        // parser too, but skips SConfiger, the square search bar, version
                        // compatibility, the CDN domain, MMKV and SKV steps.
                        LoginABTestUtils.parseGlobalConfig(GsonUtils.stringToJson(ABTestSpUtils.getString(ABTestHelper.SP_KEY_AB_CONFIG)))
                        // Queues the callback before the event is logged, so the caller is
                        // released on this path even if logging is slow. Because the callback goes
                        // through runIO, it runs in its own task and not inline here.
                        runIO(callback)
                        // Logs "apollo_load_error" in the "pef" group. isCold is true only when
                        // update got a callback: update { … } gives isCold true, and update()
                        // gives false. The map is typed String to Any?, so a null msg is stored as
                        // a null value rather than dropped.
                        RingAnalyticsV2.getInstance()
                            .onEvent(
                                "pef", "apollo_load_error", mutableMapOf<String, Any?>(
                                    "isCold" to (callback != null),
                                    "code" to code,
                                    "message" to msg,
                                )
                            )
                    }

                    // RequiresApi is a lint annotation: it marks the method as needing API level
                    // 26 (Android O) for callers that lint checks, and it adds no runtime check.
                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun onNext(t: JsonObject?) {
                        // The try covers parsing appoloJson and queuing the second task. Its catch
                        // branch still releases the caller through runIO.
                        try {
                            // Builds the config from the embedded appoloJson string with a new
                            // Gson instance. The result is a JsonObject whose single member is
                            // "globalConfig". Malformed text would throw from fromJson and land in
                            // the catch below. config is typed nullable, which is why the later
                            // lookups use ?.
                            val config = Gson().fromJson<JsonObject>(appoloJson,JsonObject::class.java)
                            // The parsed object is applied in a second task tagged "absave", the
                            // same tag runIO uses. Every write below happens in order inside this
                            // one task.
                            LightExecutor.executeIO(object : MateRunnable("absave") {
                                // The steps run in a fixed sequence: SConfiger gets the whole
                                // object first, then the square search bar, version compatibility
                                // and image domain parsers, then the MMKV flag, tempAbConfig and
                                // parseGlobalConfig, and finally the two network flags read from
                                // RingConfigCenter. Because the callback is the last statement, a
                                // caller that gets it knows every write before it has returned.
                                override fun execute() {
                                    //配置预置
                                    SConfiger.updateConfig(config)
                                    //广场搜索是否显示
                                    LoginABTestUtils.parseSquareSearchBarShow(config)
                                    //版本控制配置
                                    VersionCompatManager.parseVersionCompatInfo(config)
                                    //域名配置
                                    CDNSwitchUtils.parseImgDomain(config)
                                    // Uses the process-wide default MMKV instance, so the key
                                    // written here can be read by any code that opens defaultMMKV.
                                    var mmkv = MMKV.defaultMMKV()
                                    // Copies one value from globalConfig under the same key. With
                                    // the embedded JSON, "sdk_questmobile_disable" is the string
                                    // "false", so "false" is stored. If "globalConfig" or the key
                                    // were absent, the ?. chain would yield null and null would be
                                    // passed as the value.
                                    mmkv.putString("sdk_questmobile_disable",
                                        config?.getAsJsonObject("globalConfig")?.get("sdk_questmobile_disable")?.asString)
                                    // tempAbConfig and parseGlobalConfig receive the same
                                    // JsonObject, one after the other. tempAbConfig runs first.
                                    ABTestHelper.tempAbConfig(config)
                                    // This is the same parser the error path feeds with the string
                                    // cached in ABTestSpUtils, so both paths end up passing a
                                    // global config through it.
                                    LoginABTestUtils.parseGlobalConfig(config)
                                    // Neither "comm_network_disable_get_autoretry" nor
                                    // "comm_network_ringuasuffix_disable" appears in appoloJson's
                                    // globalConfig. Both flags come from whatever RingConfigCenter
                                    // returns, with true passed as the default argument. This one
                                    // is copied into the SKV store from multi() under the same
                                    // key.
                                    SKV.multi()
                                        .putBoolean("comm_network_disable_get_autoretry",
                                            RingConfigCenter.getBoolean("comm_network_disable_get_autoretry",
                                                true))
                                    // Passes the RingConfigCenter flag, with true as the default
                                    // argument, directly into RingCollector's UA suffix setting.
                                    // Unlike the flag above, it is not persisted by this code.
                                    RingCollector.setUaSuffixDisabled(
                                        RingConfigCenter
                                            .getBoolean("comm_network_ringuasuffix_disable", true))
                                    // Reached only if every step above returns normally. An
                                    // exception thrown by any of them ends the task before the
                                    // callback runs.
                                    callback?.invoke()
                                }
                            })
                        } catch (e: Exception) {
                            // Handles a failure to parse appoloJson or to queue the "absave" task.
                            // Unlike onError, nothing is applied here, not even the config cached
                            // in ABTestSpUtils.
                            e.printStackTrace()
                            // The caller is still released, so a startup sequence waiting on the
                            // callback continues even though no config was applied on this path.
                            runIO(callback)
                        }
                    }
                })
            }
        })
    }


    /**
     * Wraps the callback in its own task queued with LightExecutor.executeIO under the tag
     * "absave". Both failure paths in update use it. It has no visibility modifier, so it is
     * public and callable from outside this object.
     */
    fun runIO(callback: (() -> Unit)?) {
        // A task is queued even when callback is null; it then finishes without doing anything.
        LightExecutor.executeIO(object : MateRunnable("absave") {
            override fun execute() {
                // A null callback is skipped by the safe call, so runIO(null) never throws here.
                callback?.invoke()
            }
        })
    }

    /**
     * A config document held as one concatenated Kotlin string. It is built when ConfigUpdate is
     * first initialized and parsed in onNext. Its only top-level member is "globalConfig", and
     * every value in it is a JSON string, including numbers, booleans and nested objects.
     * Consumers of keys such as "ring_memory_init" must therefore parse a second time. For
     * example, the Kotlin source "{ \\\"enable\\\": true, \\\"per\\\": 10 }" becomes the JSON
     * string "{ \"enable\": true, \"per\": 10 }", whose value is { "enable": true, "per": 10 }.
     * Escapes differ between entries: "\\n" in "ugc_post_risk_tips" yields a real newline, while
     * "\\\\n" in "allay_sorrow_rule" yields a backslash followed by n.
     */
    val appoloJson = "{\n" +
            "  \"globalConfig\": {\n" +
            "    \"publisher_photo_target_width\": \"1920\",\n" +
            "    \"chat_video_new_cnd_domain\": \"china-chat-img.appsite.example\",\n" +
            "    \"useX5\": \"0\",\n" +
            "    \"audioMatchBGImg\": \"\",\n" +
            "    \"h5_bridge_retain_null\": \"false\",\n" +
            "    \"room_user_list_local_sort\": \"false\",\n" +
            "    \"ugc_startup_cache_key\": \"1\",\n" +
            "    \"square_local_post_Identifer\": \"1\",\n" +
            "    \"club_party_ktv_pitch_disable\": \"false\",\n" +
            "    \"comm_network_fill_para_pageid\": \"false\",\n" +
            "    \"ugc_input_placeholder_config\": \"{\\\"postDetailEmpty\\\":\\\"有点冷清，说点什么热闹一下\\\",\\\"postDetail\\\":\\\"友善评论，文明发言\\\",\\\"imageFull\\\":\\\"友善评论，文明发言\\\",\\\"videoFull\\\":\\\"友善评论，文明发言\\\"}\",\n" +
            "    \"ugc_releaseItem_resource_switch\": \"{\\n    \\\"activityType\\\": \\\"2022-01-20\\\",\\n    \\\"activityStatus\\\": 0\\n}\",\n" +
            "    \"matchingMoxianResourceType\": \"3\",\n" +
            "    \"ugc_ttsdk_predownload_switch\": \"1\",\n" +
            "    \"autoReplyNoClickNum\": \"0\",\n" +
            "    \"ugc_post_risk_tips\": \"1.若同一用户在Orbit多次发布同一内容，不会出现该提示\\n2.Orbit内首发原创的内容，不会出现该提示\\n3.该提示仅对内容浏览者可见，作者不可见\\n4.识别不是百分百准确，没有该提示的内容不代表一定是首发/原创内容\",\n" +
            "    \"video_new_cnd_open\": \"false\",\n" +
            "    \"adStationConf\": \"{\\\"station_url\\\":\\\"https://ad-h5-station-cdn.appsite.example/station/dist.zip\\\",\\\"enable\\\":1,\\\"app_vs\\\":\\\"4.24.0\\\",\\\"station_vs\\\":\\\"5.4.4\\\",\\\"white_hosts\\\":[\\\"ad-h5-station-cdn.appsite.example\\\"]}\",\n" +
            "    \"matchingMoxianBGM\": \"\",\n" +
            "    \"new_people_video_gudie\": \"https://app.appsite.example/activity/#/operation?id=296&disableShare=true&off=1\",\n" +
            "    \"matchingGameBGImg\": \"\",\n" +
            "    \"chat_room_slide\": \"true\",\n" +
            "    \"bridge_host_whitelist\": \"[\\\"app.appsite.example\\\",\\\"pre-app.appsite-internal.example\\\",\\\"test-app.appsite-internal.example\\\",\\\"game-demo.appsite-internal.example\\\",\\\"china-img.appsite.example\\\"]\",\n" +
            "    \"allay_sorrow_rule\": \"接通后开始计时，请友善礼貌地交流；\\\\n倒计时结束后，通话自动结束，双方也可以提前挂断。按实际通话时长计费，多的部分退回金币；\\\\n提问者可续时。如提问者开启了自动续时，会在通话剩余3分钟时自动续费10分钟；\\\\n暂不支持医疗、投资理财、教育培训、迷信占卜类解忧咨询。本服务中用户上传、分享的信息仅为其个人的观点和立场，均不代表Orbit的观点或立场，前述观点和立场也不构成Orbit在任何领域方面的专业建议，Orbit对此不承担任何责任。\",\n" +
            "    \"ktv_dress_up_the_mall\": \"true\",\n" +
            "    \"common_AppDownLoadURL\": \"https://ul.applinks.example/app\",\n" +
            "    \"native_inc_realtime_als\": \"5a571c534056511e565b535c585b435b1e485b565d5c55565b535c585b1e515848410300011c485a47415a5d471e5347465d6d515e5b515957401e4856535c585b535c1e58415a561c5347465d1e405b59571c5f4055\",\n" +
            "    \"config_native_memory_limit\": \"10240\",\n" +
            "    \"matchingCityBGM\": \"\",\n" +
            "    \"ktv_macba_challenge\": \"true\",\n" +
            "    \"useZxing\": \"false\",\n" +
            "    \"old_cnd_chat_domain\": \"chat.cdn.appsite.example\",\n" +
            "    \"groupchat_h5_share_enable\": \"true\",\n" +
            "    \"focus_square_refresh_time\": \"{\\n    \\\"y1\\\":10,\\n    \\\"y2\\\":60\\n}\",\n" +
            "    \"matchingXiannvBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"meta_invite_entry_visible\": \"false\",\n" +
            "    \"friend_moment_private_guide_count\": \"7\",\n" +
            "    \"home_page_unread_bubble_level\": \"-1\",\n" +
            "    \"videoparty_flutter_model\": \"\",\n" +
            "    \"loveBell_show_timeInterval\": \"60\",\n" +
            "    \"secrete_bubble_time_switch\": \"600\",\n" +
            "    \"comm_network_disable_signversion3\": \"true\",\n" +
            "    \"ugc_comment_report_h5_switch\": \"1\",\n" +
            "    \"matchingMoxianBGImg\": \"\",\n" +
            "    \"ugc_theme_gray\": \"false\",\n" +
            "    \"square_pic_scale\": \"1\",\n" +
            "    \"allay_sorrow_anonymous_toast\": \"为保护许愿者隐私，通话及解忧铺其他页面均为许愿者匿名\",\n" +
            "    \"common_music_safely_stop\": \"false\",\n" +
            "    \"cp_nawa_emoji_disable\": \"true\",\n" +
            "    \"matchingGameResourceURL\": \"https://img.appsite.example/app-source-prod/app-1/5/%E5%8A%A0%E9%80%9F%E5%8D%A1.mp4\",\n" +
            "    \"useNewSetAudioSessionWay\": \"true\",\n" +
            "    \"gc_send_im_check_enable\": \"true\",\n" +
            "    \"cp_entry_opt\": \"{\\\"cp_online_user_list\\\":true,\\\"new_enter_room_way\\\":false,\\\"discard_audio_session_config\\\":true}\",\n" +
            "    \"ugc_search_tabList_config\": \"综合,用户,话题,派对,群组\",\n" +
            "    \"matchingTip\": \"魂淡君正在帮你呼叫~请耐心等待哦\",\n" +
            "    \"IM_optimize\": \"{ \\\"39\\\": true, \\\"83\\\": true, \\\"77\\\": true, \\\"gift\\\": true }\",\n" +
            "    \"matchingXiannvResourceURL\": \"https://img.appsite.example/app-source-prod/app-1/5/%E9%AD%94%E4%BB%99%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4\",\n" +
            "    \"matchingSpeedUpGif\": \"https://china-img.appsite.example/admin/2022-03-02/faeb992b-af50-45a5-a043-233ee00a88f8.gif\",\n" +
            "    \"cp_fast_match_ranking_url\": \"https://app.appsite.example/activity-v3/quick-match/\",\n" +
            "    \"avatar_base_resource_pre_download\": \"true\",\n" +
            "    \"user_audio_info_adopted_purpose_notify\": \"我们仅为提供语音特效目的处理您的声音，不会用于识别个人的目的。\",\n" +
            "    \"global_window_interval_time\": \"10\",\n" +
            "    \"flowControlWhiteList\": \"[\\\"voice\\\",\\\"camera\\\",\\\"emoji\\\",\\\"ttf\\\",\\\"metaPlaza\\\"]\",\n" +
            "    \"ugc_tag_tagbrief_emptytitle\": \"为喜欢的话题留下专属词条吧~\",\n" +
            "    \"toast_defend_rule\": \"{\\\"regex\\\":\\\"[A-Za-z]|\\\\\\\\[|（|\\\\\\\\(\\\",\\\"keys\\\":[\\\"加载失败\\\",\\\"failed\\\",\\\"HTTP错误\\\",\\\"请求超时\\\",\\\"服务器失败\\\",\\\"renderCtx\\\",\\\"error\\\",\\\"未能完成操作\\\",\\\"客户端异常\\\"],\\\"specialKeys\\\":[]}\",\n" +
            "    \"matchingCityResourceURL\": \"https://img.appsite.example/app-source-prod/app-1/5/%E5%90%8C%E5%9F%8E%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4\",\n" +
            "    \"new_timeline_fragment_adapter\": \"true\",\n" +
            "    \"ugc_suqare_feedback_closeCountLimit\": \"3\",\n" +
            "    \"chat_gift_charm_activity\": \"1\",\n" +
            "    \"ring_memory_init\": \"{ \\\"enable\\\": true, \\\"per\\\": 10 }\",\n" +
            "    \"smart_associate_show_count\": \"10\",\n" +
            "    \"audioMatchAnonymousIcon\": \"https://china-img.appsite.example/actv/1612841838023.png\",\n" +
            "    \"guard_so_path_p\": \"libyaqpro.,libyaqbasic.,libturingau.,libMMANDKSignature.\",\n" +
            "    \"matchingLocalResourceType\": \"3\",\n" +
            "    \"ugc_otherHome_followGuide_time\": \"{\\\"show\\\":9,\\\"hidden\\\":2}\",\n" +
            "    \"matchingXiannvGif\": \"\",\n" +
            "    \"chat_new_people_spam_link\": \"https://app.appsite.example/feeling/#/?disableShare=true&activityIdEcpt=NGJIU0tUdU9SNFU9&pageIdEcpt=eGZyNUw2cXVoOWc9&pageType=1\",\n" +
            "    \"video_party_name\": \"脸基尼派对\",\n" +
            "    \"mem_native_so_activity_list\": \"cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity,cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivityA,cn.syvefen.android.component.publish.ui.NewPublishActivity\",\n" +
            "    \"user_face_info_adopted_purpose_notify\": \"道具中的人脸特效仅用作本地效果实现，不会上传和采集您的人脸信息。\",\n" +
            "    \"adDynamicExp\": \"{\\\"chat_msg\\\":\\\"211036\\\",\\\"h5_station_update\\\":\\\"211037\\\",\\\"ios_ad_deeplink_report\\\":\\\"211135\\\",\\\"ad_deeplink_alert\\\":\\\"211270\\\",\\\"ad_label_position\\\":\\\"211369\\\",\\\"ad_tt_player\\\":\\\"211404\\\"}\",\n" +
            "    \"matchingSpeedUpBGM\": \"\",\n" +
            "    \"video_party_low_value_gift_animation\": \"false\",\n" +
            "    \"maskAttitudesLimit\": \"{\\n    \\\"days\\\": 1,\\n    \\\"times\\\": 1\\n}\",\n" +
            "    \"new_people_fraud_content\": \"【星球防骗指南】1分钟了解骗子招数\",\n" +
            "    \"matchingLocalResourceURL\": \"https://img.appsite.example/app-source-prod/app-1/5/%E5%AE%9A%E4%BD%8D%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4\",\n" +
            "    \"home_page_unread_bubble_show_time\": \"10\",\n" +
            "    \"key_anonymous_user_avatar\": \"https://china-img.appsite.example/android/res/acc_default_anonymous_icon.webp\",\n" +
            "    \"ugc_postDetail_followGuide_time\": \"{\\n    \\\"show\\\": 5,\\n    \\\"hidden\\\": 10\\n}\",\n" +
            "    \"ugc_recommend_subtab_refresh_time\": \"{\\\"a\\\":10}\",\n" +
            "    \"adFunCommConf\": \"{\\\"ad_chat_show_gap\\\":30,\\\"dl_reserve_on_wifi_enable\\\":0,\\\"dl_failed_retry_enable:\\\":0,\\\"draw_banner_img_ratio\\\":0.9,\\\"draw_banner_img_enable\\\":1,\\\"dl_dialog_start_download_by_click\\\":1,\\\"diable_h5_dl\\\":0}\",\n" +
            "    \"matchingGameBGM\": \"\",\n" +
            "    \"matchingSpeedUpBGImg\": \"\",\n" +
            "    \"matchingGameTip\": \"\",\n" +
            "    \"meta_dressup_preset_avatar_switch\": \"true\",\n" +
            "    \"get_notice_unread_fromdb\": \"false\",\n" +
            "    \"matchingCityBGImg\": \"\",\n" +
            "    \"config_im_box_store_instance\": \"{\\\"isSwitch\\\": true,\\\"per\\\": 0}\",\n" +
            "    \"matchingBGM\": \"\",\n" +
            "    \"comm_network_enable_signversion3_path_list\": \"api-chat.appsite.example/chat/user/info,chat-live.appsite.example/live/roomer/list,chat-live.appsite.example/live/getUseLuckyBagNow,chat-live.appsite.example/live/fetchLuckyBag\",\n" +
            "    \"matchingSpeedUpResourceURL\": \"https://img.appsite.example/app-source-prod/app-1/5/%E5%8A%A0%E9%80%9F%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4\",\n" +
            "    \"werewolf_zoom_out\": \"true\",\n" +
            "    \"ugc_home_post_timeFilter_open\": \"true\",\n" +
            "    \"chat_control_pull_auction_time\": \"3000\",\n" +
            "    \"system_notice_list_icon\": \"https://img.appsite.example/app-source-prod/app-1/5/system_notice_list_icon.png\",\n" +
            "    \"gameUseX5\": \"true\",\n" +
            "    \"ugc_two_sessions_resource_switch\": \"0\",\n" +
            "    \"cp_ktv_playback_signal_volume\": \"50\",\n" +
            "    \"ugc_tagSquare_followGuide_time\": \"{\\\"show\\\": 15,\\\"hidden\\\":5}\",\n" +
            "    \"matchingLocalTip\": \"\",\n" +
            "    \"cp_flowbag_can_ring_coin_pay\": \"1\",\n" +
            "    \"matchingBGImg\": \"\",\n" +
            "    \"androidDex2Oat\": \"true\",\n" +
            "    \"ktv_new_user_record_enable\": \"false\",\n" +
            "    \"adConversationsLimitCount\": \"2\",\n" +
            "    \"enableMyId\": \"0\",\n" +
            "    \"ugc_report_h5_switch_key\": \"true\",\n" +
            "    \"sdGuard\": \"{ \\\"limitSize\\\": 60, \\\"rate\\\": 12, \\\"per\\\": 100 }\",\n" +
            "    \"matchingLocalBGM\": \"\",\n" +
            "    \"common_router_block_config\": \"{\\\"4.58.0\\\":[{\\\"path\\\":\\\"/square/medalRank\\\",\\\"level\\\":1,\\\"content\\\":\\\"您当前使用的版本还不支持查看Orbit星热榜，请升级到最新版查看orbit星达人\\\",\\\"title\\\":\\\"温馨提示\\\",\\\"confirm\\\":\\\"升级体验\\\"}]}\",\n" +
            "    \"cp_nawa_digital_human_disable\": \"true\",\n" +
            "    \"matchingCityTip\": \"\",\n" +
            "    \"chat_guess_reach_strategy\": \"{\\\"icon\\\":\\\"https://img.appsite.example/app-source-prod/app-1/38/chat_guess_fun.png\\\",\\\"content\\\":\\\"想更好的了解Ta吗？，来玩「酒馆猜拳」吧，赢了问Ta一个有趣的问题～保证话题聊不完！\\\",\\\"confirm\\\":\\\"邀Ta猜拳>\\\",\\\"confirmColor\\\":\\\"#ff36a0\\\",\\\"days\\\":\\\"1\\\",\\\"times\\\":\\\"1\\\"}\",\n" +
            "    \"activity_center_entrance\": \"true\",\n" +
            "    \"matchingMoxianTip\": \"\",\n" +
            "    \"ugc_renderFrame_load_config\": \"1\",\n" +
            "    \"adClickArea\": \"0\",\n" +
            "    \"common_theme_graystyle_44\": \"false\",\n" +
            "    \"media_common_setting\": \"{\\\"deviceSetting\\\":{\\\"decode\\\":[{\\\"codeType\\\":\\\"soft\\\",\\\"devices\\\":[\\\"v2134a\\\",\\\"v2190a\\\",\\\"v2047a\\\",\\\"v2059a\\\",\\\"v2046a\\\"]},{\\\"codeType\\\":\\\"hard\\\",\\\"devices\\\":[]}]}}\",\n" +
            "    \"homepage_follow_popup_register_date\": \"2020-04-16\",\n" +
            "    \"new_content_event\": \"0\",\n" +
            "    \"flutterRunAfterLaunch\": \"false\",\n" +
            "    \"square_comment_float_time\": \"5\",\n" +
            "    \"permi_applist_req_dura\": \"14\",\n" +
            "    \"matchingCityGif\": \"\",\n" +
            "    \"increase_friendCircle_clipboard_newformat_switch\": \"true\",\n" +
            "    \"ugc_skin_peeler_switch_key\": \"0\",\n" +
            "    \"recommend_square_refresh_time\": \"{\\\"b\\\":5,\\\"c\\\":5,\\\"d\\\":5,\\\"e\\\":5,\\\"b1\\\":5,\\\"c1\\\":1,\\\"d1\\\":2,\\\"e1\\\":3,\\\"f1\\\":0,\\\"f2\\\":10,\\\"f3\\\":15,\\\"f4\\\":15,\\\"f5\\\":15,\\\"f6\\\":10,\\\"f7\\\":10,\\\"f8\\\":10,\\\"g1\\\":0,\\\"g2\\\":3,\\\"g3\\\":5}\",\n" +
            "    \"chat_share_domain_info\": \"{ \\\"chat_room\\\": \\\"https://w13.appshare.example/\\\", \\\"group_chat\\\": \\\"https://w13.appshare.example/\\\" }\",\n" +
            "    \"text_user_ip_introduce\": \"为维护网络安全、保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。\",\n" +
            "    \"chat_themeday_limitTime\": \"7\",\n" +
            "    \"video_party_share_enable\": \"true\",\n" +
            "    \"matchingMoxianBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"video_new_cnd_domain\": \"china-img.appsite.example\",\n" +
            "    \"downloadBreakPoint\": \"true\",\n" +
            "    \"matchingXiannvBGImg\": \"\",\n" +
            "    \"videomatch_speedup_package_tips\": \"\",\n" +
            "    \"club_party_ktv_pitch_v8_disable\": \"true\",\n" +
            "    \"buzzExpiredDays\": \"15\",\n" +
            "    \"VideoChatLimitSwitch\": \"true\",\n" +
            "    \"ugc_tag_tagbrief_dialogContent\": \"话题词条是供orbiter们表达对话题想法的小窗口。你可以通过发布话题词条，描述你对话题的理解和感受，让更多人认识、了解这个话题。\\n魂淡君会对所有话题词条进行认真审核。真诚、有趣的词条将有机会被魂淡君选中，推荐给所有浏览话题的人看~ \\n注意！发布内容不友好的词条可能会被关进小黑屋哦。\",\n" +
            "    \"native_inc_realtime_acc\": \"5347465d58411e5347465d515e5b51595740\",\n" +
            "    \"ai_patainer_config_switch\": \"1\",\n" +
            "    \"chat_superlike_show\": \"{\\\"showBelowMaxRound\\\":5,\\\"showTimesForOneIn7Days\\\":3,\\\"showTimesForAllIn7Days\\\":20,\\\"pinTopHour\\\":72}\",\n" +
            "    \"ring_cpc_hundred_skin_switch\": \"false\",\n" +
            "    \"video_party_display_metal_on_micro\": \"true\",\n" +
            "    \"matchingMoxianGif\": \"\",\n" +
            "    \"matchingCityBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"club_party_ktv_pitch_v8_new_disable\": \"false\",\n" +
            "    \"global_window_page_config\": \"[{\\\"pid\\\":\\\"square\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"chat\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/square/location\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/post/postDetail\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/square/PostSearchActivity\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/post/tagSquare\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/bell/noticeTag\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/square/schoolBar\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/square/anonymous\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/square/answer\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"/user/ringmateSpaceActivity\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"planet\\\",\\\"sf\\\":[0,1,2,3]},{\\\"pid\\\":\\\"me\\\",\\\"sf\\\":[0,1,2,3,-1]},{\\\"pid\\\":\\\"/account/userHomepage\\\",\\\"sf\\\":[0,1,2,3]}]\",\n" +
            "    \"buzz_say_hi_not_show_days\": \"3\",\n" +
            "    \"square_big_pic_scale\": \"1\",\n" +
            "    \"flutter_videoparty_white_list\": \"[]\",\n" +
            "    \"matchingBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"flowControlRate\": \"[{\\\"time\\\":20,\\\"rate\\\":100},{\\\"time\\\":21,\\\"rate\\\":100},{\\\"time\\\":22,\\\"rate\\\":100},{\\\"time\\\":23,\\\"rate\\\":100},{\\\"time\\\":0,\\\"rate\\\":100}]\",\n" +
            "    \"matchingSpeedUpTip\": \"\",\n" +
            "    \"ugc_newtabbar_resource_switch\": \"{\\\"activityType\\\" : \\\"2022-10-01\\\", \\\"activityStatus\\\" : 0}\",\n" +
            "    \"ugc_global_resource_switch\": \"{\\n    \\\"activityType\\\": \\\"2022-20-23\\\",\\n    \\\"activityStatus\\\": \\\"0\\\"\\n}\",\n" +
            "    \"SayHi_show_count\": \"10\",\n" +
            "    \"matchingGameBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"matchingXiannvResourceType\": \"3\",\n" +
            "    \"list_installed_app\": \"[\\\"com.kmxs.reader\\\"]\",\n" +
            "    \"old_cnd_domain\": \"img.appsite.example\",\n" +
            "    \"flutter_videoparty_cpu_list\": \"[\\\"SDM845\\\",\\\"SDM855\\\",\\\"Kirin990\\\"]\",\n" +
            "    \"h5_bridge_retain_null_2\": \"true\",\n" +
            "    \"museum_tabbar_enable\": \"false\",\n" +
            "    \"close_slide_room_push_to_global\": \"false\",\n" +
            "    \"room_can_share_to_square\": \"true\",\n" +
            "    \"music_market_switch\": \"false\",\n" +
            "    \"meta_invite_entry_visible_2\": \"true\",\n" +
            "    \"chat_group_new_remove_page_enable\": \"true\",\n" +
            "    \"smart_associate_not_show_days\": \"3\",\n" +
            "    \"secretfriend_release_hidden\": \"true\",\n" +
            "    \"matchingMoxianResourceURL\": \"https://img.appsite.example/app-source-prod/app-1/5/%E9%AD%94%E4%BB%99%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4\",\n" +
            "    \"adRingVideoEnable\": \"true\",\n" +
            "    \"matchingLocalBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"silenceLandingPage\": \"[{\\\"startTime\\\":30,\\\"endTime\\\":9999,\\\"jumpUrl\\\":\\\"applink://ul.applinks.example/common/homepage?otherInfo=%7B%22squareType%22%3A%223%22%7D&tabType=0\\\",\\\"femaleJumpUrl\\\":\\\"\\\"}]\",\n" +
            "    \"matchingXiannvBGM\": \"\",\n" +
            "    \"adUrlBlackList\": \"[\\\"https://www.zhihu.com/people/\\\"]\",\n" +
            "    \"autoReplyNoClickDays\": \"20000\",\n" +
            "    \"chat_mask_exit_tip\": \"（聊满1颗心可获得1次匹配次数）\",\n" +
            "    \"ugc_video_tab_black_bgcolor\": \"true\",\n" +
            "    \"maskDefaultLimit\": \"{\\n    \\\"days\\\": 1,\\n    \\\"times\\\": 1\\n}\",\n" +
            "    \"expression_custom_switch\": \"true\",\n" +
            "    \"eventid_black_list\": \"[\\\"APP_Time_Info\\\"]\",\n" +
            "    \"audioMatchAnonymousIconOther\": \"https://china-img.appsite.example/actv/1612841838023.png\",\n" +
            "    \"matchingNewDefaultBGImg\": \"\",\n" +
            "    \"matchingGameGif\": \"\",\n" +
            "    \"ktv_volume_ratio_map\": \"{\\\"ktv_agora_mic_publish_volume_ratio\\\":\\\"2\\\",\\\"ktv_agora_In_ear_monitoring_volume_ratio\\\":\\\"1\\\",\\\"ktv_agora_bgm_playout_volume_ratio\\\":\\\"2\\\",\\\"ktv_agora_bgm_publish_volume_ratio\\\":\\\"1.4\\\",\\\"ktv_zego_mic_publish_volume_ratio\\\":\\\"2\\\",\\\"ktv_zego_In_ear_monitoring_volume_ratio\\\":\\\"1\\\",\\\"ktv_zego_bgm_playout_volume_ratio\\\":\\\"2\\\",\\\"ktv_zego_bgm_publish_volume_ratio\\\":\\\"1.4\\\"}\",\n" +
            "    \"ugc_request_timeout_count\": \"3\",\n" +
            "    \"ugc_common_activity_time_config\": \"{\\n  \\\"start\\\": \\\"1669809600\\\",\\n  \\\"end\\\": \\\"1670414400\\\",\\n  \\\"activityStatus\\\": \\\"0\\\",\\n  \\\"publishSwitchConfig\\\": \\\"1\\\"\\n}\",\n" +
            "    \"home_page_unread_limit_uv\": \"4\",\n" +
            "    \"adComments\": \"10\",\n" +
            "    \"new_cnd_chat_domain\": \"china-chat-img.appsite.example\",\n" +
            "    \"ui_listScrollView_lessOrEqual\": \"false\",\n" +
            "    \"sdk_questmobile_disable\": \"false\",\n" +
            "    \"matchingGif\": \"\",\n" +
            "    \"ugc_post_like_lottie_config_switch\": \"true\",\n" +
            "    \"music_publish_cms_switch\": \"true\",\n" +
            "    \"new_people_defraud_guide\": \"https://app.appsite.example/feeling/#/?disableShare=true&activityIdEcpt=NGJIU0tUdU9SNFU9&pageIdEcpt=eGZyNUw2cXVoOWc9&pageType=1\",\n" +
            "    \"matchingCityResourceType\": \"3\",\n" +
            "    \"matchingSpeedUpBullets\": \"语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有诋毁或骚扰行为，请立即举报\",\n" +
            "    \"mem_native_so_path_ignore_list\": \"libflutter,libapp.so\",\n" +
            "    \"feature_ios_AiReading_Control\": \"true\",\n" +
            "    \"matchingXiannvTip\": \"\",\n" +
            "    \"chat_user_ext_info\": \"{ \\\"enable\\\": true, \\\"per\\\": 100 }\",\n" +
            "    \"buzzNoClickTimes\": \"3\",\n" +
            "    \"comm_nav_trans_lock_enable\": \"true\",\n" +
            "    \"matchingGameResourceType\": \"3\",\n" +
            "    \"search_bar_switch\": \"1\",\n" +
            "    \"chat_msgbox_base_count\": \"6\",\n" +
            "    \"config_im_box_store_v3\": \"{\\\"per\\\":100}\",\n" +
            "    \"config_im_box_store_v2\": \"{\\\"per\\\":0}\",\n" +
            "    \"matchingLocalBGImg\": \"\",\n" +
            "    \"config_native_memory_can_init\": \"true\",\n" +
            "    \"matchingLocalGif\": \"\",\n" +
            "    \"home_page_unread_limit\": \"6\",\n" +
            "    \"increase_friendCircle_clipboard_switch\": \"true\",\n" +
            "    \"new_people_video_content\": \"Hi~欢迎来到Orbit星球，看看大家都在玩什么\",\n" +
            "    \"ugc_comment_sort_postId\": \"2794700000\",\n" +
            "    \"matchingSpeedUpResourceType\": \"3\",\n" +
            "    \"show_card_record_entrance\": \"true\",\n" +
            "    \"new_cnd_domain\": \"china-img.appsite.example\",\n" +
            "    \"group_chat_limit\": \"{\\\"chatroom_enterance\\\":true,\\\"group_address_book_enterance\\\":true,\\\"group_square_create\\\":true,\\\"group_detail_preview\\\":true}\",\n" +
            "    \"chat_group_refer_reply_enable\": \"true\",\n" +
            "    \"chat_ktv_pay_topping_switch\": \"true\"\n" +
            "  }\n" +
            "}"
}
