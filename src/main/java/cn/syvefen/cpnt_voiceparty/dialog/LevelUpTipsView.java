/*
 * Shows a full-screen level-up overlay. setLevel stores the level and scene, picks one of two
 * Lottie views and loads its file, then fills the caption and the praise strip through showTips.
 * show makes the overlay visible and plays the view for the current scene. dismiss hides the
 * overlay, cancels both animations and notifies the listener. Because setLevel calls showTips at
 * once, setSimpleUserInfo must come before it for scenes 2 and 3.
 */
package cn.syvefen.cpnt_voiceparty.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.square.utils.PrologueLottiePlayKt;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseExtensionKt;
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage;
import cn.syvefen.cpnt_voiceparty.util.CommonUtil;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;

public class LevelUpTipsView extends FrameLayout {
    private TextView tvLevel;
    private LinearLayout ll_five_tip;
    private LottieAnimationView lotBg;
    private LottieAnimationView lotBgOther;
    private View rlAll;
    private RingAvatarView RingAvatarView;
    private TextView tvParise;
    private SimpleUserInfo simpleUserInfo;

    /**
     * Scenes 2 and 3 both use lotBgOther and the praise strip. Every other scene value, including
     * the default -1, uses lotBg.
     */
    private final int OTHER_SEE = 2;
    private final int SCENE_KEEP_LEVEL = 3;

    // 若为负数，不显示五级提示
    private int scene = -1;
    Context context;


    private OnDialogDismissListener onDialogDismissListener;
    /**
     * Holds the level last passed to setLevel. showTips turns 5 to 10 into a caption and hides the
     * caption for any other value.
     */
    private int consumeLevel;

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    public LevelUpTipsView(@NonNull Context context) {
        this(context, null);
    }

