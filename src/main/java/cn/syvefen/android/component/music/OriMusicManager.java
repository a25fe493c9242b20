/*
 * Acts as a process-wide facade for a floating music player: one manager holds the levitate window
 * returned by LevitateManager for id 1201 and forwards playback and visibility commands to it.
 * Each command first asks newAudio() whether to target NewMusicLevitate or MusicLevitate. Most
 * commands run through ifCurrent, so they do nothing unless that provider is the window's current
 * one, while the play and start methods load the provider themselves. Listener calls go straight
 * to the RingMusicPlayer singleton. Two nested router services expose these operations to other
 * components; they post commands to the UI thread through LightExecutor.ui but answer queries on
 * the calling thread.
 */
package cn.syvefen.android.component.music;

import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.service.IOriMusicControl;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.music.levitatewindow.MusicLevitate;
import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.utils.MusicEntityHelper;
import cn.syvefen.lib.executors.LightExecutor;

/**
 * Only instance() creates this class, and each manager keeps the window it got at construction for
 * its whole life.
 */
@ClassExposed
public class OriMusicManager {
    /**
     * Assigned once in the constructor and used by every window operation below; 1201 is the same
     * id that the play and show methods pass to checkLevitateConflict.
     */
    private LevitateWindow levitateWindow;
    /**
     * Volatile so that a thread taking the unsynchronized fast path in instance() sees a fully
     * constructed manager.
     */
    private static volatile OriMusicManager sInstance;

    /**
     * The UI-thread helpers resolve instance() when the task runs, not when it is posted, so a
     * task queued after destroy() acts on a newly created manager. Each lambda returns null as its
     * result.
     */
    private static void closeInUiThread() {
        LightExecutor.ui(() -> {
            OriMusicManager.instance().close();
            return null;
        });
    }

    private static void hideWithStatusInUiThread() {
        LightExecutor.ui(() -> {
            OriMusicManager.instance().hideWithStatus();
            return null;
        });
    }

    private static void pauseInUiThread() {
        LightExecutor.ui(() -> {
            OriMusicManager.instance().pause();
            return null;
        });
    }

    private static void pauseWithStatusInUiThread() {
        LightExecutor.ui(() -> {
            OriMusicManager.instance().pauseWithStatus();
            return null;
        });
    }

    private static void resumeWithStatusInUiThread() {
        LightExecutor.ui(() -> {
            OriMusicManager.instance().resumeWithStatus();
            return null;
        });
    }

    private static void showWithStatusInUiThread() {
        LightExecutor.ui(() -> {
            OriMusicManager.instance().showWithStatus();
            return null;
        });
    }

    /**
     * Double-checked lazy creation. The unsynchronized fast path reads a volatile field, so only
     * the creation step is guarded by the class lock.
     */
    public static OriMusicManager instance() {
        // Reads the volatile field once, so the null check and the return use the same value.
        OriMusicManager current = sInstance;
        if (current != null) {
            return current;
        }
        synchronized (OriMusicManager.class) {
            // Checked again under the lock because two threads can both miss on the fast path;
            // only the first one to enter creates the manager.
            if (sInstance == null) {
                sInstance = new OriMusicManager();
            }
            return sInstance;
        }
    }

    private OriMusicManager() {
        levitateWindow = LevitateManager.getInstance(1201);
    }

    /**
     * A null listener is ignored rather than passed on to the player.
     */
    public void addMusicListener(RingMusicPlayer.MusicPlayListener listener) {
        if (listener != null) {
            RingMusicPlayer.instance().addMusicPlayListener(listener);
        }
    }

