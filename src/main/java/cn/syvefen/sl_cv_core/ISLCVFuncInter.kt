/*
 * Declares the effect control contract: configureFunc hands over a render bridge and node lists,
 * and apply sets a named parameter to a float.
 */
package cn.syvefen.sl_cv_core

import cn.syvefen.sl_cv_core.bridge.ICVRenderApply
import cn.syvefen.sl_cv_core.model.CVComposerNode

import java.util.ArrayList

interface ISLCVFuncInter {
    //配置初始化
    fun configureFunc(renderApply: ICVRenderApply?,
        mFilterComposerNodes: ArrayList<CVComposerNode>,
        mFilterComposerNodes11: ArrayList<String>
    )
    //process
    fun apply(cvParamName: String, value: Float)

}
