/*
 * A generic base for music list fragments. The setters only store the play state, the selection,
 * the animation flag and the listener for subclasses to read. mAdapter is never assigned here, so
 * a subclass must create it before setData or getAdapter are useful. The listener interface sends
 * stop, panel, radio and atom choices back to the host.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import cn.syvefen.android.chatroom.bean.BaseModule;
import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.android.client.component.middle.platform.base.BaseSelectFragment;
import cn.syvefen.cpnt_voiceparty.adapter.BaseRePaddingItemAdapter;

import java.util.List;

public abstract class BaseMusicSelectFragment<T extends BaseModule> extends BaseSelectFragment {

    protected BaseRePaddingItemAdapter<T> mAdapter;
    protected boolean mIsPlaying;
    /**
     * Animations are allowed by default until setCanPlayAnimation(false) is called.
     */
    protected boolean mCanPlayAnimation = true;
    protected T mSelectedData;
    protected OnDialogOperatingListener mOnDialogOperatingListener;

    public BaseRePaddingItemAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped with the view, so a recreated view needs
        // setOnDialogOperatingListener called again.
        mOnDialogOperatingListener = null;
    }

    public void setCanPlayAnimation(boolean canPlayAnimation) {
        this.mCanPlayAnimation = canPlayAnimation;
    }

    public void setData(List<T> list) {
        // The refresh indicator is stopped before the update, so it ends even if updateDataSet
        // throws. Any exception there, including a null mAdapter, is printed and swallowed, and
        // the old data stays.
        mRecyclerView.setRefreshing(false);
        try {
            mAdapter.updateDataSet(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDialogOperatingListener(OnDialogOperatingListener listener) {
        mOnDialogOperatingListener = listener;
    }

    public void setPlayingStatus(boolean playStatus) {
        mIsPlaying = playStatus;
    }

    public void setSelectedData(T selectedData) {
        mSelectedData = selectedData;
    }

    public interface OnDialogOperatingListener {
        void onMusicStop();

        void showMusicPanel(String musicStationName, String programmeName, boolean reMark);

        void onRadioSelect(MusicStationModel musicStation, MusicStationBean selectData);

        void onAtomSelect(ClimateModel climateBean);
    }
}
