/*
 * Int constants for a bomb's state, numbered 0 to 3. Fields and parameters carrying this
 * annotation are lint-checked to accept only these four values.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import androidx.annotation.IntDef

@IntDef(
    BombState.BOMB_STATE_NORMAL,
    BombState.BOMB_STATE_PLAYING,
    BombState.BOMB_STATE_PUNISH,
    BombState.BOMB_STATE_END
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class BombState{
    companion object{
        const val BOMB_STATE_NORMAL = 0
        const val BOMB_STATE_PLAYING = 1
        const val BOMB_STATE_PUNISH = 2
        const val BOMB_STATE_END = 3
    }
}
