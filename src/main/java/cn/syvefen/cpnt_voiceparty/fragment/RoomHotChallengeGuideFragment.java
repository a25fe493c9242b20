/*
 * A lazily loaded fragment that draws a RoomerRole's notice lines as text rows. newInstance puts
 * the role in the arguments. initViewsAndEvents reads it and the night-mode preference, then
 * rebuilds linContent. In each line, every special-word marker is replaced by its word, and words
 * that have a URL are collected so RingSmileUtils can make them links in a day or night colour.
 * Lines containing the end marker are cut at it and drawn bold.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.syvefen.android.chatroom.bean.RoomerRole;
import cn.syvefen.android.chatroom.bean.SpecialWordModel;
import cn.syvefen.android.lib.common.bean.KeyWordUrl;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室规则
 */
public class RoomHotChallengeGuideFragment extends LazyFragment {
    LinearLayout linContent;
    /**
     * This is the bold marker. A line is cut at the last occurrence, and everything from there on
     * is dropped.
     */
    private static final String specialWord = "B";
    private RoomerRole roomerRole;
    private boolean isNight;

    public static RoomHotChallengeGuideFragment newInstance(RoomerRole role){
        RoomHotChallengeGuideFragment fragment = new RoomHotChallengeGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomerRole",role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_vp_fragment_room_hot_guide;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        Bundle bundle = getArguments();
        // Without arguments, linContent is never looked up and no rows are drawn.
        if (bundle == null) {
            return;
        }
        this.roomerRole =  (RoomerRole) bundle.getSerializable("roomerRole");
        // Night mode is read once here, so a later change needs the view to be rebuilt.
        isNight = SPUtils.getBoolean(R.string.sp_night_mode);
        linContent = view.findViewById(R.id.lin_content);
        setNoticeContent(roomerRole);
    }

    /**
     * 聊天室规则
     */
    private void setNoticeContent(RoomerRole roomerRole) {
        // Existing rows are cleared first, so rebuilding replaces the list rather than adding to
        // it.
        linContent.removeAllViews();
        if (roomerRole == null) {
            return;
        }
        // Any exception stops the loop, and rows already added stay visible.
        try {
            if (roomerRole.noticeContents == null) {
                return;
            }
            List<KeyWordUrl> keyWordUrlList = new ArrayList<>();
            for (int i = 0; i < roomerRole.noticeContents.length; i++) {
                // The link list is reused for each line and cleared, so links from one line never
                // carry into the next.
                keyWordUrlList.clear();
                String content = roomerRole.noticeContents[i];
                if (content == null) {
                    continue;
                }
                if (roomerRole.specialWords != null) {
                    for (SpecialWordModel specialWord : roomerRole.specialWords) {
                        // Markers with an empty wordMark or a null word are skipped. An empty word
                        // is still substituted, which deletes the marker, but it adds no link.
                        if (TextUtils.isEmpty(specialWord.wordMark) || specialWord.word == null) {
                            continue;
                        }
                        // For example, "Read #r now" with wordMark "#r", word "Rules" and a URL
                        // becomes "Read Rules now", and "Rules" is queued as a link.
                        if (content.contains(specialWord.wordMark)) {
                            if (!TextUtils.isEmpty(specialWord.word) && !TextUtils.isEmpty(specialWord.url)) {
                                keyWordUrlList.add(new KeyWordUrl(specialWord.word, specialWord.url));
                            }
                            // replace treats wordMark as literal text, matching contains() above.
                            content = content.replace(specialWord.wordMark,specialWord.word);
                        }
                    }
                }
                // With a null parent, the row's root layout params are dropped, and linContent's
                // default params apply when the row is added.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_role,null);
                TextView textView = itemView.findViewById(R.id.tv_role);
                // Here specialWord means the static marker, not the loop variable. Substituted
                // words are checked too, so a word containing "B" also triggers the cut. For
                // example, "Be kind B" becomes "Be kind ", because the cut is at the last B.
                if (content.contains(specialWord)) {
                    content = content.substring(0, content.lastIndexOf(specialWord));
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    // By day, bold rows use a different colour resource from normal rows. At night
                    // both use the same resource.
                    textView.setTextColor(ContextCompat.getColor(MartianApp.getInstance(), isNight ? R.color.c_vp_color_686881 : R.color.color_474747));
                } else {
                    textView.setTextColor(ContextCompat.getColor(MartianApp.getInstance(), isNight ? R.color.c_vp_color_686881 : R.color.color_888888));
                }
                // The movement method lets the link spans from RingSmileUtils respond to taps.
                textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                textView.setText(RingSmileUtils.getRoomerRole(content, keyWordUrlList, isNight ? "#20A6AF" : "#25d4d0"));

                linContent.addView(itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }
}
