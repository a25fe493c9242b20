/*
 * Passes the same engine binding to the SOF message, audio, IM and codec plugin initializers in
 * that order whenever this plugin is attached, and does nothing on detach.
 */
package cn.syvefen.android.flutter.plugins

import io.flutter.embedding.engine.plugins.FlutterPlugin

class RingPlugin : FlutterPlugin {
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    SOFMessagePlugin.initSOFPlugin(binding)
    SOFAudioPlugin.initSOFPlugin(binding)
    SOFImPlugin.initSOFPlugin(binding)
    SOFCodecPlugin.initSOFPlugin(binding)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
