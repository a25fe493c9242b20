package cn.syvefen.lib.abtest.exp

/**
 * 字段丢失异常
 */
class LostFieldException(msg:String):Exception(msg)
