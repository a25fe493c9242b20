/*
 * Binds one recommended-creator row: avatar, signature, a like-or-post count line, an SSR badge, a
 * close icon and one action button. Each holder keeps the bean from its last bind, and its click
 * handlers pass that bean to the listener given to the constructor. The action button subscribes
 * when the bean is unsubscribed and opens a private chat once it is subscribed. Its look follows
 * the same flag and the night-mode preference.
 */
package cn.syvefen.android.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.RecommendCreatorBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class RecommendProvider extends ItemProvider<RecommendCreatorBean, RecommendProvider.VHolder> {
    private ItemInnerClickListener mInnerClickListener;
    private String mTagStr;

    public void setTagStr(String tagStr) {
        this.mTagStr = tagStr;
    }

    public RecommendProvider(ItemInnerClickListener innerClickListener) {
        // The holder click handlers call the listener without a null check, so a null listener is
        // rejected here.
        if (innerClickListener == null){
            throw new IllegalArgumentException("innerClickListener should not be null");
        }
        mInnerClickListener = innerClickListener;
    }

    public interface ItemInnerClickListener{
        void onSubscribe(RecommendCreatorBean item);
        void onPrivateChat(RecommendCreatorBean item);
        void onCloseItem(RecommendCreatorBean item);
    }

    @Override
    public VHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tag_recommend_creator, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, RecommendCreatorBean data, VHolder holder, int position) {
        holder.setDate(data);
    }

    /**
     * This is an inner class so that its click handlers can reach the provider's listener.
     */
    class VHolder extends RecyclerView.ViewHolder{

        private Context mContext;
        private RingAvatarView ivAvatar;
        private TextView tvName;
        private ImageView ivClose;
        private TextView tvDesc;
        private TextView tvPress;
        private ImageView ivSsr;
        private RecommendCreatorBean mCreatorBean;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            // The application context is kept only for string and colour lookups.
            mContext = itemView.getContext().getApplicationContext();

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivClose = itemView.findViewById(R.id.iv_close);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvPress = itemView.findViewById(R.id.tv_press);
            ivSsr = itemView.findViewById(R.id.ivSsr);

            // The subscribed flag is read at tap time from the bound bean. The null guard covers
            // taps before the first bind.
            tvPress.setOnClickListener(view -> {
                if (mCreatorBean == null){
                    return;
                }
                if (!mCreatorBean.subscribed){
                    mInnerClickListener.onSubscribe(mCreatorBean);
                }else {
                    mInnerClickListener.onPrivateChat(mCreatorBean);
                }
            });
            // Unlike the action button, this passes the stored bean without a null check.
            ivClose.setOnClickListener(view -> {
                mInnerClickListener.onCloseItem(mCreatorBean);
            });
        }

        // 获赞数不少于 25 时显示获赞数，否则显示瞬间数
        private String getDesc(RecommendCreatorBean creatorBean){
            long likeNum = creatorBean.likeNum;
            long postNum = creatorBean.postNum;
            // The like count is shown once it reaches 25, otherwise the post count. For example,
            // likeNum 30 gives "30个获赞", while likeNum 10 with postNum 7 gives "7个瞬间".
            long num = (likeNum >= 25) ? likeNum : postNum;
            String type = (likeNum >= 25) ? "获赞" : "瞬间";
            String numStr = num + "";
            // k 换算
            if (num >= 1000){
                // For example, 1500 formats as "1.5" and becomes "1.5k". 2000 formats as "2.0",
                // the trailing ".0" is cut, and it becomes "2k".
                numStr = String.format("%.1f", num / 1000.0);
                if (numStr.endsWith("0") && numStr.contains(".")){
                    numStr = numStr.substring(0, numStr.indexOf("."));
                }
                numStr += "k";
            }
            return String.format("该标签# %s个%s", numStr, type);
        }

        private void setTvPressView(boolean highLight){
            // A true value means the bean is subscribed, so the highlighted style and private-chat
            // text are used; false gives the subscribe style and text.
            tvPress.setBackgroundResource(highLight ? R.drawable.ring_s01_corner_14 : R.drawable.bg_s01_corner_14);
            tvPress.setText(mContext.getString(highLight ? R.string.dialog_private_chat : R.string.dialog_subscribe));
            // Night mode uses fixed colours, and day mode uses colour resources.
            if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                tvPress.setTextColor(Color.parseColor(highLight ? "#20A6AF" : "#12121F"));
            } else {
                tvPress.setTextColor(mContext.getResources().getColor(highLight ? R.color.color_s_01 : R.color.color_s_00));
            }
        }

        private void setDate(RecommendCreatorBean creatorBean) {
            // The bean is stored so the click handlers act on the bean this recycled holder now
            // shows.
            mCreatorBean = creatorBean;
            // 是否显示私聊
            setTvPressView(creatorBean.subscribed);
            // use signature to show text
            tvName.setText(creatorBean.userModel.signature);
            tvDesc.setText(getDesc(creatorBean));
            HeadHelper.setNewAvatar(ivAvatar, creatorBean.userModel.avatarName, creatorBean.userModel.avatarColor);
            // Both branches set visibility so a recycled row does not keep another creator's
            // badge.
            if (creatorBean.userModel.isSsr()) {
                ivSsr.setVisibility(View.VISIBLE);
            } else {
                ivSsr.setVisibility(View.GONE);
            }
        }

    }
}
