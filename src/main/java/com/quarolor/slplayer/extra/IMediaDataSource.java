/*
 * Random-access byte source contract: read from a position, report total size, release.
 */
package com.quarolor.slplayer.extra;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
