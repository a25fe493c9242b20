package cn.syvefen.android.component.square.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.window.TeenageReportDialog
import cn.syvefen.android.component.square.post.SquareComponent
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.component.square.post.component.PostRichMediaComponentFactory
import cn.syvefen.android.square.bean.SongExistModel
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.compoentservice.SquareService
import cn.syvefen.android.square.post.bean.Post
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The square's component service ("/service/squareService"). The start looks it up once
 * (HeavenModel.init), and its init registers the feed's component and holder factories, so every
 * post list built from SquareAdapterHelper finds them.
 */
class SquareServiceImpl : SquareService {

    private var showTeenageReportDialog = false

    override fun init(context: Context?) {
        SquareComponent.initPostUserComponent()
        SquareComponent.initSquareUser()
    }

    /**
     * The posts are shown by the user-feed holders (item type 1); the rows offer no more button,
     * so lcc and onMoreClick have no row to reach.
     */
    override fun postLccAdapter(
        context: Context,
        source: String?,
        lcc: Int,
        onMoreClick: ((type: Int, post: Post) -> Unit)?
    ): BaseQuickAdapter<*, *> {
        val dataAction = SquareAdapterDataAction()
        dataAction.source = source
        return SquareUserAdapter(dataAction)
    }

    override fun getShowTeenageReportDialog(): Boolean = showTeenageReportDialog

    override fun setShowTeenageReportDialog(show: Boolean) {
        showTeenageReportDialog = show
    }

    override fun showTeenageModeDialog(activity: AppCompatActivity?, hasClickView: Boolean) {
        activity ?: return
        TeenageReportDialog(activity).show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPostRichMediaComponentFactory(): BaseComponentFactory<ViewBinding, Post> {
        return PostRichMediaComponentFactory() as BaseComponentFactory<ViewBinding, Post>
    }

    // Nothing in this tree calls the members below.

    override fun addSecretTab() {
    }

    override fun isSongExist(songId: String, simpleHttpCallback: SimpleHttpCallback<SongExistModel>) {
    }

    override fun checkClipBoardFromHeaven(fragment: Fragment) {
    }

    override fun startPublishBirthday(activity: Activity, supportFragmentManager: FragmentManager) {
    }

    override fun handleSplashAdDismiss(host: Fragment) {
    }

    override fun resetCache() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
