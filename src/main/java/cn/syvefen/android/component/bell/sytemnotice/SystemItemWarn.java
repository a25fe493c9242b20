/*
 * Shows a warning notice row, with tagName as its title and txt as its body. The listener passed
 * to the constructor is attached to every row's close button, so the caller decides what closing
 * does.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.common.bean.SystemNotice;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class SystemItemWarn extends ItemProvider<SystemNotice, SystemItemWarn.VHolder> {

    private View.OnClickListener mOnClickListener;

    public SystemItemWarn(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(Context adapterContext, @NonNull SystemNotice systemNotice, @NonNull SystemItemWarn.VHolder vHolder, int position) {
        vHolder.setData(systemNotice);
    }

    @NonNull
    @Override
    public SystemItemWarn.VHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VHolder(inflater.inflate(R.layout.c_bl_item_system_warn, parent, false), mOnClickListener);
    }

    public static class VHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView content;
        private ImageView close;

        public VHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            close = itemView.findViewById(R.id.close);
            // The same listener instance is shared by all rows. It gets only the close view, not
            // which notice was closed.
            close.setOnClickListener(onClickListener);
        }

        public void setData(SystemNotice systemNotice) {
            title.setText(systemNotice.tagName);
            content.setText(systemNotice.txt);
        }
    }
}
