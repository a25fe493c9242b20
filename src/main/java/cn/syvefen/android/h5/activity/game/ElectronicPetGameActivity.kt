/*
 * Registers an H5 game screen under its router path, adding no behavior.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.activity.H5GameActivity

@Router(path = "/H5/ElectronicPetGameActivity")
class ElectronicPetGameActivity : H5GameActivity()
