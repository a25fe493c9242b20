package cn.syvefen.android.ringnet

import java.io.IOException

/**
 * Description: 网络断开连接异常
 */
class SNetNoConnectedException: IOException()
