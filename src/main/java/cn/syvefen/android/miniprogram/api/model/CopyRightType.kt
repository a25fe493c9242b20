package cn.syvefen.android.miniprogram.api.model

inline class CopyRightType(val type: Int)

val COPY_RIGHT_GAME = CopyRightType(0x01)
