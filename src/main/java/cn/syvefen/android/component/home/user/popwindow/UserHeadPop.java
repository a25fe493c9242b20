/*
 * Shows a pop-up with the user's avatar and, depending on flags, buttons to guard the user with a
 * gift, buy headwear, sign up for meta, and open a same-style avatar store. The constructors
 * choose which button rows are visible. The four-argument constructor also starts a server lookup
 * that may reveal the avatar store button. onViewCreated wires the close and guardian clicks and
 * makes the avatar square once it has been laid out. showPopupWindow(FragmentManager) stores the
 * fragment manager the guardian gift dialog needs, and uses the user's commodityUrl to decide
 * whether the headwear purchase entry appears.
 */
package cn.syvefen.android.component.home.user.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.util.MetaPlazaUtil;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.util.HomeHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.utils.HeadHelper;

import com.google.gson.internal.LinkedTreeMap;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 头像弹框
 */
public class UserHeadPop extends BasePopupWindow {
    private ImageView imgHead;
    private User mUser;
    private FragmentManager mFragmentManager;
    /**
     * Path and query appended to the H5 base URL for the meta sign-up page; its query values are
     * sent unchanged.
     */
    public static final String URL_POSTFIX = "ashe/?disableShare=true&activityIdEcpt=NkxvZXRHbUpKVk09&pageIdEcpt=alhXSFl1OE9GSDg9&pageType=3&off=1";

    /**
     * Plain variant: fromMeta stays false and the meta entry and button containers keep their
     * layout defaults, so only showPopupWindow changes the headwear entry afterwards.
     */
    public UserHeadPop(Context context, User user) {
        super(context);
        setContentView(onCreateContentView());
        mUser = user;
    }

    /**
     * Chooses between the meta button row and the regular guardian row, both in the constructor
     * and when showPopupWindow picks which headwear entry to reveal.
     */
    private boolean fromMeta = false;

