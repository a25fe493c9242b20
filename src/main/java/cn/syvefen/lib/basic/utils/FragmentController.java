/*
 * Wraps FragmentManager transactions for adding, replacing, removing, hiding and showing
 * fragments. Activity and parent-fragment overloads only pick a FragmentManager and delegate.
 * Every add path ends in operateAddFragment, which can hide the fragment now in the container,
 * adds the new one, pushes a back-stack entry named by its tag and executes at once. That tag is
 * what removeFragment(FragmentManager, String) later pops and removes by. Commits use
 * commitAllowingStateLoss.
 */
package cn.syvefen.lib.basic.utils;

import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.lib.common.R;

import java.util.Set;
import logging.Logger2;


/**
 * fragment 帮助类
 *
 */
public class FragmentController {

    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        addFragment(activity.getSupportFragmentManager(), fragment, tag);
    }

    /**
     * hide = false leaves the fragment already in the container visible beneath the new one.
     */
    public static void addFragmentNoHide(FragmentActivity activity, Fragment fragment, String tag, @IdRes int containerViewId) {
        addFragmentWithHide(activity.getSupportFragmentManager(), fragment, tag, containerViewId, false);
    }

    public static void addFragment(Fragment parentFragment, Fragment fragment, String tag) {
        // getFragmentManager() is the manager the parent belongs to, not its child manager, so the
        // new fragment becomes a sibling of the parent.
        FragmentManager supportFragmentManager = parentFragment.getFragmentManager();
        addFragment(supportFragmentManager, fragment, tag);
    }

    public static void addFragmentWithHide(FragmentActivity activity, Fragment fragment, String tag, @IdRes int containerViewId) {
        addFragmentWithHide(activity.getSupportFragmentManager(), fragment, tag, containerViewId, true);
    }

    public static void addFragmentWithHide(FragmentManager fragmentManager, Fragment fragment, String tag, @IdRes int containerViewId) {
        addFragmentWithHide(fragmentManager, fragment, tag, containerViewId, true);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        replaceFragment(fragmentManager, fragment, tag, android.R.id.content);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, @IdRes int flContentId) {
        // Returns quietly when there is no manager or when isStateSaved() reports true, so callers need no
        // guard of their own; the same check opens every transaction method here.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() removes the fragments now in flContentId before adding this one; with no
        // back-stack entry, Back does not bring them back.
        fragmentTransaction.replace(flContentId, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // -1 for both animations selects the default animation set in the next overload, which
        // also uses android.R.id.content as the container.
        addFragment(fragmentManager, fragment, tag, -1, -1);
    }

    public static void addFragmentWithHide(FragmentManager fragmentManager, Fragment fragment, String tag, @IdRes int containerViewId, boolean hide) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        operateAddFragment(fragmentManager, fragment, tag, containerViewId, hide, fragmentTransaction);
    }

    private static void operateAddFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId, boolean hide, FragmentTransaction fragmentTransaction) {
        // Looked up before add(), so it is the fragment in the container now, not the new one; it
        // is null when the container is empty, and then nothing is hidden.
        Fragment lastFragment = fragmentManager.findFragmentById(containerViewId);
        if (lastFragment != null && hide) {
            fragmentTransaction.hide(lastFragment);
        }
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit synchronously, so the new fragment can be found by tag as soon as this
        // method returns.
        fragmentManager.executePendingTransactions();
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int enterAnim, int outAnim) {
        addFragment(fragmentManager, fragment, tag, android.R.id.content, enterAnim, outAnim);

    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId, int enterAnim, int outAnim) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any positive id takes the first branch, e.g. (animIn, -1); otherwise a -1 on either side
        // picks the default set; (0, 0) sets no custom animations at all.
        if (enterAnim > 0 || outAnim > 0) {
            // enterAnim plays when this fragment is added and outAnim when it is popped; the exit
            // and pop-enter slots, for the fragment it covers, get 0.
            fragmentTransaction.setCustomAnimations(enterAnim, 0, 0, outAnim);
        } else if (enterAnim == -1 || outAnim == -1) {
            // -1 表示使用默认动画
            fragmentTransaction.setCustomAnimations(R.anim.lib_basic_anim_fragment_in,
                    R.anim.lib_basic_anim_fragment_out,
                    R.anim.lib_basic_anim_fragment_close_in,
                    R.anim.lib_basic_anim_fragment_close_out);
        }

        operateAddFragment(fragmentManager, fragment, tag, containerViewId, true, fragmentTransaction);
    }


    public static void removeFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || TextUtils.isEmpty(tag)) {
            return;
        }
        if (fragmentManager.isStateSaved()) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            try {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE: pops down to and including the entry named
                // by this tag, at once; a failure is only logged so the removal below still runs.
                fragmentManager.popBackStackImmediate(tag, 1);
            } catch (Exception e) {
                Logger2.d("", e);
            }

            // Removes it directly too, covering a fragment that had no back-stack entry under this
            // tag, such as one added by showHideSwitch.
            if (!fragment.isDetached()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                try {
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    Logger2.d("", e);
                }
            }
        }

        // Looks the tag up again and removes any fragment still registered under it after the
        // steps above.
        Fragment context = fragmentManager.findFragmentByTag(tag);
        if (context != null && !context.isDetached()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(context);
            fragmentTransaction.commitAllowingStateLoss();
            try {
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                Logger2.d("", e);
            }
        }
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // The fragment's own tag names the entry to pop; popBackStack only queues the pop rather
        // than running it immediately.
        final String tag = fragment.getTag();
        try {
            if (fragmentManager.findFragmentByTag(tag) != null) {
                fragmentManager.popBackStack(tag, 1);
            }
            // A fragment already detached or being removed needs no second remove transaction.
            if (fragment.isDetached() || fragment.isRemoving()) {
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            // On any failure above, one plain remove-and-execute is tried; a second failure is
            // only logged.
            Logger2.d("", e);
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            } catch (Exception ex) {
                Logger2.d("", ex);
            }
        }
    }

    public static void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Commits without executing pending transactions, so the hide is applied asynchronously.
        fragment.getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public static void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public static void showHideSwitch(FragmentManager fm, @NonNull Set<Fragment> hides, @NonNull Fragment show,
                                      @NonNull String tag, @IdRes int id) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        // All hides and the show or add go into this one transaction, so they are applied
        // together.
        FragmentTransaction transaction = fm.beginTransaction();
        if (!EmptyUtils.collectionIsEmpty(hides)) {
            for (Fragment hide : hides) {
                // Only added, visible fragments other than show are hidden, so show is never
                // hidden even if it is in the set.
                if (hide != null && hide.isAdded() && hide.isVisible()) {
                    if (hide != show) {
                        transaction.hide(hide);
                    }
                }
            }
        }

        // A fragment not yet added is added under id and tag; one already added is only made
        // visible.
        if (!show.isAdded()) {
            transaction.add(id, show, tag).commitAllowingStateLoss();
        } else {
            transaction.show(show).commitAllowingStateLoss();
        }
        fm.executePendingTransactions();
    }
}
