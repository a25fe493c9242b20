/*
 * Shows one discounted match card inside a FrameLayout and turns its buttons into use, top-up,
 * speed-up, game-setting or close actions. The constructors call init, which inflates the layout,
 * binds the child views and wires the close button. fillContent must run before any button does
 * anything, because every handler returns early while matchCard is null; it picks colours and
 * buttons from cardType and binds the use-card clicks. While the view is attached, bus events
 * change the shared matchCard in place: a valid payment makes the card usable, and game parameters
 * refresh a type 14 card. setType should come before fillContent, since exposure tracking reads
 * type and is skipped while it is null.
 */
package cn.syvefen.android.component.planet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import event.GameParamsEvent;

import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.planet.BellSpeedEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.MatchEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.planet.apiservice.ApiService;
import cn.syvefen.android.component.planet.lovematch.api.bean.FateCardState;
import cn.syvefen.android.component.planet.lovematch.api.bean.LoveBellSpeedUpState;
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService;
import cn.syvefen.android.component.planet.lovematch.service.LuckyBagService;
import cn.syvefen.android.component.planet.planet.bean.GameJsParams;
import cn.syvefen.android.component.planet.planeta.util.CardColor;
import cn.syvefen.android.component.planet.ringmatch.utils.MatchUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.syvefen.android.planet.R;
import com.syvefen.android.planet.service.PlanetMatchService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 福袋弹框
 */
public class LuckyBagGuideView extends FrameLayout {

    /**
     * The card now on show, null until fillContent. Click handlers, bus handlers and matchSpeedup
     * all read it, and they change its fields in place rather than replacing it.
     */
    private MatchCard matchCard;

    /**
     * Source key, normally one of the Type constants. It chooses which tracking event fires and is
     * sent to expireAceCard on close; null skips all tracking.
     */
    private String type;

    FrameLayout leftFl;
    TextView leftTv;
    FrameLayout rightFl;
    TextView rightTv;
    ImageView ivClose;
    LinearLayout llMultiBtn;
    RelativeLayout rlBg;
    TextView tvPrice;
    TextView tvLocation;
    ImageView ivIcon;
    FrameLayout flSingleBtn;
    TextView tvSingleBtn;
    TextView tvCardName;
    TextView tvDesc;
    TextView tvBotDesc;
    /**
     * Resolved from RingRouter in init and used to check whether a love bell is open and whether a
     * video match is running.
     */
    private LuckyBagService luckyBagService;

