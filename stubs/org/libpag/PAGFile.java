/*
 * Stand-in for libpag (org.libpag, com.tencent.tav:libpag), written from the calls this project
 * makes, because no registry here serves that library and its native renderer does not run on the
 * JVM. It is a plain renderer stand-in that lets the project's code run: a file is read, but its
 * composition is not decoded, so it reports no size, no image slots and no duration, and nothing
 * is drawn.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** A PAG file; null is returned when it cannot be read. */
public class PAGFile {

    private final byte[] data;
    private final Map<Integer, PAGImage> replacedImages = new HashMap<>();

    private PAGFile(byte[] data) {
        this.data = data;
    }

    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return new PAGFile(read(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile(read(in));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Width of the composition; 0, as it is not decoded here. */
    public int width() {
        return 0;
    }

    /** Height of the composition; 0, as it is not decoded here. */
    public int height() {
        return 0;
    }

    /** Number of replaceable image slots; 0, as the file is not decoded here. */
    public int numImages() {
        return 0;
    }

    /** Duration in microseconds; 0, as the file is not decoded here. */
    public long duration() {
        return 0L;
    }

    /** Frames per second; 0, as the file is not decoded here. */
    public float frameRate() {
        return 0f;
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        replacedImages.put(editableIndex, image);
    }
}
