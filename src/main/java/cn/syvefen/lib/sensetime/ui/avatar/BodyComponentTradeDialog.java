/*
 * Bottom-sheet dialog that lists the unowned, priced avatar parts of a MetaHumanMo, lets the user
 * choose which to buy and in which currency, and buys them in two rounds: ring coins first, then
 * stones. newInstance packs the model, both balances, a page URL and a source code into arguments.
 * initViews calls initData, which sorts items into dual-currency, ring-only and stone-only lists
 * and totals their prices before the adapter is built. The adapter and the click listeners share
 * the selection map, the currency map and the running totals ringSum and stoneSum, and each toggle
 * adjusts these in place. Payment events from the event bus refresh the ring balance while the
 * dialog is registered, from initViews until dismiss.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.nawa.model.AspectMo;
import cn.quarolor.android.nawa.model.AspectPropMo;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.BundleCommodityMo;
import cn.quarolor.android.nawa.model.MetaHumanMo;
import cn.quarolor.android.nawa.net.NawaApiService;
import cn.quarolor.android.nawa.request.PurchaseDataRequest;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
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
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper;
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils;
import cn.syvefen.lib.sensetime.utils.MetaBrandEventUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cart has two stages tracked by inGoPay. The first stage shows the selected items with
 * combined ring and stone totals and the go-pay button. ensurePayLayoutShow switches to a confirm
 * stage that lists one currency at a time. When initData finds items payable in only one currency,
 * it puts the dialog straight into the confirm stage.
 */
public class BodyComponentTradeDialog extends BottomTouchSlideDialogFragment {
    /**
     * Log tag for the MediaLog calls in the event handler and the purchase callbacks.
     */
    public static final String TAG = "BodyComponentTradeDialog";
    /**
     * Bundle keys written by newInstance and read back by initData. The source code is stored
     * under the literal key "meta_source" rather than a constant.
     */
    public static final String STONE_NUM = "stoneNum";
    public static final String RING_NUM = "ringNum";
    public static final String SHARD_URL = "shardUrl";
    public static final String META_HUMAN_MO = "metaHumanMo";
    /**
     * Current ring balance. It starts from the arguments, is overwritten by payment events, and is
     * compared against ringSum before a ring purchase.
     */
    private int mRingNum;
    /**
     * Stone balance from the arguments. It is compared against stoneSum before a stone purchase
     * and is assigned only in initData.
     */
    private int mStoneNum;
    /**
     * Page URL opened through AvatarDressUpHelper when the user confirms the prompt to get more
     * stones.
     */
    private String shardUrl;
    /**
     * Set by setIsBrand. It picks which analytics helper records a successful ring purchase.
     */
    private boolean isBrand;
    private RecyclerView rvComponent;

    private ImageView ivClose;
    private TextView tvGoPay;
    private TextView tvEnsurePay;
    private RelativeLayout rlChange;
    private TextView tvChange;
    private ImageView ivChange;
    /**
     * Receives balance updates, purchase results and failures. Each call site checks it for null,
     * so callbacks are simply skipped while none is set.
     */
    private IPurchaseListener purchaseListener;
    private BodyComponentAdapter bodyComponentAdapter;

    private RelativeLayout rlPayWay;
    private ImageView ivPayWayClose;
    /**
     * Footer views: the selected count, the ring total, the stone total, the pay-way text, and the
     * plus sign placed between the two totals when both show.
     */
    private TextView tvBuyNum, tvRingPrice, tvStonePrice, tvPayWay, tvPlus;
    private ImageView ivStone, ivRing;
    /**
     * Running price totals of the selected items per currency. A dual-currency item counts toward
     * whichever currency its row currently shows. initData seeds them, and bindView, the row
     * switch and the select box adjust them in place. Any path that moves an item between
     * currencies must subtract from one total and add to the other.
     */
    private int ringSum, stoneSum;
    /**
     * Keyed by component type. A key marks an item this dialog offers, and its value says whether
     * the item is currently selected. initData puts true for each item it collects, so all start
     * selected. The select box ignores rows whose type has no key.
     */
    private final HashMap<Integer, Boolean> selectMap = new HashMap<>();
    /**
     * Holds keys only for dual-currency component types: true means the item is paid in ring
     * coins, false means stones. initData starts them at true, ivChange sets all values at once,
     * and the per-row switch flips a single value.
     */
    private final HashMap<Integer, Boolean> coinChangeMap = new HashMap<>();

    /**
     * Combined display list, ordered dual, ring-only, stone-only in ring mode, or dual,
     * stone-only, ring-only in stone mode. ivChange rebuilds it, and the adapter is handed copies
     * of it.
     */
    private final List<AspectPropMo> aspectPropMoList = new ArrayList<>();
    /**
     * Items that qualify for both currencies, collected by the first pass of each model in
     * initData.
     */
    private final List<AspectPropMo> twinList = new ArrayList<>();
    /**
     * Items that qualify only for ring coins, collected by the second pass.
     */
    private final List<AspectPropMo> ringList = new ArrayList<>();
    /**
     * Items that qualify only for stones, collected by the third pass.
     */
    private final List<AspectPropMo> stoneList = new ArrayList<>();
    /**
     * Confirm-stage lists, one per currency, built from the selected items. The confirm button
     * buys the ring list first, and each list is cleared once its purchase succeeds.
     */
    private List<AspectPropMo> aloneRingList = new ArrayList<>();
    private List<AspectPropMo> aloneStoneList = new ArrayList<>();
    /**
     * Which currency leads. It picks the price shown on dual rows, the list order after ivChange,
     * and which single footer the select box updates in the confirm stage.
     */
    private boolean isRingPayFirst = true;
    /**
     * Count of selected items shown in tvBuyNum. It is reset to the shown list's size when the
     * confirm stage switches lists. A value of zero disables both pay buttons.
     */
    private int buyNum = 0;
    /**
     * True while the first stage shows combined totals. The select box then picks a footer from
     * both sums; otherwise it updates only the leading currency's sum.
     */
    private boolean inGoPay = true;
    /**
     * Recharge request with a fixed source code, opened when the ring balance is below ringSum.
     */
    private ReChargeEvent reChargeEvent;
    /**
     * Source code from the arguments. A value of 1 replaces the stone-shortage dialog with a
     * toast.
     */
    private int sourceType;
    /**
     * Builds the dialog with its inputs in the arguments Bundle, so they are available again if
     * the fragment is recreated. The model is stored through putSerializable and must be non-null,
     * because initData reads its models without a null check.
     */
    public static BodyComponentTradeDialog newInstance(MetaHumanMo metaHumanMo, int stoneNum, int ringNum, String shardUrl, int source) {
        Bundle args = new Bundle();
        args.putSerializable(META_HUMAN_MO, metaHumanMo);
        args.putInt(STONE_NUM, stoneNum);
        args.putInt(RING_NUM, ringNum);
        args.putString(SHARD_URL, shardUrl);
        args.putInt("meta_source", source);
        BodyComponentTradeDialog fragment = new BodyComponentTradeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout inflated by the base dialog. It must contain every view id that initViews and
     * bindView look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_body_component_trade;
    }


