/*
 * Shows a horizontal list of guard props for a chat user, previews the selected prop as a pendant
 * on the user's avatar, and lets the user send that prop. newInstance stores the user in the
 * arguments, and initViewsAndEvents reads it back, binds the views, builds the list and wires the
 * click handlers. initData fetches the props and picks the first selection, and it relies on the
 * user, adapter and provider set by initViewsAndEvents. Event-bus handlers update the pendant
 * preview and the disable-reason position, and the give button sends whatever position the
 * provider currently holds.
 */
package cn.syvefen.android.component.chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardPropData;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.GuardPropProvider;
import cn.syvefen.android.component.chat.event.GiveGiftsEvent;
import cn.syvefen.android.component.chat.event.GuardDisableEvent;
import cn.syvefen.android.component.chat.event.PropSelectedEvent;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belnonor.lightadapter.LightAdapter;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.gift.api.GiftApi;

import org.greenrobot.eventbus.Subscribe;

@RegisterEventBus
public class GuardPropFragment extends BaseFragment {

    EasyRecyclerView rvProp;
    TextView tvGiftIntroduce;
    TextView tvGive;
    ImageView ivAvatar;
    LinearLayout llSuperStarShowinfo;
    TextView tvDeadLine;

    ImUserBean imUser;

    LightAdapter<GuardProp> adapter;
    GuardPropProvider propProvider;

    private final Handler introduceHandler = new Handler();

    private void initRecyclerView() {
        // Horizontal, not reversed, so props scroll sideways in one row.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new LightAdapter<>(getActivity(), false);
        propProvider = new GuardPropProvider(adapter);
        // The provider keeps the selected position and the disable-reason position that the
        // handlers below read and change.
        adapter.register(GuardProp.class, propProvider);

        rvProp.setLayoutManager(layoutManager);
        rvProp.setAdapter(adapter);

        // For VIP users the banner shows only when a remaining-day count exists, with the deadline
        // text filled in; for other users it is always shown.
        if (DataCenter.getVIP()) {
            llSuperStarShowinfo.setVisibility(View.GONE);
            if (DataCenter.getLeftDay() != null) {
                llSuperStarShowinfo.setVisibility(View.VISIBLE);
                tvDeadLine.setText(getString(R.string.c_ct_vip_deadline_alert, DataCenter.getLeftDay().toString()));
            }
        } else {
            llSuperStarShowinfo.setVisibility(View.VISIBLE);
        }
    }

    public static GuardPropFragment newInstance(ImUserBean userBean) {
        GuardPropFragment fragment = new GuardPropFragment();
        Bundle bundle = new Bundle();
        // Read back under the same "user" key in initViewsAndEvents.
        bundle.putSerializable("user", userBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_frag_guard_prop;
    }

    @Subscribe
    public void handlePropSelected(PropSelectedEvent event) {
        // The event URL goes through preHandleUrl, while initData uses preHandlePendantUrl for the
        // URLs it loads.
        HeadHelper.loadAvatarPendant(CDNSwitchUtils.preHandleUrl(event.url), ivAvatar);
    }


    @Subscribe
    public void handleShowDisableReason(GuardDisableEvent event) {
        // Passing -1, as the background click does, clears the reason.
        propProvider.setReasonPosition(event.postion);
    }

    @Override
    protected void initData() {
        GiftApi.getGuardProps(imUser.userIdEcpt, 0L, 0, new SimpleHttpCallback<GuardPropData>() {
            @Override
            public void onNext(GuardPropData response) {
                String defaultCommodityUrl = "";
                boolean hasBeenSelected = false;
                // The first item with sendStatus 2 becomes the selection, while
                // defaultCommodityUrl ends up holding the last item with sendStatus 1. For
                // statuses [1,2,1,2], index 1 is selected and the default URL comes from index 2;
                // if no item has status 1 it stays "".
                for (int i = 0; i < response.defendGifts.size(); i++) {
                    if (response.defendGifts.get(i).sendStatus == 2 && !hasBeenSelected) {
                        HeadHelper.loadAvatarPendant(CDNSwitchUtils.preHandlePendantUrl(response.defendGifts.get(i).commodityUrl), ivAvatar);
                        propProvider.setCurrentPosition(i);
                        hasBeenSelected = true;
                    }
                    if (response.defendGifts.get(i).sendStatus == 1) {
                        defaultCommodityUrl = response.defendGifts.get(i).commodityUrl;
                    }
                }

                //没有可赠送的道具时，禁用赠送按钮并显示 sendStatus 为 1 的挂件
                if (!hasBeenSelected) {
                    // With nothing selectable, sending is blocked and the provider's position is
                    // left untouched.
                    tvGive.setEnabled(false);
                    HeadHelper.loadAvatarPendant(CDNSwitchUtils.preHandlePendantUrl(defaultCommodityUrl), ivAvatar);
                }

                // The items are set after the current position is chosen.
                adapter.setDatas(response.defendGifts);
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        rvProp = (EasyRecyclerView) rootView.findViewById(R.id.rv_prop);
        tvGiftIntroduce = (TextView) rootView.findViewById(R.id.tv_gift_introduce);
        tvGive = (TextView) rootView.findViewById(R.id.tv_give);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        llSuperStarShowinfo = rootView.findViewById(R.id.ll_super_star_showinfo);
        tvDeadLine = rootView.findViewById(R.id.tv_deadline);

        // Requires the arguments that newInstance sets.
        imUser = (ImUserBean) getArguments().getSerializable("user");
        initRecyclerView();

        $clicks(R.id.iv_introduction, v -> {
            tvGiftIntroduce.setVisibility(tvGiftIntroduce.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        });

        $clicks(R.id.rootLayout, v -> {
            // A tap on the background both clears any shown disable reason and hides the
            // introduction.
            propProvider.setReasonPosition(-1);
            tvGiftIntroduce.setVisibility(View.GONE);
        });

        $clicks(R.id.tv_give, v -> {
            // Both tracking and the event use the item at the provider's current position, so the
            // data must already be loaded.
            UserEventV2Utils.trackSendGiftLayerSend(0, String.valueOf(adapter.getData(propProvider.getCurrentPosition()).itemIdentity));
            MartianEvent.post(new GiveGiftsEvent(2, adapter.getData(propProvider.getCurrentPosition())));
        });

        $clicks(R.id.ll_super_star_showinfo, v -> {
            SuperStarEventUtilsV2.trackClickSendGiftLayer_SuperMemberLink();
            SuperStarUtils.goSuperStar("sourceCode", "070001");
            // The fragment closes once the member page is opened.
            finish();
        });

        // Draws the plain user avatar until a pendant is loaded by initData or a selection event.
        HeadHelper.setUserAvatar(imUser.avatarName, imUser.avatarColor, ivAvatar);
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; the fragment calls the API directly.
        return null;
    }


}
