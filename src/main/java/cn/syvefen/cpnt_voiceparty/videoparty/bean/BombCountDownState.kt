/*
 * Int constants for a bomb countdown's state, numbered 1 to 3. Fields and parameters marked with
 * the annotation are lint-checked to hold only these values.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import androidx.annotation.IntDef

@IntDef(
    BombCountDownState.BOMB_COUNTDOWN_STATE_NORMAL,
    BombCountDownState.BOMB_COUNTDOWN_STATE_DOING,
    BombCountDownState.BOMB_COUNTDOWN_STATE_END
)
/**
 * Source retention keeps the annotation for compile-time checks only.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class BombCountDownState {

    companion object{
        const val BOMB_COUNTDOWN_STATE_NORMAL = 1
        const val BOMB_COUNTDOWN_STATE_DOING = 2
        const val BOMB_COUNTDOWN_STATE_END = 3
    }
}
