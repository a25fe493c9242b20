/*
 * Implements MiddlePlanetService as a no-op registered at "/planet/middleService". The push and IM
 * message handlers, dialog requests and notify calls all accept their arguments, including null
 * where marked @Nullable, and return without acting. isVideoMatchAlive is the only method that
 * returns a value.
 */
package cn.syvefen.android.component.startup.service.planet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;

@Router(path = "/planet/middleService")
public class PlanetServiceImp implements MiddlePlanetService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void sendVoiceCallNotify(@Nullable String id) {
    }

    @Override
    public void handleNewBagGift(@Nullable PushMsg msg) {
    }

    @Override
    public void handleAdminVideomatchExit(@Nullable PushMsg msg) {
    }

    @Override
    public void handleLoveBellExpSpeedMatchFailMsg(@Nullable ImMessage msg) {
    }

    @Override
    public boolean isVideoMatchAlive() {
        // Always false, so callers treat video matching as not running.
        return false;
    }

    @Override
    public void handleVideoMatchMsg(@Nullable String query) {

    }

    @Override
    public void handleVideoMatchTransMsg(@Nullable ImMessage imMessage, @Nullable String currentChatId) {

    }

    @Override
    public void handleLoveBellMatchSuccessMsg(@Nullable ImMessage imMessage) {

    }

    /**
     * No dialog is shown and the dismiss listener is never invoked here.
     */
    @Override
    public void showFlowBackUserDialog(@Nullable SceneResult sceneResult, @NonNull FragmentManager fm, @Nullable BaseDialogFragment.OnDismissListener listener) {

    }

    @Override
    public void handleVideoChatWarn(@Nullable PushMsg msg) {

    }

    @Override
    public void showVideoMatchH5JumpNotifyDialog(@NonNull FragmentManager fm, @NonNull String url) {

    }

    @Override
    public void handleOnVideoStart() {

    }

    @Override
    public void handleOnlineCallPublic(@Nullable ImMessage msg) {

    }
}
