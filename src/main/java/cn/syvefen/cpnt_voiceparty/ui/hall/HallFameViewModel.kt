/*
 * Loads the hall-of-fame page and a user's card details over the network and publishes the results
 * through LiveData. loadStarRank turns one response into exactly three sections with fieldType 0
 * for the cover list, 1 for the top three and 2 for the remaining ranks. On error it publishes the
 * same three-section shape filled with placeholders, so observers always get a complete page.
 * loadHallFameIdCardInfo stamps the requested type onto the returned bean before publishing it.
 * Each request's subscription is passed to register.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.CommercialApi
import cn.syvefen.cpnt_voiceparty.bean.HallFameCoverInfo
import cn.syvefen.cpnt_voiceparty.bean.HallFameEntity
import cn.syvefen.cpnt_voiceparty.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_voiceparty.bean.HallFameInfo
import cn.syvefen.cpnt_voiceparty.bean.HallFameRankInfo
import cn.syvefen.cpnt_voiceparty.bean.HallFameUserInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.Collections

class HallFameViewModel(app: Application) : RxViewModel(app) {

    /**
     * Each value set here is a three-entity list in fieldType order 0, 1, 2; nothing is set when a
     * successful response carries no data.
     */
    val starRankLiveData = MutableLiveData<List<HallFameEntity>>()
    /**
     * Holds the current user's own rank with rankMode copied in; it is reset to null after a
     * request error.
     */
    val myRankLiveData = MutableLiveData<HallFameUserInfo>()
    val hallFameIdCardInfo = MutableLiveData<HallFameIdCardInfoBean>()

    fun loadStarRank() {
        register(
            CommercialApi.queryStarRank()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<HallFameInfo>>() {
                    override fun onNext(result: RequestResult<HallFameInfo>?) {
                        // A null result or null data posts nothing, leaving both LiveData values
                        // unchanged.
                        result?.data?.let { hallFameInfo ->
                            val rankInfo = hallFameInfo.rankInfo
                            // rankMode arrives on rankInfo but is copied onto the current user and
                            // onto every ranked user; those same user objects end up in both the
                            // top list and the rest list below.
                            myRankLiveData.value = rankInfo?.curUserRankInfo?.apply {
                                this.rankMode = rankInfo?.rankMode
                            }
                            rankInfo?.userRankInfos?.forEach {
                                it.rankMode = rankInfo.rankMode
                            }
                            // The cover list reverses rankContents, so [X, Y, Z] becomes [Z, Y,
                            // X]; an absent or empty list becomes one blank HallFameCoverInfo.
                            // curRankInfo and backgroundColor both come from the server's first
                            // entry, X, which is the reversed list's last.
                            starRankLiveData.value = listOf(
                                HallFameEntity(
                                    fieldType = 0,
                                    hallFameCoverList = filterRankContents(
                                        hallFameInfo.rankContents?.takeIf { it.isNotEmpty() }?.reversed()
                                            ?.toMutableList() ?: arrayListOf(
                                            HallFameCoverInfo()
                                        ), rankInfo
                                    ),
                                    curRankInfo = hallFameInfo.rankContents?.firstOrNull()
                                ),
                                HallFameEntity(
                                    1,
                                    rankInfo?.rankMode,
                                    curRankInfo = hallFameInfo.rankContents?.firstOrNull(),
                                    hallFameTopList = loadUserRankList(rankInfo?.userRankInfos),
                                    boardContent = hallFameInfo.rotationInfo,
                                    backgroundColor = hallFameInfo.rankContents?.getOrNull(0)?.backgroundColor
                                ),
                                HallFameEntity(
                                    2,
                                    rankInfo?.rankMode,
                                    curRankInfo = hallFameInfo.rankContents?.firstOrNull(),
                                    hallFameList = loadUserRankList(
                                        rankInfo?.userRankInfos,
                                        false
                                    ),
                                    backgroundColor = hallFameInfo.rankContents?.getOrNull(0)?.backgroundColor
                                )
                            )
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                        // Placeholders are one blank cover, three blank podium users from
                        // loadUserRankList(null) and a default rest section.
                        starRankLiveData.value = listOf(
                            HallFameEntity(0, hallFameCoverList = arrayListOf(HallFameCoverInfo())),
                            HallFameEntity(1, hallFameTopList = loadUserRankList(null)),
                            HallFameEntity(2)
                        )
                        myRankLiveData.value = null
                    }
                })
                )
        )
    }

    /**
     * The list, when non-null, must not be empty, because last() throws on an empty list; the only
     * caller passes either the reversed server list or a one-element default. The last item gets
     * the first ranked user as topOneRankInfo only when it has none and users exist. The item is
     * changed in place and the same list is returned.
     */
    private fun filterRankContents(
        rankContents: MutableList<HallFameCoverInfo>?,
        rankInfo: HallFameRankInfo?
    ): MutableList<HallFameCoverInfo>? {
        if (rankContents == null) {
            return null
        }
        val listItem = rankContents.last()
        if (rankInfo?.userRankInfos.isNullOrEmpty().not() && listItem.topOneRankInfo == null) {
            listItem.topOneRankInfo = rankInfo?.userRankInfos?.first()
        }
        return rankContents
    }

    /**
     * Builds either the podium (isTopList true) or the rest of the ranking from a new local copy,
     * so reordering never touches the caller's list.
     */
    private fun loadUserRankList(
        data: List<HallFameUserInfo>?,
        isTopList: Boolean = true
    ): MutableList<HallFameUserInfo> {
        val userInfos = mutableListOf<HallFameUserInfo>()
        // A null input leaves the copy empty, because the elvis branch adds an empty list.
        data?.let { value -> userInfos.addAll(value) } ?: let { userInfos.addAll(arrayListOf()) }
        // The top list keeps three slots with the first place moved to the middle
        return if (userInfos.size < 3) {
            // With fewer than three users the podium is padded with blank users to exactly three,
            // and then positions 0 and 1 are swapped. For example, [A] becomes [blank, A, blank]
            // and [A, B] becomes [B, A, blank]. The rest list comes back empty, and the isNotEmpty
            // check always passes after padding.
            if (isTopList) {
                for (i in 0 until 3 - userInfos.size) {
                    userInfos.add(HallFameUserInfo())
                }
                if (userInfos.isNotEmpty()) {
                    Collections.swap(userInfos, 0, 1)
                }
            } else {
                userInfos.clear()
            }
            userInfos
        } else {
            // With three or more users the podium is the first three with positions 0 and 1
            // swapped, and the rest is everything from index 3; [A, B, C, D, E] gives [B, A, C]
            // and [D, E]. Both are subList views of the local copy, so the swap reorders that
            // copy.
            val list = if (isTopList) {
                userInfos.subList(0, 3)
            } else {
                userInfos.subList(3, userInfos.size)
            }.apply {
                if (isTopList) {
                    val i = 0
                    val j = 1
                    Collections.swap(this, i, j)
                }
            }
            list
        }
    }

    /**
     * type is both sent with the request and written to cardType, so the published bean carries
     * the kind of card that was asked for.
     */
    fun loadHallFameIdCardInfo(targetUserIdEcpt: String, type: String, extra: String?) {
        register(
            CommercialApi.queryHallFameIdCardInfo(targetUserIdEcpt, type, extra)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<HallFameIdCardInfoBean>>() {
                    override fun onNext(result: RequestResult<HallFameIdCardInfoBean>?) {
                        // A null result is ignored, a successful result with null data publishes
                        // nothing, and a failed result toasts failedMsg without publishing.
                        if (result == null) return
                        if (result.result) {
                            val hallFameIdCardInfoBean = result.data
                            if (hallFameIdCardInfoBean != null) {
                                hallFameIdCardInfoBean.cardType = type
                                hallFameIdCardInfo.value = hallFameIdCardInfoBean
                            }
                        } else {
                            toast(result.failedMsg)
                        }
                    }

                    // Errors only run the base handling; unlike loadStarRank, nothing is toasted
                    // here and nothing is published.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                })
                )
        )
    }
}
