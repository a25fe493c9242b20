/*
 * H5 game screen whose route runs VirtualPetGameInterceptor first, so opening it can be blocked.
 */
package cn.syvefen.android.h5.activity.game

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.activity.H5GameActivity

@Router(path = "/H5/VirtualPetGameActivity", interceptors = [VirtualPetGameInterceptor::class])
class VirtualPetGameActivity : H5GameActivity()
