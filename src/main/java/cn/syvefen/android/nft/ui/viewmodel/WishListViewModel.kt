/*
 * Loads wish-list, paged product-list and owner data over the network and sends collect and like
 * toggles, each observed on the main thread and posted to its own LiveData, with null posted on
 * any error. Every subscription is handed to register on the base RxViewModel. The shared
 * pageCursor links successive loadData calls, and loadDispose lets a new first-page load cancel
 * the one still running. userIdEcpt must be set before getNftWishList or the ExhibitionItemMo
 * toggles, or the non-null assertion throws. Toggles change the caller's item only after the
 * server accepts, then post that same object.
 */
package cn.syvefen.android.nft.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.QueryOwnerMo
import cn.syvefen.android.nft.net.NftWishListApiService
import cn.syvefen.android.nft.net.request.UpdateWishRequest
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import app.rx.MainThreadScheduler
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class WishListViewModel(app: Application) : RxViewModel(app) {
    private var loadDispose: Disposable? = null
    /**
     * Cursor from the last page's response, sent on the next non-first loadData call; reset to
     * null for a first page.
     */
    internal var pageCursor: String? = null
    var userIdEcpt: String? = null

    fun getNftWishList() {
        NftWishListApiService.getWishList(userIdEcpt!!)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<NftWishListMo>() {
                override fun error(code: Int, msg: String?) {
                    nftWishListLiveData.value = null
                }

                override fun success(mo: NftWishListMo?) {
                    // Every returned item is marked collected before posting, so the list shows
                    // all entries as in the wish list.
                    mo?.itemInfoList?.forEach {
                        it.isCollect = true
                    }
                    nftWishListLiveData.value = mo
                }
            })
            .also {
                register(it)
            }
    }

    var superListLiveData: MutableLiveData<NftCasherRModelInfo?> = MutableLiveData()
    /**
     * Pass isFirstPage true to restart paging: the cursor is cleared and any in-flight load is
     * disposed so a late older response cannot overwrite the new first page.
     */
    fun loadData(type: Int, isFirstPage: Boolean) {
        if (isFirstPage) {
            pageCursor = null
            loadDispose?.dispose()
        }
        // type 0 sends "36" and any other type sends "37", always with a page size of 20.
        NftWishListApiService.avatarProductSuper(select(type == 0, "36", "37"),
            pageCursor,
            20)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<NftCasherRModelInfo?>() {
                override fun error(code: Int, msg: String?) {
                    superListLiveData.value = null
                }

                override fun success(info: NftCasherRModelInfo?) {
                    // The first page gets header items (type 2, and type 1 when there is data) in front
                    if (isFirstPage) {
                        // Empty or null data becomes a one-element list holding only the type 2
                        // header; if info itself is null the assignment is skipped and null is
                        // posted.
                        if (info?.data.isNullOrEmpty()) {
                            val list = ArrayList<NftExhibitionCasherRModel>(1)
                            val model = NftExhibitionCasherRModel()
                            model.itemType = 2
                            list.add(model)
                            info?.data = list
                        } else {
                            val model = NftExhibitionCasherRModel()
                            model.itemType = 2
                            (info?.data as? MutableList<NftExhibitionCasherRModel>)?.add(0, model)
                            val model1 = NftExhibitionCasherRModel()
                            model1.itemType = 1
                            (info?.data as? MutableList<NftExhibitionCasherRModel>)?.add(1, model1)
                        }
                    }
                    superListLiveData.value = info
                    // The cursor is saved after posting, so observers reacting synchronously to
                    // the post still see the previous cursor.
                    pageCursor = info?.pageCursor
                }
            })
            .also {
                // Kept apart from the other subscriptions so the next first-page call can dispose
                // it.
                loadDispose = it
                register(loadDispose)
            }
    }

    val queryOwnerLiveData = MutableLiveData<QueryOwnerMo?>()
    fun queryOwner(wishListItemMo: NftWishListItemMo) {
        NftWishListApiService.queryOwner(wishListItemMo.propertyType,
            wishListItemMo.propertyName,
            wishListItemMo.originUserIdEcpt)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<QueryOwnerMo?>() {
                override fun error(code: Int, msg: String?) {
                    queryOwnerLiveData.value = null
                }

                override fun success(mo: QueryOwnerMo?) {
                    queryOwnerLiveData.value = mo
                }
            })
            .also {
                register(it)
            }
    }


    /**
     * Declared after the methods that use it, which is fine because callbacks only read it after
     * construction.
     */
    val nftWishListLiveData = MutableLiveData<NftWishListMo>()
    val nftCollectStatusLiveData = MutableLiveData<ExhibitionItemMo?>()
    /**
     * Posts the NftExhibitionCasherRModel toggled by the second updateCollect overload.
     */
    val superCollectStatusLiveData = MutableLiveData<NftExhibitionCasherRModel?>()
    val nftLikeStatusLiveData = MutableLiveData<ExhibitionItemMo?>()
    /**
     * wishType 0 is the collect toggle. optType is 1 when the item is not yet collected, 0 when it
     * is, so each call flips the current state.
     */
    fun updateCollect(itemMo: ExhibitionItemMo) {
        val request = UpdateWishRequest()
        request.propertyType = itemMo.propertyType
        request.propertyName = itemMo.propertyName
        request.originUserIdEcpt = userIdEcpt!!
        request.itemId = itemMo.itemId
        request.wishType = 0
        request.optType = if (!itemMo.userCollect) 1 else 0
        NftWishListApiService.updateWish(request)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<Void?>() {
                override fun error(code: Int, msg: String?) {
                    nftCollectStatusLiveData.value = null
                    // With no message a fixed fallback toast is shown; a server message is shown
                    // only for code 10002, other codes stay silent.
                    if (msg.isNullOrEmpty()) {
                        MateToast.showToast("加入心愿清单失败，请稍候重试")
                    } else {
                        if (code == 10002) {
                            MateToast.showToast(msg)
                        }
                    }
                }

                override fun success(v: Void?) {
                    // Count is adjusted from the old flag before the flag is flipped: collected
                    // with 5 becomes 4 and uncollected.
                    if (itemMo.userCollect) {
                        itemMo.collectNum = itemMo.collectNum - 1
                    } else {
                        itemMo.collectNum = itemMo.collectNum + 1
                    }
                    itemMo.userCollect = !itemMo.userCollect
                    nftCollectStatusLiveData.value = itemMo
                }
            })
            .also {
                register(it)
            }
    }

    fun updateFavorite(itemMo: ExhibitionItemMo) {
        val request = UpdateWishRequest()
        request.propertyType = itemMo.propertyType
        request.propertyName = itemMo.propertyName
        request.originUserIdEcpt = userIdEcpt!!
        request.itemId = itemMo.itemId
        request.wishType = 1
        // Same result as the ternary in updateCollect: userLike true gives 1 xor 1 = 0, false
        // gives 1 xor 0 = 1.
        request.optType = 1 xor (if (itemMo.userLike) 1 else 0)
        NftWishListApiService.updateWish(request)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<Void?>() {
                override fun error(code: Int, msg: String?) {
                    nftLikeStatusLiveData.value = null
                }

                override fun success(v: Void?) {
                    // Like count and flag change in place only on success, mirroring the collect
                    // toggle; errors leave the item unchanged.
                    if (itemMo.userLike) {
                        itemMo.likeNum = itemMo.likeNum - 1
                    } else {
                        itemMo.likeNum = itemMo.likeNum + 1
                    }
                    itemMo.userLike = !itemMo.userLike
                    nftLikeStatusLiveData.value = itemMo
                }
            })
            .also {
                register(it)
            }
    }

    /**
     * Collect toggle for product-list rows; both nested models must exist, otherwise the call
     * returns without a request or LiveData post.
     */
    fun updateCollect(itemMo: NftExhibitionCasherRModel) {
        if (itemMo.coinCommodityCasherRModel == null || itemMo.userPersonalizeItemDigitalLikeRModel == null) {
            return
        }
        // Name comes from the avatarName key of the extAttributes JSON, empty when the key or the
        // attributes are absent; a parse failure abandons the toggle silently.
        val propertyName =
            try {
                val extAttributes = itemMo.coinCommodityCasherRModel!!.extAttributes
                if (extAttributes != null) {
                    JSONObject(extAttributes).optString("avatarName",
                        "")
                } else {
                    ""
                }
            } catch (e: Throwable) {
                return
            }
        val request = UpdateWishRequest()
        // Unlike the ExhibitionItemMo overload, propertyType is fixed at 0 and no originUserIdEcpt
        // is set, so userIdEcpt is not needed here.
        request.propertyType = 0
        request.propertyName = propertyName
        request.itemId = itemMo.coinCommodityCasherRModel!!.itemIdentity
        request.wishType = 0
        request.optType = if (!itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect) 1 else 0
        NftWishListApiService.updateWish(request)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<Void?>() {
                override fun error(code: Int, msg: String?) {
                    superCollectStatusLiveData.value = null
                    // Any non-null server message is shown as a toast regardless of code.
                    if (msg != null) {
                        MateToast.showToast(msg)
                    }
                }

                override fun success(v: Void?) {
                    // Same ordering as the other toggles: the count moves by one against the old
                    // userCollect value, then the flag is inverted and the row is reposted.
                    if (itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect) {
                        itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum =
                            itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum - 1
                    } else {
                        itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum =
                            itemMo.userPersonalizeItemDigitalLikeRModel!!.collectNum + 1
                    }
                    itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect =
                        !itemMo.userPersonalizeItemDigitalLikeRModel!!.userCollect
                    superCollectStatusLiveData.value = itemMo
                }
            })
            .also {
                register(it)
            }
    }

}