    /**
     * Runs on the main thread so the listener it notifies may touch views. Only the success case
     * and the balance-query case change state; the others only log or are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        switch (event.action) {
            case 1001://支付成功
                // The event's obj is cast to PayResult. A null result leaves the stored balance
                // and the listener untouched.
                PayResult payResult = (PayResult) event.obj;
                if (payResult == null) {
                    return;
                }
                // coinNum replaces the stored balance rather than adding to it, so the next
                // confirm tap compares ringSum against the new figure.
                mRingNum = payResult.coinNum;
                if (purchaseListener != null) {
                    purchaseListener.onRingRechargeSuccess(mRingNum);
                }
                break;
            case 1002://支付失败
                MediaLog.d(TAG, "pay_failed");
                break;
            case 1003://支付取消
                MediaLog.d(TAG, "pay_cancel");
                break;
            // This action fetches the ring balance from the pay service instead of reading it from
            // the event, then reports it the same way as a payment result.
            case 1009:
                PayApiService.ringCoin(new IHttpCallback<Integer>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        // A failed balance query leaves mRingNum as it was and tells the listener
                        // nothing.
                        MediaLog.d(TAG, "获取ring币失败-->code=" + errCode + ",message=" + errMsg);
                    }

                    @Override
                    public void onNext(Integer balance) {
                        mRingNum = balance;
                        if (purchaseListener != null) {
                            purchaseListener.onRingRechargeSuccess(mRingNum);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Finds every view before initData runs, because initData writes the count and totals into
     * these views and may switch the dialog straight to the confirm stage.
     */
    @Override
    protected void initViews(View view) {
        // Registers for payment events; dismiss unregisters, so events are handled only while the
        // dialog is open through this path.
        MartianEvent.register(this);
        rlChange = view.findViewById(R.id.rlChange);
        tvChange = view.findViewById(R.id.tvChange);
        ivChange = view.findViewById(R.id.ivChange);
        ivClose = view.findViewById(R.id.ivClose);
        tvGoPay = view.findViewById(R.id.tvGoPay);
        tvEnsurePay = view.findViewById(R.id.tvEnsurePay);
        rvComponent = view.findViewById(R.id.rvComponent);
        rlPayWay = view.findViewById(R.id.rlPayWay);
        ivPayWayClose = view.findViewById(R.id.ivPayWayClose);
        tvBuyNum = view.findViewById(R.id.tvBuyNum);
        tvRingPrice = view.findViewById(R.id.tvRingPrice);
        tvStonePrice = view.findViewById(R.id.tvStonePrice);
        tvPayWay = view.findViewById(R.id.tvPayWay);
        tvPlus = view.findViewById(R.id.tvPlus);
        ivStone = view.findViewById(R.id.ivStone);
        ivRing = view.findViewById(R.id.ivRing);

        rvComponent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // initData must run before the adapter is created, since the adapter starts from a copy of
        // aspectPropMoList that initData fills.
        initData();
        bodyComponentAdapter = new BodyComponentAdapter(getContext(), new ArrayList<>(aspectPropMoList));
        rvComponent.setAdapter(bodyComponentAdapter);
        // Full screen width and a fixed height of 572 dp.
        setDialogSize(ScreenUtils.getScreenWidth(), (int) dpToPx(572));
        initListener();
        // initData fills an alone list only when a single currency was found. In that case the
        // adapter shows that list instead of the combined one. Example: three stone-only items and
        // nothing else give aloneStoneList three entries and leave aloneRingList empty, so the
        // stone list is shown.
        if (aloneRingList.size() == 0 && aloneStoneList.size() != 0) {
            bodyComponentAdapter.updateDataSet(aloneStoneList);
        } else if (aloneStoneList.size() == 0 && aloneRingList.size() != 0) {
            bodyComponentAdapter.updateDataSet(aloneRingList);
        }
    }

