/*
 * Stages of a DataState: CREATED until success or error is called.
 */
package cn.syvefen.android.client.component.middle.platform.base.vm

enum class DataStatus {
    CREATED,
    SUCCESS,
    ERROR;
}
