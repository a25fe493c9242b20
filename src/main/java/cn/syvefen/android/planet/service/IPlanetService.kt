/*
 * Component service contract with dialog and navigation entry points, each taking an optional
 * source string or a dismiss listener.
 */
package cn.syvefen.android.planet.service

import cn.quarolor.android.component.IComponentService

interface IPlanetService : IComponentService {
    fun showVideoDialog(src: String?)
    fun showLoveBellLocationDialogFromSquare(listener: LoveBellLocDismissListener)
    fun showMaskAttitudesDialog()
    fun goVideoMatch(source: String?)
    fun showMaskGuideDialog()

    fun newRegisterRouteLanding()

}
