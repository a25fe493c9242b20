package cn.syvefen.android.chatroom.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The nine-patch chunk of an image, made at run time. Bubble images come from the server as raw
 * .9.png files (a 1 px frame of black marks: top and left mark the stretchable parts, bottom and
 * right the content area), which the framework cannot draw as nine-patches because aapt never
 * compiled them. This reads the marks, crops the frame and writes the chunk in the framework's
 * serialized Res_png_9patch layout.
 */
public class NinePatchChunk implements Serializable {
    /** Region colour meaning "not a single colour": the framework draws the region normally. */
    public static final int NO_COLOR = 0x00000001;
    public static final int TRANSPARENT_COLOR = 0x00000000;
    private static final int BORDER_MARK = 0xFF000000;

    public ArrayList<Div> xDivs = new ArrayList<>();
    public ArrayList<Div> yDivs = new ArrayList<>();
    public Rect padding = new Rect();
    public int[] colors = new int[0];

    /** A stretchable range [start, stop) of the cropped image. */
    public static class Div implements Serializable {
        public int start;
        public int stop;

        public Div(int start, int stop) {
            this.start = start;
            this.stop = stop;
        }
    }

    /**
     * A nine-patch drawable of the bitmap: the raw marks are read when it has them, a compiled
     * chunk is used when it has one, else the whole image stretches. Null for a null bitmap.
     */
    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        return createChunkFromRawBitmap(bitmap).getNinePatchDrawable(context.getResources(), srcName);
    }

    public static ImageLoadingResult createChunkFromRawBitmap(Bitmap bitmap) {
        if (isRawNinePatchBitmap(bitmap)) {
            NinePatchChunk chunk = parseRawMarks(bitmap);
            Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            return new ImageLoadingResult(content, chunk);
        }
        byte[] compiled = bitmap.getNinePatchChunk();
        if (compiled != null) {
            return new ImageLoadingResult(bitmap, parse(compiled));
        }
        return new ImageLoadingResult(bitmap, createStretchAllChunk(bitmap.getWidth(), bitmap.getHeight()));
    }

    /** True when the bitmap has a 1 px frame of only black marks and transparent pixels. */
    public static boolean isRawNinePatchBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!isTransparent(bitmap.getPixel(0, 0)) || !isTransparent(bitmap.getPixel(width - 1, 0))
                || !isTransparent(bitmap.getPixel(0, height - 1)) || !isTransparent(bitmap.getPixel(width - 1, height - 1))) {
            return false;
        }
        boolean hasMark = false;
        for (int x = 1; x < width - 1; x++) {
            int top = bitmap.getPixel(x, 0);
            int bottom = bitmap.getPixel(x, height - 1);
            if (!isBorderPixel(top) || !isBorderPixel(bottom)) {
                return false;
            }
            hasMark |= top == BORDER_MARK;
        }
        for (int y = 1; y < height - 1; y++) {
            int left = bitmap.getPixel(0, y);
            int right = bitmap.getPixel(width - 1, y);
            if (!isBorderPixel(left) || !isBorderPixel(right)) {
                return false;
            }
            hasMark |= left == BORDER_MARK;
        }
        return hasMark;
    }

    private static boolean isTransparent(int color) {
        return (color >>> 24) == 0;
    }

    private static boolean isBorderPixel(int color) {
        return color == BORDER_MARK || isTransparent(color);
    }

    private static NinePatchChunk parseRawMarks(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        NinePatchChunk chunk = new NinePatchChunk();
        int[] top = new int[width - 2];
        int[] left = new int[height - 2];
        int[] bottom = new int[width - 2];
        int[] right = new int[height - 2];
        bitmap.getPixels(top, 0, width - 2, 1, 0, width - 2, 1);
        bitmap.getPixels(bottom, 0, width - 2, 1, height - 1, width - 2, 1);
        bitmap.getPixels(left, 0, 1, 0, 1, 1, height - 2);
        bitmap.getPixels(right, 0, 1, width - 1, 1, 1, height - 2);
        chunk.xDivs = readDivs(top);
        chunk.yDivs = readDivs(left);
        if (chunk.xDivs.isEmpty()) {
            chunk.xDivs.add(new Div(0, width - 2));
        }
        if (chunk.yDivs.isEmpty()) {
            chunk.yDivs.add(new Div(0, height - 2));
        }
        ArrayList<Div> paddingX = readDivs(bottom);
        ArrayList<Div> paddingY = readDivs(right);
        if (!paddingX.isEmpty()) {
            chunk.padding.left = paddingX.get(0).start;
            chunk.padding.right = (width - 2) - paddingX.get(paddingX.size() - 1).stop;
        }
        if (!paddingY.isEmpty()) {
            chunk.padding.top = paddingY.get(0).start;
            chunk.padding.bottom = (height - 2) - paddingY.get(paddingY.size() - 1).stop;
        }
        chunk.fillColors(width - 2, height - 2);
        return chunk;
    }

    private static ArrayList<Div> readDivs(int[] pixels) {
        ArrayList<Div> divs = new ArrayList<>();
        int start = -1;
        for (int i = 0; i < pixels.length; i++) {
            boolean mark = pixels[i] == BORDER_MARK;
            if (mark && start < 0) {
                start = i;
            } else if (!mark && start >= 0) {
                divs.add(new Div(start, i));
                start = -1;
            }
        }
        if (start >= 0) {
            divs.add(new Div(start, pixels.length));
        }
        return divs;
    }

    private static NinePatchChunk createStretchAllChunk(int width, int height) {
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.xDivs.add(new Div(0, width));
        chunk.yDivs.add(new Div(0, height));
        chunk.fillColors(width, height);
        return chunk;
    }

    /** One colour per region of the grid the divs make; NO_COLOR lets the framework draw each. */
    private void fillColors(int width, int height) {
        int columns = regionCount(xDivs, width);
        int rows = regionCount(yDivs, height);
        colors = new int[columns * rows];
        java.util.Arrays.fill(colors, NO_COLOR);
    }

    private static int regionCount(ArrayList<Div> divs, int length) {
        int count = 0;
        int position = 0;
        for (Div div : divs) {
            if (div.start > position) {
                count++;
            }
            count++;
            position = div.stop;
        }
        if (position < length) {
            count++;
        }
        return count;
    }

    /** Reads a chunk in the serialized layout that toBytes writes (and that aapt compiles). */
    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        NinePatchChunk chunk = new NinePatchChunk();
        buffer.get();
        int xDivCount = buffer.get();
        int yDivCount = buffer.get();
        int colorCount = buffer.get();
        buffer.getInt();
        buffer.getInt();
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        buffer.getInt();
        for (int i = 0; i < xDivCount / 2; i++) {
            chunk.xDivs.add(new Div(buffer.getInt(), buffer.getInt()));
        }
        for (int i = 0; i < yDivCount / 2; i++) {
            chunk.yDivs.add(new Div(buffer.getInt(), buffer.getInt()));
        }
        chunk.colors = new int[colorCount];
        for (int i = 0; i < colorCount; i++) {
            chunk.colors[i] = buffer.getInt();
        }
        return chunk;
    }

    /** The chunk in the framework's serialized Res_png_9patch layout, in native byte order. */
    public byte[] toBytes() {
        if (xDivs.size() * 2 > 255 || yDivs.size() * 2 > 255) {
            throw new DivLengthException("Too many divs: " + xDivs.size() + "x" + yDivs.size());
        }
        int capacity = 4 + 7 * 4 + xDivs.size() * 2 * 4 + yDivs.size() * 2 * 4 + colors.length * 4;
        ByteBuffer buffer = ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) (xDivs.size() * 2));
        buffer.put((byte) (yDivs.size() * 2));
        buffer.put((byte) colors.length);
        buffer.putInt(0);
        buffer.putInt(0);
        Rect p = padding != null ? padding : new Rect();
        buffer.putInt(p.left);
        buffer.putInt(p.right);
        buffer.putInt(p.top);
        buffer.putInt(p.bottom);
        buffer.putInt(0);
        for (Div div : xDivs) {
            buffer.putInt(div.start);
            buffer.putInt(div.stop);
        }
        for (Div div : yDivs) {
            buffer.putInt(div.start);
            buffer.putInt(div.stop);
        }
        for (int color : colors) {
            buffer.putInt(color);
        }
        return buffer.array();
    }
}
