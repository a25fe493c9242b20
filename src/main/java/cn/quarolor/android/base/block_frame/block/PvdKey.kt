/*
 * A stateless typed key whose instances differ by identity, with T marking the value type.
 */
package cn.quarolor.android.base.block_frame.block

class PvdKey<T> {
}
