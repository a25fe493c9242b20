/*
 * Fragment whose only job is to call GooglePlayClient.recycle when it is destroyed.
 */
package cn.syvefen.android.pay.google

import androidx.fragment.app.Fragment

class SupportConnectManagerFragment : Fragment() {

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, then GooglePlayClient.recycle.
        GooglePlayClient.recycle()
    }

}
