/*
 * Binds searched contacts into a load-more list. Each row shows the user's avatar and highlights
 * the search text in the signature or alias when it occurs there. Taps on a row are reported
 * through the listener. The search string is shared by every row and read at bind time.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ContactListAdapter extends LoadMoreAdapter<ImUserBean> {

    private onContactListener onContactListener;

    private String searchStr;

    public ContactListAdapter(Context mContext, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener,
                              String searchStr,onContactListener listener) {
        super(mContext, loadMoreListener);
        this.onContactListener = listener;
        this.searchStr = searchStr;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<ImUserBean>(parent, R.layout.c_ct_item_contract) {
            @Override
            public void setData(ImUserBean data) {
                super.setData(data);
                HeadHelper.setUserAvatar(data.avatarName, data.avatarColor, (ImageView) getView(R.id.img_head));

                // searchStr must be non-null when a row binds, since String.contains throws on
                // null; an empty string matches every non-null signature and alias.
                if (data.signature != null && data.signature.contains(searchStr)) {
                    ((TextView) getView(R.id.tv_name)).setText(RingSmileUtils.getSearchContent(data.signature, searchStr, "#25d4d0"));
                }
                // Checked after the signature, so when both contain the search text the alias
                // wins; e.g. signature "abc", alias "bc", search "b" leaves the alias in tv_name.
                if (data.alias != null && data.alias.contains(searchStr)) {
                    ((TextView) getView(R.id.tv_name)).setText(RingSmileUtils.getSearchContent(data.alias, searchStr, "#25d4d0"));
                }
                setOnClickListener(R.id.ll_contact, view -> onContactListener.onContactClick(data));
            }
        };

    }

    /**
     * Only stores the text; rows already bound keep their old highlighting until the adapter
     * rebinds them.
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public interface onContactListener{
        void onContactClick(ImUserBean data);
    }


}
