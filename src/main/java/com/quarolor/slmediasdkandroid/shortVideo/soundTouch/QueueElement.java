/*
 * Carries one queued data chunk, as a byte array or ByteBuffer, with its offset, size and
 * presentation timestamp.
 */
package com.quarolor.slmediasdkandroid.shortVideo.soundTouch;

import java.nio.ByteBuffer;

/**
 * 放入队列的数据实体
 */

public class QueueElement {
    public int size;
    public int offset;
    public byte[] data;
    public ByteBuffer buffer;
    public long pts;
}
