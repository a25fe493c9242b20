/*
 * Registers an IPlanetService at "/service/planetService" where every override has an empty body,
 * so dialog, video match and landing calls through this path have no effect and the dismiss
 * listener passed in is never invoked.
 */
package cn.syvefen.android.component.planet.service

import android.content.Context

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.planet.service.IPlanetService
import cn.syvefen.android.planet.service.LoveBellLocDismissListener

@Router(path = "/service/planetService")
class PlanetServiceImpl : IPlanetService {

    override fun init(context: Context?) {}

    override fun showVideoDialog(showTitle: String?) {}

    override fun showMaskGuideDialog() {}

    override fun showMaskAttitudesDialog() {
    }

    override fun goVideoMatch(fromWhere: String?) {
    }

    override fun showLoveBellLocationDialogFromSquare(dismissListener: LoveBellLocDismissListener) {
    }

    override fun newRegisterRouteLanding() {
    }
}
