package cn.syvefen.lib.abtest.listener

/**
 * 数据重新拉取注册监听器
 */
interface ResyncListener {
    /**
     * true-拉取成功 false-拉取失败
     */
    fun complete(success:Boolean)
}
