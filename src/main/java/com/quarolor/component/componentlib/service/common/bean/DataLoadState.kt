/*
 * Defines the load-type codes 1 to 4 as companion constants, and an annotation that marks fields
 * or parameters holding one of them.
 */
package com.quarolor.component.componentlib.service.common.bean

/**
 * Source retention means the marker is absent from compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class DataLoadState{

    companion object{
        /**
         * 初次加载
         */
        const val LOAD_TYPE_INIT = 1

        /**
         * 下拉刷新
         */
        const val LOAD_TYPE_PULL_TO_REFRESH = 2

        /**
         * 刷新-- 加载最新的数据
         */
        const val LOAD_TYPE_REFRESH = 3

        /**
         * 加载下一页
         */
        const val LOAD_TYPE_NEXT = 4
    }

}
