/*
 * Declares a float layer that follows a view, whose bind overloads take a layout resource id, a
 * view or an explicit ViewGroup, some with a vertical offset. Unbinding comes in plain, animated
 * and manual forms, next to state queries and destroy.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 随着view，展示在最前方
 */
public interface BaseFullFollowFloatLayer {


    void bind();


    void bind(@LayoutRes int layoutId);


    void bind(@NonNull View view);


    /**
     * The offset parameter is named as a dp value, so callers pass density-independent units, not
     * pixels.
     */
    void bind(@NonNull View view, int offsetYDpValue);

    /*=================== 您也可以手动指定group==================*/


    void bindWithGroup(@NonNull View view, @NonNull ViewGroup group);


    void bindWithGroup(@NonNull View view, @NonNull ViewGroup group, int offsetYDpValue);


    void bindAtGroup(@NonNull ViewGroup group);


    void bindAtGroup(@NonNull ViewGroup group, int offsetYDpValue);


    /*=================== put open or close ==================*/

    void unbind();

    void unbind(@NonNull View view);

    void unbindAnimated();

    void unbindManual();

    void unbindAnimatedManual();

    void unbindManual(@NonNull View view);

    boolean isBinding();

    void closeManual();

    boolean doCouldBind();

    void destroy();
}
