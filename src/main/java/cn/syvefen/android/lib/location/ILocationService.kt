/*
 * Location component contract: one-time setup, a stored last location, and starting or stopping
 * updates for an optional listener.
 */
package cn.syvefen.android.lib.location

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.lib.location.model.LocationData

interface ILocationService : IComponentService {
    fun initLocationService()
    fun getLastLocation(): LocationData
    fun startLocation(listener: LocationListener?)
    fun stopLocation(listener: LocationListener?)
}
