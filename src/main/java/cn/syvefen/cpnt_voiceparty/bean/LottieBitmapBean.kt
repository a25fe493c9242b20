package cn.syvefen.cpnt_voiceparty.bean

import android.graphics.Bitmap
import java.io.Serializable

/**
 * 贴纸bitmap
 */
class LottieBitmapBean constructor(var bitmap: Bitmap?) : Serializable