    public UserHeadPop(Context context, User user, boolean supportMeta, boolean fromMeta) {
        super(context);
        setContentView(onCreateContentView());
        this.fromMeta = fromMeta;
        mUser = user;
        final View mLlMeta = findViewById(R.id.ll_meta);
        // The meta sign-up entry needs both the caller's supportMeta flag and the remote entry
        // switch; if either is false the entry is removed from the layout.
        if (supportMeta && MetaPlazaUtil.INSTANCE.metaInviteEntryVisible()) {
            mLlMeta.setVisibility(View.VISIBLE);
        } else {
            mLlMeta.setVisibility(View.GONE);
        }
        mLlMeta.setOnClickListener(v -> {
            RingRouter.instance().build("/web/web")
                    .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + URL_POSTFIX, null))
                    .navigate();
            Map<String, Object> map = new HashMap<>();
            RingAnalyticsV2.getInstance().onEvent("clk", "profile_meta_signup_clk", map);
        });

        // Logs the pop-up exposure each time one is built through this constructor, whichever row
        // ends up visible.
        UserEventV2Utils.trackMeHomeNewHeadPop();
        if (fromMeta) {
            // From the meta side the regular guardian, headwear and avatar store buttons are
            // hidden; the store button stays hidden until the lookup below confirms the avatar's
            // source.
            findViewById(R.id.ll_meta_button_container).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_guardian).setVisibility(View.GONE);
            findViewById(R.id.tv_set_my_guardian).setVisibility(View.GONE);
            findViewById(R.id.tv_same_style_avatar).setVisibility(View.GONE);

            findViewById(R.id.tv_same_style_avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RingRouter.instance().build("/web/web")
                            .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "avatar/#/market", null))
                            .navigate();
                    RingAnalyticsV2.getInstance().onEvent("clk", "character_store_click", new HashMap<>());
                }
            });

            // Asks the server where the current avatar came from. Only a map answer whose source
            // equals 2 reveals the store button and logs its exposure; any other answer, or an
            // error, leaves it hidden.
            UserService.avatarSource(user.userIdEcpt, user.avatarName, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                }

                @Override
                public void onNext(Object data) {
                    if (data instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, Object> item = (LinkedTreeMap<String, Object>) data;
                        // Gson turns untyped JSON numbers into Double, which is why the value is
                        // checked with instanceof Double before it is compared with 2D; a value of
                        // any other type never matches.
                        if (item.get("source") instanceof Double && (Double) item.get("source") == 2D) {
                            // 展示
                            findViewById(R.id.tv_same_style_avatar).setVisibility(View.VISIBLE);
                            RingAnalyticsV2.getInstance().onEvent("exp", "character_store_show", new HashMap<>());
                        }
                    }

                }
            });
        }else {
            // Outside meta the regular guardian and headwear buttons show, and the avatar store
            // button is never offered.
            findViewById(R.id.ll_meta_button_container).setVisibility(View.GONE);
            findViewById(R.id.tv_guardian).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_set_my_guardian).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_same_style_avatar).setVisibility(View.GONE);
        }


    }

    /**
     * Inflates the pop-up layout through the popup library; both constructors call it first,
     * before any findViewById.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.c_usr_pop_user_head);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Tapping the avatar area or the close icon dismisses the pop-up.
        findViewById(R.id.rl_head).setOnClickListener(view -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_guardian).setOnClickListener(v -> {
            // The regular and meta guardian buttons open the same gift dialog for mUser.
            // mFragmentManager is read at click time and is assigned only in
            // showPopupWindow(FragmentManager).
            GiftDialogConfig config = new GiftDialogConfig(mUser.userIdEcpt, mUser.avatarName, mUser.avatarBgColor,
                    98);
            config.n("守护");
            HomeHelper.showGiftDialog(config, mFragmentManager);
        });

        findViewById(R.id.tv_meta_guardian).setOnClickListener(v -> {
            GiftDialogConfig config = new GiftDialogConfig(mUser.userIdEcpt, mUser.avatarName, mUser.avatarBgColor,
                    98);
            config.n("守护");
            HomeHelper.showGiftDialog(config, mFragmentManager);
        });

        imgHead = findViewById(R.id.img_head);
        // The view width is only known after layout, so the resize runs as a posted task. A width
        // of 0 leaves the height untouched; otherwise the height is set to the width, so 1080 wide
        // becomes 1080 tall and the avatar is square before it loads.
        imgHead.post(() -> {
            int width = imgHead.getWidth();
            if (width > 0) {
                ViewGroup.LayoutParams lp = imgHead.getLayoutParams();
                lp.height = width;
                imgHead.setLayoutParams(lp);
            }
            HeadHelper.setUserBgAvatar(mUser.avatarName, mUser.avatarBgColor, imgHead, 1f, 8);
        });
    }


    /**
     * Shows the headwear purchase entry only when the user has a commodityUrl, using the meta or
     * regular button according to fromMeta; with a null or empty url the regular entry is hidden
     * instead.
     */
    public void showPopupWindow(FragmentManager fragmentManager) {
        if (!TextUtils.isEmpty(mUser.commodityUrl)) {
            View rlSetMyGuardian = findViewById(R.id.tv_set_my_guardian);
            if (fromMeta) {
                rlSetMyGuardian = findViewById(R.id.tv_meta_set_my_guardian);
            }
            rlSetMyGuardian.setVisibility(View.VISIBLE);
            rlSetMyGuardian.setOnClickListener(view -> {
                // Query parameters that H5Helper.buildUrl appends to the headwear page URL.
                Map<String, String> parmams = new HashMap<>();
                parmams.put("viewport", "cover");
                parmams.put("show", "1");
                RingRouter.instance().build("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "/account/#/profile/my-pendant", parmams))
                        .navigate();
                PlatformUBTRecorder.onClickEvent("HomePage_HeadwearBuy_Clk");
            });
            // Logs the headwear exposure on every show in which the entry is offered.
            PlatformUBTRecorder.onExposureEvent("HomePage_HeadwearBuy_Exp");
        } else {
            findViewById(R.id.tv_set_my_guardian).setVisibility(View.GONE);
        }
        // Stored before the base show, so the guardian buttons have a fragment manager as soon as
        // they can be tapped.
        mFragmentManager = fragmentManager;
        super.showPopupWindow();
    }
}
