package cn.syvefen.android.h5.activity

import cn.quarolor.android.component.annotation.Router

/** The H5 game page for games that play video ("/web/video"); it shows them as H5GameActivity does. */
@Router(path = "/web/video")
class H5GameVideoActivity : H5GameActivity()
