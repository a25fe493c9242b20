/*
 * Shows the tags related to one brand tag, whose id arrives in an intent extra. newIntent puts the
 * id under a private key. init sets the layout and a vertical list, reads the id back, and calls
 * getTagInfo, which fetches the related tags through UserService. On a non-empty result it
 * attaches an adapter to the RecyclerView. On an error or an empty result the list keeps no
 * adapter and shows nothing.
 */
package cn.syvefen.android.component.home.me.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.user.user.UserService
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo
import cn.syvefen.android.component.home.me.adapter.UserTagListItemAdapter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.mvp.IPresenter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class UserTagListActivity: BaseActivity<IPresenter?>(), IPageParams {

    /**
     * Holds the id read in init. A missing extra becomes an empty string.
     */
    var brandTagId = ""
    /**
     * The empty id and empty params give analytics no page name or parameters for this screen.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any> {
        return HashMap()
    }

    override fun bindEvent() {
    }

    /**
     * No presenter is used. The data is loaded directly in getTagInfo.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    private fun getTagInfo(brandTagId:String?){
        // Null or empty ids return at once, so no request is made and the list stays empty.
        if (TextUtils.isEmpty(brandTagId)){return}
        UserService.getRelateTagInfo(brandTagId,object :SimpleHttpCallback<UserRelateTagInfo>(){
            override fun onError(errorCode: Int, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                SLogApi.e("UserTagListActivity", java.lang.String.valueOf(errorMessage))
            }

            override fun onNext(relateTagInfo: UserRelateTagInfo?) {
                // A null body or a null or empty list leaves the RecyclerView without an adapter.
                if (relateTagInfo?.relateTagInfoList == null || relateTagInfo.relateTagInfoList.isEmpty()) {
                    return
                }

                val userTagListItemAdapter = UserTagListItemAdapter(context, relateTagInfo.relateTagInfoList)
                findViewById<RecyclerView>(R.id.recyclerView).adapter = userTagListItemAdapter
            }

        })
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_user_tag_list)
        // The layout manager is set before the request is made, so the adapter can be attached as
        // soon as data arrives.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        brandTagId = intent.getStringExtra(BRANDTAGID) ?: ""
        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }

        getTagInfo(brandTagId)
    }


    companion object {
        private const val BRANDTAGID = "brandtagid"
        /**
         * A null brandtagid is stored as a null extra, which init turns into "" and getTagInfo
         * then skips.
         */
        fun newIntent(context: Context?, brandtagid: String?): Intent {
            val intent = Intent(context, UserTagListActivity::class.java)
            intent.putExtra(BRANDTAGID, brandtagid)
            return intent
        }
    }
}
