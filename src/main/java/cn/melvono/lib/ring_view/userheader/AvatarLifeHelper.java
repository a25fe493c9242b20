/*
 * Keeps weakly held avatar views in a set so that their animations can be resumed or stopped
 * together. collectAvatar wraps each view in an item, and startGif and stopGif walk the set,
 * skipping items whose view has been collected. Items compare by the view's stored hash, so adding
 * the same view twice leaves one entry.
 */
package cn.melvono.lib.ring_view.userheader;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class AvatarLifeHelper {

    private static final String TAG = "AvatarLifeHelper";
    private Set<AvatarItem> mAvatarItems = new HashSet<>();

    public void collectAvatar(RingAvatarView realAvatar) {
        mAvatarItems.add(new AvatarItem(realAvatar));
    }

    public void startGif() {
        for (AvatarItem mAvatarItem : mAvatarItems) {
            // A null here means the view was garbage collected; its item stays in the set and is
            // passed over.
            if (mAvatarItem.getRealAvatar() != null)
                mAvatarItem.getRealAvatar().resumeAnim();
        }
    }

    public void stopGif() {
        for (AvatarItem mAvatarItem : mAvatarItems) {
            if (mAvatarItem.getRealAvatar() != null)
                mAvatarItem.getRealAvatar().stopAnim();
        }
    }

    private static class AvatarItem {
        private WeakReference<RingAvatarView> mViewWeakReference;

        private RingAvatarView getRealAvatar() {
            return mViewWeakReference.get();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            AvatarItem avatarItem = (AvatarItem) obj;

            // Equality rests only on the hash captured at construction, the same value hashCode
            // returns, so set lookups behave consistently after the view is gone.
            if (hashCode != avatarItem.hashCode) {
                return false;
            }
            return true;
        }

        // The view's hash is kept so the item keeps its identity after the view is collected
        private int hashCode;

        @Override
        public int hashCode() {
            return hashCode;
        }

        private AvatarItem(RingAvatarView realAvatar) {
            // A null view throws NullPointerException here, before any reference is created.
            this.hashCode = realAvatar.hashCode();
            this.mViewWeakReference = new WeakReference<>(realAvatar);
        }
    }
}
