/*
 * initView must run first: it creates the binding, the shared ViewModel and the AvatarScene, then
 * wires the ViewModel's self and friend render streams into the scene before starting both loads.
 * The scene methods then move the camera and keep currentScene in step. The third scene is shown
 * as overlay views that hideThirdScreen tears down. The lifecycle callbacks only forward pause,
 * resume and exit to the scene and do nothing before initView.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.model.PlazaUserDrawModel
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaPlazaBinding
import cn.syvefen.lib.sensetime.ui.SceneType
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

/**
 * The meta plaza: the 3D scene with the user's avatar (first scene), a friend's avatar (second
 * scene) and the whole plaza (third scene, entered through its CG video). It must be registered as
 * a lifecycle observer so rendering pauses and resumes with the page.
 */
class MetaPlazaBlock(val activity: FragmentActivity) : LifecycleObserver {

    /**
     * Reading this before initView throws UninitializedPropertyAccessException, and so does every
     * method that touches the views.
     */
    lateinit var viewBinding: LCmUserPageMetaPlazaBinding
    var metaPlazaViewModel: MetaPlazaViewModel? = null
    var avatarScene: AvatarScene? = null
    /**
     * Only THIRD_SCENE changes behaviour: it hides the control bar, and hideThirdScreen resets it.
     */
    private var currentScene: SceneType = SceneType.FIRST_SCENE

    fun initView(view: View) {
        viewBinding = LCmUserPageMetaPlazaBinding.bind(view)
        // Keyed to the activity, so other parts of the same activity share this ViewModel and its
        // data.
        metaPlazaViewModel = ViewModelProvider(activity)[MetaPlazaViewModel::class.java]
        // The scene is entered as soon as it is built; onDestroy exits it.
        avatarScene = AvatarScene(viewBinding.glTextureView, false).apply { enterScene() }
        viewBinding.ivFullScreenClose.setOnClickListener { hideThirdScreen() }

        // Null updates are ignored; each non-null one replaces the main character.
        metaPlazaViewModel?.metaPlazaSelfRenderLiveData?.observe(activity) { pta ->
            pta?.let { avatarScene?.updateMainCharacter(it) }
        }
        // A model without avatar data is skipped; otherwise the person is added at the model's
        // index.
        metaPlazaViewModel?.metaPlazaFriendRenderLiveData?.observe(activity) { model ->
            model?.avatarPTA?.let { avatarScene?.addPerson(model.index, it) }
        }
        // Loads start only after both observers exist, so their results reach the scene.
        metaPlazaViewModel?.loadAndRenderPlazaSelf()
        metaPlazaViewModel?.loadMetaFriends(false)
    }

    fun showSelfScene() {
        // Any third-scene overlay and video are cleared before the camera moves.
        hideThirdScreen()
        avatarScene?.moveCameraToScene(SceneType.FIRST_SCENE)
        sceneChange(SceneType.FIRST_SCENE)
    }

    /** Renders the friend into the scene, then moves the camera to them. */
    fun showOtherScene(friend: MetaPlazaUserMo?) {
        // A null friend leaves the scene unchanged.
        friend ?: return
        hideThirdScreen()
        // The friend is always drawn at index 0.
        metaPlazaViewModel?.renderPlazaFriend(PlazaUserDrawModel(0, friend))
        MoveToSecondSceneAction(this).invoke()
    }

    /** The whole plaza: plays its CG video when it is on disk, fetching it first otherwise. */
    fun showFullScene() {
        // The background is shown first so it covers the scene while the CG video is fetched or
        // started.
        viewBinding.ivThirdBg.letVisible()
        ScrollToLeftCgLoader(this).invoke()
        ScrollToLeftFallbackAction(this).invoke()
        avatarScene?.moveCameraToScene(SceneType.THIRD_SCENE)
        sceneChange(SceneType.THIRD_SCENE)
    }

    fun sceneChange(sceneType: SceneType) {
        currentScene = sceneType
        // The control bar is hidden only in the third scene.
        viewBinding.llControlView.visibility = if (sceneType == SceneType.THIRD_SCENE) View.GONE else View.VISIBLE
    }

    fun playThirdScreenVideo(path: String?) {
        // Without a path nothing plays and any placeholder stays visible.
        if (path.isNullOrEmpty()) return
        viewBinding.tvThirdPlayer.letVisible()
        viewBinding.tvThirdPlayer.setPlayPath(path)
        viewBinding.tvThirdPlayer.start()
        HideThirdPlaceHolderAction(this).invoke()
    }

    fun showThirdScreenPlaceHolder() {
        viewBinding.ivThirdPlaceHolder.letVisible()
    }

    fun hideThirdAnimView() {
        viewBinding.tvThirdPlayer.letGone()
        viewBinding.ivThirdPlaceHolder.letGone()
        viewBinding.ivThirdBg.letGone()
    }

    fun hideThirdScreen() {
        // Stopped even when nothing is playing, before the overlay views are hidden.
        viewBinding.tvThirdPlayer.stop()
        hideThirdAnimView()
        viewBinding.ivFullScreenClose.letGone()
        // Only a third scene falls back to the first; hiding from the first or second scene leaves
        // currentScene as it was.
        if (currentScene == SceneType.THIRD_SCENE) sceneChange(SceneType.FIRST_SCENE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        avatarScene?.resumeRender()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        avatarScene?.pauseRender()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Without initView the scene is null and this does nothing.
        avatarScene?.exitScene()
    }
}
