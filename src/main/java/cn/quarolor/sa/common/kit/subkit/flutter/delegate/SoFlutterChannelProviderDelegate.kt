/*
 * Supplies the channel providers a Flutter host uses; the list may be null.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.delegate

import cn.quarolor.sa.common.kit.subkit.flutter.SoFlutterChannelProvider

/**
 * Flutter FragmentActivity / Fragment 代理
 */
interface SoFlutterChannelProviderDelegate {
    fun getProviders(): List<SoFlutterChannelProvider>?
}
