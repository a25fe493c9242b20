/*
 * Lists a user's related tags in a RecyclerView, with one layout for every cell. onBindViewHolder
 * passes each non-null entry to ViewHolder.bindData, which fills in "#name", a post-count label
 * and a cover loaded through Glide. bindData also sets a click that opens the tag square for that
 * tag.
 */
package cn.syvefen.android.component.home.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class UserTagListItemAdapter extends RecyclerView.Adapter<UserTagListItemAdapter.ViewHolder> {

    private Context context;
    private List<UserRelateTagInfo.RelateTagInfo> list;

    public UserTagListItemAdapter(Context context, List<UserRelateTagInfo.RelateTagInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list.get(position) == null) return;

        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_taglist_item_adapter, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvNums;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNums = itemView.findViewById(R.id.tvNums);
        }

        public void bindData(UserRelateTagInfo.RelateTagInfo bean) {
            // An empty name gives an empty title instead of a bare "#".
            tvTitle.setText(TextUtils.isEmpty(bean.name) ? "" : "#" + bean.name);
            // The preformatted postCntStr wins when present, and the numeric postCnt is the
            // fallback. For example, an empty postCntStr with postCnt 37 shows "37条瞬间".
            tvNums.setText((TextUtils.isEmpty(bean.postCntStr) ? bean.postCnt : bean.postCntStr) + "条瞬间");

            // The custom target sets the loaded bitmap on ivCover. A failed load shows the
            // placeholder, and an empty URL always fails.
            Glide.with(context).asBitmap().load(TextUtils.isEmpty(bean.img) ? "" : bean.img).into(new CustomViewTarget<ImageView, Bitmap>(ivCover) {
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    // When Glide clears the request, such as when the view is reused, the cover
                    // shows whatever placeholder Glide passes in instead of keeping the old
                    // bitmap.
                    ivCover.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivCover.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Uses a fixed placeholder drawable and ignores the errorDrawable argument.
                    ivCover.setImageDrawable(context.getDrawable(R.drawable.c_usr_placeholder_usertaglist));
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags without a name do nothing on click, so no "#"-only topic is opened.
                    if (!TextUtils.isEmpty(bean.name)) {
                        RingRouter.instance().route("/square/tagSquareActivity")
                                .withString("topic", "#" + bean.name)
                                .navigate();
                    }
                }
            });
        }
    }
}
