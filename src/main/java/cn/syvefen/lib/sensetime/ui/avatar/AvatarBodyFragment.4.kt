package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.response.BodyTypeResponse
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AvatarBodyFragment : Fragment() {

    private var currentAvatarType: Int = 0
    private var currentBodyType: Int = 0
    private var defaultHairPos = 0
    private var defaultHead: RingCustomAvatarData? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null

    /**
     * 获取服务端形象组件
     *
     * 个体形象(dataType = 0)：部位与颜色来自服务端
     * 全局形象(dataType = 1)：通过服务端获取即可
     */
    private fun getAvatarComponentsFromRemote(
        position: Int, makeBundleMo: MakeBundleMo?,
        componentType: Int, dataType: Int,
    ) {
        // The loading view is shown and the adapter cleared before the request, so the old type's
        // items are not left visible while the new ones load; each callback reads the fragment
        // view again with view!! and throws if that view is gone.
        view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.GONE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).visibility =
            View.VISIBLE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).playAnimation()
        avatarComponentAdapter?.updateDataSet(emptyList())
        // Component types below 30 are loaded through the avatar endpoints; 30 and above go to the
        // body endpoint and are checked against currentBodyType instead of currentAvatarType.
        if (componentType < 30) { // 角色编辑
            if (componentType == CUSTOM_BODY_PRESET_TYPE) {
                NawaApiService.getPresetList(
                    componentType,
                    object : SimpleHttpCallback<MakeBundleMo?>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            MediaLog.w(
                                TAG,
                                "onError -> code = $code, message = $message"
                            )
                            // Only the type still selected may change the error view or the
                            // selection, so a late failure for a type the user already left does
                            // not overwrite the current screen.
                            if (currentAvatarType == componentType) {
                                view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                    View.GONE
                                view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                    View.VISIBLE
                                //Reset avatar type selection to the requested position
                                avatarTypeAdapter?.setSelectionIndex(position)
                            }
                        }

                        override fun onNext(t: MakeBundleMo?) {
                            // The loading view is hidden on every successful reply, even when the
                            // reply belongs to a type that is no longer selected.
                            view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                View.GONE
                            if (t == null) {
                                MediaLog.w(
                                    TAG,
                                    "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                )
                                if (componentType == currentAvatarType) view!!.findViewById<ConstraintLayout>(
                                    R.id.loadError
                                ).visibility =
                                    View.VISIBLE
                                return
                            }
                            // Individual data (dataType 0) takes its parts from headAvatars here,
                            // not from bundleInfos as on the general component path.
                            if (dataType == 0) { // 个体形象
                                if (ListUtils.isEmpty(t.headAvatars)) {
                                    MediaLog.w(
                                        TAG,
                                        "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                    )
                                    // Unlike the null branch above, an empty list shows the error
                                    // view without checking that this type is still selected.
                                    view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                        View.VISIBLE
                                    return
                                }
                                // Only entries whose isRing() returns 1 are kept, so a reply with
                                // no such entries leaves an empty list rather than taking the
                                // empty-data branch.
                                makeBundleMo?.bundleInfos =
                                    t.headAvatars!!.filter { it.isRing() == 1 }.toMutableList()
                                makeBundleMo?.colors = t.colors
                            }
                            // The result is written into makeBundleMo before this check, so a
                            // reply for a deselected type still fills its cache, and only the list
                            // on screen is left untouched.
                            if (currentAvatarType == componentType) {
                                updateAvatarComponentsFromLocal(
                                    position,
                                    makeBundleMo,
                                    componentType
                                )
                            }
                        }
                    },
                )
            } else {
                NawaApiService.getAvatarComponents(
                    makeBundleMo?.componentType ?: 2,
                    null, null,
                    object : SimpleHttpCallback<MakeBundleMo?>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            MediaLog.w(
                                TAG,
                                "onError -> code = $code, message = $message"
                            )
                            if (currentAvatarType == componentType) {
                                view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                    View.GONE
                                view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                    View.VISIBLE
                                avatarTypeAdapter?.setSelectionIndex(position)
                            }
                        }

                        override fun onNext(t: MakeBundleMo?) {
                            view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                View.GONE
                            if (t == null) {
                                MediaLog.w(
                                    TAG,
                                    "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                )
                                if (componentType == currentAvatarType) view!!.findViewById<ConstraintLayout>(
                                    R.id.loadError
                                ).visibility =
                                    View.VISIBLE
                                return
                            }
                            if (dataType == 0) { // 个体形象
                                if (ListUtils.isEmpty(t.bundleInfos)) {
                                    MediaLog.w(
                                        TAG,
                                        "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                    )
                                    view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                        View.VISIBLE
                                    return
                                }
                                makeBundleMo?.bundleInfos =
                                    t.bundleInfos!!.filter { it.isRing() == 1 }.toMutableList()
                                // For component type 2 the default hair position is worked out
                                // from the filtered list; defaultHead must already be set and
                                // makeBundleMo must not be null, or the !! calls throw.
                                if (componentType == 2) {
                                    defaultHairPos =
                                        AvatarDressUpHelper.getDefaultHairPos(
                                            defaultHead!!,
                                            makeBundleMo?.bundleInfos!!
                                        )
                                }
                                makeBundleMo?.colors = t.colors
                            } else {
                                if (ListUtils.isEmpty(t.facepupInfos)) {
                                    MediaLog.w(
                                        TAG,
                                        "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                    )
                                    if (componentType == currentAvatarType)
                                        view!!.findViewById<ConstraintLayout>(
                                            R.id.loadError,
                                        ).visibility = View.VISIBLE
                                    return
                                }
                                // A "default" entry with bundleID "-1", marked as owned, is put at
                                // the head of the list so the first choice can stand for no
                                // adjustment.
                                val none: AspectMo = AspectParamMo()
                                none.bundleName = "default"
                                none.bundleID = "-1"
                                none.componentType = componentType
                                none.hasOwned = true
                                // The entry is inserted into the server's own list before
                                // filtering, so it survives the filter only if isRing() returns 1
                                // for a new AspectParamMo.
                                t.facepupInfos!!.add(0, none)
                                makeBundleMo?.facepupInfos =
                                    t.facepupInfos!!.filter { it.isRing() == 1 }.toMutableList()
                                makeBundleMo?.colors = t.colors
                            }
                            if (currentAvatarType == componentType) {
                                updateAvatarComponentsFromLocal(
                                    position,
                                    makeBundleMo,
                                    componentType
                                )
                            }
                        }
                    },
                )
            }
        } else { // 角色体型
            NawaApiService.getBodyComponents(
                makeBundleMo?.componentType ?: 70,
                null, null,
                object : SimpleHttpCallback<BodyTypeResponse?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        MediaLog.w(TAG, "onError -> code = $code, message = $message")
                        // Body replies are checked against currentBodyType, which is kept apart
                        // from currentAvatarType.
                        if (currentBodyType == componentType) {
                            view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                View.VISIBLE
                            avatarTypeAdapter?.setSelectionIndex(position)
                        }
                    }

                    override fun onNext(t: BodyTypeResponse?) {
                        view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                            View.GONE
                        if (t == null) {
                            MediaLog.w(
                                TAG,
                                "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                            )
                            if (componentType == currentBodyType) view!!.findViewById<ConstraintLayout>(
                                R.id.loadError
                            ).visibility =
                                View.VISIBLE
                            return
                        }
                        if (ListUtils.isEmpty(t.dressUpInfos)) {
                            MediaLog.w(
                                TAG,
                                "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                            )
                            view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                View.VISIBLE
                            return
                        }
                        // The dress-up list is stored as returned, without the isRing() filter
                        // used on the avatar paths.
                        makeBundleMo?.dressUpInfos = t.dressUpInfos
                        if (currentBodyType == componentType) {
                            updateAvatarComponentsFromLocal(position, makeBundleMo, componentType)
                        }
                    }
                },
            )
        }
    }


    private fun getAvatarTypeIndex(type: Int): Int {
        return AvatarDressUpHelper.getBodyAvatarTypeIndex(type)
    }

    companion object {
        const val TAG: String = "NAWA"
        const val CUSTOM_BODY_PRESET_TYPE: Int = 18

    }
}
