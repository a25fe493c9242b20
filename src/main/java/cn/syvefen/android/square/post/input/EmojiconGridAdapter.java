/*
 * Grid adapter for the emoji panel: each cell inflates ease_row_expression and shows one emoji in
 * iv_expression. The image comes from the delete marker text, a local drawable id, or a remote
 * path loaded through Glide after CDN URL preprocessing, checked in that order.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 表情数据适配器
 */
public class EmojiconGridAdapter extends ArrayAdapter<EaseEmojicon> {

    private EaseEmojicon.Type emojiconType;

    public EmojiconGridAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects, EaseEmojicon.Type emojiconType) {
        super(context, textViewResourceId, objects);
        this.emojiconType = emojiconType;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Recycled row views are reused, so each branch below must set the image. An item that
        // matches no branch keeps the previous row's locally set image.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.ease_row_expression, null);
        }
        ImageView imageView = convertView.findViewById(R.id.iv_expression);
        // Cancels any Glide request still bound to a recycled view, so an older async load cannot
        // land in this row.
        Glide.with(getContext()).clear(imageView);
        EaseEmojicon item = getItem(position);
        if (item != null) {
                // This emoji text marks the delete key and takes precedence over any icon.
                if ("em_delete_delete_expression".equals(item.getEmojiText())) {
                    imageView.setImageResource(R.drawable.ease_delete_expression);
                } else if (item.getIcon() != 0){
                    imageView.setImageResource(item.getIcon());
                } else if (item.getIconPath() != null) {
                    Glide.with(getContext()).load(CDNSwitchUtils.preHandleUrl(item.getIconPath())).into(imageView);
                }
        }
        return convertView;
    }


}
