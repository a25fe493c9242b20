/*
 * Shows a bottom sheet of the avatar parts from the serialized custom-avatar argument that are
 * unowned and carry a positive price. The user toggles parts, then either pays for the selected
 * ones with their coin balance or is sent to the recharge page when the balance is below the
 * total. initViews registers for events, fills aspectPropMoList, selectMap and priceSum from the
 * argument, builds the list and starts a balance query. Each balance update and each toggle goes
 * through changeLayout, which switches the trade button between its recharge and pay states.
 * Purchase outcomes and button-state hints go to an optional IPurchaseListener.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.nawa.model.AspectMo;
import cn.quarolor.android.nawa.model.AspectPropMo;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.BundleCommodityMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.quarolor.android.nawa.net.NawaApiService;
import cn.quarolor.android.nawa.request.BundleIDRequest;
import cn.quarolor.android.nawa.request.PurchaseDataRequest;
import cn.quarolor.android.nawa.response.BundleIDResponse;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseMultiSelectAdapter;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.PayKit;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.libpay.pay.event.ReChargeEvent;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.utils.MediaLog;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:自定义形象部位交易框
 *
 */
public class ComponentTradeDialog extends BottomTouchSlideDialogFragment {
    public static final String TAG = "ComponentTradeDialog";
    /**
     * Total of the currently selected parts. initData seeds it with the sum of all listed parts,
     * and each toggle adds or subtracts that row's displayed price. It is compared against
     * mRingCoin to decide between paying and recharging.
     */
    private int priceSum;
    private RecyclerView rvComponent;
    private TextView tvTrade, tvPriceSum, tvCoinTips;
    /**
     * Coin balance from the latest balance query or payment-success event. It stays 0 until one of
     * those arrives, and changeLayout is not run before then.
     */
    private int mRingCoin;
    private ComponentAdapter componentAdapter;
    /**
     * Maps component type to its selected flag. Only types accepted in initData get a key, so rows
     * whose type has no key ignore taps. Parts that share a type share one flag.
     */
    private final HashMap<Integer, Boolean> selectMap = new HashMap<>();
    /**
     * Rows shown in the list, filled by initData before the adapter is built from it. The purchase
     * loop walks this list to collect bundle IDs.
     */
    private final List<AspectPropMo> aspectPropMoList = new ArrayList<>();
    private ReChargeEvent reChargeEvent;
    private IPurchaseListener purchaseListener;

    /**
     * Delivered on the main thread, so changeLayout can touch views directly. Receives events only
     * while registered, from initViews until dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        MediaLog.d("NAWA", "event.action=" + event.action);
        switch (event.action) {
            case 1001:
                //支付成功
                PayResult payResult = (PayResult) event.obj;
                if (payResult == null) return;
                MediaLog.d("NAWA", "payResult=" + payResult);
                // The coin count in the payment result replaces the cached balance instead of
                // being added to it, then the button layout is recomputed.
                mRingCoin = payResult.coinNum;
                MediaLog.d("NAWA", "充值后=" + mRingCoin);
                changeLayout();
                break;
            case 1002:
                //支付失败
                MediaLog.d("NAWA", "pay_failed");

                break;
            case 1003:
                //用户取消了支付
                MediaLog.d("NAWA", "pay_cancel");
                break;
            case 1009:
                //刷新ring币
                getRingCoin();//获取ring币
                break;
            default:
                break;
        }
    }

    /**
     * Callback to the host: onSuccess receives the purchased bundle IDs. onEnableState gets false
     * just before a purchase request is sent, and true after the recharge page opens or a purchase
     * failure toast is shown.
     */
    interface IPurchaseListener {
        void onSuccess(String[] bundleId);

        void onEnableState(Boolean enable);
    }

    /**
     * The argument key must match the one initData reads back.
     */
    public static ComponentTradeDialog newInstance(RingCustomAvatarData customAvatarData) {
        Bundle args = new Bundle();
        args.putSerializable("ringCustomAvatarData", customAvatarData);
        ComponentTradeDialog fragment = new ComponentTradeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in initViews so a dismissed dialog stops receiving payment
        // events.
        MartianEvent.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_component_trade;
    }

