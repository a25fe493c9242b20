/*
 * Feeds a FragmentPagerAdapter with one sticker page per StickerType and keeps the pages in step
 * with each other. getItem builds each page lazily and caches it in an array sized once from the
 * type list given to the constructor, so later lookups by position reuse the same instance. Clicks
 * inside a page are routed back here and recorded as the current sticker and view, and every other
 * built page of a different type then drops its selection. GIF mode and the host fragment are
 * copied into each page when it is built.
 */
package cn.syvefen.lib.sensetime.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.fragment.StickerFragment;
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;

import java.util.List;

public class StickerPageAdapter extends FragmentPagerAdapter {
    /**
     * Tag sticker set through setStickeTagrId; unlike curStiker it is not reset by clearSlected or
     * by clicks.
     */
    private StickerParams tagSticker;
    private OnStickerItemClick onStickerItemClick;
    private OnFaceItemClick onFaceItemClick;
    /**
     * Indexed by page position. A null slot means getItem has not built that page yet, which is
     * why every loop here skips nulls.
     */
    private StickerFragment[] stickerFragmentList;
    private View curItemView;
    private StickerParams curStiker;
    private List<StickerType> mStickerTypeList;
    /**
     * Guard for the 3D avatar tap, true for 5 seconds after a tap starts a download.
     */
    private boolean mEditClick;
    private Fragment mFragment;
    private boolean isGifMode;
    public StickerPageAdapter(FragmentManager fm, List<StickerType> stickerTypeList) {
        super(fm);
        this.mStickerTypeList = stickerTypeList;
        stickerFragmentList = new StickerFragment[stickerTypeList.size()];
    }

    public StickerParams getStickeTagSticker() {
        return tagSticker;
    }

    /**
     * Compares by fragment type, not position, so pages of the caller's own type keep their
     * selection; for example, a click in a type-2 page clears only the built pages of other types,
     * such as 1 and 3.
     */
    public void clearOtherSlected(int fragType) {
        for (StickerFragment stickerFragment : stickerFragmentList) {
            if (stickerFragment != null && stickerFragment.getType() != fragType) {
                stickerFragment.clearSelectedSticker();
            }
        }
    }

    /**
     * Unlike clearOtherSlected, this also forgets the current sticker and item view, so
     * getCurStiker and getCurItemView return null afterwards.
     */
    public void clearSlected() {
        for (StickerFragment stickerFragment : stickerFragmentList) {
            if (stickerFragment != null) {
                stickerFragment.clearSelectedSticker();
            }
        }
        curStiker = null;
        curItemView = null;
    }

    /**
     * Out-of-range positions and pages not built yet are ignored without error.
     */
    public void checkSameSticker(StickerParams stickerParams, int pos) {
        if (pos >= 0 && pos < stickerFragmentList.length) {
            StickerFragment stickerFragment = stickerFragmentList[pos];
            if (stickerFragment != null) {
                stickerFragment.checkSameSticker(stickerParams);
            }
        }
    }

    /**
     * Sets the tag sticker and the current sticker to the same value.
     */
    public void setStickeTagrId(StickerParams stickeTagrId) {
        curStiker = stickeTagrId;
        tagSticker = stickeTagrId;
    }

    /**
     * Applies the avatar to the page at pos, then clears selections in pages of other types.
     * Nothing happens if pos is past the last page or that page has not been built yet.
     */
    public void setTarget3DFaceMask(int pos, VideoChatAvatarBean videoChatAvatarBean) {
        if (pos < stickerFragmentList.length) {
            StickerFragment stickerFragment = stickerFragmentList[pos];
            if (stickerFragment != null) {
                stickerFragment.setTarget3DFace(videoChatAvatarBean);
            }

            StickerFragment stickerFragment1 = stickerFragmentList[pos];
            if (stickerFragment1 != null) {
                clearOtherSlected(stickerFragment1.getType());
            }
        }
    }