    /**
     * Dismisses the window only when the selected provider is current; otherwise the call has no
     * effect. The lambda's argument is unused, since dismissal goes through the window.
     */
    public void close() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, levitate -> {
                levitateWindow.dismiss();
                return;
            });
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, levitate -> {
                levitateWindow.dismiss();
                return;
            });
        }
    }

    /**
     * Clears the singleton first, then stops playback through this object, which still holds its
     * window. The next instance() call builds a fresh manager with a newly fetched window.
     */
    public void destroy() {
        if (sInstance != null) {
            sInstance = null;
        }
        stop();
    }

    /**
     * Unlike close(), no current-provider check is made here; the provider class is passed to the
     * window, which decides what to dismiss.
     */
    public void dismiss() {
        if (newAudio()) {
            levitateWindow.dismiss(NewMusicLevitate.class);
        } else {
            levitateWindow.dismiss(MusicLevitate.class);
        }
    }

    /**
     * The cast is unchecked, so the caller's type argument alone decides what T is.
     */
    public <T extends ILevitateProvider> T getCurrent(Class<T> levitateClass) {
        return (T) levitateWindow.current(levitateClass);
    }

    public MusicEntity getCurrentMusic() {
        return RingMusicPlayer.instance().getCurrentMusic();
    }

    /**
     * On the newAudio() path the current NewMusicLevitate is looked up but null is returned either
     * way, so a post is only ever read from a current MusicLevitate.
     */
    public MusicPost getCurrentMusicPost() {
        if (newAudio()) {
            NewMusicLevitate newMusicLevitate = levitateWindow.current(NewMusicLevitate.class);
            return null;
        }
        MusicLevitate musicLevitate = levitateWindow.current(MusicLevitate.class);
        if (musicLevitate != null) {
            return musicLevitate.getCurrentMusicPost();
        }
        return null;
    }

    /**
     * Returns 0 when the selected provider is not current, so a window showing some other provider
     * never reports its status through this manager.
     */
    public int getLevitateStatus() {
        if (newAudio()) {
            if (levitateWindow.current(NewMusicLevitate.class) == null) {
                return 0;
            }
        } else if (levitateWindow.current(MusicLevitate.class) == null) {
            return 0;
        }
        return levitateWindow.getStatus();
    }

    public void hide() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, levitate -> {
                levitateWindow.hide();
                return;
            });
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, levitate -> {
                levitateWindow.hide();
                return;
            });
        }
    }

    public void hideLevitateWhenConflict(Activity activity, boolean force) {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, levitate -> {
                levitate.hideLevitateWhenConflict(activity, force);
                return;
            });
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, levitate -> {
                levitate.hideLevitateWhenConflict(activity, force);
                return;
            });
        }
    }

    public void hideWithStatus() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::hideWithStatus);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::hideWithStatus);
        }
    }

    /**
     * Both checks must pass: the player's current music must match the post from
     * getCurrentMusicPost(), and the player must be playing.
     */
    public boolean isPlaying() {
        return MusicEntityHelper.equalsMusicPost(RingMusicPlayer.instance().getCurrentMusic(), getCurrentMusicPost()) && RingMusicPlayer.instance().isPlaying();
    }

    /**
     * Compares the status to 1. When no music provider is current, getLevitateStatus() gives 0, so
     * the result is false.
     */
    public boolean isShow() {
        return getLevitateStatus() == 1;
    }

    /**
     * Like the other status methods, this reaches only a provider that is already current. It
     * never loads one.
     */
    public void pause() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::pause);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::pause);
        }
    }

    public void pauseAndHideWithStatus(boolean isDrag, boolean isFromUser) {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, levitate -> {
                levitate.pauseAndHideWithStatus(isDrag, isFromUser);
                return;
            });
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, levitate -> {
                levitate.pauseAndHideWithStatus(isDrag, isFromUser);
                return;
            });
        }
    }

    public void pauseWithStatus() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::pauseWithStatus);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::pauseWithStatus);
        }
    }

    /**
     * Does nothing if LevitateManager reports a conflict for window 1201. Otherwise the provider
     * is loaded before show() and the audio request comes last, so the request goes to a provider
     * the window already holds.
     */
    public void playRandomMusic() {
        if (LevitateManager.checkLevitateConflict(1201)) {
            return;
        }
        if (newAudio()) {
            NewMusicLevitate levitate = levitateWindow.loadLevitateProvider(NewMusicLevitate.class);
            levitateWindow.show();
            levitate.loadNewRandomAudio();
            return;
        }
        // On this path the style list is reset before a random track is loaded.
        MusicLevitate musicLevitate = levitateWindow.loadLevitateProvider(MusicLevitate.class);
        levitateWindow.show();
        musicLevitate.resetStyleList();
        musicLevitate.loadRandomMusic();
    }

    /**
     * Same conflict guard and load-then-show order as playRandomMusic(). The new-audio provider
     * gets loadNewRandomAudio(true) instead of the no-argument form, and updateShowState() runs
     * after loading on both paths.
     */
    public void playSquareMusic() {
        if (LevitateManager.checkLevitateConflict(1201)) {
            return;
        }
        if (newAudio()) {
            NewMusicLevitate musicLevitate = levitateWindow.loadLevitateProvider(NewMusicLevitate.class);
            levitateWindow.show();
            musicLevitate.loadNewRandomAudio(true);
            musicLevitate.updateShowState();
            return;
        }
        MusicLevitate musicLevitate = levitateWindow.loadLevitateProvider(MusicLevitate.class);
        levitateWindow.show();
        musicLevitate.resetStyleList();
        musicLevitate.loadSquareMusic();
        musicLevitate.updateShowState();
    }

    /**
     * Acts only when newAudio() is false. It loads the provider but neither shows the window nor
     * checks for a conflict.
     */
    public void playStyleMusic(long styleId) {
        if (!newAudio()) {
            MusicLevitate musicLevitate = levitateWindow.loadLevitateProvider(MusicLevitate.class);
            musicLevitate.loadStyleMusic(styleId, true);
        }
    }

    /**
     * Null listeners are skipped, as in addMusicListener().
     */
    public void removeMusicListener(RingMusicPlayer.MusicPlayListener listener) {
        if (listener != null) {
            RingMusicPlayer.instance().removeMusicPlayListener(listener);
        }
    }

    /**
     * Resumes only a provider that is already current.
     */
    public void resume() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::resume);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::resume);
        }
    }

    public void resumeAndShowWithStatus(boolean isDrag, boolean isFromUser) {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, levitate -> {
                levitate.resumeAndShowWithStatus(isDrag, isFromUser);
                return;
            });
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, levitate -> {
                levitate.resumeAndShowWithStatus(isDrag, isFromUser);
                return;
            });
        }
    }

    public void resumeWithStatus() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::resumeWithStatus);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::resumeWithStatus);
        }
    }

    /**
     * Shows whatever provider the window holds, unless a conflict is reported for 1201.
     */
    public void show() {
        if (LevitateManager.checkLevitateConflict(1201)) {
            return;
        }
        levitateWindow.show();
    }

    public void showWithStatus() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::showWithStatus);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::showWithStatus);
        }
    }

    /**
     * No conflict check is made here. The new-audio path converts the post, then decides whether
     * the request counts as coming from a list by looking at the top activity's Router path.
     */
    public void startMusicLevitate(OriMusicInfo info) {
        if (newAudio()) {
            NewMusicLevitate levitate = levitateWindow.loadLevitateProvider(NewMusicLevitate.class);
            NewAudioPost newAudioPost = info.musicPost.toAudioPost();
            Activity activity = AppListenerHelper.getTopActivity();
            // Not from the list when the top page is the post detail page
            boolean fromList = true;
            // If there is no top activity, or it carries no Router annotation, fromList stays
            // true.
            if (activity != null && activity.getClass().getAnnotation(Router.class) != null) {
                // For example, when the top page is routed at "/post/postDetail", fromList becomes
                // false and the flag passed below is false whatever info.type is.
                fromList = !"/post/postDetail".equals(activity.getClass().getAnnotation(Router.class).path());
            }
            // The flag is true only when fromList holds and info.type is exactly one of the three
            // listed values. For example, type "HomePage_Main" from a page other than post detail
            // gives true, and type "square" gives false.
            levitate.playPostMusic(newAudioPost, fromList && ("HomePage_Main".equals(info.type) || "HomePage_TAMain".equals(info.type) || "homePageSelf".equals(info.type)));
            return;
        }
        // On this path updateInfo() is called before playPostMusic(), so the provider has the info
        // before playback starts.
        MusicLevitate levitate = levitateWindow.loadLevitateProvider(MusicLevitate.class);
        levitate.updateInfo(info);
        levitate.playPostMusic(info.musicPost);
    }

    /**
     * Always loads NewMusicLevitate without consulting newAudio() or checking for a conflict, and
     * runs on the caller's thread.
     */
    public void startMusicLevitate(NewAudioPost post) {
        levitateWindow.loadLevitateProvider(NewMusicLevitate.class).playPostMusicWithFilter(post);
    }

    public void stop() {
        if (newAudio()) {
            levitateWindow.ifCurrent(NewMusicLevitate.class, NewMusicLevitate::stop);
        } else {
            levitateWindow.ifCurrent(MusicLevitate.class, MusicLevitate::stop);
        }
    }

    /**
     * This is the switch every method above consults. It returns true, so the NewMusicLevitate
     * branches are the ones taken.
     */
    public boolean newAudio() {
        return true;
    }

    /**
     * Service registered at "/service/oriMusic". Void commands are posted to the UI thread, while
     * getCurrentMusicPost(), isShow() and isPlaying() run synchronously on the caller's thread.
     */
    @Router(path = "/service/oriMusic")
    public static class OriMusicServiceImpl implements OriMusicService {
        /**
         * Posts resume(), not resumeWithStatus(), and resolves the manager when the task runs.
         */
        private void resumeInUiThread() {
            LightExecutor.ui(() -> {
                instance().resume();
                return null;
            });
        }

        @Override
        public void addMusicListener(RingMusicPlayer.MusicPlayListener listener) {
            LightExecutor.ui(() -> {
                instance().addMusicListener(listener);
                return null;
            });
        }

        @Override
        public void hideWithStatus() {
            hideWithStatusInUiThread();
        }

        @Override
        public void resumeWithStatus() {
            resumeWithStatusInUiThread();
        }

        @Override
        public void close() {
            closeInUiThread();
        }

        @Override
        public void dismiss() {
            LightExecutor.ui(() -> {
                instance().dismiss();
                return null;
            });
        }

        @Override
        public MusicPost getCurrentMusicPost() {
            return instance().getCurrentMusicPost();
        }

        @Override
        public boolean isShow() {
            return instance().isShow();
        }

        @Override
        public void removeMusicListener(RingMusicPlayer.MusicPlayListener listener) {
            LightExecutor.ui(() -> {
                instance().removeMusicListener(listener);
                return null;
            });
        }

        @Override
        public void hideLevitateWhenConflict(Activity activity, boolean force) {
            LightExecutor.ui(() -> {
                instance().hideLevitateWhenConflict(activity, force);
                return null;
            });
        }

        @Override
        public void pause() {
            pauseInUiThread();
        }

        @Override
        public void pauseWithStatus() {
            pauseWithStatusInUiThread();
        }

        @Override
        public void resume() {
            resumeInUiThread();
        }

        @Override
        public void startMusicLevitate(OriMusicInfo info) {
            LightExecutor.ui(() -> {
                instance().startMusicLevitate(info);
                return null;
            });
        }

        @Override
        public void stop() {
            LightExecutor.ui(() -> {
                instance().stop();
                return null;
            });
        }

        @Override
        public boolean isPlaying() {
            return instance().isPlaying();
        }

        @Override
        public void setWithStatus(String str) {
            // Matching is exact and case-sensitive. Unknown strings are ignored, and a null string
            // makes the switch throw NullPointerException.
            switch (str) {
                case "resume":
                    resumeWithStatusInUiThread();
                    break;
                case "hide":
                    hideWithStatusInUiThread();
                    break;
                case "show":
                    showWithStatusInUiThread();
                    break;
                case "pause":
                    pauseWithStatusInUiThread();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void showWithStatus() {
            showWithStatusInUiThread();
        }

        /**
         * Needs no setup, because the manager is created lazily on first use.
         */
        @Override
        public void init(Context context) {
        }
    }

    /**
     * Control service registered at "/service/oriControl". It exposes only the string-based status
     * command and posts each action to the UI thread.
     */
    @Router(path = "/service/oriControl")
    public static class OriControlService implements IOriMusicControl {
        @Override
        public void setWithStatus(String str) {
            // Uses the same mapping as OriMusicServiceImpl.setWithStatus: four exact strings, with
            // anything else ignored and null throwing.
            switch (str) {
                case "resume":
                    resumeWithStatusInUiThread();
                    break;
                case "hide":
                    hideWithStatusInUiThread();
                    break;
                case "show":
                    showWithStatusInUiThread();
                    break;
                case "pause":
                    pauseWithStatusInUiThread();
                    break;
                default:
                    break;
            }
        }

        /**
         * Nothing to initialize; each action resolves the manager when it runs.
         */
        @Override
        public void init(Context context) {
        }
    }
}
