package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the pickers that are shown inside a given parent view: subclasses inflate their wheels
 * into contentContainer, and show() puts that container into the parent (once).
 */
public class BasePickerView {

    protected final Context context;
    protected final ViewGroup rootViewGroup;
    protected final ViewGroup contentContainer;

    public BasePickerView(Context context, ViewGroup rootViewGroup) {
        this.context = context;
        this.rootViewGroup = rootViewGroup;
        this.contentContainer = new FrameLayout(context);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (rootViewGroup != null && contentContainer.getParent() == null) {
            rootViewGroup.addView(contentContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
