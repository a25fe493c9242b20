package com.velvavia;

import org.junit.Test;

/** A recorder is stopped before it was ever started (the capture screen closes at once). */
public class MediaLiveContextTest {

    static {
        System.loadLibrary("SNMedia");
    }

    @Test
    public void closingARecorderThatNeverStartedDoesNotThrow() {
        MediaLiveContext context = new MediaLiveContext("/tmp/never-started.mp4", (msg, ext1) -> { });
        context.close();
    }
}
