/*
 * Hosts the group square fragment in fl_container and passes every activity result on to all
 * attached fragments.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupSquareFragment

@Router(path = "/chat/groupSquare",alias = ["/im/GroupSquareActivity"])
class GroupSquareActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_square
    }

    override fun initView() {
        // Using replace rather than add leaves one fragment in the container if initView runs
        // again.
        supportFragmentManager.beginTransaction().
        replace(R.id.fl_container,GroupSquareFragment.newInstance()).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding ignores requestCode, so each fragment must filter results itself; the size
        // check skips the loop when empty.
        if (supportFragmentManager.fragments.size > 0) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
