/*
 * The adapter picks a binder per row from the bean's type field: 1 gives the header with the days
 * away from backFlowBean, 2 a title row, and any other value a user row. User rows show the name
 * or signature, the avatar and up to two subtitles whose <i>…</i> part is highlighted, and a tap
 * opens the user's homepage. Rows whose user carries chatCardInfo show a checkbox instead of the
 * chat button. The checked positions live in selectedIndexs, which callers read through
 * getSelectedIndexs, and the chat button hands its row to the listener set through
 * setOnItemClickListener.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.utils.HeadHelper;

import java.util.HashSet;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * @Description 回流用户界面的adapter，里面有多种type的viewHolder，头部数字信息，尾部引导信息和用户信息
 */
public class BackFlowAdapter extends BaseTypeAdapter<BackFlowUserBean> {
    /**
     * Row type values matched in onCreateAdapterBinder; any other type value falls through to the
     * user-row binder.
     */
    private static final int ITEM_HEAD = 1;
    private static final int ITEM_TITLE = 2;
    /**
     * Adapter positions of the checked chat-card rows; nothing here adjusts them, so they point at
     * the same indices if the list changes.
     */
    private HashSet<Integer> selectedIndexs = new HashSet<>();
    private BackFlowBean backFlowBean;
    /**
     * False until the user first toggles a checkbox; while it is false, binding a chat-card row
     * checks that row by default.
     */
    private boolean isFirst;
    private BaseAdapter.OnItemClickListener<BackFlowUserBean> onItemClickListener;
    /**
     * One colour span and one bold span instance are shared by every subtitle that dealContent
     * styles.
     */
    private ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#25D4D0"));
    private StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

