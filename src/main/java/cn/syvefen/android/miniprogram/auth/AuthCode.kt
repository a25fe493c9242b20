/*
 * Inline Int wrapper for real-name auth states, compared by value in when branches.
 */
package cn.syvefen.android.miniprogram.auth

inline class AuthCode(val value: Int)
/**
 * 1. 服务端中
 * 2. 通过
 * 3. 不通过
 * 4. 请求验证
 */
val IN_AUTH = AuthCode(0x01)
val GRANT = AuthCode(0x02)
val DENY = AuthCode(0x03)
val CHECK = AuthCode(0x04)
