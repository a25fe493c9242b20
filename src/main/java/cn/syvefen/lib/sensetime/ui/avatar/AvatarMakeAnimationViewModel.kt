package cn.syvefen.lib.sensetime.ui.avatar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The avatar page's bottom-sheet offset while the make animation runs (observers move with it). */
class AvatarMakeAnimationViewModel : ViewModel() {
    val bottomSheetTransY = MutableLiveData<Float>()

    fun calBottomSheetTransY(transY: Float) {
        bottomSheetTransY.value = transY
    }
}
