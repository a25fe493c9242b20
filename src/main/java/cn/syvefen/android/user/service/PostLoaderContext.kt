/*
 * Bundles what a post loader needs into one value handed to IUserMetaService.injectPost. It holds
 * the host activity and fragment, the RecyclerView with its LightAdapter of Serializable items,
 * whether the page belongs to the viewer, the target user id, and the IMetaUserView.
 */
package cn.syvefen.android.user.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.component.usercenter.IMetaUserView

import com.belnonor.lightadapter.LightAdapter

import java.io.Serializable

/**
 * All properties are read-only references, but extraData is still a mutable HashMap, so any holder
 * of this context can add or change entries. context may be null while attachFragment is not, so
 * code that needs an activity must check context first.
 */
class PostLoaderContext(
    /**
     * FragmentActivity
     */
    val context: FragmentActivity?,
    /**
     * 列表
     */
    val recyclerView: RecyclerView,
    /**
     * 附着的宿主fragment
     */
    val attachFragment: Fragment,
    /**
     * 列表adapter
     */
    val adapter: LightAdapter<Serializable>,
    /**
     * 是否是个人主页
     */
    val isMe: Boolean,
    /**
     * 目标用户加密id
     */
    val targetUserIdEcpt: String?,
    /**
     * 带出去用的
     */
    val extraData: HashMap<String, Serializable>,
    //关于连线相关的数据
    val iMetaUserView: IMetaUserView,
    /**
     * 可携带来源数据
     */
    val source: String?

    )
