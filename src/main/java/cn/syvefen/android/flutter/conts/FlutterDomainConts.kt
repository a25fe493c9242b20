/*
 * Maps the domain keys sent from the Dart side to the base request URL for that service. The
 * string constants are the keys, and getDomainByFlutterDomainType compares the incoming key
 * against each of them. It returns a URL taken from an ApiConstants entry, from RingApiManager, or
 * from a fixed literal. Any key that matches nothing falls back to the same URL as post.
 */
package cn.syvefen.android.flutter.conts

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingApiManager

/**
 * 对应 dart : domain
 */
public object FlutterDomainConts {

    const val increase = "increase"

    const val user = "user"

    const val chat = "chat"

    const val pay = "pay"

    const val groupChat = "groupChat"

    const val buzz = "buzz"

    const val videoparty = "videoparty"

    const val h5 = "h5"

    const val brarilio = "brarilio"

    const val videoparty_play = "videoparty_play"

    const val wpl = "wpl"

    const val guest = "guest"

    const val adr = "adr"

    const val adq = "adq"

    const val ade = "ade"

    const val pet = "pet"

    const val post = "post"

    const val activity = "activity"

    const val account = "account"

    const val commercial = "commercial"

    const val newPost = "newPost"

    /**
     * The URL is read from reqUrl on every call, not cached. Matching is exact and case sensitive,
     * so "Chat" takes the fallback. Each of the 21 constants has its own branch, so a new constant
     * needs a branch here or it silently gets the APIA fallback.
     */
    fun getDomainByFlutterDomainType(domain: String): String {
        when {

            domain == FlutterDomainConts.activity -> {
                return ApiConstants.ACTIVITY_OPENAPI.reqUrl
            }

            domain == FlutterDomainConts.videoparty -> {
                return ApiConstants.VIDEO_PARTY_OPENAPI.reqUrl
            }

            domain == FlutterDomainConts.groupChat -> {
                return ApiConstants.GROUP_MSG.reqUrl
            }

            domain == FlutterDomainConts.account -> {
                return ApiConstants.ACCOUNT.reqUrl
            }

            domain == FlutterDomainConts.brarilio -> {
                return ApiConstants.BRARILIO.reqUrl
            }

            domain == FlutterDomainConts.videoparty_play -> {
                return ApiConstants.PLAY_API.reqUrl
            }

            domain == FlutterDomainConts.h5 -> {
                // This is a fixed literal, so it does not change with whatever ApiConstants
                // resolves for the other domains.
                return "https://api-h5.platform.example"
            }

            domain == FlutterDomainConts.ade -> {
                // This is looked up by the service name "ad-audit" through RingApiManager rather
                // than through an ApiConstants entry.
                return RingApiManager.getInstance().obtainApi("ad-audit").reqUrl
            }

            domain == FlutterDomainConts.adq -> {
                return ApiConstants.PROMOTER.reqUrl
            }

            domain == FlutterDomainConts.adr -> {
                return ApiConstants.AD.reqUrl
            }

            domain == FlutterDomainConts.pay -> {
                return ApiConstants.PAY.reqUrl
            }

            domain == FlutterDomainConts.pet -> {
                // Unlike the other URLs, this literal already contains a query string.
                return "https://pet.platform.example?loveshield=1"
            }

            domain == FlutterDomainConts.wpl -> {
                return ApiConstants.WEREWOLF.reqUrl
            }

            domain == FlutterDomainConts.buzz -> {
                return ApiConstants.BUZZ.reqUrl
            }

            domain == FlutterDomainConts.chat -> {
                return ApiConstants.CHAT.reqUrl
            }

            domain == FlutterDomainConts.post -> {
                // post and the fallback below both resolve to APIA, while newPost resolves to
                // NEW_APIA.
                return ApiConstants.APIA.reqUrl
            }

            domain == FlutterDomainConts.user -> {
                return ApiConstants.USER.reqUrl
            }

            domain == FlutterDomainConts.increase -> {
                return ApiConstants.INCREASE.reqUrl
            }

            domain == FlutterDomainConts.guest -> {
                return ApiConstants.GUEST.reqUrl
            }

            domain == FlutterDomainConts.commercial -> {
                return ApiConstants.COMMERCIAL_API.reqUrl
            }

            domain == FlutterDomainConts.newPost -> {
                return ApiConstants.NEW_APIA.reqUrl
            }

            else -> {
                // Any unmatched key, such as "" or an unknown name, gets the APIA URL, the same as
                // post.
                return ApiConstants.APIA.reqUrl
            }
        }
    }
}
