/*
 * Holds a mutable, nullable JS-bridge dispatch callback and nothing else.
 */
package cn.syvefen.android.h5.event

import com.talnodor.jsbridge.IDispatchCallBack

class VideoRoomFilterEvent(var function: IDispatchCallBack?)
