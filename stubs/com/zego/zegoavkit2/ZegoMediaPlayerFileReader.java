// Stand-in for the Zego SDK's media file reader (com.zego.zegoavkit2.ZegoMediaPlayerFileReader), part of an SDK
// that no registry serves: how the player reads a file the app supplies (open, size, read, seek, close).
package com.zego.zegoavkit2;

import java.nio.ByteBuffer;

public interface ZegoMediaPlayerFileReader {

    int open(String path, int playerIndex);

    long getSize(int playerIndex);

    ByteBuffer read(int size, int playerIndex);

    long seek(long position, int seekMode, int playerIndex);

    void close(int playerIndex);
}
