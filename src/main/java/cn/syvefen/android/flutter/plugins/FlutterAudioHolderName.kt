/*
 * Holds the one holder name that FlutterAudioHolderService reports as HolderType.Relieve.
 */
package cn.syvefen.android.flutter.plugins

object FlutterAudioHolderName {
    const val RELIEVE = "AllaySorrowVoice"
}
