/*
 * Hosts a TagGroupListFragment, built from the "tagName" and "groupIds" intent extras, under the
 * router path "/chat/tagGroupList", and passes every activity result on to all attached fragments.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.TagGroupListFragment
import cn.syvefen.lib.utils.ext.replaceFragment

/**
 * des: 标签群组列表页
 */
@Router(path = "/chat/tagGroupList")
class TagGroupListActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_tag_group
    }

    /**
     * The fragment is placed into fl_container, and the two extras may be null when they are
     * absent.
     */
    override fun initView() {
        replaceFragment(
            this,
            TagGroupListFragment.newInstance(
                intent.getStringExtra("tagName"),
                intent.getStringExtra("groupIds")
            ),
            R.id.fl_container
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment currently attached to supportFragmentManager receives the same result,
        // whatever its request code.
        if (supportFragmentManager.fragments.size > 0) {
            for (f in supportFragmentManager.fragments) {
                f.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
