/*
 * Subclassable serializable outcome whose failure fields start as zero or empty, never null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

open class OperationResult : Serializable {
    var code = 0

    var failedCode = 0L

    var result = false

    var failedDesc = ""

    var failedMsg = ""
}
