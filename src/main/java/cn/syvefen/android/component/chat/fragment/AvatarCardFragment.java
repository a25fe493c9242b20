/*
 * Shows a list of avatar cards from AvatarCardApi, with a tappable info row above it whose
 * visibility depends on DataCenter's VIP flag and left-day value. initViewsAndEvents binds the
 * views, builds the LightAdapter and stores it in the adapter field. initData's request callback
 * then fills that same adapter, so onNext relies on the adapter having been assigned first.
 * Tapping the info row logs a tracking event, opens the target page with SOURCE_CODE and a fixed
 * code string, and closes this screen.
 */
package cn.syvefen.android.component.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.AvatarCardProvider;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belnonor.lightadapter.LightAdapter;
import com.syvefen.ringgift.bean.AvatarCard;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import app.gift.api.AvatarCardApi;

public class AvatarCardFragment extends BaseFragment {
    /**
     * Passed as the first argument to SuperStarUtils.goSuperStar in the row's click handler.
     */
    public static final String SOURCE_CODE = "sourceCode";
    private LightAdapter adapter;

    EasyRecyclerView rvAvatarCard;
    LinearLayout llSuperStarShowinfo;
    TextView tvDeadLine;
    public static AvatarCardFragment newInstance(){
        return new AvatarCardFragment();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_frag_avatar_card;
    }

    @Override
    protected void initData() {
        // A successful response replaces the adapter's items with the fetched list in onNext.
        // onError only defers to the base callback, so on failure the list keeps whatever it
        // showed before.
        AvatarCardApi.getAvatarCards(new SimpleHttpCallback<List<AvatarCard>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onNext(List<AvatarCard> avatarCards) {
                adapter.setDatas(avatarCards);
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        rvAvatarCard=mRootView.findViewById(R.id.rv_avatar_card);
        llSuperStarShowinfo=mRootView.findViewById(R.id.ll_super_star_showinfo);
        tvDeadLine=mRootView.findViewById(R.id.tv_deadline);
        rvAvatarCard.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LightAdapter(getContext(), false);
        // Registering AvatarCardProvider for AvatarCard tells the adapter how to render each
        // AvatarCard item that setDatas later supplies.
        adapter.register(AvatarCard.class,new AvatarCardProvider() );
        rvAvatarCard.setAdapter(adapter);

        // Visibility rules: a VIP with a non-null left day sees the row with the deadline text
        // filled in. A VIP whose left day is null gets the row hidden. A non-VIP always sees the
        // row, with the deadline text left as the layout defines it.
        if(DataCenter.getVIP()){
            llSuperStarShowinfo.setVisibility(View.GONE);
            if(DataCenter.getLeftDay()!=null){
                llSuperStarShowinfo.setVisibility(View.VISIBLE);
                tvDeadLine.setText(getString(R.string.c_ct_vip_deadline_alert, DataCenter.getLeftDay().toString()));
            }
        }else{
            llSuperStarShowinfo.setVisibility(View.VISIBLE);
        }

        $clicks(R.id.ll_super_star_showinfo, v -> {
            //超级星球点击购买带图礼物按钮
            SuperStarEventUtilsV2.trackClickSendGiftLayer_SuperMemberLink();
            SuperStarUtils.goSuperStar(SOURCE_CODE,"070001");
            // Closes this screen right after starting navigation, so returning does not land back
            // on the card list.
            finish();
        });
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; the list comes straight from the API callback.
        return null;
    }
}
