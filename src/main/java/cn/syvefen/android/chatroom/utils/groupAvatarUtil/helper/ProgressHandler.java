/*
 * Collects per-slot bitmap results delivered as messages, with arg1 as the slot index. The
 * listener fires once the number of handled messages equals the array size.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class ProgressHandler extends Handler {
    private Bitmap[] bitmaps;
    private Bitmap defaultBitmap;
    private OnHandlerListener listener;
    /**
     * Every handled message counts, including ones with an unrecognised what value and repeats for
     * the same slot.
     */
    private int completedCount = 0;

    public ProgressHandler(Bitmap defaultBitmap, int size, OnHandlerListener listener) {
        this.defaultBitmap = defaultBitmap;
        this.bitmaps = new Bitmap[size];
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what: 1 = loaded bitmap in obj, 2 = load failed, use the default bitmap
        switch (msg.what) {
            case 1:
                // arg1 must lie between 0 and size - 1.
                bitmaps[msg.arg1] = (Bitmap) msg.obj;
                break;
            case 2:
                bitmaps[msg.arg1] = defaultBitmap;
                break;
            default:
                break;
        }
        completedCount++;
        // Compared for equality, so the listener fires only once, on the message that reaches
        // size; a size of 0 never fires.
        if (completedCount == bitmaps.length) {
            if (listener != null) {
                listener.onComplete(bitmaps);
            }
        }
    }
}
