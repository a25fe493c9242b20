// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// makes the engine that pre-renders a source.
package com.ss.ttvideoengine.strategy;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public interface EngineStrategyListener {
    TTVideoEngine createPreRenderEngine(StrategySource strategySource);
}
