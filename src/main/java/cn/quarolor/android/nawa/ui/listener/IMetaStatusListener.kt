/*
 * Callbacks reporting an integer status change and a plaza Boolean flag.
 */
package cn.quarolor.android.nawa.ui.listener

interface IMetaStatusListener {

    fun onStatusChange(status: Int)

    fun onPlazaStatusChange(isPlaza: Boolean)

}
