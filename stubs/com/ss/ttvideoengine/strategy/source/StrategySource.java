// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// a source that the engine's preload/pre-render strategies know by its vid.
package com.ss.ttvideoengine.strategy.source;

public interface StrategySource {
    String vid();
}
