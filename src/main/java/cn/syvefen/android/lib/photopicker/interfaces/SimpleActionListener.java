/*
 * Gives every OnActionListener method an empty body, so a caller can subclass it and override only
 * the events it cares about. Each event it does not override does nothing.
 */
package cn.syvefen.android.lib.photopicker.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleActionListener implements OnActionListener {

    public void onPhotoCountClick() {

    }

    @Override
    public void onSendClick() {

    }

    @Override
    public void onPhoto2VideoStateChanged() {

    }

    @Override
    public void onPhoto2VideoNextClick() {

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

}
