/*
 * Declares a layer bound to one anchor view at a time, with a nullable bind, plain, per-view or
 * animated unbinding, and a canBind check.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 跟随某个view，一次只展示一个view
 */
public interface FollowFloatLayer {


    void bind();

    void bind(@Nullable final View view);


    void unbind();

    void unbind(@NonNull View view);

    void unbindAnimated();

    void closeManual();

    boolean canBind();

    void destroy();
}
