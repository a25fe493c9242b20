/*
 * Callback pair for block-wise media data: a begin notice with path and size, then buffer filling.
 */
package com.zego.zegoavkit2;

import java.nio.ByteBuffer;

public interface IZegoMediaPlayerBlockDataCallback {
        void OnBlockBegin(String filePath,  int totalSize);
        int OnBlockData(ByteBuffer outBuffer, int bufferSize);

}
