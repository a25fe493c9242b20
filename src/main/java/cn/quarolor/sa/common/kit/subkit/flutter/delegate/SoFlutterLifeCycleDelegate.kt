/*
 * Host lifecycle callbacks a channel provider receives, from create and attach through to destroy.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.delegate

import android.content.Context
import android.os.Bundle

interface SoFlutterLifeCycleDelegate {
    fun onCreate(savedInstanceState: Bundle?)
    fun onAttach(context: Context)
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDetach()
    fun onDestroy()
}
