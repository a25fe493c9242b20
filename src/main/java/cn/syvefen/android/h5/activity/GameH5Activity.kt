package cn.syvefen.android.h5.activity

import cn.quarolor.android.component.annotation.Router

/** The game page route "/activity/gameH5"; it shows the game as H5GameActivity does. */
@Router(path = "/activity/gameH5")
class GameH5Activity : H5GameActivity()
