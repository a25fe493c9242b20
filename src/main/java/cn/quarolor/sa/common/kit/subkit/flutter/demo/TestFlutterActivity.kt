/*
 * Test host activity whose getProviders returns null, so it supplies no channel providers.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.demo

import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.quarolor.sa.common.kit.subkit.flutter.SoFlutterChannelProvider

class TestFlutterActivity : RingFlutterActivity() {
    override fun getProviders(): List<SoFlutterChannelProvider>? {
        return null
    }
}
