/*
 * Shows a dialog about the user's visits in one of two modes, chosen by a char: a care reminder or
 * an invisible-mode reminder. setData hands setConfig a callback that takes the dialog, looks up
 * its views, fills the text with the visit count and wires the close and action buttons. Each mode
 * logs an exposure event when the callback fills it, and a click event when its action button is
 * tapped. getIdentity reports a fixed value to the base dialog class.
 */
package cn.syvefen.android.component.home.user;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.util.HashMap;

/**
 * 用户访问关怀/隐身提示
 */
public class VisitTipDialog extends IdentityCommonGuideDialog {
    /**
     * 关怀提示
     */
    public static final char CONCERN = 'c';
    /**
     * 隐身提示
     */
    public static final char INVISIBLE = 'i';

    /**
     * The layout id is handed to the base dialog, and the background is then made transparent so
     * that only the layout's own shapes show.
     */
    public VisitTipDialog(@NonNull Context context) {
        super(context, R.layout.c_usr_dialog_visit_tip);
        setBgTransparent();
    }

    /**
     * 配置数据
     *
     * @param userIdEcpt 用户idEcpt
     * @param cnt        次数
     * @param tipType    提示类型: VisitTipDialog.CONCERN、VisitTipDialog.INVISIBLE
     */
    public void setData(final String userIdEcpt, final int cnt, final char tipType) {
        setConfig(dialog -> {
            TextView tvTip = dialog.findViewById(R.id.tv_tip);
            TextView tvContent = dialog.findViewById(R.id.tv_content);
            ImageView imgIllustration = dialog.findViewById(R.id.img_illustration);
            View imgClose = dialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(v -> dismiss());
            // Only CONCERN ('c') and INVISIBLE ('i') fill the views. Any other char leaves only
            // the close button wired.
            switch (tipType) {
                case CONCERN:
                    tvTip.setText(R.string.c_usr_tip_btn_concern);
                    // The count fills the format placeholder in the string resource. String.format
                    // uses the default locale, so the digits follow it.
                    tvContent.setText(String.format(getContext().getResources().getString(R.string.c_usr_str_visit_concern), cnt));
                    tvTip.setOnClickListener(v -> {
                        RingRouter.instance().route("/im/concernSpecialActivity")
                                .withSerializable("TO_USER", userIdEcpt).navigate();
                        // The dialog is dismissed after the route call, so the target screen is
                        // already requested when the dialog closes.
                        dialog.dismiss();
                        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SetCareRemind", new HashMap<>());
                    });
                    RingAnalyticsV2.getInstance().onEvent("exp", "HomeTAMain_CareRemind", new HashMap<>());
                    break;
                case INVISIBLE:
                    tvTip.setText(R.string.c_usr_tip_btn_invisible);
                    tvContent.setText(String.format(getContext().getResources().getString(R.string.c_usr_str_visit_invisible), cnt));
                    // Only this mode replaces the illustration. The care mode keeps whatever image
                    // the layout sets.
                    imgIllustration.setImageResource(R.drawable.c_usr_img_vip_invisible);
                    tvTip.setOnClickListener(v -> {
                        // VIP users are sent to the H5 page. Everyone else goes to the super star
                        // flow with a source code and also sees a toast explaining the
                        // requirement.
                        if (DataCenter.getVIP()) {
                            Home.quickJumpH5("https://test-app.example/brarilio-star-meeting/#/entry",null,false);
                        } else {
                            SuperStarUtils.goSuperStar("sourceCode", "110001");
                            ToastUtils.show(R.string.c_usr_msg_invisible_need_super);
                        }
                        dialog.dismiss();
                        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SetHideRemind", new HashMap<>());
                    });
                    RingAnalyticsV2.getInstance().onEvent("exp", "HomeTAMain_HideRemind", new HashMap<>());
                    break;
                default:
                    break;
            }
        }, false);
    }

    @Override
    public int getIdentity() {
        return 12;
    }
}
