/*
 * Stand-in for the face-verification SDK's com.dtf.face.network.APICallback: the SDK is served by
 * no registry, and network.chain.ProxyChain only passes callbacks through, so no member is needed.
 */
package com.dtf.face.network;

public interface APICallback<T> {
}