    public LevelUpTipsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelUpTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.c_vp_dialog_level_up, this);
        tvParise = findViewById(R.id.tvParise);
        tvLevel = findViewById(R.id.tv_level);
        RingAvatarView = findViewById(R.id.avatar);
        lotBg = findViewById(R.id.lot_bg);
        lotBgOther = findViewById(R.id.lot_bg_other);
        rlAll = findViewById(R.id.rl_all);
        ll_five_tip = findViewById(R.id.ll_five_tip);
        // dismiss runs before the scene branch, so every tap hides the overlay and notifies the
        // listener. This includes scenes such as -1, 2 or 3, which have no extra action.
        rlAll.setOnClickListener(v -> {
            dismiss();
            switch (scene) {
                case 0:
                    // The driver or its container may be null. In that case the tap only
                    // dismisses.
                    RingHouseDriver driver = RingHouseExtensionKt.getRingHouseDriver();
                    if (driver != null) {
                        if (driver.getContainer() != null) {
                            driver.getContainer().sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB, "背包");
                        }
                    }
                    break;
                case 1:
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_vp_level_up_click_tip));
                    break;
            }
        });
    }

    /**
     * Fills the praise strip and the caption from scene, simpleUserInfo and consumeLevel. Any
     * scene other than 2 or 3 hides the strip and returns without touching tvLevel. Scene 3 shows
     * a fixed caption and returns. So only scene 2 reaches the level switch.
     */
    private void showTips() {
        if (scene == OTHER_SEE || scene == SCENE_KEEP_LEVEL) {
            if (simpleUserInfo != null) {
                ll_five_tip.setVisibility(VISIBLE);
                String gift = CornerStone.getContext().getResources().getString(R.string.c_vp_level5_parise) + simpleUserInfo.getSignature();
                SpannableStringBuilder style = new SpannableStringBuilder(gift);
                // The span starts at index 2, so the first two characters keep the default colour
                // and the rest, including the signature, is tinted. setSpan needs gift to have at
                // least two characters.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#25d4d0")), 2, gift.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvParise.setText(style);
                HeadHelper.setNewAvatar(RingAvatarView, simpleUserInfo.getAvatarName(), simpleUserInfo.getAvatarColor());
            }

            if (scene == SCENE_KEEP_LEVEL) {
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("保级成功");
                return;
            }
        } else {
            ll_five_tip.setVisibility(GONE);
            return;
        }
        // Only scene 2 reaches this switch. For example, setLevel(7, 2) shows the Lv7 caption,
        // while setLevel(4, 2) falls to default. INVISIBLE keeps the caption's space in the
        // layout, unlike GONE.
        switch (consumeLevel) {
            case 5:
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("升级到Lv5璀璨星!");
                break;
            case 6:
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("升级到Lv6天极星!");
                break;
            case 7:
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("升级到Lv7幻影星!");
                break;
            case 8:
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("升级到Lv8空灵星!");
                break;
            case 9:
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("升级到Lv9苍梧星!");
                break;
            case 10:
                tvLevel.setVisibility(VISIBLE);
                tvLevel.setText("升级到Lv10神翼星!");
                break;
            default:
                tvLevel.setVisibility(INVISIBLE);
                break;
        }
    }

    public void dismiss() {
        // 非主线程调用时上报日志
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // This check only logs. The visibility and animation calls below still run on the
            // calling thread.
            SLogKt.SLogApi.writeClientError(100709001, "LevelUpTipDialog dismiss on wrong thread: " + Thread.currentThread().getName());
        }

        setVisibility(GONE);

        // Both lotBg and lotBgOther have their Lottie playback cancelled.
        if (lotBg != null) {
            lotBg.cancelAnimation();
        }
        if (lotBgOther != null) {
            lotBgOther.cancelAnimation();
        }

        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDialogDismiss();
        }
    }

    public SimpleUserInfo getSimpleUserInfo() {
        return simpleUserInfo;
    }

    public void setDismissListener(OnDialogDismissListener onDismissListener) {
        onDialogDismissListener = onDismissListener;
    }

    /**
     * Levels 1 to 4 always load a file into lotBg. For levels 5 to 10, scenes 2 and 3 load the
     * other file into lotBgOther, and every other scene loads into lotBg. Any other level loads
     * nothing, so the view keeps the animation it already had.
     */
    public void setLevel(int level, int scene) {
        consumeLevel = level;
        this.scene = scene;

        if (scene == OTHER_SEE || scene == SCENE_KEEP_LEVEL) {
            lotBg.setVisibility(GONE);
            lotBgOther.setVisibility(VISIBLE);
        } else {
            lotBg.setVisibility(VISIBLE);
            lotBgOther.setVisibility(GONE);
            ll_five_tip.setVisibility(GONE);
        }
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
                PrologueLottiePlayKt.setAnimation(lotBg, CommonUtil.INSTANCE.getLevelUpFile(level));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                if (scene == OTHER_SEE || scene == SCENE_KEEP_LEVEL) {
                    PrologueLottiePlayKt.setAnimation(lotBgOther, CommonUtil.INSTANCE.getLevelUpOtherFile(level));
                } else {
                    PrologueLottiePlayKt.setAnimation(lotBg, CommonUtil.INSTANCE.getLevelUpFile(level));
                }
                break;
        }
        showTips();
    }

    /**
     * Changes only the stored scene. Visibility, animation files and tips are not recomputed.
     * Called after setLevel, it still changes which view show plays and what a tap does.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }


    public void setSimpleUserInfo(SimpleUserInfo simpleUserInfo) {
        this.simpleUserInfo = simpleUserInfo;
    }

    /**
     * The scene test matches the one in setLevel, so the view played is the one setLevel made
     * visible, as long as scene was not changed in between.
     */
    public void show() {
        // 非主线程调用时上报日志
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "LevelUpTipDialog show on wrong thread " + Thread.currentThread().getName());
        }

        setVisibility(VISIBLE);
        if (scene == OTHER_SEE || scene == SCENE_KEEP_LEVEL) {
            lotBgOther.playAnimation();


        } else {
            lotBg.playAnimation();
        }
    }
}
