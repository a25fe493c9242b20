/*
 * Lists the users the current user follows, one page at a time, with a load-more footer that
 * triggers each next page. initView sets up the list and wraps MpFollowNewAdapter in
 * NBLoadMoreAdapter. It then asks for the first page. loadData requests 30 users from pageCursor,
 * appends them and moves the cursor on. Footer status 1 marks an error, 2 a loaded page and 3 the
 * end of the list.
 */
package cn.syvefen.android.component.chat.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.user.adapter.MpFollowNewAdapter
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.utils.ListUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable

class MyFollowListFragment : BaseKotlinFragment() {

    private var userAdapter: MpFollowNewAdapter? = null

    private var nbLoadMoreAdapter: NBLoadMoreAdapter<UserBean, EasyViewHolder>? = null

    /**
     * Empty for the first page; after each non-empty page it holds the cursor the server returned,
     * so the next request continues from there.
     */
    private var pageCursor: String = ""

    override fun getRootLayoutRes(): Int {
        return R.layout.layout_follow_friend_fragment
    }

    override fun initView() {
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false,
            )
            itemAnimator = null
        }
        userAdapter = MpFollowNewAdapter(activity)
        nbLoadMoreAdapter = NBLoadMoreAdapter(userAdapter)
        nbLoadMoreAdapter?.setOnLoadMoreListener { loadData() }

        // Footer clicks: type 1 retries the load with the unchanged cursor, and type 3 sets the
        // end status again.
        nbLoadMoreAdapter?.setOnLoadMoreViewClickListener { view, type ->
            when (type) {
                1 -> {
                    loadData()
                }
                3 -> {
                    nbLoadMoreAdapter?.setStatus(3)
                }
            }
        }

        mRootView.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = nbLoadMoreAdapter

        // Only action 0 is handled; it opens the H5 complaint page with the tapped user's id,
        // avatar name, signature and avatar colour added as URL parameters.
        userAdapter?.setOnItemClick { bean, _, which ->
            if (which == 0) {
                val params: MutableMap<String, String> = HashMap()
                params["origin"] = "master"
                params["targetUserIdEcpt"] = bean.userIdEcpt
                params["avatarName"] = bean.avatarName
                params["signature"] = bean.signature
                params["avatarColor"] = bean.avatarColor
                val url = Const.BASE_H5_URL + "webview/#/complaints?source=707"
                RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(url, params))
                    .withBoolean("isShare", false).navigate()

            }
        }
        loadData()
    }

    @SuppressLint("AutoDispose")
    private fun loadData() {
        // The request starts when subscribe() runs; results reach the list only through the
        // callback, never through the Observable's emitter.
        Observable.create<Any> {
            GroupChatApiService.getFollowUserLists(
                "1",
                pageCursor,
                30,
                "",
                1,
                object : SimpleHttpCallback<UserFollowBean>() {
                    override fun onError(errorCode: Int, errorMessage: String) {
                        // The cursor is left as it was, so a retry from the footer asks for the
                        // same page again.
                        nbLoadMoreAdapter!!.setStatus(1)
                    }

                    override fun onNext(userFollowBean: UserFollowBean?) {
                        // A null response or an empty list marks the end of the list, with no data
                        // appended.
                        if (userFollowBean == null || ListUtils.isEmpty(userFollowBean.userList)) {
                            nbLoadMoreAdapter!!.setStatus(3)
                        } else {
                            nbLoadMoreAdapter!!.setStatus(2)
                            // The server list is copied into a new ArrayList before it is appended
                            // to the adapter.
                            val followList: MutableList<UserBean> =
                                java.util.ArrayList(userFollowBean.userList)
                            userAdapter?.addDataList(followList)
                            pageCursor = userFollowBean.pageCursor
                        }
                    }
                },
            )
        }.subscribe()
    }

    companion object {
        /**
         * Takes no parameters; the arguments Bundle stays empty.
         */
        fun newInstance(): MyFollowListFragment {
            val args = Bundle()
            val fragment = MyFollowListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
