/*
 * An event payload carrying a consume level; the class is marked with ClassExposed.
 */
package cn.syvefen.cpnt_voiceparty.event

import cn.quarolor.android.component.annotation.ClassExposed

@ClassExposed
class LevelUpEvent(var consumeLevel: Int) {
}
