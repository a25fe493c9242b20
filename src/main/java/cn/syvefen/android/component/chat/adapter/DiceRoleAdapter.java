/*
 * Shows dice point results in a load-more list, one row per DicePointSum, with a custom footer
 * once no more pages remain. Each bind loads a typeface from assets and puts the first one or two
 * values into the left and right number views. It then sets the rule text. Any exception during
 * binding is swallowed, leaving the row partly or wholly as it was.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DiceRoleAdapter extends cn.syvefen.android.lib.common.adapter.LoadMoreAdapter<DicePointSum> {


    public DiceRoleAdapter(Context mContext, RecyclerArrayAdapter.OnLoadMoreListener moreLoadListener) {
        super(mContext, moreLoadListener);
        setNoMore(R.layout.judy_null_nomore);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<DicePointSum>(parent, R.layout.c_ct_item_dice_role) {
            @Override
            public void setData(DicePointSum data) {
                super.setData(data);
                try {
                    // Loaded from the app's assets on every bind; a missing font file throws here
                    // and the catch below abandons the whole row.
                    Typeface mTypeFace = Typeface.createFromAsset(MartianApp.getInstance().getAssets(), "DIN-Condensed-Bold-2.ttf");
                    TextView tv_right = (TextView) getView(R.id.tv_right);
                    TextView tv_left = (TextView) getView(R.id.tv_left);
                    TextView tv_or = (TextView) getView(R.id.tv_or);
                    TextView tv_role = (TextView) getView(R.id.tv_role);
                    tv_left.setTypeface(mTypeFace);
                    tv_right.setTypeface(mTypeFace);
                    // With two or more values only the first two are shown; e.g. [3, 5, 2] gives
                    // left "3" and right "5", with the or-label between them.
                    if (data.list != null && data.list.size() > 1) {
                        // Concatenating with "" turns each element into a String, so setText
                        // always receives a CharSequence.
                        tv_left.setText("" + data.list.get(0)+"");
                        tv_right.setText("" + data.list.get(1)+"");
                        tv_right.setVisibility(View.VISIBLE);
                        tv_or.setVisibility(View.VISIBLE);

                    } else if (data.list != null && data.list.size() == 1) {
                        tv_left.setText("" + data.list.get(0) + "");
                        // INVISIBLE rather than GONE keeps the hidden views' space, so the left
                        // value does not shift compared with two-value rows.
                        tv_right.setVisibility(View.INVISIBLE);
                        tv_or.setVisibility(View.INVISIBLE);
                    }else {
                        // A null or empty list returns before the rule is set, so every view keeps
                        // what an earlier bind put there.
                        return;
                    }
                    // An empty or null rule keeps whatever text tv_role already holds.
                    if (!TextUtils.isEmpty(data.rule)) {
                        tv_role.setText(data.rule);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }

        };
    }


}
