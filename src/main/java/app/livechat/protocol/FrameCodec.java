/*
 * Turns outgoing payloads into framed byte arrays and reads incoming frames from a stream.
 * encodeFrame and encodeHandshake both write seven header bytes ahead of the body and differ only
 * in type (3 versus 2) and flag (1 versus 0), while encodePing writes only the version and type 1.
 * readFrame reads the header pieces and the body through readFully and returns null when the
 * version is wrong or the stream ends mid-frame.
 */
package app.livechat.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import logging.Logger2;

// Frame layout: version (0x0B), type, then for non-ping frames a flag byte, a big-endian int length and the body
public class FrameCodec {

    public static byte[] encodeFrame(byte[] body) {

        // Seven header bytes are the version, type, flag and 4-byte length, so a 10-byte body
        // gives a 17-byte array.
        int totalLength = 7 + body.length;

        ByteBuffer writer = ByteBuffer.allocate(totalLength);
        writer.order(ByteOrder.BIG_ENDIAN);
        writer.put((byte) 0x0B);
        writer.put((byte) 3);
        writer.put((byte) 1);
        writer.putInt(body.length);
        writer.put(body);

        return writer.array();
    }

    public static byte[] encodePing() {
        byte[] frame;

        ByteBuffer writer = ByteBuffer.allocate(2);
        writer.order(ByteOrder.BIG_ENDIAN);
        writer.put((byte) 0x0B);
        writer.put((byte) 1);

        frame = writer.array();

        return frame;
    }

    public static byte[] encodeHandshake(byte[] body) {
        int totalLength = 7 + body.length;

        ByteBuffer writer = ByteBuffer.allocate(totalLength);
        writer.order(ByteOrder.BIG_ENDIAN);
        writer.put((byte) 0x0B);
        writer.put((byte) 2);
        writer.put((byte) 0x00);
        writer.putInt(body.length);
        writer.put(body);

        return writer.array();
    }

    // Reads exactly length bytes in chunks of at most 1024; returns null if the stream ends first
    private static byte[

            ] readFully(int length, InputStream inputStream) throws IOException {
        // A negative length, for example from a corrupt length field, yields null instead of an
        // exception from the buffer allocation.
        if (length < 0) {
            return null;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 1024));
        byte[] chunk = new byte[1024];
        int readLength = 0;
        int targetLength;
        // Loops because read may return fewer bytes than requested. A length of 0 skips the loop
        // and returns an empty array.
        while ((targetLength = length - readLength) > 0) {
            int l = inputStream.read(chunk, 0, Math.min(targetLength, 1024));
            if (l == -1) {
                return null;
            }
            data.write(chunk, 0, l);
            readLength += l;
        }
        return data.toByteArray();
    }

    public static Frame readFrame(InputStream inputStream) throws IOException {
        // Null here means the stream ended before a full two-byte header arrived.
        byte[] bytes = readFully(2, inputStream);
        if (bytes == null) {
            return null;
        }

        if (bytes[0] != 0x0B) {
            Logger2.log("未知的协议版本");
            return null;
        }

        Frame frame = new Frame();
        frame.type = bytes[1];

        // Ping frames carry no flag, length or body
        if (frame.type == 1) {
            return frame;
        }

        // These are the flag byte followed by the 4-byte big-endian body length.
        bytes = readFully(5, inputStream);
        if (bytes == null) {
            return null;
        }

        ByteBuffer reader = ByteBuffer.wrap(bytes);
        reader.order(ByteOrder.BIG_ENDIAN);
        byte flag = reader.get();
        int length = reader.getInt();

        // The length comes straight from the wire, so a body of 0 bytes gives an empty array
        // rather than null.
        bytes = readFully(length, inputStream);
        if (bytes == null) {
            return null;
        }

        frame.flag = flag;
        frame.body = bytes;

        return frame;
    }
}
