/*
 * Three priority levels, declared from lowest to highest.
 */
package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

@Immutable
enum class LevelType {
    LOW,
    NORMAL,
    HIGH,
}
