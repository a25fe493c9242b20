/*
 * Holds a mutable list of platform view factory entries; pluginList is that same list object, so
 * items added through it land in viewFactoryList.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import io.flutter.embedding.engine.FlutterEngine

internal object FlutterPlatformViewFactoryGenerator {

    private val viewFactoryList = mutableListOf<SAFlutterKit.RingPlatformViewFactoryInfo>()

    val pluginList: MutableList<SAFlutterKit.RingPlatformViewFactoryInfo> = viewFactoryList

    fun generator(engine: FlutterEngine) {
    }
}
