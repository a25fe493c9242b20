/*
 * Wraps the IMetaPlazaApi endpoints in RxJava chains that are ready to subscribe to, covering
 * member benefits, message boards, metaAddCool, templates, avatar settings, sharing and user home
 * pages. Each function takes the service from an ApiConstants entry (USER, APIA or BUZZ, depending
 * on the call), maps the reply through DataCheckFunction and subscribes on the io scheduler.
 * Nothing is sent until a caller subscribes, and the object holds no state. metaHomePage alone
 * adds a second stage: it completes the user's meta data through loadMetaUserOss, which may make a
 * second request through MetaUserApiService.
 */
package cn.quarolor.android.nawa.net

import android.util.Log

import cn.quarolor.android.nawa.model.ActiveResultMo
import cn.quarolor.android.nawa.model.ApplyMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.BoardMsgCheckMo
import cn.quarolor.android.nawa.model.CoolResultMo
import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.MessageBoardUnReadMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.model.MetaPlazaFriendsMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.model.RingMetaSayHiModel
import cn.quarolor.android.nawa.model.SaveTemplateResultMo
import cn.quarolor.android.nawa.model.StarTaskResultMo
import cn.quarolor.android.nawa.request.AddCoolRequest
import cn.quarolor.android.nawa.request.BoardMsgCheckRequest
import cn.quarolor.android.nawa.request.MessageBoardAddRequest
import cn.quarolor.android.nawa.request.MessageBoardDelRequest
import cn.quarolor.android.nawa.request.MetaHumanShareRequest
import cn.quarolor.android.nawa.response.MessageBoardResponse
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult

import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.DataCheckFunction

import io.reactivex.Observable

import app.schedulers.RxSchedulers2

