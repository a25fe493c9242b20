/*
 * Runs delayed tasks on one dedicated looper thread, which init starts on the I/O pool. Until that
 * thread has built its handler, postDelay queues tasks in readyMessages. The loop thread then
 * hands them to the handler and clears the queue. Holding the readyMessages lock keeps queueing,
 * cancelling and that hand-over from interleaving. Tasks carry a "what" code from getWhat, and
 * cancel removes every pending task with that code.
 */
package cn.syvefen.imlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DelayUtil {

    private static boolean isInit;
    private static int generatedWhat;
    private static volatile DelayHandler handler;
    private static final List<MessageTask> readyMessages = new CopyOnWriteArrayList<>();

    public static void cancel(int what) {
        // Before the loop thread has created the handler, matching queued tasks are dropped.
        synchronized (readyMessages) {
            if (handler == null) {
                for (MessageTask readyMessage : readyMessages) {
                    if (readyMessage.message.what == what) {
                        readyMessages.remove(readyMessage);
                    }
                }
                return;
            }
            handler.removeMessages(what);
        }
    }

    /**
     * Hands out 0, 1, 2, and so on, so each caller gets its own code to post and cancel with.
     */
    public synchronized static int getWhat() {
        return generatedWhat++;
    }

    public synchronized static void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        // Looper.loop does not return, so this permanently occupies one thread of the I/O pool.
        // The isInit flag turns repeated init calls into no-ops.
        AsyncUtils.runOnIoThread(() -> runHandlerLoop());
    }

    private static void runHandlerLoop() {
        Looper.prepare();
        synchronized (readyMessages) {
            handler = new DelayHandler(Looper.myLooper());
            // Each queued message keeps its requested delay, which now counts from this hand-over
            // rather than from when it was posted.
            for (MessageTask readyMessage : readyMessages) {
                handler.sendMessageDelayed(readyMessage.message, readyMessage.delayTime);
            }
            readyMessages.clear();
        }
        Looper.loop();
    }

    public static void postDelay(Runnable task, long delayMillis, int what) {
        // The task travels as the message's callback, and what is set so that cancel can match it
        // later.
        Message msg = Message.obtain(handler, task);
        msg.what = what;
        synchronized (readyMessages) {
            if (handler == null) {
                readyMessages.add(new MessageTask(msg, delayMillis));
            } else {
                handler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }

    private static class DelayHandler extends Handler {

        DelayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Runnable callback = msg.getCallback();
            callback.run();
        }
    }

    /**
     * Holds a message and its requested delay while no handler exists yet.
     */
    private static class MessageTask {
        public Message message;
        public long delayTime;

        public MessageTask(Message message, long delayTime) {
            this.message = message;
            this.delayTime = delayTime;
        }
    }
}
