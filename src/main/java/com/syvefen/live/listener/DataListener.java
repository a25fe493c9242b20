package com.syvefen.live.listener;

import com.google.protobuf.InvalidProtocolBufferException;

/** Receives each decrypted packet body read from the live socket. */
public interface DataListener {
    void onReceiveData(byte[] data) throws InvalidProtocolBufferException;
}
