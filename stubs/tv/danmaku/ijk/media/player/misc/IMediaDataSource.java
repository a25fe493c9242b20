/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java), written from the calls this project
 * makes, because no registry here serves that library (and its native decoder does not run on the
 * JVM).
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/** Media bytes that the player reads by position. */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