    public BackFlowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return mDataList.get(position).type;
    }

    /**
     * Returns the live set, not a copy, so later toggles show through the returned reference.
     */
    public HashSet<Integer> getSelectedIndexs() {
        return selectedIndexs;
    }

    public void setBackFlowBean(BackFlowBean backFlowBean) {
        this.backFlowBean = backFlowBean;
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<BackFlowUserBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AdapterBinder<BackFlowUserBean, ? extends EasyViewHolder> onCreateAdapterBinder(BackFlowUserBean bean, int viewType) {
        switch (viewType) {
            case ITEM_HEAD:
                return new BackFlowHeadBinder();
            case ITEM_TITLE:
                return new BackFlowTitleBinder();
            default:
                return new BackFlowItemBinder();
        }
    }

    private class BackFlowHeadBinder extends AdapterBinder<BackFlowUserBean, EasyViewHolder> {
        @Override
        public int getItemLayout() {
            return R.layout.c_ct_item_backflow_head;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindView(@androidx.annotation.NonNull EasyViewHolder holder, @androidx.annotation.NonNull BackFlowUserBean backFlowUserBean, int position, @androidx.annotation.NonNull List<Object> payloads) {
            // Without a backFlowBean, the header keeps whatever text the layout or a previous bind
            // left.
            if (backFlowBean != null) {
                holder.setText(R.id.tv_leave_num, String.format(getContext().getResources().getString(R.string.c_ct_backflow_leave_num), backFlowBean.leaveDays));
            }
        }
    }

    /**
     * Needs no adapter state, so it can be static; the other two binders read adapter fields.
     */
    private static class BackFlowTitleBinder extends AdapterBinder<BackFlowUserBean, EasyViewHolder> {
        @Override
        public int getItemLayout() {
            return R.layout.c_ct_item_backflow_title;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindView(@androidx.annotation.NonNull EasyViewHolder holder, @androidx.annotation.NonNull BackFlowUserBean backFlowUserBean, int position, @androidx.annotation.NonNull List<Object> payloads) {
            holder.setText(R.id.tv_backflow_title, backFlowUserBean.title);
        }
    }

    private class BackFlowItemBinder extends AdapterBinder<BackFlowUserBean, EasyViewHolder> {
        private final static String startFlag = "<i>";
        private final static String endFlag = "</i>";

        /**
         * A null user leaves the row as it was previously bound. The name slot shows the alias, or
         * the signature when the alias is empty.
         */
        private void bindUserState(EasyViewHolder holder, BackFlowUserBean user) {
            if (user == null) {
                return;
            }

            RingAvatarView avatarView = (RingAvatarView) holder.obtainView(R.id.img_head);

            if (StringUtils.isEmpty(user.alias)) {
                holder.setText(R.id.name, user.signature);
                holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
                holder.setText(R.id.name, user.alias);
            }

            HeadHelper.setNewAvatar(avatarView, user.avatarName, user.avatarColor);

            setRingmateState(user, holder);
        }

        /**
         * 隐藏ringmate状态图标
         *
         * @param userBean 用户
         * @param holder   holder
         */
        private void setRingmateState(BackFlowUserBean userBean, EasyViewHolder holder) {
            GifImageView imageView = (GifImageView) holder.obtainView(R.id.conversation_ringmate);
            imageView.setVisibility(View.GONE);
        }

        /**
         * Styles the text between the first "<i>" and the first "</i>" with the shared colour and
         * bold spans, then turns each tag into a single space. The end tag is replaced first so
         * the start index stays valid.
         */
        private SpannableStringBuilder dealContent(String content) {
            SpannableStringBuilder textSpan = new SpannableStringBuilder(content);
            int startFlagIndex = content.indexOf(startFlag);
            int endFlagIndex = content.indexOf(endFlag);
            // Both indices must be above 0, so a tag at the very start or a missing tag leaves the
            // text unstyled with its tags in place. Example: "Hi <i>Tom</i>!" has start 3 and end
            // 9 and becomes "Hi  Tom !" with Tom styled.
            if (startFlagIndex > 0 && endFlagIndex > 0) {
                textSpan.setSpan(foregroundColorSpan, startFlagIndex, endFlagIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpan.setSpan(styleSpan, startFlagIndex, endFlagIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpan.replace(endFlagIndex, endFlagIndex + 4, " ");
                textSpan.replace(startFlagIndex, startFlagIndex + 3, " ");
            }
            return textSpan;
        }

        /**
         * 绑定选中状态
         *
         * @param holder holder
         * @param data   data
         * @param pos    pos
         */
        private void bindSelectorStatus(EasyViewHolder holder, BackFlowUserBean data, int pos) {
            ImageView imageView = holder.obtainImageView(R.id.icon_backflow_select);
            if (data.chatCardInfo != null) {
                // Until the first manual toggle, each bound chat-card row is added to the
                // selection, so such rows start checked. Example: rows 3 and 4 bound give {3, 4};
                // tapping row 3 sets isFirst and removes 3, and rebinding row 3 no longer adds it
                // back.
                if (!isFirst) {
                    selectedIndexs.add(pos);
                }
                imageView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the chat button's space in the row.
                holder.setVisibility(R.id.ivChat, View.INVISIBLE);
                //按记录显示卡片的选中状态
                imageView.setSelected(selectedIndexs.contains(pos));
            } else {
                imageView.setVisibility(View.GONE);
                // Without a chat card, the chat button shows only for users who are not already
                // followed.
                if (data.follow) {
                    holder.setVisibility(R.id.ivChat, View.INVISIBLE);
                } else {
                    holder.setVisibility(R.id.ivChat, View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.c_ct_item_backflow;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindItemClickListener(EasyViewHolder holder, BackFlowUserBean backFlowUserBean, int position) {
            super.bindItemClickListener(holder, backFlowUserBean, position);
            // The avatar and the whole row open the same homepage route with the user's userIdEcpt
            // and source "PLANET", then log a Click_User event.
            holder.obtainView(R.id.img_head).setOnClickListener(v -> {
                RingRouter.instance()
                        .build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", backFlowUserBean.userIdEcpt)
                        .withString("KEY_SOURCE", "PLANET")
                        .navigate();
                PlatformUBTRecorder.onEvent("clk", "Click_User");
            });

            holder.itemView.setOnClickListener(v -> {
                RingRouter.instance()
                        .build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", backFlowUserBean.userIdEcpt)
                        .withString("KEY_SOURCE", "PLANET")
                        .navigate();
                PlatformUBTRecorder.onEvent("clk", "Click_User");
            });

            // The checkbox and chat-button handlers use the position captured at this bind.
            holder.obtainView(R.id.icon_backflow_select).setOnClickListener(v -> {
                selectItemByPosition(backFlowUserBean, position);
            });

            holder.obtainView(R.id.ivChat).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(backFlowUserBean, v, position);
                }
            });
        }

        /**
         * Rows without chatCardInfo ignore toggles. A toggle ends default-checking by setting
         * isFirst and rebinds only this row.
         */
        private void selectItemByPosition(BackFlowUserBean data, int pos) {
            if (data.chatCardInfo != null) {
                isFirst = true;
                if (selectedIndexs.contains(pos)) {
                    selectedIndexs.remove(pos);
                } else {
                    selectedIndexs.add(pos);
                }
                notifyItemChanged(pos);
                PlatformUBTRecorder.onEvent("clk", "Click_Check");
            }
        }

        @Override
        public void bindView(@androidx.annotation.NonNull EasyViewHolder holder, @androidx.annotation.NonNull BackFlowUserBean backFlowUserBean, int position, @androidx.annotation.NonNull List<Object> payloads) {
            // User data is bound before the selection state, then each non-empty subtitle goes
            // through dealContent.
            bindUserState(holder, backFlowUserBean);
            bindSelectorStatus(holder, backFlowUserBean, position);
            // Empty subtitles are cleared, so a reused holder does not keep the previous row's
            // text.
            if (!TextUtils.isEmpty(backFlowUserBean.text1)) {
                TextView tv_sub_title = (TextView) holder.obtainView(R.id.tv_sub1);
                tv_sub_title.setText(dealContent(backFlowUserBean.text1));
            } else {
                holder.setText(R.id.tv_sub1, "");
            }
            if (!TextUtils.isEmpty(backFlowUserBean.text2)) {
                TextView tv_sub_title2 = (TextView) holder.obtainView(R.id.tv_sub2);
                tv_sub_title2.setText(dealContent(backFlowUserBean.text2));
            } else {
                holder.setText(R.id.tv_sub2, "");
            }
        }
    }
}
