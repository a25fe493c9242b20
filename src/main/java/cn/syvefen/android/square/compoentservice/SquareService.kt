/*
 * Component service contract that exposes square features to other modules. It covers tab setup,
 * song existence lookups reported through an HTTP callback, clipboard and splash handling on a
 * host fragment, and cache reset. It also forwards activity results, keeps and shows the
 * teenage-mode dialog state, and supplies factories for post list adapters and rich media
 * components.
 */
package cn.syvefen.android.square.compoentservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.square.bean.SongExistModel
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.post.bean.Post
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 广场内使用的方法
 */
interface SquareService : IComponentService {

    fun addSecretTab()

    fun isSongExist(songId: String, simpleHttpCallback: SimpleHttpCallback<SongExistModel>)

    fun checkClipBoardFromHeaven(fragment: Fragment)

    fun startPublishBirthday(activity: Activity, supportFragmentManager: FragmentManager)

    fun handleSplashAdDismiss(host: Fragment)

    fun resetCache()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Builds a list adapter for posts; source defaults to null and lcc to 0, and the optional
     * onMoreClick callback receives a type code and the tapped post.
     */
    fun postLccAdapter(context: Context, source: String? = null, lcc: Int = 0, onMoreClick: ((type: Int, post: Post) -> Unit)? = null): BaseQuickAdapter<*, *>

    fun getShowTeenageReportDialog(): Boolean

    fun setShowTeenageReportDialog(show: Boolean)

    fun showTeenageModeDialog(activity: AppCompatActivity?, hasClickView: Boolean)

    fun getPostRichMediaComponentFactory(): BaseComponentFactory<ViewBinding, Post>
}
