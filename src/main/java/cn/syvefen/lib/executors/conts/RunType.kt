/*
 * Three constants classifying the kind of work a task runs.
 */
package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

@Immutable
enum class RunType {
    IO,

    IMMEDIATE,

    COMPUTATION,

}
