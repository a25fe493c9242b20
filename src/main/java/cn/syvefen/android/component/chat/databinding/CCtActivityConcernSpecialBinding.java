/*
 * Binds the eighteen id-bearing children of layout c_ct_activity_concern_special to public final
 * fields under a LinearLayout root: text views, image views, linear layouts, one RelativeLayout
 * and a CommonNavigateBar. Both inflate overloads produce the view tree and pass its root to bind.
 * bind resolves every child by id in a fixed order and constructs the object only after all are
 * found, so no field is ever null. Unlike a root exposed as a public field, the root here is
 * reachable only through getRoot. A missing child ends in a NullPointerException naming its id,
 * and a child of the wrong type ends in a ClassCastException.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityConcernSpecialBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; bind fills it by casting the root rather than by an
     * id lookup.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final ImageView imgConcern;
    @NonNull
    public final ImageView imgPostAlert;
    @NonNull
    public final ImageView imgSigAlert;
    @NonNull
    public final ImageView imgSpecialAlert;
    @NonNull
    public final LinearLayout llConcern;
    @NonNull
    public final LinearLayout llPostAlert;
    @NonNull
    public final LinearLayout llSigAlert;
    @NonNull
    public final LinearLayout llSpecialAlert;
    @NonNull
    public final LinearLayout onlineNotice;
    @NonNull
    public final ImageView onlineSwitch;
    @NonNull
    public final ImageView onlineSwitchQuestion;
    @NonNull
    public final RelativeLayout rlAlert;
    /**
     * Typed as CommonNavigateBar, so the view under title_bar must be that class or a subclass, or
     * the cast in bind fails.
     */
    @NonNull
    public final CommonNavigateBar titleBar;
    @NonNull
    public final TextView tvAlert;
    @NonNull
    public final TextView tvCareSpecial;
    @NonNull
    public final TextView tvSettingConcernSpecial;
    @NonNull
    public final TextView tvSettingConcernSpecialNotice;

    /**
     * Private, so the only way to obtain an instance is bind, which supplies all nineteen views
     * non-null. Parameters are stored one-to-one into fields of the same name.
     */
    private CCtActivityConcernSpecialBinding(@NonNull LinearLayout rootView,
            @NonNull TextView endTime,
            @NonNull ImageView imgConcern,
            @NonNull ImageView imgPostAlert,
            @NonNull ImageView imgSigAlert,
            @NonNull ImageView imgSpecialAlert,
            @NonNull LinearLayout llConcern,
            @NonNull LinearLayout llPostAlert,
            @NonNull LinearLayout llSigAlert,
            @NonNull LinearLayout llSpecialAlert,
            @NonNull LinearLayout onlineNotice,
            @NonNull ImageView onlineSwitch,
            @NonNull ImageView onlineSwitchQuestion,
            @NonNull RelativeLayout rlAlert,
            @NonNull CommonNavigateBar titleBar,
            @NonNull TextView tvAlert,
            @NonNull TextView tvCareSpecial,
            @NonNull TextView tvSettingConcernSpecial,
            @NonNull TextView tvSettingConcernSpecialNotice) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.imgConcern = imgConcern;
        this.imgPostAlert = imgPostAlert;
        this.imgSigAlert = imgSigAlert;
        this.imgSpecialAlert = imgSpecialAlert;
        this.llConcern = llConcern;
        this.llPostAlert = llPostAlert;
        this.llSigAlert = llSigAlert;
        this.llSpecialAlert = llSpecialAlert;
        this.onlineNotice = onlineNotice;
        this.onlineSwitch = onlineSwitch;
        this.onlineSwitchQuestion = onlineSwitchQuestion;
        this.rlAlert = rlAlert;
        this.titleBar = titleBar;
        this.tvAlert = tvAlert;
        this.tvCareSpecial = tvCareSpecial;
        this.tvSettingConcernSpecial = tvSettingConcernSpecial;
        this.tvSettingConcernSpecialNotice = tvSettingConcernSpecialNotice;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout passed to bind.
        return this.rootView;
    }

    @NonNull
    public static CCtActivityConcernSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityConcernSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // parent. The manual addView then attaches it when asked, and bind still receives the
        // inflated root rather than parent.
        View root = inflater.inflate(R.layout.c_ct_activity_concern_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityConcernSpecialBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so at the throw it names the first absent view.
        // For example, if end_time exists but img_concern does not, the message ends with the
        // resource name of R.id.img_concern.
        int id = R.id.end_time;
        // Each cast trusts the layout to put a view of the declared type under the id. A mismatch
        // raises ClassCastException, which bypasses the missing-view message.
        TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (endTime != null) {
            id = R.id.img_concern;
            ImageView imgConcern = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgConcern != null) {
                id = R.id.img_post_alert;
                ImageView imgPostAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgPostAlert != null) {
                    id = R.id.img_sig_alert;
                    ImageView imgSigAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgSigAlert != null) {
                        id = R.id.img_special_alert;
                        ImageView imgSpecialAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgSpecialAlert != null) {
                            id = R.id.ll_concern;
                            LinearLayout llConcern = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llConcern != null) {
                                id = R.id.ll_post_alert;
                                LinearLayout llPostAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llPostAlert != null) {
                                    id = R.id.ll_sig_alert;
                                    LinearLayout llSigAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llSigAlert != null) {
                                        id = R.id.ll_special_alert;
                                        LinearLayout llSpecialAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llSpecialAlert != null) {
                                            // Lookups continue in field order. A layout lacking
                                            // several of these ids reports only the earliest one,
                                            // so fixing it may reveal the next missing id on the
                                            // following run.
                                            id = R.id.online_notice;
                                            LinearLayout onlineNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (onlineNotice != null) {
                                                id = R.id.online_switch;
                                                ImageView onlineSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (onlineSwitch != null) {
                                                    id = R.id.online_switch_question;
                                                    ImageView onlineSwitchQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (onlineSwitchQuestion != null) {
                                                        id = R.id.rl_alert;
                                                        RelativeLayout rlAlert = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rlAlert != null) {
                                                            id = R.id.title_bar;
                                                            // The cast requires the exact CommonNavigateBar
                                                            // class from its own library, not merely a View.
                                                            CommonNavigateBar titleBar = (CommonNavigateBar) ViewBindings.findChildViewById(rootView, id);
                                                            if (titleBar != null) {
                                                                id = R.id.tv_alert;
                                                                TextView tvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvAlert != null) {
                                                                    id = R.id.tv_care_special;
                                                                    TextView tvCareSpecial = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvCareSpecial != null) {
                                                                        id = R.id.tv_setting_concern_special;
                                                                        TextView tvSettingConcernSpecial = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvSettingConcernSpecial != null) {
                                                                            id = R.id.tv_setting_concern_special_notice;
                                                                            TextView tvSettingConcernSpecialNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            // The last of eighteen lookups. Only when it
                                                                            // succeeds does control reach the constructor.
                                                                            if (tvSettingConcernSpecialNotice != null) {
                                                                                // The root cast happens here, after all children are
                                                                                // found. A root that is not a LinearLayout therefore
                                                                                // surfaces as ClassCastException only when every
                                                                                // child exists.
                                                                                return new CCtActivityConcernSpecialBinding((LinearLayout) rootView, endTime, imgConcern, imgPostAlert, imgSigAlert, imgSpecialAlert, llConcern, llPostAlert, llSigAlert, llSpecialAlert, onlineNotice, onlineSwitch, onlineSwitchQuestion, rlAlert, titleBar, tvAlert, tvCareSpecial, tvSettingConcernSpecial, tvSettingConcernSpecialNotice);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns the numeric id into a
        // package:type/name string, so the message identifies the missing view by name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
