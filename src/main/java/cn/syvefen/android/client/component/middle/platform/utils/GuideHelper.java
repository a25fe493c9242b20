/*
 * Shows home screen guide toasts and bubbles and counts how many have appeared. showCount is one
 * process-wide counter shared by both kinds: a toast raises it once per distinct text, and a
 * bubble raises it each time it is shown. A bubble that checks the count appears only while fewer
 * than three guides have been shown. Shown views are hidden later through hideGuide, and the
 * nested service forwards to the static methods.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.bean.HeadImgToolPopBean;
import cn.syvefen.android.client.component.middle.platform.service.GuideHelperService;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 首页气泡帮助类
 *
 */
public class GuideHelper {
    /**
     * Texts already counted in this process; the list lives only in memory, so it starts empty
     * again after a restart.
     */
    private static List<String> toastText = new ArrayList<>();
    public static int showCount;
    public static int dialogGuideCount;

    public static HeadImgToolPopBean headImgToolPopBean;

    public static void showGuideToast(@StringRes int keyId, String text){
        MateToast.showToast(text);
        // The stored per-key counter goes up on every call, even for a text toasted before; only
        // showCount is protected against duplicates.
        SPUtils.put(keyId, SPUtils.getInt(keyId)+1);
        if(!ListUtils.isEmpty(toastText)){
            for (String s : toastText) {
                if(text.equals(s) ){
                    return;
                }
            }
        }
        toastText.add(text);
        showCount++;
    }

    public static void showGuideBubble(View guideView, @StringRes int keyId, boolean canHide, boolean checkShowCount){
        // With checkShowCount false the limit is skipped but showCount still grows, which can stop
        // later checked bubbles from showing. With canHide set, the bubble hides after 5 seconds.
        if(showCount < 3 || !checkShowCount ){
            guideView.setVisibility(View.VISIBLE);
            SPUtils.put(keyId,true);
            showCount++;
            if(canHide){
                guideView.postDelayed(()->hideGuide(guideView),5 * 1000);
            }
        }
    }

    public static void showGuideBubble(View guideView,  @StringRes int keyId, boolean canHide, boolean checkShowCount,long delay){
        if(showCount < 3 || !checkShowCount ){
            guideView.setVisibility(View.VISIBLE);
            SPUtils.put(keyId,true);
            showCount++;
            if(canHide) {
                // delay is in milliseconds, as postDelayed expects.
                guideView.postDelayed(() -> hideGuide(guideView), delay);
            }
        }
    }
    public static void showCreditTips(View creditGuide){
        creditGuide.setVisibility(View.VISIBLE);
        creditGuide.postDelayed(()->hideGuide(creditGuide),5 * 1000);
    }

    public static void hideGuide(View guide){
        if(guide.getVisibility() == View.VISIBLE){
            guide.setVisibility(View.GONE);
        }
    }

    /**
     * Registered under this router path; init does nothing and the other two methods delegate to
     * GuideHelper.
     */
    @Router(path = "/service/guideHelper")
    public static class GuideHelperServiceImpl implements GuideHelperService {

        @Override
        public void init(Context context) {

        }

        @Override
        public void showGuideToast(int keyId, @Nullable String text) {
            GuideHelper.showGuideToast(keyId,text);
        }

        @Override
        public void showCreditTips(@Nullable ImageView creditGuide) {
            GuideHelper.showCreditTips(creditGuide);
        }
    }
}
