/*
 * Shows a non-cancelable consent dialog whose text comes from an embedded JSON string, parsed with
 * Gson into PrivacyInfo whenever the views are built. Each notice paragraph becomes one inflated
 * row, with the special words it contains shown as links. Agreeing stores a flag in StartUpSp and
 * then calls the OnAgreeListener, while refusing or closing finishes the host activity. show and
 * dismiss add and remove the same DialogManager entry.
 */
package cn.syvefen.android.component.startup.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.chatroom.bean.SpecialWordModel;
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.lib.common.bean.KeyWordUrl;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.DialogManager;
import cn.brarilio.android.app.color.ColorStr;
import cn.brarilio.android.app.constants.BrarilioConstant;

import com.google.gson.Gson;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私Dialog
 *
 */
public class PrivacyDialog extends BaseDialogFragment {
    /**
     * Set through setAgreeListener; when it is null, agreeing still saves the flag but notifies no
     * one.
     */
    private OnAgreeListener mListener;
    /**
     * JSON shaped like PrivacyInfo: noticeContents holds the paragraphs, and specialWords holds
     * the marker, the display word and the link for each clickable phrase. The app name is spliced
     * into both parts, so the markers keep matching the paragraph text.
     */
    private final String sPrivacyText = "{\"noticeContents\":[\"为了更好的保护你的权益以及履行监管要求，请你在使用前务必阅读《 " + BrarilioConstant.getBrarilioAppName() + "用户服务协议》和《 " + BrarilioConstant.getBrarilioAppName() + "个人信息保护政策》，并特向你说明如下:\",\"1.为向您提供基本服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。\",\"2.基于你的授权，我们可能会收集和使用你的存储（缓存图片数据，节省流量提升流畅度）、位置信息及经纬度信息（推荐同城周边活动、观影信息）和设备信息（保障账号安全，需要获取IMEI、IMSI、MAC地址、设备识别符、软件安装列表、AndroidID、设备传感器、监听传感器、硬件序列号、读取及写入SDCard数据）获取GAID用于个性化推荐、获取通讯录用于用户推荐、获取短信用于手机号登录。\",\"3.上述权限及摄像头、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。\",\"4.我们已使用符合业界标准的安全防护措施保护你的个人信息。\"],\"specialWords\":[{\"wordMark\":\" " + BrarilioConstant.getBrarilioAppName() + "用户服务协议\",\"word\":\" " + BrarilioConstant.getBrarilioAppName() + "用户服务协议\",\"url\":\"https://legal.example/account/#/protocol/user\"},{\"wordMark\":\" " + BrarilioConstant.getBrarilioAppName() + "个人信息保护政策\",\"word\":\" " + BrarilioConstant.getBrarilioAppName() + "个人信息保护政策\",\"url\":\"https://legal.example/account/#/protocol/privacy\"},{\"wordMark\":\"《权限说明》\",\"word\":\"《权限说明》\",\"url\":\"https://help.example/webview/#/permission\"}],\"version\":\"3.3\"}";

    /**
     * The arguments bundle is empty, but it is attached so the framework can recreate the fragment
     * through its no-argument constructor.
     */
    public static PrivacyDialog newInstance() {
        Bundle args = new Bundle();
        PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.INSTANCE.removeDialog(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_sp_dialog_privacy_tip;
    }

    @Override
    protected void initViews(View contentView) {
        // Back presses and outside taps cannot close it, so the user must pick a button.
        setCancelable(false);
        PrivacyInfo privacyInfo;
        privacyInfo = new Gson().fromJson(sPrivacyText, PrivacyInfo.class);
        contentView.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Dismiss comes first, then the consent flag is saved, then the listener is called, so
            // the listener runs with the flag already stored.
            dismiss();
            StartUpSp.putBoolean("sp_key_agree_ring", true);
            if (mListener != null) {
                mListener.onAgree();
            }
        });
        ((TextView) contentView.findViewById(R.id.tv_tip)).setText(BrarilioConstant.getBrarilioAppName() + "用户协议和隐私政策");
        contentView.findViewById(R.id.tv_dis_agree).setOnClickListener(v -> {
            dismiss();
            // Refusing finishes the hosting activity, not just the dialog.
            getActivity().finish();
        });
        contentView.findViewById(R.id.miv_privacy_tip_close).setOnClickListener(v -> {
            dismiss();
            getActivity().finish();
        });
        ViewGroup llWarmTip = contentView.findViewById(R.id.ll_warm_tip);
        // Clears any child views already in the container, so it ends up holding only the rows
        // added below.
        llWarmTip.removeAllViews();
        for (int i = 0; i < privacyInfo.noticeContents.length; i++) {
            String notice = privacyInfo.noticeContents[i];
            List<KeyWordUrl> keyWordUrlList = new ArrayList<>();

            // For each marker found in this paragraph, a link is queued only when both the display
            // word and the URL are non-empty, and the marker is replaced by the display word.
            // Example: the second paragraph contains no marker, so its list stays empty and it
            // renders as plain text.
            for (SpecialWordModel specialWord : privacyInfo.specialWords) {
                String wordMark = specialWord.wordMark;
                if (!TextUtils.isEmpty(wordMark) && notice.contains(wordMark)) {
                    String title = specialWord.word;
                    String url = specialWord.url;
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        keyWordUrlList.add(new KeyWordUrl(title, url));
                    }
                    notice = notice.replaceAll(wordMark, title);
                }
            }
            View noticeView = LayoutInflater.from(getContext()).inflate(R.layout.item_privacy_info, null);
            TextView tvRole = noticeView.findViewById(R.id.tv_role);
            // This movement method is what lets taps on the link spans reach their handlers.
            tvRole.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            // Builds styled text from the rewritten paragraph and the collected links, colored
            // with the app's main color.
            CharSequence spannableString = RingSmileUtils.getRingRole(notice, keyWordUrlList, ColorStr.getAPPMainColor());
            tvRole.setText(spannableString);
            llWarmTip.addView(noticeView);
        }
    }

    public void setAgreeListener(OnAgreeListener listener) {
        mListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        DialogManager.INSTANCE.addDialog(1);
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}
