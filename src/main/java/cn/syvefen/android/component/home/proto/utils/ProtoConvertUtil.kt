/*
 * Maps protobuf responses for the home component into the app's model beans. FastUserInfo data
 * becomes a Mine, and homepage V2UserInfoResp data becomes a User. Each conversion is a single
 * stateless pass inside an apply block, so no call order is needed between them. Values whose
 * shape differs are converted on the way: Timestamps become epoch milliseconds, enum names go
 * through valueOf with a logged fallback, and several numbers become strings. Repeated fields are
 * copied into new lists or mapped into bean lists.
 */
package cn.syvefen.android.component.home.proto.utils

import android.text.TextUtils

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import com.quarolor.component.componentlib.service.user.bean.BrandUserInfo
import com.quarolor.component.componentlib.service.user.bean.BrandUserOperation
import com.quarolor.component.componentlib.service.user.bean.MetaEntranceCardModel
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag
import com.quarolor.component.componentlib.service.user.bean.Ringmate
import com.quarolor.component.componentlib.service.user.bean.SchoolUserDTO
import com.quarolor.component.componentlib.service.user.bean.SsrModel
import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide
import com.quarolor.component.componentlib.service.user.bean.User
import com.quarolor.component.componentlib.service.user.bean.VoiceCardInfo
import com.quarolor.component.componentlib.service.user.cons.Gender
import cn.syvefen.android.component.home.proto.FastUserInfo
import com.quarolor.responses.UserHomePageInfoRsp
import com.google.protobuf.Timestamp

/**
 * A singleton with no mutable state, so both converters can be called from any caller; TAG only
 * labels the log lines.
 */
object ProtoConvertUtil {
    private const val TAG = "ProtoConvertUtil"

    /** The proto's Timestamp fields as the epoch milliseconds that Mine keeps. */
    private val Timestamp.millis: Long get() = seconds * 1000 + nanos / 1_000_000
    /**
     * proto 数据模型转为 Mine
     */
    fun protoConvertToMine(data: FastUserInfo.Response.Data): Mine {
        // Logs the whole incoming message at info level before any field is read.
        SLogApi.i(TAG, "convert to Mine $data")

        // Built with apply and returned unchanged, so the result is a fresh Mine on every call.
        val mine = Mine().apply {
            userId = data.userId
            alreadyForCancel = data.alreadyForCancel
            area = data.area
            avatarBgColor = data.avatarBgColor
            avatarName = data.avatarName
            backgroundUrlNew = data.backgroundUrlNew
            bindMail = data.bindMail
            // An unset Timestamp reads as zero seconds and zero nanos, giving 0 millis, and is
            // replaced by a fixed fallback value. A set one converts directly, e.g. seconds 5 and
            // nanos 250_000_000 give 5000 + 250 = 5250 ms.
            birthday = if (data.birthday.millis == 0L) 820559067000L else data.birthday.millis
            // Any exception from the enum lookup, such as an unrecognised name, is logged with the
            // raw value and yields Gender.UNKNOWN, so a bad gender never aborts the conversion.
            gender = try {
                Gender.valueOf(data.gender)
            } catch (e: Exception) {
                SLogApi.e(TAG, "gender error: ${e.message} | ${data.gender}")
                Gender.UNKNOWN
            }
            isHomepageNotice = data.isHomepageNotice.toInt()
            signature = data.signature
            postCount = data.postCount
            // Same fallback pattern as gender: an unresolvable role is logged and becomes
            // Role.CLIENT.
            role = try {
                Role.valueOf(data.role)
            } catch (e: Exception) {
                SLogApi.e(TAG, "role error: ${e.message} | ${data.role}")
                Role.CLIENT
            }
            isMatch = data.isMatch.toInt()
            // Uses the same zero check and fallback constant as birthday.
            registerTime = if (data.registerTime.millis == 0L) 820559067000L else data.registerTime.millis
            updateBirthdayCount = data.updateBirthdayCount
            updateGenderCount = data.updateGenderCount
            isBirthday = data.isBirthday
            // Protobuf exposes repeated fields as read-only lists, so copying into an ArrayList
            // gives Mine its own mutable list.
            officialTag = ArrayList(data.officialTagList)
            userIdEcpt = data.userIdEcpt
            userId = data.userId
        }
        return mine
    }

