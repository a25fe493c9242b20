/*
 * Shows at most five recommended creators, using one view type. setDatas records the supplied size
 * and the starting row count, and removeData lowers that count only for an item present in the
 * data.
 */
package cn.syvefen.android.square.adapter;

import cn.syvefen.android.square.bean.RecommendCreatorBean;

import com.belnonor.lightadapter.LightAdapter;

import java.util.Collection;

public class RecommendAdapter extends LightAdapter<RecommendCreatorBean> {
    private int mDataSizeWhenSet;
    private int mCurrentItemSize;

    public int getDataSizeWhenSet(){
        return mDataSizeWhenSet;
    }

    @Override
    public int getItemCount() {
        return Math.min(mCurrentItemSize, 5);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void setDatas(Collection<RecommendCreatorBean> items) {
        mDataSizeWhenSet = items == null ? 0 : items.size();
        mCurrentItemSize = Math.min(mDataSizeWhenSet, 5);
        super.setDatas(items);
    }

    @Override
    public void removeData(RecommendCreatorBean data) {
        int indexOf = getDatas().indexOf(data);
        if (indexOf >= 0){
            // With eight items set, five rows show; removing one shown item leaves four rows, even
            // though seven items remain.
            mCurrentItemSize -= 1;
        }
        super.removeData(data);
    }

}
