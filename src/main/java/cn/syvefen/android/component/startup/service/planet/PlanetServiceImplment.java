/*
 * Provides a no-op PlanetService at the router path "/service/PlanetService". Every void method
 * returns without acting, and the boolean queries return false. The methods that return objects
 * (the tab fragment, the video match intent and the planet filter) return null, so callers must
 * check for null before using them. Nothing is stored, so setters such as setPlanetPageIndex and
 * setPlanetFilter have no later effect.
 */
package cn.syvefen.android.component.startup.service.planet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.bean.planet.PlanetFilter;
import cn.syvefen.android.component.planet.planet.bean.PlanetBCardInfo;
import cn.syvefen.android.component.planet.planet.service.PlanetService;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

@Router(path = "/service/PlanetService")
public class PlanetServiceImplment implements PlanetService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initPlanetApp() {

    }

    @Override
    public void handleLoveMsg() {

    }

    @Override
    public Fragment choosePlanetFragment(int position) {
        // Null for every position, so a tab host using this result must handle a missing fragment.
        return null;
    }

    @Override
    public boolean planetAsDefaultTab() {
        // False, so the planet tab is never reported as the default tab.
        return false;
    }

    @Override
    public void setPlanetPageIndex(int planetPageIndex) {

    }

    @Override
    public void refreshPlanet() {
    }

    @Override
    public void stopMusic() {

    }

    @Override
    public void showLuckBag() {

    }

    @Override
    public void onPlanetTabClick(Fragment fragment) {

    }

    @Override
    public void uploadPlanetChat(String ringId) {

    }

    @Override
    public void uploadLocation(Context context, boolean isForce) {
    }

    @Override
    public void getPlanetBConfig(SimpleHttpCallback<PlanetBCardInfo> httpCallback) {
    }

    @Override
    public void excludePage(Activity activity) {
    }

    @Override
    public void sayHelloWithUser(String userId, String location, String appKey) {
    }

    @Override
    public boolean callMatchActivityIsTop() {
        return false;
    }

    @Override
    public Intent getVideoMatchIntent(Context context) {
        // Null rather than an Intent, so callers need a null check before starting anything with
        // it.
        return null;
    }

    @Override
    public void postRingMatchEvent(boolean callUser, boolean noSelfOffLine, boolean isVideo) {

    }

    @Override
    public boolean sayHelloEntrance() {
        return false;
    }

    @Override
    public PlanetFilter getPlanetFilter() {
        // Still null after setPlanetFilter, because the setter below keeps nothing.
        return null;
    }

    @Override
    public void setPlanetFilter(PlanetFilter planetFilter) {
    }

    @Override
    public void refreshMatchCardListV4(Context context) {

    }

    @Override
    public void queryMatchCardListV4(int flipCount, Gender userGenderEnum,
            SimpleHttpCallback httpCallback) {

    }

    @Override
    public void showGuideLoveDialog() {

    }

    @Override
    public void showMatchCardDialog(AppCompatActivity context, String cardId, MatchCardData matchCardData) {

    }

    @Override
    public void showRedPoint() {

    }
}