    @Override
    public int getCount() {
        return mStickerTypeList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Reuses the cached page so each position maps to one StickerFragment, the same instance
        // the selection helpers reach through the array.
        if (position < stickerFragmentList.length && stickerFragmentList[position] != null) {
            return stickerFragmentList[position];
        }
        StickerFragment stickerFragment = StickerFragment.newInstance(mStickerTypeList.get(position).type, mStickerTypeList.get(position).tabType, position, this);
        // mFragment and isGifMode are read at build time. setIsGifMode also updates pages that are
        // already built, but setFragment does not, so it must be called before pages are built.
        stickerFragment.setFragment(mFragment);
        stickerFragment.setIsGifMode(isGifMode);
        // The click is forwarded and recorded only when an outer sticker listener is set.
        stickerFragment.setOnStickerItemClick((view, stickerParams) -> {
            if (onStickerItemClick != null) {
                onStickerItemClick.onStickerClick(view, stickerParams);
                curStiker = stickerParams;
                curItemView = view;
                clearOtherSlected(stickerFragment.getType());
            }
        });
        stickerFragment.setOnFaceItemClick((view, videoChatAvatarBean) -> {
            if (onStickerItemClick != null) {
                // A face tap is reported to the sticker listener as a StickerParams whose id is
                // "face", and the current sticker is cleared because no real sticker is selected.
                StickerParams stickerParams = new StickerParams();
                stickerParams.id = "face";
                onStickerItemClick.onStickerClick(view, stickerParams);
                curStiker = null;
                curItemView = view;
                clearOtherSlected(stickerFragment.getType());
            }
            // 3D形象
            if (videoChatAvatarBean.type == 3) {
                // Debounce: a second type-3 tap within 5000 ms returns here, which also skips the
                // onFaceItemClick call below. For example, taps at 0 s and 2 s start one download,
                // and a tap at 6 s starts another.
                if (mEditClick) {
                    return;
                }
                mEditClick = true;
                AsyncHelper.runOnUiThreadDelay(5000L, () -> {
                    mEditClick = false;
                });
                CameraEventUtilsV2.trackCameraMain_3DMakeAvatarCreate();
                // When the download succeeds, a DisableCameraEvent is posted on the event bus.
                Avatar3DUtils.goDownLoadBundle(videoChatAvatarBean, true, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T t) {
                        MartianEvent.post(new DisableCameraEvent());
                    }

                    @Override
                    public <T> void callFailure(T t) {

                    }
                });
            }
            // Reached for every face tap except a debounced type-3 tap, whether or not the sticker
            // listener is set.
            if (onFaceItemClick != null) {
                this.onFaceItemClick.onItemClick(view, videoChatAvatarBean);
            }
        });
        stickerFragmentList[position] = stickerFragment;
        return stickerFragment;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void setOnStickerItemClick(OnStickerItemClick onStickerItemClick) {
        this.onStickerItemClick = onStickerItemClick;
    }

    public void setOnFaceItemClick(OnFaceItemClick onFaceItemClick) {
        this.onFaceItemClick = onFaceItemClick;
    }

    public View getCurItemView() {
        return curItemView;
    }

    public StickerParams getCurStiker() {
        return curStiker;
    }

    public void setCurStiker(StickerParams stickerParams) {
        curStiker = stickerParams;
    }

    /**
     * Acts only once page 0 has been built. It selects that page's first sticker and clears the
     * pages of other types.
     */
    public void setFstSticker() {

        StickerFragment stickerFragment = stickerFragmentList[0];
        if (stickerFragment != null) {
            stickerFragment.setFstSticker();
            clearOtherSlected(stickerFragmentList[0].getType());
        }
    }

    /**
     * Stored for pages built later and pushed to the pages already built.
     */
    public void setIsGifMode(boolean isGifMode) {
        this.isGifMode = isGifMode;
        for (StickerFragment stickerFragment : stickerFragmentList) {
            if (stickerFragment != null) {
                stickerFragment.setIsGifMode(isGifMode);
            }
        }
    }


    public interface OnStickerItemClick {
        void onStickerClick(View view, StickerParams stickerParams);
    }

    public interface OnFaceItemClick {
        void onItemClick(View view, VideoChatAvatarBean videoChatAvatarBean);
    }

}