    /**
     * Copies the homepage user message into a new User, one property at a time. Nested messages
     * are rebuilt as bean objects, and some collections are filtered. Protobuf returns a default
     * instance for an unset sub-message, so the nested beans built here always exist and hold
     * empty strings and zeros in that case.
     */
    fun protoConvertToUser(data: UserHomePageInfoRsp.V2UserInfoResp.Data): User {
        return User().apply {
            userIdEcpt = data.userIdEcpt
            abChatReason = data.abChatReason
            abnormalReason = data.abnormalReason
            activityCode = data.activityCode
            activityImgUrl = data.activityImgUrl
            activityJoin = data.activityJoin
            activityJumpUrl = data.activityJumpUrl
            activityOpen = data.activityOpen
            alias = data.alias
            ssr = data.ssr
            authorOnline = data.authorOnline
            avatarAuditing = data.avatarAuditing
            avatarBgColor = data.avatarBgColor
            avatarBgColorPrivate = data.avatarBgColorPrivate
            avatarColor = data.avatarColor
            avatarName = data.avatarName
            officialTag = ArrayList(data.officialTagList)
            // Left at User's default when the message has no privacy tags. Tags with an empty
            // tagName are dropped. If every tag is dropped, the field is set to null rather than
            // to an empty list. For example, three models with one blank name give a list of two.
            if (data.privacyTagRelationModelsCount > 0) {
                val tempList: List<PrivacyTag> =
                    data.privacyTagRelationModelsList.mapNotNull { model ->
                        if (TextUtils.isEmpty(model.tagName)) null else PrivacyTag(model.tagName).apply {
                            categoryId = model.categoryId
                            id = model.id
                            commonlyOwn = model.commonlyOwn
                            status = model.status
                        }
                    }
                privacyTagRelationModels = if (tempList.isEmpty()) null else tempList
            }

            // Uses the same filtering rule as privacyTagRelationModels, but commonlyOwn is not
            // copied for these tags. An all-blank result also becomes null.
            if (data.authPrivacyTagRelationModelsList.size > 0) {
                authPrivacyTagRelationModels =
                    data.authPrivacyTagRelationModelsList.mapNotNull { model ->
                        // 标签名为空的跳过
                        if (TextUtils.isEmpty(model.tagName)) {
                            null
                        } else {
                            // 创建并返回PrivacyTag对象
                            PrivacyTag(model.tagName).apply {
                                categoryId = model.categoryId
                                id = model.id
                                status = model.status
                            }
                        }
                    }.let { if (it.size == 0) null else it }
            }

            if (data.tagAuthGuide != null) {
                // Arguments are passed by position, so their order must match TagAuthGuide's
                // constructor parameters.
                tagAuthGuide = TagAuthGuide(
                    data.tagAuthGuide.activityId,
                    data.tagAuthGuide.content,
                    data.tagAuthGuide.jumpText,
                    data.tagAuthGuide.jumpUrl,
                    data.tagAuthGuide.showGuide
                )
            }
            avatarNamePrivate = data.avatarNamePrivate
            birthday = data.birthday
            blocked = data.blocked
            blockedByTarget = data.blockedByTarget
            brandUser = data.brandUser
            // The brand's activity entries are mapped one to one into BrandUserOperation objects,
            // keeping their order.
            brandUserInfo = BrandUserInfo().apply {
                brandId = data.brandUserInfo.brandId.toInt()
                brandRelateTags = data.brandUserInfo.brandRelateTags
                brandShowName = data.brandUserInfo.brandShowName
                showBrandGoods = data.brandUserInfo.showBrandGoods
                showBrandTags = data.brandUserInfo.showBrandTags
                activityList = data.brandUserInfo.activityListList.map {
                    BrandUserOperation().apply {
                        content = it.content
                        imgUrl = it.imgUrl
                        type = it.type
                        targetInfo = it.targetInfo
                    }
                }
            }
            // The brand display name is stored both inside brandUserInfo and directly on User.
            brandShowName = data.brandUserInfo.brandShowName
            brightness = data.brightness
            chatOpt = data.chatOpt
            chatState = data.chatState
            comeFrom = data.comeFrom
            commodityUrl = data.commodityUrl
            complaintSensitive = data.complaintSensitive
            deleteTime = data.deleteTime
            follow = data.follow
            followed = data.followed
            genderelation = data.genderelation
            groupChatRole = data.groupChatRole
            hasClean = data.hasClean
            havePasswd = data.havePasswd
            inGroupChat = data.inGroupChat
            invisible = data.invisible
            inWerewolf = data.inWerewolf
            petImgUrl = data.petImgUrl
            petImgUrlNew = data.petImgUrlNew
            petRedMind = data.petRedMind
            petRedMindNew = data.petRedMindNew
            isTeenager = data.isTeenager
            isCertificate = data.isCertificate
            werewolfRoomId = data.werewolfRoomId
            // voiceId is converted to a string. An unset voice card gives a VoiceCardInfo whose
            // string fields are empty and whose numbers are zero.
            voiceCardInfo = VoiceCardInfo().apply {
                ban = data.voiceCardInfo.ban
                status = data.voiceCardInfo.status
                voiceId = data.voiceCardInfo.voiceId.toString()
                voiceSeconds = data.voiceCardInfo.voiceSeconds
                voiceUrl = data.voiceCardInfo.voiceUrl
            }
            // Built from the proto's userIntimacyModel, field by field, into the User's
            // userIntimacy property.
            userIntimacy = UserIntimacy().apply {
                chatCard = data.userIntimacyModel.chatCard
                genderelation = data.userIntimacyModel.genderelation
                grade = data.userIntimacyModel.grade
                heartCount = data.userIntimacyModel.heartCount
                heartNotice = data.userIntimacyModel.heartNotice
                heartTotalCount = data.userIntimacyModel.heartTotalCount
                letterValue = data.userIntimacyModel.letterValue
            }
            userBackgroundUrlNew = data.userBackgroundUrlNew
            // Constructor arguments are positional: version first, then appId converted to a
            // string.
            userAppVersion = UserAppVersion(
                data.userAppVersion.version,
                data.userAppVersion.appId.toString()
            )
            // The proto's avatarColor fills Ringmate.avatarBgColor. myUserRingmate below is mapped
            // the same way.
            targetUserRingmate = Ringmate().apply {
                imageUrl = data.targetUserRingmate.imageUrl
                targetIdEcpt = data.targetUserRingmate.targetIdEcpt
                userIdEcpt = data.targetUserRingmate.userIdEcpt
                createTime = data.targetUserRingmate.createTime
                avatarName = data.targetUserRingmate.avatarName
                avatarBgColor = data.targetUserRingmate.avatarColor
            }
            targetToMeAlias = data.targetToMeAlias
            superVIP = data.superVIP
            ssrModel = SsrModel().apply {
                ssrType = data.ssrModel.ssrType
                visitorSsr = data.ssrModel.visitorSsr
            }
            ssrCertificationFieldName = data.ssrCertificationFieldName
            spConcern = data.spConcern
            signature = data.signature
            showSuperVIP = data.showSuperVIP
            showBrightRecord = data.showBrightRecord
            // A schoolId of 0, which is what an unset field reads as, leaves schoolUserDTO null.
            // Otherwise the id and state are stored as strings, e.g. schoolId 42 becomes "42".
            schoolUserDTO =
                if (TextUtils.isEmpty(data.schoolUserDTO.schoolId.toString()) || data.schoolUserDTO.schoolId == 0L) null else SchoolUserDTO().apply {
                    schoolId = data.schoolUserDTO.schoolId.toString()
                    schoolName = data.schoolUserDTO.schoolName
                    state = data.schoolUserDTO.state.toString()
                }
            roomTopic = data.roomTopic
            // roomId and registerDay are stored on User as strings built with toString, so a zero
            // value becomes "0", not null.
            roomId = data.roomId.toString()
            registerTime = data.registerTime
            registerDay = data.registerDay.toString()
            publicSignature = data.publicSignature
            postCount = data.postCount
            location = data.location
            // Each entrance card maps one to one, keeping its order. type is narrowed to Int with
            // toInt.
            entranceCardList = data.entranceCardListList.map {
                MetaEntranceCardModel().apply {
                    content = it.content
                    iconUrl = it.iconUrl
                    type = it.type.toInt()
                    jumpUrl = it.jumpUrl
                    redMind = it.redMind
                }
            }
            metaShowBackground = data.metaShowBackground
            // This ring-mate is built the same way as targetUserRingmate, but from the viewer's
            // side of the relation.
            myUserRingmate = Ringmate().apply {
                imageUrl = data.myUserRingmate.imageUrl
                targetIdEcpt = data.myUserRingmate.targetIdEcpt
                userIdEcpt = data.myUserRingmate.userIdEcpt
                createTime = data.myUserRingmate.createTime
                avatarName = data.myUserRingmate.avatarName
                avatarBgColor = data.myUserRingmate.avatarColor
            }
            mutualFollow = data.mutualFollow
        }
    }
}
