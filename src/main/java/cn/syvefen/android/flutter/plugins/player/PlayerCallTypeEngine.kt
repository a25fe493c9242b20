/*
 * Names the player call types, and each ordinal equals its listed code.
 */
package cn.syvefen.android.flutter.plugins.player

enum class PlayerCallTypeEngine(value:Int) {
    kTypeNone(0),
    kTypePlay(1),
    kTypeStop(2),
    kTypeReplay(3),
    kTypeRelease(4)
}
