package cn.syvefen.imlib.connection;

import cn.syvefen.imlib.utils.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules the reconnect after a connection error. The delay grows with each failed attempt in a
 * row (1s, 2s, 4s ... capped at 32s) and starts again from 1s once a connect succeeds
 * (cancelReConnect). Only one reconnect is pending at a time.
 */
public class ReConnector {

    private static final long BASE_DELAY_MS = 1000L;
    private static final int MAX_SHIFT = 5;

    private final Connection connection;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ring_im-reconnect");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> pending;
    private int attempts;

    public ReConnector(Connection connection) {
        this.connection = connection;
    }

    public synchronized void delayConnect() {
        if (pending != null && !pending.isDone()) {
            return;
        }
        long delay = BASE_DELAY_MS << Math.min(attempts, MAX_SHIFT);
        attempts++;
        LogUtil.log("重连，" + delay + "ms后开始第" + attempts + "次");
        pending = scheduler.schedule(connection::connect, delay, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancelReConnect() {
        attempts = 0;
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
