/*
 * Abstract base for native modules exposed to JavaScript, each identified by the name that
 * nameSpace returns. The owner installs one dispatcher through setOnFunctionInvokeCallBack, and
 * both call overloads forward a method name, named arguments and an optional reply callback to it.
 * If no dispatcher is installed, calls are silently dropped.
 */
package cn.syvefen.android.miniprogram.game.bridge

import org.json.JSONObject

/**
 *
 * @Desc: 原生暴露给js的能力的基类
 *
 */
abstract class AppletsBridgeModule {

    /**
     * 命名空间
     */
    abstract fun nameSpace(): String

    /**
     * Holds a single dispatcher; setting it again replaces the previous one.
     */
    private var functionCallBack: ((functionName: String, args: Array<out Pair<String, Any>>, callBack: ((Any?, Int?) -> Unit)?) -> Unit)? =
        null

    internal fun setOnFunctionInvokeCallBack(action: (functionName: String, args: Array<out Pair<String, Any>>, callBack: ((Any?, Int?) -> Unit)?) -> Unit) {
        this.functionCallBack = action
    }

    /**
     * 调用小程序侧的方法(直接透传call方法)
     */
    protected open fun call(methodName: String, pair: Array<out Pair<String, Any>>, callBack: ((Any?, Int?) -> Unit)? = null){
        functionCallBack?.invoke(methodName,pair,callBack)
    }

    /**
     * 调用小程序侧的方法(直接透传call方法)
     */
    protected open fun call(methodName: String, jsonObject: JSONObject, callBack: ((Any?, Int?) -> Unit)? = null){
        val argumentsArray = arrayListOf<Pair<String, Any>>()
        // Flattens the object into named pairs; keys whose opt value is Kotlin null are skipped,
        // while JSONObject.NULL is kept.
        for (key in jsonObject.keys()) {
            val value = jsonObject.opt(key)
            if (value != null) {
                argumentsArray.add(Pair(key, value))
            }
        }
        functionCallBack?.invoke(methodName,argumentsArray.toTypedArray(),callBack)
    }

    protected open fun convert2JsonObj(any: Any?):JSONObject{
        // Anything that is not a JSONObject, including null, becomes an empty object instead of
        // throwing.
        return any as? JSONObject ?: JSONObject()
    }

    /**
     * 销毁
     */
    open fun destory(){

    }
}
