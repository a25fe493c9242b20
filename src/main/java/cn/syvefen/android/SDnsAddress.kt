package cn.syvefen.android

/**
 * 域名解析得到的地址（IP和端口）
 */
class SDnsAddress(var ip: String, var port: Int)
