/*
 * Shows a paged list of BackupUser rows, each with the user's signature, avatar and a close button
 * whose tap goes to the listener given at construction. Paging is left to LoadMoreAdapter and the
 * load-more listener passed through to it, and the row of the last loaded user hides its divider
 * line.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BackupMenuAdapter extends LoadMoreAdapter<BackupUser> {

    private onImgClickListener onImgClickListener;

    public BackupMenuAdapter(Context ctx, RecyclerArrayAdapter.OnLoadMoreListener mOnLoadMoreListener, onImgClickListener onImgClickListener) {
        super(ctx, mOnLoadMoreListener);
        // Sets the footer layout shown once loading reports that there is no more data.
        setNoMore(R.layout.judy_null_nomore);
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<BackupUser>(parent, R.layout.c_ct_item_backup_menu) {

            @Override
            public void setData(BackupUser user) {
                super.setData(user);
                // The click handler is set again on every bind, so a recycled row reports the user
                // it now shows and not an earlier one.
                setOnClickListener(R.id.fl_close_backup, v -> {
                    onImgClickListener.onImgClick(user);
                });

                // An empty signature clears the text the row held before, so a recycled row
                // never keeps an earlier user's name.
                setText(R.id.tv_name, TextUtils.isEmpty(user.getSignature()) ? "" : user.getSignature());

                HeadHelper.setUserAvatar(user.getAvatarName(), user.getAvatarColor(), (ImageView) getView(R.id.img_head));

                // getPosition finds the user's index in the loaded data, so only the last row
                // hides the divider; with 5 users, index 4 hides it and indexes 0 to 3 show it.
                // Both branches set visibility because recycled rows keep the state of their
                // previous bind.
                if (BackupMenuAdapter.this.getPosition(user) == getAllData().size() - 1) {
                    setVisible(R.id.v_line, false);
                } else {
                    setVisible(R.id.v_line, true);
                }
            }
        };
    }

    public interface onImgClickListener {
        void onImgClick(BackupUser user);
    }
}