    /**
     * Unregisters from the event bus after the base class dismisses. The close icon, the
     * failed-purchase path and the final successful purchase all close through this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MartianEvent.unregister(this);
    }

    /**
     * Collects the unowned, priced items of the head and body models into three lists and totals
     * their prices, with every collected item selected. Dual items add only their ring price to
     * ringSum because ring is the starting currency. This matches the first bind of their row,
     * which shows the ring price without moving totals. Nothing happens if the arguments are
     * missing.
     */
    private void initData() {
        if (getArguments() != null) {
            mStoneNum = getArguments().getInt(STONE_NUM);
            mRingNum = getArguments().getInt(RING_NUM);
            shardUrl = getArguments().getString(SHARD_URL);
            sourceType = getArguments().getInt("meta_source");
            // The model is used without a null check; the rest of this method depends on it being
            // present.
            MetaHumanMo metaHumanMo = (MetaHumanMo) getArguments().getSerializable(META_HUMAN_MO);

            // A preset head, when present, stands in for the head model, so only that one head
            // item is considered. The body model below is read in either case.
            if (metaHumanMo.getPreHead() != null) {
                AspectPropMo preHead = metaHumanMo.getPreHead();
                BundleCommodityMo preHeadCommodityInfo = preHead.getCommodityInfo();
                BundleCommodityMo preHeadPointCommodityInfo = preHead.getPointCommodityInfo();
                // Boolean.FALSE.equals is false for a null owned flag, so a preset head with no
                // flag is skipped like an owned one.
                if (Boolean.FALSE.equals(preHead.getHasOwned())) {//相应的部位未被购买
                    boolean isInLineRing;
                    if (preHeadCommodityInfo != null && preHeadCommodityInfo.getPrice() != null && preHeadCommodityInfo.getPrice() > 0) {
                        isInLineRing = true;
                    } else {
                        isInLineRing = false;
                    }
                    boolean isInLineStone;
                    // The bundle items below qualify for stones by currency type 4. The preset
                    // head instead qualifies for stones when its point price is above zero.
                    if (preHeadPointCommodityInfo != null && preHeadPointCommodityInfo.getPrice() != null && preHeadPointCommodityInfo.getPrice() > 0) {
                        isInLineStone = true;
                    } else {
                        isInLineStone = false;
                    }
                    // Qualifying for both makes the head a dual item, counted at its ring price.
                    // Otherwise it goes to the one currency it qualifies for. A head priced in
                    // neither is left out and gets no selectMap key.
                    if (isInLineRing && isInLineStone) {
                        buyNum++;
                        selectMap.put(preHead.getComponentType(), true);
                        coinChangeMap.put(preHead.getComponentType(), true);
                        twinList.add(preHead);
                        ringSum += preHeadCommodityInfo.getPrice();
                    } else if (isInLineRing) {
                        buyNum++;
                        selectMap.put(preHead.getComponentType(), true);
                        ringList.add(preHead);
                        ringSum += preHeadCommodityInfo.getPrice();
                    } else if (isInLineStone) {
                        buyNum++;
                        selectMap.put(preHead.getComponentType(), true);
                        stoneList.add(preHead);
                        stoneSum += preHeadPointCommodityInfo.getPrice();
                    }
                }
            } else {
                // Entries with data type 0 and an unowned bundle are sorted in three passes so
                // that dual items claim their component type first: pass one takes items priced in
                // both currencies, pass two ring-only items, pass three stone-only items.
                List<AvatarBundleMo> headAvatarModelData = metaHumanMo.getHeadAvatarModel().getData();
                if (!ListUtils.isEmpty(headAvatarModelData)) {
                    for (AvatarBundleMo headAvatarBundleMo : headAvatarModelData) {
                        if (headAvatarBundleMo.getDataType() == 0) {
                            AspectPropMo headAvatar = headAvatarBundleMo.getBundleInfo();
                            // Skips entries with no bundle and bundles already owned.
                            if (headAvatar == null || headAvatar.getHasOwned()) {
                                continue;
                            }
                            BundleCommodityMo headCommodityInfo = headAvatar.getCommodityInfo();
                            BundleCommodityMo headPointCommodityInfo = headAvatar.getPointCommodityInfo();
                            boolean isInLineRing;  // 铃币购买,展示价格
                            if (headCommodityInfo != null && headCommodityInfo.getPrice() != null && headCommodityInfo.getPrice() > 0) {
                                isInLineRing = true;
                            } else {
                                isInLineRing = false;
                            }
                            boolean isInLineStone;//只能灵魂石购买
                            // A point commodity qualifies for stones by currency type 4 alone; its
                            // price is not checked here.
                            if (headPointCommodityInfo != null && headPointCommodityInfo.getCurrencyType() == 4) {
                                isInLineStone = true;
                            } else {
                                isInLineStone = false;
                            }
                            // Only items qualifying for both currencies are taken in this pass, so
                            // single-currency items are handled by the later passes.
                            if (isInLineRing && isInLineStone) {
                                buyNum++;
                                selectMap.put(headAvatarBundleMo.getComponentType(), true);
                                coinChangeMap.put(headAvatarBundleMo.getComponentType(), true);
                                twinList.add(headAvatar);
                                ringSum += headCommodityInfo.getPrice();
                                // 保存组合套装商品和默认币种
                            }
                        }
                    }
                    // Second pass: ring-only items with a ring price above zero. Any component
                    // type that is already a key, from pass one or an earlier entry, is skipped,
                    // so a type is not added twice by this pass or the next.
                    for (AvatarBundleMo headAvatarBundleMo : headAvatarModelData) {
                        if (headAvatarBundleMo.getDataType() == 0) {
                            AspectPropMo headAvatar = headAvatarBundleMo.getBundleInfo();
                            if (headAvatar == null || headAvatar.getHasOwned()) {
                                continue;
                            }
                            BundleCommodityMo headCommodityInfo = headAvatar.getCommodityInfo();
                            //只能铃币购买,展示价格
                            if (selectMap.containsKey(headAvatarBundleMo.getComponentType())) {
                                continue;
                            }
                            if (headCommodityInfo != null && headCommodityInfo.getPrice() != null && headCommodityInfo.getPrice() > 0) {
                                buyNum++;
                                selectMap.put(headAvatarBundleMo.getComponentType(), true);
                                ringList.add(headAvatar);
                                ringSum += headCommodityInfo.getPrice();
                                // 保存铃币商品
                            }
                        }
                    }
                    // Third pass: stone-only items, qualified by currency type 4, with their point
                    // price added to stoneSum. Any item that qualified for both currencies already
                    // has its type in selectMap from pass one, so it never lands here.
                    for (AvatarBundleMo headAvatarBundleMo : headAvatarModelData) {
                        if (headAvatarBundleMo.getDataType() == 0) {
                            AspectPropMo headAvatar = headAvatarBundleMo.getBundleInfo();
                            if (headAvatar == null || headAvatar.getHasOwned()) {
                                continue;
                            }
                            BundleCommodityMo headPointCommodityInfo = headAvatar.getPointCommodityInfo();
                            if (selectMap.containsKey(headAvatarBundleMo.getComponentType())) {
                                continue;
                            }
                            //只能灵魂石购买
                            if (headPointCommodityInfo != null && headPointCommodityInfo.getCurrencyType() == 4) {
                                buyNum++;
                                selectMap.put(headAvatarBundleMo.getComponentType(), true);
                                stoneList.add(headAvatar);
                                stoneSum += headPointCommodityInfo.getPrice();
                                // 保存灵魂石商品
                            }
                        }
                    }
                }
            }
            // The body model is sorted with the same three passes. Its second and third passes
            // also skip component types already claimed by the head passes, because selectMap is
            // shared.
            List<AvatarBundleMo> makeFaceBundleModelData = metaHumanMo.getBodyAvatarModel().getData();
            if (!ListUtils.isEmpty(makeFaceBundleModelData)) {
                for (AvatarBundleMo makeupBundleMo : makeFaceBundleModelData) {
                    if (makeupBundleMo.getDataType() == 0) {
                        AspectPropMo makeup = makeupBundleMo.getBundleInfo();
                        if (makeup == null || makeup.getHasOwned()) {
                            continue;
                        }
                        BundleCommodityMo makeupCommodityInfo = makeup.getCommodityInfo();
                        BundleCommodityMo makeupPointCommodityInfo = makeup.getPointCommodityInfo();
                        boolean isInLineRing;  // 铃币购买,展示价格
                        if (makeupCommodityInfo != null && makeupCommodityInfo.getPrice() != null && makeupCommodityInfo.getPrice() > 0) {
                            isInLineRing = true;
                        } else {
                            isInLineRing = false;
                        }
                        boolean isInLineStone;//只能灵魂石购买
                        if (makeupPointCommodityInfo != null && makeupPointCommodityInfo.getCurrencyType() == 4) {
                            isInLineStone = true;
                        } else {
                            isInLineStone = false;
                        }

                        if (isInLineRing && isInLineStone) {
                            buyNum++;
                            selectMap.put(makeupBundleMo.getComponentType(), true);
                            coinChangeMap.put(makeupBundleMo.getComponentType(), true);
                            twinList.add(makeup);
                            ringSum += makeupCommodityInfo.getPrice();
                            // 保存组合套装商品和默认币种
                        }
                    }
                }
                for (AvatarBundleMo makeupBundleMo : makeFaceBundleModelData) {
                    if (makeupBundleMo.getDataType() == 0) {
                        AspectPropMo makeup = makeupBundleMo.getBundleInfo();
                        if (makeup == null || makeup.getHasOwned()) {
                            continue;
                        }
                        BundleCommodityMo makeupCommodityInfo = makeup.getCommodityInfo();
                        //只能铃币购买,展示价格
                        if (selectMap.containsKey(makeupBundleMo.getComponentType())) {
                            continue;
                        }
                        if (makeupCommodityInfo != null && makeupCommodityInfo.getPrice() != null && makeupCommodityInfo.getPrice() > 0) {
                            buyNum++;
                            selectMap.put(makeupBundleMo.getComponentType(), true);
                            ringList.add(makeup);
                            ringSum += makeupCommodityInfo.getPrice();
                            // 保存铃币商品
                        }
                    }
                }
                for (AvatarBundleMo makeupBundleMo : makeFaceBundleModelData) {
                    if (makeupBundleMo.getDataType() == 0) {
                        AspectPropMo makeup = makeupBundleMo.getBundleInfo();
                        if (makeup == null || makeup.getHasOwned()) {
                            continue;
                        }
                        BundleCommodityMo makeupPointCommodityInfo = makeup.getPointCommodityInfo();
                        if (selectMap.containsKey(makeupBundleMo.getComponentType())) {
                            continue;
                        }
                        //只能灵魂石购买
                        if (makeupPointCommodityInfo != null && makeupPointCommodityInfo.getCurrencyType() == 4) {
                            buyNum++;
                            selectMap.put(makeupBundleMo.getComponentType(), true);
                            stoneList.add(makeup);
                            stoneSum += makeupPointCommodityInfo.getPrice();
                            // 保存灵魂石商品
                        }
                    }
                }
            }
            // The lists are joined as dual, ring, stone. Example: a dual item at 30 ring or 5
            // stone, a ring item at 20 and a stone item at 8 give buyNum 3, ringSum 50 and
            // stoneSum 8, with the dual row first.
            aspectPropMoList.addAll(twinList);
            aspectPropMoList.addAll(ringList);
            aspectPropMoList.addAll(stoneList);
            tvBuyNum.setText(String.valueOf(buyNum));
            tvRingPrice.setText(String.valueOf(ringSum));
            tvStonePrice.setText(String.valueOf(stoneSum));

            // Without dual items there is nothing to switch, so the switch row and pay-way panel
            // are hidden. inGoPay becomes false, so the select box updates only the leading
            // currency's footer.
            if (twinList.size() == 0) {
                rlPayWay.setVisibility(View.GONE);
                rlChange.setVisibility(View.GONE);
                inGoPay = false;
            }
            // When both single-currency lists have items, inGoPay is restored, so the select box
            // again picks a footer from both totals.
            if (ringList.size() != 0 && stoneList.size() != 0) {
                inGoPay = true;
            }
            // A stone-only cart starts in the confirm stage with the stone footer. aloneStoneList
            // is pointed at the stoneList object, and initViews then shows it.
            if (twinList.size() == 0 && ringList.size() == 0) {//所有的单品都只能灵魂石购买
                isRingPayFirst = false;

                aloneStoneShow();
                ensurePayLayoutShow();
                aloneStoneList = stoneList;
                tvPayWay.setText("当前列表为灵魂石支付商品");
            }
            // Ring-only counterpart of the block above. If nothing was collected at all, both
            // blocks run and this one's settings win, leaving ring as the leading currency and the
            // ring text shown.
            if (twinList.size() == 0 && stoneList.size() == 0) {//所有的单品都只能Ring币购买
                isRingPayFirst = true;

                aloneRingShow();
                ensurePayLayoutShow();
                aloneRingList = ringList;
                tvPayWay.setText("当前列表为Ring币支付商品");
            }
        }
    }

