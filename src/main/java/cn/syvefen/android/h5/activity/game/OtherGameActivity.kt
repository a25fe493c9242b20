/*
 * Registers a generic H5 game screen under its router path, adding nothing.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.activity.H5GameActivity

@Router(path = "/H5/OtherGameActivity")
class OtherGameActivity : H5GameActivity()
