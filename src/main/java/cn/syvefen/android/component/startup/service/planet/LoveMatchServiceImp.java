/*
 * Supplies an inert LoveMatchService, registered with the router at "/service/LoveMatchService".
 * Almost every call does nothing, and every query returns an empty, false or zero value. The one
 * method with an effect is postReverseLoveBellEvent, which forwards its flag onto the MartianEvent
 * bus as a ReverseLoveBellEvent so subscribers still receive it. No state is kept between calls,
 * so there is no call order to respect. Callbacks passed to the request-style methods are never
 * invoked.
 */
package cn.syvefen.android.component.startup.service.planet;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.bean.RadarUserInfo;
import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.event.ReverseLoveBellEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.match.LoveRingMatchBean;
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService;
import cn.syvefen.android.component.planet.planet.bean.PlanetPageCard;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Router(path = "/service/LoveMatchService")
public class LoveMatchServiceImp implements LoveMatchService {
    @Override
    public void stopMusic() {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public List<LoveRingMatchBean> loveRingMatchBeanList() {
        // Builds a fresh empty list on each call instead of sharing one, so a caller that adds to
        // it affects nothing else and nothing is held between calls.
        return new ArrayList<>();
    }

    @Override
    public void show(LoveRingMatchBean loveRingMatchBean) {

    }

    /**
     * The callback is ignored and never invoked, so a caller must not wait on a reply from this or
     * the other callback-taking methods here.
     */
    @Override
    public void getUserConfig(SimpleHttpCallback httpCallback) {

    }

    @Override
    public void reAttach(Activity activity) {
    }

    @Override
    public boolean isShow() {
        // Reports that nothing is showing, which matches show and dismiss doing nothing.
        return false;
    }

    @Override
    public void includePage(Activity activity) {
    }

    @Override
    public void excludePage(Activity activity) {
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void closeMatch(String id, SimpleHttpCallback httpCallback) {

    }

    @Override
    public void fliterRepeat(LoveRingMatchBean loveRingMatchBean) {

    }

    @Override
    public void showLoveMatchTipToast(Activity context, String tips) {

    }

    @Override
    public void showLoveMatchFilterTipToast(Activity context, String tips) {

    }

    @Override
    public void matchSpeedup(String orderId, IHttpCallback<String> httpCallback) {

    }

    @Override
    public void queryMatchSpeedOrderStatus(String orderId, SimpleHttpCallback callback) {

    }

    @Override
    public void shutChatPosition(String cvoId) {

    }

    @Override
    public void uploadPosition(double lat, double lng) {

    }

    @Override
    public void postReverseLoveBellEvent(boolean reverse) {
        // Wraps the flag in a new ReverseLoveBellEvent and posts it on the app event bus, so
        // listeners for that event react even though the rest of this service is inert.
        MartianEvent.post(new ReverseLoveBellEvent(reverse));
    }

    @Override
    public void queryFilterMatchConf(SimpleHttpCallback httpCallback) {

    }

    @Override
    public void queryMatchFilterOrderStatus(String matchOrderId, SimpleHttpCallback callback) {

    }

    @Override
    public void showLoveBellSpeedUpDialog(MatchCardData matchCardData, FragmentManager fm) {

    }

    @Override
    public void postSetLoveBellStateEvent(PlanetPageCard planetPageCard) {

    }

    @Override
    public void showCloseLoveRingDialog(Context context) {

    }

    @Override
    public void setOfflineShow(boolean offlineShow) {

    }

    @Override
    public void getCommonConfig(SimpleHttpCallback<RadarUserInfo> httpCallback) {

    }

    @Override
    public boolean showCoolBellMatch(LoveRingMatchBean loveRingMatchBean) {
        return false;
    }

    @Override
    public boolean shouldShowFirstBellDialog() {
        return false;
    }

    @Override
    public int getLevitateStatus() {
        // Zero is the only levitate status this implementation ever produces.
        return 0;
    }

    @Override
    public String getPlanetBActivity() {
        // Returns an empty string rather than null, so callers can compare or use the result
        // without a null check.
        return "";
    }

    @Override
    public void addPageToBlackList(Activity activity) {
    }

    @Override
    public Set<Integer> getBlackActivitiesHash() {
        // Returns a fresh empty LinkedHashSet on each call, so no activity hash is ever reported
        // as blacklisted. addPageToBlackList stores nothing and cannot change that.
        return new LinkedHashSet<>();
    }

    @Override
    public boolean isCallMatchActivity(Context context) {
        return false;
    }

    /**
     * Both deprecated modifySwitch overloads ignore their arguments and never call the callback.
     */
    @Override
    @Deprecated
    public void modifySwitch(int openOrClose, int calledType,
            SimpleHttpCallback httpCallback) {
    }

    @Override
    @Deprecated
    public void modifySwitch(int direction, SimpleHttpCallback httpCallback) {
    }
}
