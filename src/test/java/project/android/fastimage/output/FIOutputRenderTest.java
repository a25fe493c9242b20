/*
 * Tests, under Robolectric, what two fastimage output renders hand to their handlers: the ARGB
 * render's int array after its source frame changes size, and the frame render's JPEG byte buffer.
 * Each handler copies only the numbers it needs into a blocking queue, and the test polls that
 * queue with a timeout, so missing output shows up as a null result instead of a hang.
 */
package project.android.fastimage.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.android.fastimage.FilterContext;
import project.android.fastimage.input.TextureFrame;

/** What the fastimage output renders hand to their handlers. */
@RunWith(RobolectricTestRunner.class)
public class FIOutputRenderTest {

    /**
     * Builds a source frame that carries only a size; the texture id and NV21 bytes are passed
     * separately to newTextureReady.
     */
    private static TextureFrame source(int width, int height) {
        TextureFrame frame = new TextureFrame();
        frame.setWidth(width);
        frame.setHeight(height);
        return frame;
    }

    @Test
    public void argbOutputFollowsAFrameSizeChange() throws Exception {
        // Each entry holds {array length, width, height}; a capacity of 4 makes offer drop extra
        // outputs instead of blocking the handler.
        BlockingQueue<int[]> outputs = new ArrayBlockingQueue<>(4);
        FIARGB8888OutputRender render = new FIARGB8888OutputRender(new FilterContext(),
                new FIARGB8888OutputRender.ImageOutputHandler() {
                    @Override
                    public void outputBitmap(int[] data, int width, int height, long presentationTimeUs) {
                        outputs.offer(new int[]{data.length, width, height});
                    }

                    @Override
                    public void outputFrameProcessTooSlow() {
                    }
                });
        TextureFrame frame = source(4, 4);
        frame.addTarget(render);
        // The first frame is 4x4, so the array handed out should hold 4 * 4 = 16 ints.
        render.newTextureReady(null, 1, frame, false, 0L);
        int[] first = outputs.poll(3, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals(16, first[0]);

        // The same frame object is resized to 8x6, so the render sees a new size on a frame it has
        // already been given.
        frame.setWidth(8);
        frame.setHeight(6);
        int[] second = null;
        // Sends the resized frame again on each turn until an output arrives, for at most 50 tries
        // of 100 ms each, which is 5 s in all.
        for (int i = 0; i < 50 && second == null; i++) {
            render.newTextureReady(null, 1, frame, false, 1L);
            second = outputs.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(second);
        // The array handed out holds the 8x6 frame, not the 4x4 one.
        assertEquals(8 * 6, second[0]);
    }

    @Test
    public void compressedFrameBufferEndsAtTheLastWrittenByte() throws Exception {
        BlockingQueue<int[]> outputs = new ArrayBlockingQueue<>(4);
        // The buffer is only valid during the call, so it is measured there.
        FIFrameOutputRender render = new FIFrameOutputRender(new FilterContext(), 1,
                (type, width, height, bitmap) -> outputs.offer(new int[]{
                        ((ByteBuffer) bitmap).position(), ((ByteBuffer) bitmap).remaining()}));
        // Asks for one frame from texture 1 at 20x10, so a buffer built for 20 * 10 pixels is
        // expected.
        render.processFrame(1, 20, 10);
        int[] buffer = outputs.poll(3, TimeUnit.SECONDS);
        assertNotNull(buffer);

        // The reference length comes from compressing an all-zero 20x10 ARGB bitmap to JPEG at
        // quality 100 with the same Android API, so the two lengths should match.
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        Bitmap.createBitmap(new int[20 * 10], 20, 10, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 100, expected);
        assertTrue(expected.size() > 0);
        // A position of 0 means the buffer starts at its first byte, and remaining() is then the
        // number of bytes handed on.
        assertEquals(0, buffer[0]);
        // Only the compressed bytes are handed on, no unwritten tail of the buffer.
        assertEquals(expected.size(), buffer[1]);
    }
}
