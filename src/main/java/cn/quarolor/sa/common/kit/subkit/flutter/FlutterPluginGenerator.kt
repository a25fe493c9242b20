/*
 * Keeps a mutable list of Flutter plugins; pluginList is that same list object, so callers add to
 * it directly.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal object FlutterPluginGenerator {

    private val plugins = mutableListOf<FlutterPlugin>()

    val pluginList: MutableList<FlutterPlugin> = plugins

    fun generator(engine: FlutterEngine) {
    }
}
