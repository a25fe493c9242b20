/*
 * Deprecated H5 game screen on its own router path, inheriting everything from H5GameActivity.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.activity.H5GameActivity

@Router(path = "/H5/HitPeakTenPlusGameActivity")
@Deprecated("废弃")
class HitPeakTenPlusGameActivity : H5GameActivity()
