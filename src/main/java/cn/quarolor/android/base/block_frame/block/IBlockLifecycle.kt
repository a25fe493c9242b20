package cn.quarolor.android.base.block_frame.block

/**
 * Page lifecycle steps a Block is driven through by its container.
 */
interface IBlockLifecycle {
    fun onCreate()
    fun onResume()
    fun onStart()
    fun onStop()
    fun onPause()
    fun onDestroy()
}
