/*
 * ViewHolder that looks up child views by id through an unchecked generic cast, so callers get
 * back the type they assign to; setVisibility, setText and obtainImageView all build on that
 * lookup.
 */
package cn.syvefen.android.lib.common.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 适配器ViewHolder基类
 **/
public class EasyViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViewList;

    public EasyViewHolder(@NonNull View itemView) {
        super(itemView);
        mViewList = new SparseArray<>();
    }

    public static EasyViewHolder newInstance(View itemView) {
        return new EasyViewHolder(itemView);
    }

    /**
     * Checks mViewList first, then calls findViewById on itemView; it returns null when the id is
     * not in this item's layout.
     */
    public <T extends View> T obtainView(int viewId) {
        View view = mViewList.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null)
                return null;
        }
        return (T) view;
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        // The id must exist in itemView, because the result of obtainView is used here without a
        // null check.
        obtainView(viewId).setVisibility(visibility);
    }

    public void setText(@IdRes int viewId, CharSequence value) {
        TextView textView = obtainView(viewId);
        textView.setText(value);
    }

    public ImageView obtainImageView(int viewId) {
        return obtainView(viewId);
    }
}
