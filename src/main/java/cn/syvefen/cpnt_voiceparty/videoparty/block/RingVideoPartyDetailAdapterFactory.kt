/*
 * Singleton function object that builds a new RingVideoPartyDetailAdapter on every invocation, for
 * code expecting a no-argument factory.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyDetailAdapter

internal object RingVideoPartyDetailAdapterFactory: () -> RingVideoPartyDetailAdapter{
    override fun invoke(): RingVideoPartyDetailAdapter {
        return RingVideoPartyDetailAdapter()
    }
}
