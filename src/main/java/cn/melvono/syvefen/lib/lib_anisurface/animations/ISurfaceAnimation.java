package cn.melvono.syvefen.lib.lib_anisurface.animations;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;

import java.util.List;

/**
 * An animation of texts on a TextSurface.
 */
public interface ISurfaceAnimation {
    /** Adds the texts it animates to the list (so the surface draws them). */
    void collectTexts(List<Text> texts);

    void start(TextSurface surface);

    void cancel();
}
