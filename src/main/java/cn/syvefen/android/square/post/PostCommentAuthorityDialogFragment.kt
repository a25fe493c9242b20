/*
 * Shows a bottom sheet listing the comment authority options from ShareManager and reports the one
 * the user taps. newInstance stores the current authority in the arguments, initParams copies it
 * into accessType, and initData marks the first option whose commentAccessType equals that value
 * before handing the list to the adapter. Because initData reads accessType, the marked row
 * depends on initParams having run first. Tapping a row passes its model to
 * onAuthorityItemSelectedListener and closes the dialog. The cancel text only closes it.
 */
package cn.syvefen.android.square.post

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_entity.square.PostCommentAuthorityModel
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.android.square.share.adapter.PostCommentAuthorityAdapter
import cn.syvefen.lib.utils.ext.singleClick

import com.syvefen.android.share.R

class PostCommentAuthorityDialogFragment : BaseBottomDialogFragment() {
    /**
     * Stays 0 when no arguments arrive, so an option whose commentAccessType is 0 is then the one
     * marked.
     */
    private var accessType = 0
    private var recyclerView: RecyclerView? = null
    private var tvCancel: TextView? = null
    private val authorityAdapter: PostCommentAuthorityAdapter by lazy {
        PostCommentAuthorityAdapter()
    }

    /**
     * Set by the caller after newInstance. If it is null, a tapped row still closes the dialog but
     * nothing is reported.
     */
    var onAuthorityItemSelectedListener: OnAuthorityItemSelectedListener? = null

    interface OnAuthorityItemSelectedListener {
        fun onAuthorityItemSelected(item: PostCommentAuthorityModel?)
    }

    companion object {
        private const val KEY_CURRENT_AUTHORITY = "currentAuthority"
        fun newInstance(currentAuthority: Int): PostCommentAuthorityDialogFragment {
            val fragment = PostCommentAuthorityDialogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_CURRENT_AUTHORITY, currentAuthority)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_sq_layout_post_comment_authority_fragment
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        if (bundle != null) {
            // getInt gives 0 when the key is missing, the same as the field's default.
            accessType = bundle.getInt(KEY_CURRENT_AUTHORITY)
        }
    }

    override fun initViews(mRootView: View?) {
        initRecyclerView(mRootView)
        initData()
        tvCancel = mRootView?.findViewById(R.id.tvCancel)
        tvCancel?.singleClick(500) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRecyclerView(mRootView: View?) {
        recyclerView = mRootView?.findViewById(R.id.recyclerView)
        recyclerView?.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = authorityAdapter
            // The safe cast skips any item that is not a PostCommentAuthorityModel, and for such a
            // tap the dialog stays open.
            authorityAdapter.setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? PostCommentAuthorityModel)?.also {
                    onAuthorityItemSelectedListener?.onAuthorityItemSelected(it)
                    dismiss()
                }
            }
        }
    }

    private fun initData() {
        val list = ShareManager.instance.getCommentAuthorityList()
        // Only the first match is marked. If no option matches accessType, the list is shown with
        // nothing newly selected.
        list.firstOrNull { it.commentAccessType == accessType }?.isSelected = true
        authorityAdapter.setList(list)
    }
}