object MetaPlazaApiService {
    fun applyMemberBenefits(
        interestType: Int?,
        autoSubscribe: Int?,
        subType: Int?
    ): Observable<IHttpResult<ApplyMemberBenefitsMo>> {
        // Member benefits and a few other calls go through ApiConstants.USER instead of APIA.
        // subscribeOn is placed last, but it still moves the subscription and the request onto the
        // io thread, because subscribeOn acts on the upstream chain wherever it sits.
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .applyMemberBenefits(interestType, autoSubscribe, subType)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun checkBoardMsg(boardMsgCheckRequest: BoardMsgCheckRequest): Observable<IHttpResult<BoardMsgCheckMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .checkBoardMsg(boardMsgCheckRequest)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun getExploreEntrance(): Observable<IHttpResult<StarTaskResultMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .getExploreEntrance()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun getGifSelectMo(): Observable<IHttpResult<GifAvatarSourceMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .getGifSelectMo()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun getMessageBoardList(
        boardUserIdEcpt: String,
        sid: String?
    ): Observable<IHttpResult<MessageBoardResponse>> {
        // A null sid is sent as "-1". So the first call getMessageBoardList(id, null) passes (id,
        // "-1", 20), and later calls pass the caller's sid unchanged with the same fixed 20.
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .getMessageBoardList(
                boardUserIdEcpt,
                (sid ?: "-1"),
                20
            )
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun getUnReadInfo(targetIdEcpt: String): Observable<IHttpResult<MessageBoardUnReadMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .getUnReadInfo(targetIdEcpt)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun imageList(): Observable<IHttpResult<List<MetaHumanMo>>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .imageList()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun messageBoardAdd(addMessageRequest: MessageBoardAddRequest): Observable<IHttpResult<MetaMessageBoardItemMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .messageBoardAdd(addMessageRequest)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    /**
     * The result type is Void, so only the envelope carries information.
     */
    fun messageBoardDel(delMessageRequest: MessageBoardDelRequest): Observable<IHttpResult<Void>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .messageBoardDel(delMessageRequest)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaAddCool(coolUserIdEcpt: String): Observable<IHttpResult<CoolResultMo>> {
        // The endpoint takes a request object, so the bare id is wrapped in a new AddCoolRequest
        // before it is sent.
        val request = AddCoolRequest()
        request.coolUserIdEcpt = coolUserIdEcpt
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaAddCool(request)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaAvatarSettings(): Observable<IHttpResult<AvatarSettingMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .metaAvatarSettings()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaGetBuzz(userIdEcpt: String): Observable<IHttpResult<RingMetaSayHiModel>> {
        // Uses the BUZZ service with fixed literal arguments; only userIdEcpt varies between
        // calls.
        return ApiConstants.BUZZ.service(IMetaPlazaApi::class.java)
            .getBuzz("-99", "meta", userIdEcpt, "0", "5")
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaHomePage(userIdEcpt: String?): Observable<IHttpResult<MetaPlazaUserMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaHomePage(userIdEcpt)
            .map(DataCheckFunction())
            .flatMap {
                // A result with null data skips the meta loading and is emitted unchanged, so
                // subscribers must handle a result that has no user data.
                if (it.data != null) {
                    // Any error raised while loading the meta data, including the case where no
                    // source exists, ends the whole Observable with onError, because no fallback
                    // follows.
                    loadMetaUserOss(it)
                } else {
                    Observable.just(it)
                }
            }
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaHumanShare(bundleIdListRequest: MetaHumanShareRequest): Observable<IHttpResult<MetaHumanShareMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .metaHumanShare(bundleIdListRequest)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaIsActive(): Observable<IHttpResult<ActiveResultMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaIsActive()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    /**
     * Unlike the other calls, this one replaces any failure in the request or in DataCheckFunction
     * with a newly built HttpResult. Subscribers therefore receive one item instead of onError,
     * and must not treat that item as real data.
     */
    fun metaPlazaFriend(): Observable<IHttpResult<MetaPlazaFriendsMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaPlazaFriend()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
            .onErrorReturn { HttpResult() }
    }

    fun metaPlazaSelf(): Observable<IHttpResult<MetaPlazaUserMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaPlazaSelf()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaQueryTemplate(): Observable<IHttpResult<ArrayList<MetaHumanTemplateMo>>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaQueryTemplate()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun metaSaveHuman(templateId: String): Observable<IHttpResult<SaveTemplateResultMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaSaveHuman(templateId)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun queryMemberBenefits(): Observable<IHttpResult<AvatarMemberBenefitsMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .queryMemberBenefits()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    /**
     * Completes the userMeta field of a home-page result. An embedded userMeta is used as it is;
     * otherwise the value is fetched from userMetaUrl through MetaUserApiService.userMeta. Either
     * way, the value is written back into the same result object, which is then emitted. Callers
     * must pass a result whose data is non-null, which metaHomePage checks before calling.
     */
    private fun loadMetaUserOss(userResult: IHttpResult<MetaPlazaUserMo>): Observable<IHttpResult<MetaPlazaUserMo>> {
        return Observable.just(userResult)
            .map {
                it.data
            }
            .flatMap {
                if (it.userMeta == null) {
                    if (it.userMetaUrl == null) {
                        // Because it is thrown inside flatMap, this exception becomes an onError
                        // signal carrying this message instead of being thrown on the caller's
                        // thread.
                        throw IllegalArgumentException("userMeta和userMetaUrl都为空")
                    } else {
                        // Only this branch makes a second network request, and the meta it fetches
                        // fills the null field in the next step.
                        MetaUserApiService.userMeta(it.userMetaUrl!!)
                    }
                } else {
                    Observable.just(it.userMeta)
                }
            }
            .flatMap {
                // Changes the original userResult instead of building a new one, so the emitted
                // object is the same instance that metaHomePage received from DataCheckFunction.
                userResult.data.userMeta = it
                return@flatMap Observable.just(userResult)
            }
            .doOnError {
                // Logs the stack trace at warning level. doOnError does not consume the error, so
                // it still reaches metaHomePage's subscriber.
                SLogApi.w("loadUserMeta", Log.getStackTraceString(it))
            }
    }
}