    public LuckyBagGuideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LuckyBagGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LuckyBagGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化view
     */
    private void init(Context context) {
        luckyBagService = (LuckyBagService) RingRouter.instance().service(LuckyBagService.class);
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.c_pt_view_luckly_bag_guide, this);
        rlBg = findViewById(R.id.rl_bg);
        tvCardName = findViewById(R.id.tv_cardName);
        tvDesc = findViewById(R.id.tv_desc);
        ivClose = findViewById(R.id.iv_close);
        tvPrice = findViewById(R.id.tv_price);
        tvLocation = findViewById(R.id.tv_location);
        ivIcon = findViewById(R.id.img_icon);
        llMultiBtn = findViewById(R.id.multiBtnLl);
        leftFl = findViewById(R.id.leftFl);
        leftTv = findViewById(R.id.leftTv);
        rightFl = findViewById(R.id.rightFl);
        rightTv = findViewById(R.id.rightTv);
        flSingleBtn = findViewById(R.id.singleBtnFl);
        tvSingleBtn = findViewById(R.id.singleBtnTv);
        tvBotDesc = findViewById(R.id.tv_bot_desc);
        //关闭按钮
        RxUtils.clicks(unused -> {
            if (matchCard == null) {
                return;
            }
            trackCloseData();
            ApiService.expireAceCard(type, matchCard.cardType, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    setVisibility(GONE);
                }
            });
        }, ivClose);
    }

    /**
     * 初始化数据
     */
    public void fillContent(MatchCard matchCard) {
        // Stored first because trackExpose, and every click handler bound below, read the field
        // rather than the argument.
        this.matchCard = matchCard;
        trackExpose();
        tvCardName.setText(matchCard.title);
        // Price text is discountRingCoin followed by a fixed suffix; for example, 30 gives
        // "30Ring币/次".
        tvPrice.setText(matchCard.discountRingCoin + "Ring币/次");
        tvDesc.setText(matchCard.childTitle);
        tvBotDesc.setText(matchCard.instruction);
        // cardType picks the gradient and the buttons. Types 2/4, 3/5, 7 and 9 get one button
        // bound to clickUseCardBtn, and 14 is handed to renderGameCardBtn. Any other value only
        // hides the location and binds no use button.
        switch (matchCard.cardType) {
            case 2:
            case 4: {
                rlBg.setBackground(CardColor.gradientDrawableLR("#ED6C91", "#EC82E4", 16));
                ViewExtKt.gone(tvLocation);
                showSingleBtn("立即使用", R.color.c_pt_color_FF47C7);
                clickUseCardBtn(flSingleBtn);
                break;
            }
            case 3:
            case 5:
                rlBg.setBackground(CardColor.gradientDrawableLR("#5B9BFF", "#AA7FFF", 16));
                ViewExtKt.gone(tvLocation);
                showSingleBtn("立即使用", R.color.c_pt_color_707EFF);
                clickUseCardBtn(flSingleBtn);
                break;
            case 7: {
                rlBg.setBackground(CardColor.gradientDrawableLR("#FFAF34", "#FFE13C", 16));
                // Type 7 is the only case that shows the location line, filled from cityName.
                tvLocation.setVisibility(VISIBLE);
                tvLocation.setText(matchCard.cityName);
                showSingleBtn("立即匹配", R.color.c_pt_color_FFAD08);
                clickUseCardBtn(flSingleBtn);
                break;
            }
            case 9: {
                rlBg.setBackground(CardColor.gradientDrawableLR("#EF678C", "#FFA584", 16));
                ViewExtKt.gone(tvLocation);
                int speedStatus = getSpeedStatus(matchCard);
                // The text starts empty and setSpeedUiByStatus fills it. It handles neither status
                // 3 nor any unlisted value, so for those the button stays blank.
                showSingleBtn("", R.color.c_pt_color_FF4A70);
                setSpeedUiByStatus(speedStatus);
                clickUseCardBtn(flSingleBtn);
                break;
            }
            case 14: {
                rlBg.setBackground(CardColor.gradientDrawableLR("#5E7EF7", "#6AB1FF", 16));
                ViewExtKt.gone(tvLocation);
                renderGameCardBtn(matchCard);
                break;
            }
            default:
                tvLocation.setVisibility(GONE);
        }
    }

    // 10: speeding up, 2: not enough coins, 3: unavailable, 0: can speed up
    private int getSpeedStatus(@NonNull MatchCard matchCard) {
        int speedStatus;
        if (matchCard.speedup) {
            speedStatus = 10;
        } else if (matchCard.status == -1) {
            speedStatus = 2;
        } else if (matchCard.status == 0 || matchCard.speedupCount == 0) {
            speedStatus = 3;
        } else {
            speedStatus = 0;
        }
        return speedStatus;
    }

    private void renderGameCardBtn(MatchCard matchCard) {
        // Reads the field, not the parameter; both callers pass the same object, so the values
        // match.
        tvPrice.setText(this.matchCard.discountRingCoin + "Ring币/次");
        // With canGameTeam, two buttons show: the left opens game settings and the right uses the
        // card. Without it, the single button only opens settings, so the card cannot be used
        // until a GameParamsEvent sets the flag.
        if (matchCard.canGameTeam) {
            ViewExtKt.show(llMultiBtn, true);
            ViewExtKt.show(flSingleBtn, false);
            // The label comes from SPUtils under "SP_GAME_LABEL" joined with
            // DataCenter.getUserIdEcpt(). trackClickSearchGame_CardUse reads the same key.
            leftTv.setText(SPUtils.getString("SP_GAME_LABEL" + DataCenter.getUserIdEcpt()));
            leftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_pt_color_528EFA));
            rightTv.setText("立即使用");
            rightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_pt_color_528EFA));
            goGameSettingPage(leftFl);
            clickUseCardBtn(rightFl);
        } else {
            showSingleBtn("选择你想匹配的游戏伙伴", R.color.c_pt_color_528EFA);
            goGameSettingPage(flSingleBtn);
        }
    }

    /**
     * Hides the two-button row and shows the single button with the given text and colour
     * resource, resolved through ContextCompat.
     */
    private void showSingleBtn(String text, @ColorRes int textColor) {
        ViewExtKt.show(llMultiBtn, false);
        ViewExtKt.show(flSingleBtn, true);
        tvSingleBtn.setText(text);
        tvSingleBtn.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    private void goGameSettingPage(View... views) {
        // Every view passed in opens the game setting page with no extra params, no type and
        // sharing off.
        RxUtils.clicks(unused -> goNormalH5Page(Const.H5URL.PLANET_GAME_SETTING, null, null, false), views);
    }

    private static void goNormalH5Page(String url, @Nullable Map<String, String> params, @Nullable String type, boolean isShare) {
        Navigator routeUrl = RingRouter.instance().route("/H5/H5Activity");
        // The type extra is added only when it is non-empty; the url is always built by
        // H5Helper.buildUrl from url and params.
        if (!EmptyUtils.textIsEmpty(type)) {
            routeUrl.withString("type", type);
        }
        routeUrl.withString("url", H5Helper.buildUrl(url, params))
                .withBoolean("isShare", isShare)
                .navigate();
    }

    /**
     * Sends a click event whose gamename is the same stored game label shown on the left button.
     */
    public static void trackClickSearchGame_CardUse() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gamename", SPUtils.getString("SP_GAME_LABEL" + DataCenter.getUserIdEcpt()));
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchGame_CardUse", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        switch (eventMessage.action) {
            case 1001:
                PayResult payResult = (PayResult) eventMessage.obj;
                if (payResult == null) {
                    return;
                }
                if (payResult.isValid && matchCard != null) {
                    matchCard.status = 1;
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGameEvent(GameParamsEvent gameParamsEvent) {
        // Only a game card of type 14 reacts; for any other card, or with no card, the event is
        // ignored.
        if (this.matchCard == null || this.matchCard.cardType != 14) {
            return;
        }
        // Setting canGameTeam before re-rendering makes renderGameCardBtn switch to the two-button
        // layout with the updated price.
        matchCard.canGameTeam = true;
        GameJsParams gameJsParams = GsonTool.jsonToEntity(gameParamsEvent.json, GameJsParams.class);
        matchCard.discountRingCoin = gameJsParams.discountRingCoin;
        matchCard.ringCoin = gameJsParams.ringCoin;
        matchCard.itemIdentity = gameJsParams.itemIdentity;
        matchCard.status = gameJsParams.status;
        renderGameCardBtn(matchCard);
    }

    private void clickLoveCard() {
        // If the love bell is already open, speed-up starts at once. Otherwise a
        // location-permission dialog is shown, but only when the context is a FragmentActivity. On
        // grant, modifySwitch(1, 0) is sent and matchSpeedup runs in its onNext.
        if (luckyBagService.isLoveBellOpening()) {
            matchSpeedup();
        } else {
            if (!(getContext() instanceof FragmentActivity)) return;
            PermissionDialog.Builder.Companion.instance()
                    .activity((FragmentActivity) getContext())
                    .fragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                    .title("聊有伴想访问你的地理位置")
                    .content("为了你能正常体验【附近】功能，聊有伴需要向你申请位置权限。如果不允许，你将无法使用地理位置定位，也无法基于地理位置进行推荐。")
                    .addPermCallback(new LocationCallback(getContext(), false, null, false) {
                        @Override
                        public void onGranted(@NotNull PermResult permResult) {
                            ApiService.modifySwitch(1, 0, new SimpleHttpCallback<FateCardState>() {
                                @Override
                                public void onNext(FateCardState fateCardState) {
                                    matchSpeedup();
                                }
                            });
                        }
                    }).build().show();
        }
    }

    /**
     * 使用按钮事件
     */
    private void clickUseCardBtn(View view) {
        // Order of checks: card present, network up, then use tracking, then action by status.
        // Status 1 launches by card type, and -1 opens the top-up page. Any other status does
        // nothing beyond tracking.
        RxUtils.clicks(unused -> {
            if (matchCard == null) {
                return;
            }
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show(ResUtils.getString(R.string.c_pt_netconnect_fail_retry));
                return;
            }
            trackUseData();
            if (matchCard.status == 1) {
                switch (matchCard.cardType) {
                    // Types 4 and 5 start a call match through PlanetMatchService. Both are
                    // refused with a toast while a video match is alive.
                    case 4:
                    case 5: {
                        if (luckyBagService.isVideoMatchAlive()) {
                            ToastUtils.show("正在视频匹配中");
                            return;
                        }
                        PlanetMatchService service = RingRouter.instance().service(PlanetMatchService.class);
                        if (service != null) {
                            service.launchCallMatch(MatchUtil.getMatchGender(), 0, 0, matchCard, 0);
                        }
                        break;
                    }
                    case 9: {
                        // 爱情铃铛
                        clickLoveCard();
                        break;
                    }
                    case 2:
                    case 3:
                    case 7:
                    case 14: {
                        if (luckyBagService.isVideoMatchAlive()) {
                            ToastUtils.show("正在视频匹配中");
                            return;
                        }
                        PlanetMatchService service = RingRouter.instance().service(PlanetMatchService.class);
                        // Type 14 sends the game-card click event and uses the two-argument
                        // launchRingMatch. Types 2, 3 and 7 use the five-argument form with zeros.
                        if (matchCard.cardType == 14) {
                            trackClickSearchGame_CardUse();
                            service.launchRingMatch(MatchUtil.getMatchGender(), matchCard);
                        } else {
                            service.launchRingMatch(MatchUtil.getMatchGender(), 0, 0, matchCard, 0);
                        }
                        break;
                    }
                    default:
                }
            } else if (matchCard.status == -1) {
                ToastUtils.showCenter("Ring币不足");
                // Opens the pay page with sourceCode "0104", the current payment mode and
                // payStatus 2. A valid PayResult then arrives through handleEvent.
                Map<String, String> extras = new HashMap<>(10);
                extras.put("sourceCode", "0104");
                extras.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
                RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.NEW_PAY, extras))
                        .withBoolean("isShare", false).withInt("payStatus", 2).navigate();
            }
        }, view);
    }

    private void matchSpeedup() {
        RingRouter.instance().service(LoveMatchService.class)
                .matchSpeedup(matchCard.itemIdentity, new SimpleHttpCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        // The returned string is stored under a key built from "sp_lovebell_order"
                        // and the user id. Setting speedup then makes getSpeedStatus return 10,
                        // which shows the under-speed-up text.
                        SPUtils.put("sp_lovebell_order" + DataCenter.getUserIdEcpt(), s);
                        matchCard.speedup = true;
                        int speedStatus = getSpeedStatus(matchCard);
                        setSpeedUiByStatus(speedStatus);
                        ToastUtils.show("恋爱铃加速开启中");
                        MartianEvent.post(new BellSpeedEvent(1));
                        // End time is now plus speedupTime minutes in milliseconds; for example,
                        // speedupTime 30 adds 30 × 60 × 1000 = 1,800,000 ms.
                        LoveBellSpeedUpState.getInstance().speedupEndTime = System.currentTimeMillis() + matchCard.speedupTime * 60L * 1000L;
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bus registration follows window attachment and is undone on detach, so payment or game
        // events posted while detached never reach this view.
        MartianEvent.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MartianEvent.unregister(this);
    }

    /**
     * 埋点曝光
     */
    private void trackExpose() {
        // All three tracking methods share this shape: type picks the search, tag or map event,
        // and itemIdentity is sent as a string. Null type, null card or an unknown type sends
        // nothing.
        if (type != null && matchCard != null) {
            switch (type) {
                case Type.SEARCH:
                    MatchEventV2Utils.trackSearchCardMatchExpo(String.valueOf(matchCard.itemIdentity));
                    break;
                case Type.TAG:
                    MatchEventV2Utils.trackTagCardMatchExpo(String.valueOf(matchCard.itemIdentity));
                    break;
                case Type.LOCATION:
                    MatchEventV2Utils.trackMapCardMatchExpo(String.valueOf(matchCard.itemIdentity));
                    break;
                default:
            }
        }
    }

    /**
     * 埋点使用
     */
    private void trackUseData() {
        if (type != null && matchCard != null) {
            switch (type) {
                case Type.SEARCH:
                    MatchEventV2Utils.trackSearchCardMatchNow(String.valueOf(matchCard.itemIdentity));
                    break;
                case Type.TAG:
                    MatchEventV2Utils.trackTagCardMatchNow(String.valueOf(matchCard.itemIdentity));
                    break;
                case Type.LOCATION:
                    MatchEventV2Utils.trackMapCardMatchNow(String.valueOf(matchCard.itemIdentity));
                    break;
                default:
            }
        }
    }

    /**
     * 埋点关闭
     */
    private void trackCloseData() {
        if (type != null && matchCard != null) {
            switch (type) {
                case Type.SEARCH:
                    MatchEventV2Utils.trackSearchCardMatchClose(String.valueOf(matchCard.itemIdentity));
                    break;
                case Type.TAG:
                    MatchEventV2Utils.trackTagCardMatchClose(String.valueOf(matchCard.itemIdentity));
                    break;
                case Type.LOCATION:
                    MatchEventV2Utils.trackMapCardMatchClose(String.valueOf(matchCard.itemIdentity));
                    break;
                default:
            }
        }
    }

    /**
     * Maps getSpeedStatus results to button text. Status 3 and any unlisted value leave the
     * current text untouched.
     */
    public void setSpeedUiByStatus(int speedStatus) {
        switch (speedStatus) {
            case 10: {
                tvSingleBtn.setText(R.string.c_pt_under_speed_up);
                break;
            }
            case 0: {
                tvSingleBtn.setText(R.string.c_pt_speed_up_now);
                break;
            }
            case 2: {
                tvSingleBtn.setText(R.string.c_pt_recharge_speed_up);
                break;
            }
            default:
        }
    }

    /**
     * Call before fillContent if the exposure event should fire; use and close tracking read it
     * when clicked.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Used only as a group of string constants; SOURCE retention drops the annotation after
     * compilation. The values are matched in the tracking switches.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String SEARCH = "search";
        String TAG = "tag";
        String LOCATION = "geo";
    }
}
