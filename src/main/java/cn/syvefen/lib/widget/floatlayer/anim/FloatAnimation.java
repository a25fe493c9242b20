/*
 * Base for the floating-layer animations. start records the container, ids and end callback, asks
 * the subclass create method for an AnimatorSet and starts it, reusing the cached set when those
 * inputs match. The isLoop field mirrors the subclass isLoop at each start, and the loop callback
 * handed to builders reads that field; end and destroy therefore stop further looping by clearing
 * it before cancelling. destroy also drops every cached reference, so the next start builds a new
 * set.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.lib.widget.floatlayer.utils.FloatCalUtils;

public abstract class FloatAnimation implements IFloatAnimation {

    /**
     * Live loop flag read by the loop callback; it is set from isLoop() on each start and cleared
     * by end.
     */
    private boolean isLoop = false;

    private int repeatCount = 0;

    private AnimLoopCallback animLoopCallback;
    private AnimEndCallback animEndCallback;
    private AnimatorSet animatorSet;
    private View container;
    private int[] ids;


    /**
     * Subclasses return true so the loop callback answers true after each start.
     */
    protected boolean isLoop() {
        return false;
    }

    /**
     * The lambda reads the field at each call rather than capturing a value, so a running set sees
     * end clearing the flag.
     */
    protected final AnimLoopCallback getAnimLoopCallback() {
        if (animLoopCallback == null) {
            animLoopCallback = () -> isLoop;
        }
        return animLoopCallback;
    }


    /**
     * start calls this and then calls start on the result, so the returned set must not be null.
     */
    protected abstract AnimatorSet create(AnimEndCallback callback, @NonNull View container, @NonNull int... ids);

    @Override
    public final void start(AnimEndCallback callback, @NonNull View container, @NonNull int... ids) {
        // This is refreshed on every start, so a start after end resumes looping for looping
        // subclasses.
        isLoop = isLoop();
        if (animLoopCallback == null) {
            animLoopCallback = () -> isLoop;
        }

        // Any change of container, ids or callback builds a new set; the old one is detached
        // and cancelled before it is replaced.
        if (animatorSet == null ||
                this.container != container ||
                !FloatCalUtils.compareArray(this.ids, ids) ||
                !compare2Callback(this.animEndCallback, callback)) {
            this.container = container;
            this.ids = ids;
            this.animEndCallback = callback;
            // Listeners are removed before cancel so the replaced set's listeners do not react to
            // its cancellation.
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
            animatorSet = create(callback, container, ids);
            animatorSet.start();
        } else if (!animatorSet.isStarted() && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    /**
     * Callbacks match when both are null or they are the same instance. For looping animations any
     * pair matches, so a new callback alone never rebuilds a looping set.
     */
    private boolean compare2Callback(AnimEndCallback animEndCallback, AnimEndCallback callback) {
        //多次loop不取消的话
        if (isLoop) {
            return true;
        }

        if (animEndCallback == null && callback == null) {
            return true;
        }

        return animEndCallback == callback;
    }

    @Override
    public final void destroy() {
        // end runs first, clearing the loop flag and cancelling while listeners are still
        // attached.
        end();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        animatorSet = null;
        container = null;
        ids = null;
        animLoopCallback = null;
        animEndCallback = null;
    }

    @Override
    public final void end() {
        // The flag is cleared before cancel so the loop callback already answers false. The cached
        // set is kept, so a later start with the same inputs restarts it.
        isLoop = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
