package cn.brarilio.android.beauty

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.brarilio.android.beauty.fragment.BeautyBoardFragment
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.sl_cv_core.BeautyIntensityName
import cn.syvefen.sl_cv_core.ReshapeIntensityName
import cn.syvefen.sl_cv_core.model.CVComposerNode
import java.io.File

/**
 * The beauty board of a call screen: builds the beauty/reshape nodes from the saved intensities,
 * shows and removes the board, and hands the board's choices to the screen's [IBeautyCallback].
 */
class BeautyManager {

    /** What the board asks of the camera; the call screens forward it to their recorder. */
    interface IBeautyCallback {
        fun onFilterSelected(filterName: String?)

        fun onFilterValueChanged(value: Float)

        /** node null removes the makeup applied before. */
        fun onMakeUpItemSelect(keyArray: Array<String>?, node: String?, intensity: Float)

        fun oneKeyBeauty()

        fun updateComposerNodeIntensity(nodeName: String?, key: String?, intensity: Float)
    }

    private var context: Context? = null
    private var callback: IBeautyCallback? = null
    private var fragmentManager: FragmentManager? = null
    private var boardFragment: BeautyBoardFragment? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun setIEffectCallback(callback: IBeautyCallback?) {
        this.callback = callback
        boardFragment?.callback = callback
    }

    /**
     * The smooth/whiten, overall reshape and eye-size nodes with the intensities last saved (as
     * one-key beauty saves them), 0.5 where none is saved.
     */
    fun initBeautyNodes(context: Context): List<CVComposerNode> {
        val root = BeautyResUtils.getInstance().getResourcePath(context) + File.separator + "ComposeMakeup.bundle/ComposeMakeup/"
        val skv = SKV.single()
        return listOf(
            CVComposerNode(
                root + "beauty_Android_lite",
                arrayOf(BeautyIntensityName.SMOOTH, BeautyIntensityName.WHITEN),
                floatArrayOf(skv.getFloat(BeautyIntensityName.SMOOTH, 0.5f), skv.getFloat(BeautyIntensityName.WHITEN, 0.5f))
            ),
            CVComposerNode(
                root + "reshape_lite",
                arrayOf(ReshapeIntensityName.DEFORM_OVERALL),
                floatArrayOf(skv.getFloat(ReshapeIntensityName.DEFORM_OVERALL, 0.5f))
            ),
            CVComposerNode(
                root + "reshape_lite_eye_size",
                arrayOf(ReshapeIntensityName.DEFORM_EYE),
                floatArrayOf(skv.getFloat(ReshapeIntensityName.DEFORM_EYE, 0.5f))
            )
        )
    }

    /** Puts the board into the container; a board already shown is replaced. */
    fun showBoardFragment(activity: FragmentActivity, containerId: Int) {
        val manager = activity.supportFragmentManager
        val fragment = BeautyBoardFragment()
        fragment.callback = callback
        fragment.onClose = { removeBeautyFragment() }
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
        fragmentManager = manager
        boardFragment = fragment
    }

    fun removeBeautyFragment() {
        val fragment = boardFragment ?: return
        val manager = fragmentManager
        if (manager != null && !manager.isDestroyed) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        boardFragment = null
        fragmentManager = null
    }
}
