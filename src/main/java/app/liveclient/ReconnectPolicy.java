/*
 * Schedules delayed reconnects for one LiveSocketClient with a delay that grows linearly,
 * cancelling the pending retry before posting a new one.
 */
package app.liveclient;

import logging.Logger2;
import com.syvefen.live.util.Scheduler2;

public class ReconnectPolicy {
    private LiveSocketClient connection;
    private int delayMillis = 1000;
    private final int handlerToken;

    public ReconnectPolicy(LiveSocketClient liveSocketClient) {
        this.connection = liveSocketClient;
        this.handlerToken = Scheduler2.newToken();
    }

    private void reconnect() {
        Logger2.log("开始重连");
        connection.reconnectAsync();
    }

    public void resetDelay() {
        delayMillis = 1000;
        Scheduler2.cancel(handlerToken);
    }

    /**
     * The delay rises by 1000 ms per call, giving 1000, 2000, 3000 and so on up to 30000 ms, until
     * resetDelay brings it back to 1000.
     */
    public void scheduleReconnect() {
        Logger2.log(this.delayMillis + "毫秒之后开始重连");
        Scheduler2.cancel(handlerToken);
        Scheduler2.postDelayed(() -> reconnect(), this.delayMillis, handlerToken);
        if (delayMillis < 30000) {
            this.delayMillis += 1000;
        }
    }
}
