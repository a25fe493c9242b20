/*
 * Shows a list of matched users under a fixed title. initView binds the views and gives the list a
 * vertical linear layout, then asks the chat API for the users. Only the success callback builds
 * an adapter, fills it and attaches it. The page also reports a fixed analytics id with empty
 * params.
 */
package cn.syvefen.android.component.chat

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.adapter.PushPeoPleAdapter
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.lib.analyticsV2.IPageParams

import com.talnodor.rxretrofit.interfaces.IHttpCallback

@Router(path = "/privateChat/dayRingers")
class PushPeoPleListActivity: BaseTitleBarActivity(), IPageParams {

    var tvPageTipContent: TextView? = null
    var adapter: PushPeoPleAdapter? = null
    // 匹配用户列表
    var pushRecyclerView: RecyclerView? = null

    override fun getContentViewId(): Int {
        return R.layout.c_ct_push_people_list_activity
    }

    override fun initView() {
        super.initView()

        setMainTitle("每日Ringer")

        // 初始化view
        tvPageTipContent = findViewById(R.id.tvPageTipContent)
        pushRecyclerView = findViewById(R.id.pushRecyclerView)

        val manager = LinearLayoutManager(this)
        // The layout manager is set before the request so the list can lay out as soon as onNext
        // attaches an adapter.
        pushRecyclerView?.setLayoutManager(manager)

        //匹配用户列表初始化
        ChatApiService.matchUserList(object: IHttpCallback<List<PushMatchUserListBean>>{
            override fun onError(errCode: Int, error: String?) {

            }

            override fun onNext(data: List<PushMatchUserListBean>?) {
                adapter = null
                // A new adapter is made for each successful response, so a repeated callback
                // replaces the shown list instead of adding to it.
                adapter = PushPeoPleAdapter()
                // Paging is switched off, so the whole list comes from this one response.
                adapter?.loadMoreModule?.isAutoLoadMore = false
                adapter?.loadMoreModule?.isEnableLoadMore = false
                // The received list, which may be null, is handed to setList unchanged.
                adapter?.setList(data)
                pushRecyclerView?.setAdapter(adapter)
            }

        })
    }

    override fun id(): String {
        return "ringjun_peoplerecommend_list"
    }

    /**
     * Returns a new empty map on each call, so the page sends no extra tracking params.
     */
    override fun params() = hashMapOf<String, Any>()
}
