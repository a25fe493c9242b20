/*
 * A headless fragment that calls GooglePlayClient.recycle() when it is destroyed.
 */
package cn.syvefen.android.pay.google

import android.app.Fragment

/**
 * Fragment为了监听Destroy的时候断开连接
 */
internal class ConnectManagerFragment : Fragment() {

    override fun onDestroy() {
        super.onDestroy()
        GooglePlayClient.recycle()
    }

}
