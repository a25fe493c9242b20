/*
 * Loads hand card resources on a worker thread and publishes the combined result, or null on any
 * failure, to handCardLiveData on the main thread. A first resource read gives the card sources,
 * which become PublishRichTextBean entries, plus music sub-types grouped into musicMapping by
 * sub-type id. A second read adds answer backgrounds and the question list. Both steps run in one
 * Flowable chain, so a missing resource or a parse error in either step ends the whole chain
 * through onError.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.melvono.lib.ring_entity.publish.CardQuestionBean
import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.melvono.lib.ring_entity.publish.PublishAnswerRes
import cn.melvono.lib.ring_entity.publish.PublishRichAudio
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.options.RingStaticOptions
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.page.handcard.model.HandCardViewMo
import cn.syvefen.lib.sensetime.ui.page.handcard.model.MRHandCardMo
import cn.syvefen.lib.sensetime.ui.page.handcard.model.MRHandCardMusicExtMo
import cn.syvefen.lib.sensetime.ui.page.handcard.model.MRSubTypeMo
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.subscribers.DisposableSubscriber
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

class HandCardViewModel(app: Application) : RxViewModel(app) {

    /**
     * Receives a HandCardViewMo on success and null on any error, so observers must treat null as
     * a failed load.
     */
    val handCardLiveData: MutableLiveData<HandCardViewMo?> = MutableLiveData()

    /**
     * Each call starts a new, independent chain; results of overlapping calls reach the LiveData
     * in whatever order they finish.
     */
    fun loadHandCardData() {
        val disposable = Flowable.create(FlowableOnSubscribe<MRHandCardMo?> { emitter ->
            val handCardMo = (RingResourcesManager.static(MRHandCardMo::class.java).setGroupId("21") as RingStaticOptions<*>).get() as MRHandCardMo?
            handCardMo?.initHandCardData()
            // A null result becomes an error, so subscribers see onError rather than an empty
            // stream.
            if (handCardMo != null) {
                emitter.onNext(handCardMo)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("媒资解析失败"))
            }
        }, BackpressureStrategy.BUFFER)
                .map { handCardMo: MRHandCardMo? ->
                    if (handCardMo?.mrHandCardMo == null) {
                        // A resource that was read but has no mrHandCardMo part is treated the
                        // same as a missing one.
                        throw IllegalStateException("媒资解析失败")
                    }

                    //构建handCard
                    val handCard = PublishRichVideoBean()
                    // Both collections are created up front, so later adds and puts need no null
                    // checks and a resource with no sources still yields empty collections.
                    handCard.cardDTOList = ArrayList()
                    handCard.musicMapping = HashMap()

                    handCardMo.mrHandCardMo?.sources?.forEach {
                        val cardBean = PublishRichTextBean()
                        cardBean.id = it.id.toInt()
                        // An isVideo value of 1 marks a video card with type 2; any other value,
                        // including 0, gives type 0.
                        cardBean.type = if (it.ext.isVideo == 1) 2 else 0
                        cardBean.colorValue = it.ext.colorValue
                        cardBean.coverUrl = it.ext.thumbnailImgUrl
                        cardBean.sourceUrl = it.ext.horizontalBackgroundImgUrl
                        cardBean.verticalSourceUrl = it.ext.verticalBackgroundImgUrl
                        cardBean.musicSubtype = it.ext.musicSubType
                        // Each card gets its own PublishRichAudio holding that card's music id and
                        // url.
                        cardBean.musicDTO = PublishRichAudio()
                        cardBean.musicDTO.id = it.ext.musicId
                        cardBean.musicDTO.url = it.ext.musicSourceUrl

                        handCard.cardDTOList.add(cardBean)
                    }

                    if (handCardMo.subTypes != null) {
                        // 解析音乐
                        for (i in 0 until handCardMo.subTypes!!.size) {
                            val subType = handCardMo.subTypes!!.getJSONObject(i)
                            // Only sub-types whose nameDesc equals "music" are parsed; for
                            // example, a music sub-type with id 5 and two sources becomes
                            // musicMapping[5], a list of two audios.
                            if (TextUtils.equals(subType.getString("nameDesc"), "music")) {
                                val audioList: MutableList<PublishRichAudio> = ArrayList()
                                // The JSON object is turned back into text and parsed with a
                                // TypeReference so the generic ext type MRHandCardMusicExtMo is
                                // kept.
                                val mrSubTypeMo: MRSubTypeMo<MRHandCardMusicExtMo> = JSON.parseObject(subType.toString(), object : TypeReference<MRSubTypeMo<MRHandCardMusicExtMo>>() {})
                                mrSubTypeMo.sources?.forEach {
                                    val audio = PublishRichAudio()
                                    audio.id = it.id.toInt()
                                    audio.url = it.ext.musicSourceUrl
                                    audioList.add(audio)
                                }
                                // A later sub-type with the same id replaces the earlier list in
                                // the map.
                                handCard.musicMapping.put(mrSubTypeMo.id.toInt(), audioList)
                            }
                        }
                    }

                    return@map handCard
                }
                .map {
                    // A second read with group id "11" supplies the question data; a null result
                    // throws and ends the chain.
                    val handCardQuestionMo = (RingResourcesManager.static(MRHandCardMo::class.java).setGroupId("11") as RingStaticOptions<*>).get() as MRHandCardMo?
                            ?: throw IllegalStateException("媒资解析失败")

                    handCardQuestionMo.initHandCardQuestionData()

                    var cardQuestionList: CardQuestionList? = null

                    // Questions and answer resources are added only when both parts are present;
                    // otherwise questionCardDTOList is not assigned here and the question list
                    // stays null.
                    if (handCardQuestionMo.mrQuestions != null && handCardQuestionMo.mrAnswerResMo != null) {

                        it.questionCardDTOList = ArrayList()

                        handCardQuestionMo.mrAnswerResMo?.sources?.forEach { source ->
                            val answerRes = PublishAnswerRes()
                            answerRes.id = source.id.toInt()
                            answerRes.colorValue = source.ext.colorValue
                            answerRes.coverUrl = source.ext.iconUrl
                            answerRes.sourceUrl = source.ext.horizontalBackgroundImgUrl
                            answerRes.verticalSourceUrl = source.ext.verticalBackgroundImgUrl
                            it.questionCardDTOList.add(answerRes)
                        }

                        cardQuestionList = CardQuestionList()
                        // questions is created right after the list, which is why the !! below
                        // holds.
                        cardQuestionList.questions = ArrayList()

                        handCardQuestionMo.mrQuestions?.sources?.forEach { source ->
                            val cardQuestionBean = CardQuestionBean()
                            cardQuestionBean.id = source.id
                            cardQuestionBean.content = source.name
                            // Every question starts with the same fixed post-count text; no count
                            // is read from the source.
                            cardQuestionBean.postCount = "0人参与"
                            cardQuestionList.questions!!.add(cardQuestionBean)
                        }
                    }
                    HandCardViewMo(it, cardQuestionList)
                }.subscribeOn(RxSchedulers2.worker()).observeOn(MainThreadScheduler.mainThread()).subscribeWith(object : DisposableSubscriber<HandCardViewMo>() {
                    override fun onError(e: Throwable?) {
                        // Any error from either step lands here and sets the LiveData to null, so
                        // no partial result is ever published.
                        handCardLiveData.value = null
                    }

                    override fun onNext(t: HandCardViewMo) {
                        handCardLiveData.value = t
                    }

                    // Completion needs no action, because the single result has already been
                    // delivered in onNext.
                    override fun onComplete() = Unit
                })

        register(disposable)
    }
}