    /**
     * Wires the two pay buttons, the global currency switch and the two close icons. Every handler
     * reads and changes the shared lists, maps and totals when it is clicked.
     */
    private void initListener() {
        // Recharge event opened by the confirm button when the ring balance is short. It is built
        // once, with a fixed source code.
        reChargeEvent = new ReChargeEvent();
        reChargeEvent.setSourceCode("3033");
        // Moves from the first stage to the confirm stage. It splits the selected items into
        // aloneRingList and aloneStoneList by their chosen currency, then shows the ring list if
        // it has items and the stone list otherwise. ensurePayLayoutShow hides this button as the
        // split begins.
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetaBodyEventUtils.metapayGoBuyClick((IPageParams) getActivity());
                ensurePayLayoutShow();

                // For dual items paid in ring, the deepClone result has its point commodity
                // cleared, so in the ring list it binds through the ring-only branch of bindView
                // and is submitted with the ring purchase.
                for (int i = 0; i < twinList.size(); i++) {
                    AspectPropMo aspectMo = null;
                    try {
                        aspectMo = (AspectPropMo) twinList.get(i).deepClone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //选择相应的部位购买&取消混币
                    if (selectMap.get(aspectMo.getComponentType())) {
                        if (coinChangeMap.get(aspectMo.getComponentType())) {
                            aspectMo.setPointCommodityInfo(null);
                            aloneRingList.add(aspectMo);
                        }
                    }
                }
                // Selected ring-only items join the ring list as they are; deselected ones are
                // left out of the confirm stage.
                for (int i = 0; i < ringList.size(); i++) {
                    AspectPropMo aspectMo = ringList.get(i);
                    if (selectMap.get(aspectMo.getComponentType())) {
                        aloneRingList.add(aspectMo);
                    }
                }
                // Dual items set to stones have their commodity info cleared instead, so they bind
                // as stone-only rows and are submitted with the stone purchase.
                for (int i = 0; i < twinList.size(); i++) {
                    AspectPropMo aspectMo = null;
                    try {
                        aspectMo = (AspectPropMo) twinList.get(i).deepClone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectMap.get(aspectMo.getComponentType())) {
                        if (!coinChangeMap.get(aspectMo.getComponentType())) {
                            aspectMo.setCommodityInfo(null);
                            aloneStoneList.add(aspectMo);
                        }
                    }
                }
                for (int i = 0; i < stoneList.size(); i++) {
                    AspectPropMo aspectMo = stoneList.get(i);
                    if (selectMap.get(aspectMo.getComponentType())) {
                        aloneStoneList.add(aspectMo);
                    }
                }

                // With one list empty, the leading currency follows the other. If both are empty,
                // the second test runs last and ring leads.
                if (aloneRingList.size() == 0) {
                    isRingPayFirst = false;
                }
                if (aloneStoneList.size() == 0) {
                    isRingPayFirst = true;
                }
                // Ring purchases come first: the footer shows only the ring total, pinned to the
                // right edge, and buyNum becomes the ring list's size. Example: a dual item
                // switched to stones, a selected ring item and a selected stone item give a ring
                // list of one and a stone list of two, so one ring item is shown.
                if (aloneRingList.size() != 0) {
                    MetaBodyEventUtils.metapayRingbConfirmShow((IPageParams) getActivity());
                    tvPayWay.setText("当前列表为Ring币支付商品");
                    RelativeLayout.LayoutParams tvRingPriceLayoutParams = (RelativeLayout.LayoutParams) tvRingPrice.getLayoutParams();
                    tvRingPriceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvRingPriceLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(16.0F);
                    tvRingPrice.setLayoutParams(tvRingPriceLayoutParams);
                    ivStone.setVisibility(View.GONE);
                    tvStonePrice.setVisibility(View.GONE);
                    bodyComponentAdapter.updateDataSet(aloneRingList);
                    buyNum = aloneRingList.size();

                } else {
                    // With no ring items, the stone list is shown with only the stone footer.
                    MetaBodyEventUtils.metapayStoneConfirmShow((IPageParams) getActivity());
                    tvPayWay.setText("当前列表为灵魂石支付商品");
                    ivRing.setVisibility(View.GONE);
                    tvRingPrice.setVisibility(View.GONE);
                    bodyComponentAdapter.updateDataSet(aloneStoneList);
                    buyNum = aloneStoneList.size();
                }
                tvBuyNum.setText(String.valueOf(buyNum));
            }
        });
        // Taps pass through FastClickUtil first. Ring items are bought first; the stone branch
        // runs only when aloneRingList is empty, as it is once a successful ring purchase clears
        // it.
        tvEnsurePay.setOnClickListener(v -> {
            if (!FastClickUtil.INSTANCE.canClick()) return;
            if (aloneRingList.size() != 0) {//铃币商品优先于灵魂石商品
                MetaBodyEventUtils.metapayRingbConfirmClick((IPageParams) getActivity());
                // The balance check uses ringSum, the running total of selected ring-paid items. A
                // short balance opens the recharge page, and the payment event that follows
                // updates mRingNum for the next tap.
                if (mRingNum < ringSum) {//铃币不足，跳转充值
                    MetaBodyEventUtils.meteapayRechargeRingbIntent((IPageParams) getActivity());
                    PayKit.openRechargePage(reChargeEvent);
                } else { //铃币充足，调起购买接口
                    // Only items still selected are submitted, since the select box can still
                    // change selections in the confirm stage.
                    List<String> stringListId = new ArrayList<>();
                    for (AspectMo aspectMo : aloneRingList) {
                        if (selectMap.containsKey(aspectMo.getComponentType()) && selectMap.get(aspectMo.getComponentType())) {
                            stringListId.add(aspectMo.getBundleID());
                        }
                    }
                    String[] bundleID = stringListId.toArray(new String[stringListId.size()]);
                    PurchaseDataRequest params = new PurchaseDataRequest();
                    params.bundleID = bundleID;
                    NawaApiService.INSTANCE.purchaseAvatarComponents(params, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            super.onError(errCode, errMsg);
                            MediaLog.w(TAG, "购买ring币道具失败-->code=" + errCode + ",message=" + errMsg);
                            // Error code 2003 is handled like a success: a toast is shown and the
                            // listener receives the unchanged ring balance. The dialog stays open
                            // with its lists as they were.
                            if (errCode == 2003) {
                                MateToast.showToast("购买成功");
                                if (purchaseListener != null) {
                                    purchaseListener.onPaySuccess(bundleID, selectMap, aloneRingList.size(), mRingNum);
                                }
                            } else {
                                // Any other error shows the server message, closes the dialog and
                                // then reports failure.
                                MateToast.showToast(errMsg);
                                dismiss();
                                if (purchaseListener != null) {
                                    purchaseListener.onFailed();
                                }
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            MediaLog.d(TAG, "购买ring币道具成功" + o);
                            if (o != null) {
                                // A non-null response is read as a Map whose firstPurchaseFlag
                                // feeds the analytics event. The bundle IDs are parsed to ints for
                                // that event, so each must be a decimal number string.
                                Boolean isFirstBuy = (Boolean) ((Map) o).get("firstPurchaseFlag");
                                int[] bundleIDs = new int[bundleID.length];
                                for (int i = 0; i < bundleID.length; i++) {
                                    bundleIDs[i] = Integer.parseInt(bundleID[i]);
                                }
                                // isBrand picks the analytics helper; the brand event does not
                                // receive the page parameters.
                                if (isBrand) {
                                    MetaBrandEventUtils.metaBrandBuy(bundleID.length, ringSum, bundleIDs, isFirstBuy);
                                } else {
                                    MetaBodyEventUtils.metastoreBuySuccess((IPageParams) getActivity(), bundleID.length, ringSum, bundleIDs, isFirstBuy);
                                }
                            }
                            MateToast.showToast("购买成功");
                            // The listener receives mRingNum minus ringSum as the remaining
                            // balance. With a balance of 100 and ringSum 50, it receives 50.
                            if (purchaseListener != null) {
                                purchaseListener.onPaySuccess(bundleID, selectMap, aloneRingList.size(), mRingNum - ringSum);//购买成功后，铃币数量
                            }
                            // If stone items remain, the footer and list switch to stones, so the
                            // next confirm tap buys them.
                            if (aloneStoneList.size() != 0) {
                                ivRing.setVisibility(View.GONE);
                                tvRingPrice.setVisibility(View.GONE);
                                ivStone.setVisibility(View.VISIBLE);
                                tvStonePrice.setVisibility(View.VISIBLE);
                                buyNum = aloneStoneList.size();
                                bodyComponentAdapter.updateDataSet(aloneStoneList);
                                tvBuyNum.setText(String.valueOf(buyNum));
                                tvPayWay.setText("当前列表为灵魂石支付商品");
                            }

                            // Clearing the ring list sends the next confirm tap to the stone
                            // branch. With nothing left in either list, the dialog closes.
                            aloneRingList.clear();
                            if (aloneRingList.size() == 0 && aloneStoneList.size() == 0) {
                                dismiss();
                            }
                        }
                    });
                }
            } else {
                MetaBodyEventUtils.metapayStoneConfirmClick((IPageParams) getActivity());
                // Compares the stone balance against stoneSum. Source type 1 gets only a toast;
                // other sources get a dialog whose confirm opens the page at shardUrl.
                if (mStoneNum < stoneSum) { //灵魂石不足
                    if (sourceType == 1) {
                        MateToast.showToast("灵魂石不足，进入NAWA POP后可以通过任务获取");
                    } else {
                        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
                        config.setDialogType(RingDialogType.P12);
                        config.setTitle("灵魂石不足");
                        config.setContent("当前灵魂石不足，是否前往获取？");
                        config.setConfirmText("获取灵魂石");
                        config.setCancelText("返回购物车");
                        config.setConfirmListener(() -> {
                            AvatarDressUpHelper.INSTANCE.openFlutterPage(shardUrl, getActivity());
                            return null;
                        });
                        // The prompt is shown through the activity's fragment manager.
                        RingDialog.build(config).showDialog(getActivity().getSupportFragmentManager());
                    }
                } else {//灵魂石充足，调起购买接口
                    // Runs only when stone items exist, so a tap with both lists empty does
                    // nothing here.
                    if (aloneStoneList.size() != 0) {
                        List<String> stringListId = new ArrayList<>();
                        for (AspectMo aspectMo : aloneStoneList) {
                            if (selectMap.containsKey(aspectMo.getComponentType()) && selectMap.get(aspectMo.getComponentType())) {
                                stringListId.add(aspectMo.getBundleID());
                            }
                        }
                        String[] bundleID = stringListId.toArray(new String[stringListId.size()]);
                        PurchaseDataRequest params = new PurchaseDataRequest();
                        // The stone request fills bundleIdList, while the ring request fills
                        // bundleID.
                        params.bundleIdList = bundleID;
                        NawaApiService.INSTANCE.purchaseStoneComponents(params, new SimpleHttpCallback<Object>() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                super.onError(errCode, errMsg);
                                MediaLog.w(TAG, "购买灵魂石道具失败-->code=" + errCode + ",message=" + errMsg);
                                // Code 2003 is handled like a success here as well, reporting the
                                // unchanged stone balance.
                                if (errCode == 2003) {
                                    MateToast.showToast("购买成功");
                                    if (purchaseListener != null) {
                                        purchaseListener.onPaySuccess(bundleID, selectMap, aloneRingList.size(), mStoneNum);
                                    }
                                } else {
                                    MateToast.showToast(errMsg);
                                    dismiss();
                                    if (purchaseListener != null) {
                                        purchaseListener.onFailed();
                                    }
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                MediaLog.d(TAG, "购买灵魂石道具成功" + o);
                                MateToast.showToast("购买成功");
                                // The listener receives mStoneNum minus stoneSum as the remaining
                                // stone balance.
                                if (purchaseListener != null) {
                                    purchaseListener.onPaySuccess(bundleID, selectMap, aloneRingList.size(), mStoneNum - stoneSum);
                                }
                                if (aloneRingList.size() != 0) {
                                    RelativeLayout.LayoutParams tvRingPriceLayoutParams = (RelativeLayout.LayoutParams) tvRingPrice.getLayoutParams();
                                    tvRingPriceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    tvRingPriceLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(16.0F);
                                    tvRingPrice.setLayoutParams(tvRingPriceLayoutParams);
                                    ivStone.setVisibility(View.GONE);
                                    tvStonePrice.setVisibility(View.GONE);
                                    ivRing.setVisibility(View.VISIBLE);
                                    tvRingPrice.setVisibility(View.VISIBLE);
                                    buyNum = aloneRingList.size();
                                    bodyComponentAdapter.updateDataSet(aloneRingList);
                                    tvBuyNum.setText(String.valueOf(buyNum));
                                    tvPayWay.setText("当前列表为Ring币支付商品");
                                }
                                // Clearing the stone list, then closing once both lists are empty,
                                // ends the purchase flow.
                                aloneStoneList.clear();
                                if (aloneRingList.size() == 0 && aloneStoneList.size() == 0) {
                                    dismiss();
                                }
                            }
                        });
                    }
                }
            }
        });
        // Global currency switch. It flips the leading currency, then forces it back when only one
        // currency has items, so a stone-only cart stays on stones and a ring-only cart stays on
        // ring.
        ivChange.setOnClickListener(v -> {
            MetaBodyEventUtils.metapayMethodSwitchClick((IPageParams) getActivity());
            isRingPayFirst = !isRingPayFirst;
            if (twinList.size() == 0 && ringList.size() == 0) {
                isRingPayFirst = false;
            }
            if (twinList.size() == 0 && stoneList.size() == 0) {
                isRingPayFirst = true;
            }
            // The list is rebuilt with the leading currency's single items after the dual items,
            // and every dual item's currency is set to match. put on an existing key does not
            // change a HashMap's structure, so updating values inside the entry loop is allowed.
            aspectPropMoList.clear();
            if (isRingPayFirst) {
                tvChange.setText("Ring币优先");
                aspectPropMoList.addAll(twinList);
                aspectPropMoList.addAll(ringList);
                aspectPropMoList.addAll(stoneList);
                for (Map.Entry<Integer, Boolean> entry : coinChangeMap.entrySet()) {
                    coinChangeMap.put(entry.getKey(), true);
                }
            } else {
                tvChange.setText("灵魂石优先");
                aspectPropMoList.addAll(twinList);
                aspectPropMoList.addAll(stoneList);
                aspectPropMoList.addAll(ringList);
                for (Map.Entry<Integer, Boolean> entry : coinChangeMap.entrySet()) {
                    coinChangeMap.put(entry.getKey(), false);
                }
            }
            // Rebinding the copy lets bindView move each selected dual item's price between
            // ringSum and stoneSum, based on the currency its row last showed. Example: a selected
            // dual item at 30 ring or 5 stone, switched to stones, turns ringSum 50 into 20 and
            // stoneSum 8 into 13.
            bodyComponentAdapter.updateDataSet(new ArrayList(aspectPropMoList));
        });
        // The close icon dismisses the whole dialog; the pay-way close icon only hides its panel.
        ivClose.setOnClickListener(v -> dismiss());
        ivPayWayClose.setOnClickListener(v -> rlPayWay.setVisibility(View.GONE));
    }


    /**
     * Switches the footer to the confirm stage. inGoPay becomes false, the switch row, go-pay
     * button and plus sign hide, the confirm button shows, and the pay-way panel is made visible
     * without its close icon.
     */
    private void ensurePayLayoutShow() {
        inGoPay = false;
        rlChange.setVisibility(View.GONE);
        tvGoPay.setVisibility(View.GONE);
        tvEnsurePay.setVisibility(View.VISIBLE);
        tvPlus.setVisibility(View.GONE);
        if (rlPayWay.getVisibility() == View.GONE) {
            rlPayWay.setVisibility(View.VISIBLE);
        }
        ivPayWayClose.setVisibility(View.GONE);
    }

    /**
     * Hides both totals and the plus sign; used when both totals are zero.
     */
    private void togetherHide() {
        ivRing.setVisibility(View.GONE);
        tvRingPrice.setVisibility(View.GONE);
        tvPlus.setVisibility(View.GONE);
        ivStone.setVisibility(View.GONE);
        tvStonePrice.setVisibility(View.GONE);
    }

    /**
     * Shows both totals joined by the plus sign. The ring price is laid out left of the plus with
     * a 4 dp gap instead of being pinned to the right edge, the reverse of aloneRingShow.
     */
    private void togetherShow() {
        tvPlus.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams tvRingPriceLayoutParams = (RelativeLayout.LayoutParams) tvRingPrice.getLayoutParams();
        tvRingPriceLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvRingPriceLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tvPlus);
        tvRingPriceLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(4.0F);
        tvRingPrice.setLayoutParams(tvRingPriceLayoutParams);

        ivRing.setVisibility(View.VISIBLE);
        tvRingPrice.setVisibility(View.VISIBLE);
        ivStone.setVisibility(View.VISIBLE);
        tvStonePrice.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the stone total and leaves the ring views as they are; used in the confirm stage
     * when the stone total reaches zero.
     */
    private void aloneStoneHide() {
        ivStone.setVisibility(View.GONE);
        tvStonePrice.setVisibility(View.GONE);
    }

    /**
     * Hides only the ring total; used in the confirm stage when the ring total reaches zero.
     */
    private void aloneRingHide() {
        ivRing.setVisibility(View.GONE);
        tvRingPrice.setVisibility(View.GONE);
    }

    /**
     * Removes the left-of-plus rule before pinning the ring price to the right, since
     * RelativeLayout keeps a rule until it is removed. Only the ring total is then shown.
     */
    private void aloneRingShow() {
        RelativeLayout.LayoutParams tvRingPriceLayoutParams = (RelativeLayout.LayoutParams) tvRingPrice.getLayoutParams();
        tvRingPriceLayoutParams.removeRule(RelativeLayout.LEFT_OF);
        tvRingPriceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvRingPriceLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(16.0F);
        tvRingPrice.setLayoutParams(tvRingPriceLayoutParams);
        ivRing.setVisibility(View.VISIBLE);
        tvRingPrice.setVisibility(View.VISIBLE);
        tvPlus.setVisibility(View.GONE);
        ivStone.setVisibility(View.GONE);
        tvStonePrice.setVisibility(View.GONE);
    }

    /**
     * Shows the stone total alone. The ring price's layout rules are left untouched because it is
     * hidden.
     */
    private void aloneStoneShow() {
        ivStone.setVisibility(View.VISIBLE);
        tvStonePrice.setVisibility(View.VISIBLE);
        tvPlus.setVisibility(View.GONE);
        ivRing.setVisibility(View.GONE);
        tvRingPrice.setVisibility(View.GONE);
    }

    /**
     * The listener receives purchase and balance callbacks; until it is set, those callbacks are
     * skipped.
     */
    public void setIPurchaseListener(IPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * Chooses the brand analytics event for ring purchases; the field defaults to false.
     */
    public void setIsBrand(boolean isBrand){
        this.isBrand = isBrand;
    }

    /**
     * Binds one row per item and keeps each row's currency state in its views: the coin icon's tag
     * records which currency the price text shows, and that text is parsed back as the row's
     * price. The dialog's totals and footer are changed directly from here.
     */
    private class BodyComponentAdapter extends BaseMultiSelectAdapter<AspectPropMo, EasyViewHolder> {
        public BodyComponentAdapter(Context context, List<AspectPropMo> list) {
            super(context, R.layout.item_body_component_trade, list);
        }

        @Override
        protected EasyViewHolder onCreateViewHolder(View item) {
            return EasyViewHolder.newInstance(item);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindView(@NonNull EasyViewHolder easyViewHolder, AspectPropMo data, int position, @NonNull List<Object> payloads) {
            RelativeLayout rlItemChange = easyViewHolder.obtainView(R.id.rlItemChange);
            FrameLayout flSelectBox = easyViewHolder.obtainView(R.id.flSelectBox);
            ImageView ivSelectBox = easyViewHolder.obtainView(R.id.ivSelectBox);
            ImageView ivComponent = easyViewHolder.obtainView(R.id.ivComponent);
            TextView tvItemPrice = easyViewHolder.obtainView(R.id.tvItemPrice);
            ImageView ivItemChange = easyViewHolder.obtainView(R.id.ivItemChange);
            ImageView ivCoinType = easyViewHolder.obtainView(R.id.ivCoinType);

            // Which commodity infos are present decides the row type. Both present makes a
            // switchable dual row; exactly one makes a single-currency row. Confirm-stage clones
            // have one of them cleared, so they bind as single rows.
            BundleCommodityMo commodity = data.getCommodityInfo();
            BundleCommodityMo pointCommodity = data.getPointCommodityInfo();
            if (commodity != null && pointCommodity != null) {
                ivItemChange.setVisibility(View.VISIBLE);
                if (isRingPayFirst) {
                    ivCoinType.setImageResource(R.drawable.icon_ring_coin);
                    Integer price = commodity.getPrice();
                    // A selected row whose tag says stones had its stone price counted, so
                    // switching it to ring subtracts the displayed stone price and adds the ring
                    // price. A first bind has no tag, so nothing moves; this matches initData,
                    // which already counted dual items at their ring price.
                    if (null != ivCoinType.getTag() && ((int) ivCoinType.getTag()) == R.drawable.icon_stone_coin && selectMap.get(data.getComponentType())) {
                        int stonePrice = Integer.parseInt(tvItemPrice.getText().toString());
                        stoneSum = stoneSum - stonePrice;
                        ringSum = ringSum + price;
                        tvRingPrice.setText(String.valueOf(ringSum));
                        tvStonePrice.setText(String.valueOf(stoneSum));
                    }
                    // The tag is set after the check, so a later rebind in the same mode moves
                    // nothing.
                    ivCoinType.setTag(R.drawable.icon_ring_coin);
                    tvItemPrice.setText(price.toString());
                } else {
                    ivCoinType.setImageResource(R.drawable.icon_stone_coin);
                    Integer price = pointCommodity.getPrice();
                    // Mirror of the ring case: a selected row that showed the ring price gives it
                    // back to ringSum and adds its stone price to stoneSum.
                    if (null != ivCoinType.getTag() && ((int) ivCoinType.getTag()) == R.drawable.icon_ring_coin && selectMap.get(data.getComponentType())) {
                        int ringPrice = Integer.parseInt(tvItemPrice.getText().toString());
                        ringSum = ringSum - ringPrice;
                        stoneSum = stoneSum + price;
                        tvRingPrice.setText(String.valueOf(ringSum));
                        tvStonePrice.setText(String.valueOf(stoneSum));
                    }
                    ivCoinType.setTag(R.drawable.icon_stone_coin);
                    tvItemPrice.setText(price.toString());
                }

                // The footer follows the totals: both zero hides everything, one zero shows the
                // other total alone, and both non-zero shows them together with the plus sign.
                if (ringSum == 0 && stoneSum == 0) {
                    togetherHide();
                } else if (ringSum == 0) {
                    aloneStoneShow();
                } else if (stoneSum == 0) {
                    aloneRingShow();
                } else {
                    togetherShow();
                }
            }
            // The select icon reflects selectMap, so a rebind keeps a deselected row unchecked.
            if (commodity != null && pointCommodity == null) {//只能铃币购买
                ivItemChange.setVisibility(View.GONE);
                ivCoinType.setImageResource(R.drawable.icon_ring_coin);
                tvItemPrice.setText(commodity.getPrice().toString());
                if (selectMap.get(data.getComponentType())) {//已被选中
                    ivSelectBox.setImageResource(R.drawable.icon_trade_select);
                } else {
                    ivSelectBox.setImageResource(R.drawable.icon_trade_unselect);
                }
            }
            // Stone-only row; mirrors the ring-only branch using the point price.
            if (pointCommodity != null && commodity == null) {//只能灵魂购买
                ivItemChange.setVisibility(View.GONE);
                ivCoinType.setImageResource(R.drawable.icon_stone_coin);
                tvItemPrice.setText(pointCommodity.getPrice().toString());
                if (selectMap.get(data.getComponentType())) {//已被选中
                    ivSelectBox.setImageResource(R.drawable.icon_trade_select);
                } else {
                    ivSelectBox.setImageResource(R.drawable.icon_trade_unselect);
                }
            }

            // Icons load with a placeholder, center crop and corners rounded by the x16 dimension.
            // Glide.with on this fragment ties each request to the dialog's lifecycle.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder).transform(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.x16)));
            Glide.with(BodyComponentTradeDialog.this).load(data.getIconUrl()).apply(options).into(ivComponent);

            //组合套装
            rlItemChange.setOnClickListener(v -> {
                // Per-row currency switch, active only on dual rows. It flips this type's
                // coinChangeMap value, swaps the icon, tag and price text, and for a selected row
                // moves the price between totals. Example: a row at 30 ring or 5 stone with totals
                // 50 and 8 becomes 20 and 13 after switching to stones.
                MetaBodyEventUtils.metapayMethodSwitchClick((IPageParams) getActivity());

                if (commodity != null && pointCommodity != null) {
                    // The tag decides the current currency, so bindView must have set it before a
                    // tap arrives.
                    if ((int) ivCoinType.getTag() == R.drawable.icon_ring_coin) {
                        coinChangeMap.put(data.getComponentType(), false);
                        ivCoinType.setImageResource(R.drawable.icon_stone_coin);
                        ivCoinType.setTag(R.drawable.icon_stone_coin);
                        tvItemPrice.setText(pointCommodity.getPrice().toString());
                        if (selectMap.get(data.getComponentType())) {//已被选中
                            stoneSum = stoneSum + pointCommodity.getPrice();
                            ringSum = ringSum - commodity.getPrice();
                            tvStonePrice.setText(String.valueOf(stoneSum));
                            tvRingPrice.setText(String.valueOf(ringSum));
                        }
                    } else if ((int) ivCoinType.getTag() == R.drawable.icon_stone_coin) {
                        coinChangeMap.put(data.getComponentType(), true);
                        ivCoinType.setImageResource(R.drawable.icon_ring_coin);
                        ivCoinType.setTag(R.drawable.icon_ring_coin);
                        tvItemPrice.setText(commodity.getPrice().toString());
                        if (selectMap.get(data.getComponentType())) {//已被选中
                            stoneSum = stoneSum - pointCommodity.getPrice();
                            ringSum = ringSum + commodity.getPrice();
                            tvStonePrice.setText(String.valueOf(stoneSum));
                            tvRingPrice.setText(String.valueOf(ringSum));
                        }
                    }
                    // Same footer choice as in bindView, based on the updated totals.
                    if (ringSum == 0 && stoneSum == 0) {
                        togetherHide();
                    } else if (ringSum == 0) {
                        aloneStoneShow();
                    } else if (stoneSum == 0) {
                        aloneRingShow();
                    } else {
                        togetherShow();
                    }
                }
            });
            //单品 和组合套装
            flSelectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose component type has no key in selectMap, meaning initData never
                    // collected them, ignore taps.
                    if (!selectMap.containsKey(data.getComponentType())) {
                        return;
                    }
                    // The price is parsed from the row's text, so a dual row adds or removes the
                    // price of the currency it currently shows. Example: deselecting a ring-only
                    // row at 20 lowers ringSum from 50 to 30 and buyNum from 3 to 2.
                    Boolean isCheck = !selectMap.get(data.getComponentType());
                    int price = Integer.parseInt(tvItemPrice.getText().toString());
                    // isCheck is the new state: true means this tap selected the row.
                    if (isCheck) {//已经选中
                        ivSelectBox.setImageResource(R.drawable.icon_trade_select);
                        buyNum++;
                        if (commodity != null && pointCommodity != null) {
                            if ((int) ivCoinType.getTag() == R.drawable.icon_ring_coin) {
                                ringSum = ringSum + price;
                            } else if ((int) ivCoinType.getTag() == R.drawable.icon_stone_coin) {
                                stoneSum = stoneSum + price;
                            }
                        }
                        if (commodity != null && pointCommodity == null) {
                            ringSum = ringSum + price;
                        }
                        if (pointCommodity != null && commodity == null) {
                            stoneSum = stoneSum + price;
                        }
                    } else {//取消选中
                        ivSelectBox.setImageResource(R.drawable.icon_trade_unselect);
                        buyNum--;
                        if (commodity != null && pointCommodity != null) {
                            if ((int) ivCoinType.getTag() == R.drawable.icon_ring_coin) {
                                ringSum = ringSum - price;
                            } else if ((int) ivCoinType.getTag() == R.drawable.icon_stone_coin) {
                                stoneSum = stoneSum - price;
                            }
                        }

                        if (commodity != null && pointCommodity == null) {
                            ringSum = ringSum - price;
                        }

                        if (pointCommodity != null && commodity == null) {
                            stoneSum = stoneSum - price;
                        }

                    }
                    // The map is written after the totals change, so the next tap toggles from the
                    // new state.
                    selectMap.put(data.getComponentType(), isCheck);

                    tvBuyNum.setText(String.valueOf(buyNum));
                    tvRingPrice.setText(String.valueOf(ringSum));
                    tvStonePrice.setText(String.valueOf(stoneSum));
                    // In the first stage the footer is picked from both totals. In the confirm
                    // stage only the leading currency's total is shown or hidden.
                    if (inGoPay) {
                        if (ringSum == 0 && stoneSum == 0) {
                            togetherHide();
                        } else if (ringSum == 0) {
                            aloneStoneShow();
                        } else if (stoneSum == 0) {
                            aloneRingShow();
                        } else {
                            togetherShow();
                        }
                    } else {
                        if (isRingPayFirst) { //铃币
                            if (ringSum == 0) {
                                aloneRingHide();
                            } else {
                                aloneRingShow();
                            }
                        } else {
                            if (stoneSum == 0) {
                                aloneStoneHide();
                            } else {
                                aloneStoneShow();
                            }
                        }
                    }

                    // With nothing selected, both pay buttons are greyed and disabled; any
                    // selection enables them again.
                    if (buyNum == 0) {
                        tvGoPay.setTextColor(getResources().getColor(R.color.color_c1c1c1));
                        tvGoPay.setBackground(getResources().getDrawable(R.drawable.bg_body_no_purchase));
                        tvGoPay.setEnabled(false);

                        tvEnsurePay.setTextColor(getResources().getColor(R.color.color_c1c1c1));
                        tvEnsurePay.setBackground(getResources().getDrawable(R.drawable.bg_body_no_purchase));
                        tvEnsurePay.setEnabled(false);
                    } else {
                        tvGoPay.setTextColor(getResources().getColor(R.color.colorWhite));
                        tvGoPay.setBackground(getResources().getDrawable(R.drawable.bg_body_purchase));
                        tvGoPay.setEnabled(true);

                        tvEnsurePay.setTextColor(getResources().getColor(R.color.colorWhite));
                        tvEnsurePay.setBackground(getResources().getDrawable(R.drawable.bg_body_purchase));
                        tvEnsurePay.setEnabled(true);
                    }
                }
            });
        }

        /**
         * Selection is handled by the select-box listener in bindView, so this base-class hook is
         * left empty.
         */
        @Override
        protected void onItemSelected(EasyViewHolder easyViewHolder, int i) {

        }
    }

    /**
     * Callbacks to the host. onRingRechargeSuccess receives the new ring balance after a payment
     * event or balance query. onPaySuccess receives the bought bundle IDs, the selection map, the
     * ring list size and a balance figure for the currency just spent. onFailed fires after the
     * dialog closes on a purchase error other than 2003.
     */
    interface IPurchaseListener {
        void onRingRechargeSuccess(int count);

        void onPaySuccess(String[] bundleIdList, HashMap<Integer, Boolean> map, int aloneRingListSize, int sumAmount);//剩余虚拟币余额

        void onFailed();
    }

}
