/*
 * Pages through the bubble list from BubbleApi for one list type at a time, and sends prick
 * requests for a single bubble. pageIndex and pageEndFlag are shared paging state: loadBubbleList
 * reads them, its success handler advances them, and setBubbleListType resets them when the type
 * changes. skipCountLiveData is seeded from each page's skinCnt and then adjusted locally by
 * updateSkipCount.
 */
package cn.syvefen.android.component.bubble.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class BubbleViewModel : ViewModel() {
    var bubbleListLiveData = MutableLiveData<BubbleListBean>()
    var skipCountLiveData = MutableLiveData<Int>()
    //在结束时才变化，即加载的Index为下一次需要加载的Index
    private var pageIndex = 1
    /**
     * Starts at 2 and is passed unchanged as the listType query.
     */
    private var listType = 2

    // 是否加载到底了
    private var pageEndFlag = false

    fun getBubbleListType() = listType

    /**
     * A new type restarts paging at page 1 and clears the end flag; setting the current type keeps
     * the position.
     */
    fun setBubbleListType(type: Int) {
        if (listType != type) {
            listType = type
            pageIndex = 1
            pageEndFlag = false
        }
    }

    fun loadBubbleList() {
        if (pageEndFlag) return
        ApiConstants.USER.service(BubbleApi::class.java)
            .loadBubbleList(pageIndex, listType)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<BubbleListBean>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(bean: BubbleListBean?) {
                    if (bean != null) {
                        // A missing pageEnd is treated as the end, so later loadBubbleList calls
                        // return without a request.
                        pageEndFlag = bean.pageEnd ?: true
                        // The bean is stamped with the page it came from before the index
                        // advances; e.g. the first load sends page 1, bean.pageIndex becomes 1,
                        // and the next call sends 2.
                        bean.pageIndex = pageIndex
                        pageIndex = pageIndex+1
                        bubbleListLiveData.value = bean
                        skipCountLiveData.value=bean.skinCnt
                    }
                }
            })
    }

    /**
     * Null or blank ids return without a request. Both switch fields are always sent as true, and
     * the callback runs only for a non-null response.
     */
    fun prickBubble(userEcpt: String?, callback: (PrickBean) -> Unit) {
        if (userEcpt.isNullOrBlank()) return
        ApiConstants.USER.service(BubbleApi::class.java)
            .prickBubble(userEcpt, true, true)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<PrickBean>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(bean: PrickBean?) {
                    if (bean != null) {
                        callback.invoke(bean)
                    }
                }
            })
    }

    /**
     * A null count is read as 0, and decreases stop at 0; e.g. null or 0 minus one stays 0, and 3
     * plus one gives 4.
     */
    fun updateSkipCount(increase:Boolean){
        var count=skipCountLiveData.value?:0
        if (increase){
            skipCountLiveData.value=++count
        }else{
            skipCountLiveData.value=(--count).coerceAtLeast(0)
        }
    }
}
