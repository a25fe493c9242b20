/*
 * Serializable wrapper holding a single ScenarioInfo, which may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ScenarioData(val scenarioInfo: ScenarioInfo?):Serializable {

}
