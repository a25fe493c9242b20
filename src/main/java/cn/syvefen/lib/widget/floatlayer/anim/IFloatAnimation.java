/*
 * Contract for floating animations: start runs on views found by id in a container, end stops,
 * destroy releases.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.view.View;

import androidx.annotation.NonNull;

public interface IFloatAnimation {
    void start(AnimEndCallback callback, @NonNull View container, @NonNull int... ids);

    void destroy();

    void end();
}