    @Override
    protected void initViews(View view) {
        // Registered before any data loads so payment events that arrive during setup are not
        // missed.
        MartianEvent.register(this);
        tvPriceSum = view.findViewById(R.id.tvPriceSum);
        tvTrade = view.findViewById(R.id.tvTrade);
        tvCoinTips = view.findViewById(R.id.tvCoinTips);
        rvComponent = view.findViewById(R.id.rvComponent);
        rvComponent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Must run after tvPriceSum is looked up, because it writes the total text. It must also
        // run before the adapter is created, because it fills the list the adapter is built from.
        initData();
        componentAdapter = new ComponentAdapter(getContext(), aspectPropMoList);
        rvComponent.setAdapter(componentAdapter);

        // Full screen width, with the height reduced by 127dp so part of the screen stays visible
        // above the sheet.
        setDialogSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() - dpToPx(127));
        // Asynchronous; the button layout is only set once the balance returns.
        getRingCoin();
        initListener();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            RingCustomAvatarData data = (RingCustomAvatarData) arguments.getSerializable("ringCustomAvatarData");
            List<AvatarBundleMo> avatarBundleMos = data.getData();
            if (ListUtils.isEmpty(avatarBundleMos)) {
                return;
            }
            // Keeps only entries with data type 0 that have bundle info, are not already owned,
            // and have commodity info with a positive price. Example: unowned parts priced 30 and
            // 50 plus an owned part priced 20 give two rows, priceSum 80 and the text 合计：80Ring币.
            for (AvatarBundleMo avatarBundleMo : avatarBundleMos) {
                if (avatarBundleMo.getDataType() != 0) {
                    continue;
                }
                AspectMo aspectMo = avatarBundleMo.getBundleInfo();
                if (aspectMo == null) {
                    continue;
                }
                if (aspectMo.getHasOwned()) {
                    continue;
                }
                BundleCommodityMo commodityMo = aspectMo.getCommodityInfo();
                if (commodityMo == null) {
                    continue;
                }
                if (commodityMo.getPrice() != null && commodityMo.getPrice() > 0) {
                    // Every accepted part starts selected. A later part of the same type writes
                    // the same key again.
                    selectMap.put(avatarBundleMo.getComponentType(), true);
                    ((List) aspectPropMoList).add(aspectMo);
                    priceSum += commodityMo.getPrice();
                }
            }
            tvPriceSum.setText("合计：" + priceSum + "Ring币");
        }
    }

    private void initListener() {
        // The same event object, with its fixed source code, is reused for every recharge page
        // this dialog opens.
        reChargeEvent = new ReChargeEvent();
        reChargeEvent.setSourceCode("1989");
        tvTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that come faster than FastClickUtil allows.
                if (!FastClickUtil.INSTANCE.canClick()) {
                    return;
                }
                // Example: a balance of 60 against a total of 80 opens recharge. A balance of
                // exactly 80 pays, because only a strictly smaller balance triggers recharge.
                if (mRingCoin < priceSum) {
                    //去充值
                    MediaLog.d("NAWA", "去充值，充值前=" + mRingCoin);
                    PayKit.openRechargePage(reChargeEvent);
                    if (purchaseListener != null) {
                        purchaseListener.onEnableState(true);
                    }
                } else {
                    //支付Ring币
                    MediaLog.d("NAWA", "支付Ring币");
                    if (purchaseListener != null) {
                        purchaseListener.onEnableState(false);
                    }
                    // Collects the bundle ID of each listed part whose type flag is true, so
                    // deselected parts are left out of the request.
                    ArrayList<String> bundleIdList = new ArrayList<>();
                    for (AspectMo aspectMo : aspectPropMoList) {
                        if (!selectMap.containsKey(aspectMo.getComponentType())) {
                            continue;
                        }
                        if (!selectMap.get(aspectMo.getComponentType())) {
                            continue;
                        }
                        bundleIdList.add(aspectMo.getBundleID());
                    }
                    // This array is captured by the callbacks below, so success is reported with
                    // exactly the IDs that were requested.
                    String[] bundleIDs = bundleIdList.toArray(new String[bundleIdList.size()]);
                    PurchaseDataRequest request = new PurchaseDataRequest();
                    request.bundleID = bundleIDs;
                    NawaApiService.INSTANCE.purchaseAvatarComponents(request, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int errCode, String message) {
                            super.onError(errCode, message);
                            MediaLog.w("NAWA", "购买道具失败-->code=" + errCode + ",message=" + message);
                            // The codes 2001, 2002, 2003 and 1002 get their own handling. Any
                            // other code only logs, so no listener call follows.
                            if (errCode == 2001) {
                                //刷新道具信息后进入充值界面
                                BundleIDRequest bundleRequest = new BundleIDRequest();
                                bundleRequest.bundleIdList = bundleIDs;
                                // Reloads info for the requested bundles and replaces the adapter
                                // rows when the response has any. The recharge page opens whether
                                // or not bundle info came back.
                                NawaApiService.INSTANCE.queryBundles(bundleRequest, new SimpleHttpCallback<BundleIDResponse>() {
                                    @Override
                                    public void onNext(BundleIDResponse t) {
                                        if (t != null) {
                                            List<AspectPropMo> aspectPropMos = t.getBundleInfos();
                                            if (aspectPropMos != null) {
                                                componentAdapter.updateDataSet(aspectPropMos);
                                            }
                                        }
                                        PayKit.openRechargePage(reChargeEvent);
                                        if (purchaseListener != null) {
                                            purchaseListener.onEnableState(true);
                                        }
                                    }
                                });
                            } else if (errCode == 2002) {
                                //库存不足
                                MateToast.showToast("商品库存不足");
                                if (purchaseListener != null) {
                                    purchaseListener.onEnableState(true);
                                }
                            } else if (errCode == 2003) {
                                // This code is reported through onSuccess with the requested IDs,
                                // exactly like a normal success.
                                if (purchaseListener != null) {
                                    purchaseListener.onSuccess(bundleIDs);
                                }
                            } else if (errCode == 1002) {
                                //购买失败，请重试
                                MateToast.showToast("购买失败，请重试");
                                if (purchaseListener != null) {
                                    purchaseListener.onEnableState(true);
                                }
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The response body is only logged; success is reported with the
                            // requested IDs.
                            MediaLog.d("NAWA", "购买道具成功" + o);
                            if (purchaseListener != null) {
                                purchaseListener.onSuccess(bundleIDs);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A balance below the total shows the recharge state: a 126dp list bottom margin, an 80dp
     * button labelled 去充值 and a visible coin tip. Otherwise it shows the pay state: a 98dp margin,
     * a 114dp button labelled 支付Ring币 and a hidden tip. The casts require the list inside a
     * ConstraintLayout and the button inside a RelativeLayout.
     */
    private void changeLayout() {
        ConstraintLayout.LayoutParams layoutParamsRv = (ConstraintLayout.LayoutParams) rvComponent.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsTv = (RelativeLayout.LayoutParams) tvTrade.getLayoutParams();
        if (mRingCoin < priceSum) {
            layoutParamsRv.bottomMargin = (int) ScreenUtils.dpToPx(126.0F);
            rvComponent.setLayoutParams(layoutParamsRv);
            layoutParamsTv.width = (int) ScreenUtils.dpToPx(80.0F);
            tvTrade.setLayoutParams(layoutParamsTv);
            tvTrade.setText("去充值");
            tvCoinTips.setVisibility(View.VISIBLE);
        } else {
            layoutParamsRv.bottomMargin = (int) ScreenUtils.dpToPx(98.0F);
            rvComponent.setLayoutParams(layoutParamsRv);
            layoutParamsTv.width = (int) ScreenUtils.dpToPx(114.0F);
            tvTrade.setLayoutParams(layoutParamsTv);
            tvTrade.setText("支付Ring币");
            tvCoinTips.setVisibility(View.GONE);
        }
        // Checked separately from the balance. Example: deselecting every part makes the total 0,
        // so the button shows the pay label but is greyed out and disabled.
        if (priceSum == 0) {
            tvTrade.setTextColor(getResources().getColor(R.color.color_c1c1c1));
            tvTrade.setBackground(getResources().getDrawable(R.drawable.bg_tv_un_trade));
            tvTrade.setEnabled(false);
        } else {
            tvTrade.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTrade.setBackground(getResources().getDrawable(R.drawable.bg_tv_trade));
            tvTrade.setEnabled(true);
        }
    }

    /**
     * On failure only a log is written. The cached balance and the button layout keep whatever
     * state they had.
     */
    private void getRingCoin() {
        PayApiService.ringCoin(new IHttpCallback<Integer>() {
            @Override
            public void onError(int errCode, String message) {
                MediaLog.d("NAWA", "获取ring币失败-->code=" + errCode + ",message=" + message);
            }

            @Override
            public void onNext(Integer integer) {
                mRingCoin = integer;
                MediaLog.d("NAWA", "ring币=" + mRingCoin);
                changeLayout();
            }
        });
    }

    /**
     * Selection state lives in the dialog's selectMap, not in the base adapter, so onItemSelected
     * has nothing to do. Each tap updates the icon, the total and the layout directly.
     */
    private class ComponentAdapter extends BaseMultiSelectAdapter<AspectPropMo, EasyViewHolder> {

        public ComponentAdapter(Context context, List<AspectPropMo> dataSet) {
            super(context, R.layout.item_recycler_component_trade, dataSet);
        }

        @Override
        protected void onItemSelected(EasyViewHolder holder, int position) {

        }

        @Override
        protected EasyViewHolder onCreateViewHolder(View inflate) {
            return EasyViewHolder.newInstance(inflate);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, AspectPropMo data, int position, @NonNull List<Object> payloads) {
            ImageView ivSelectBox = (ImageView) holder.obtainView(R.id.ivSelectBox);
            ImageView ivComponent = (ImageView) holder.obtainView(R.id.ivComponent);
            TextView tvPrice = (TextView) holder.obtainView(R.id.tvPrice);
            // A new listener is set on every bind. It reads the price from tvPrice when tapped, so
            // it gets the text set at the end of this bind. Example: with a total of 80, unticking
            // a row showing 30 leaves 50, and ticking it again restores 80.
            ivSelectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMap.containsKey(data.getComponentType())) {
                        boolean select = selectMap.get(data.getComponentType());
                        select = !select;
                        if (select) {
                            ivSelectBox.setImageResource(R.drawable.icon_trade_select);
                            priceSum += Integer.parseInt(tvPrice.getText().toString());
                        } else {
                            ivSelectBox.setImageResource(R.drawable.icon_trade_unselect);
                            priceSum -= Integer.parseInt(tvPrice.getText().toString());
                        }
                        selectMap.put(data.getComponentType(), select);
                        tvPriceSum.setText("合计：" + priceSum + "Ring币");
                        changeLayout();
                    }
                }
            });

            // Crops the icon to fill its view and rounds the corners by the x16 dimension, showing
            // the placeholder while loading.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(ComponentTradeDialog.this.getResources().getDimensionPixelSize(R.dimen.x16)));
            Glide.with(ComponentTradeDialog.this)
                    .load(data.getIconUrl())
                    .apply(requestOptions)
                    .into(ivComponent);
            // The row's displayed price doubles as the number the toggle parses, so this text must
            // be a plain integer.
            tvPrice.setText(data.getCommodityInfo().getPrice().toString());
        }
    }

    /**
     * Optional: every call site checks for null, so leaving it unset only drops the notifications.
     */
    public void setIPurchaseListener(IPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }
}
