/*
 * Groups animations so a surface treats them as one. collectTexts, start and cancel each pass on
 * to every member in array order, so all of them start in the same call.
 */
package cn.melvono.syvefen.lib.lib_anisurface.animations;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;

import java.util.List;

/**
 * Runs its animations at the same time.
 */
public class Parallel implements ISurfaceAnimation {
    private final ISurfaceAnimation[] animations;

    /**
     * With no animations passed, each method does nothing.
     */
    public Parallel(ISurfaceAnimation... animations) {
        this.animations = animations;
    }

    @Override
    public void collectTexts(List<Text> texts) {
        for (ISurfaceAnimation animation : animations) {
            animation.collectTexts(texts);
        }
    }

    @Override
    public void start(TextSurface surface) {
        for (ISurfaceAnimation animation : animations) {
            animation.start(surface);
        }
    }

    @Override
    public void cancel() {
        for (ISurfaceAnimation animation : animations) {
            animation.cancel();
        }
    }
}
