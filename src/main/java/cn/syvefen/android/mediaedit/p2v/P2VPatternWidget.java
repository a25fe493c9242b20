/*
 * Pattern picker shown in a bottom sheet. `init` reads the image paths, inflates the sheet, and
 * asks the supply provider to fetch pattern data into `doNetListener`. It also wires the item and
 * state callbacks and creates the `P2VPatternPolyLogic`. Selecting item 0 sends 100011 with
 * `isDefault` true; other items pass the pattern entity to the logic as action 10000. When a
 * 100010 message carries a `pattern_res` entity, three messages are sent. They are 100000 with the
 * pag path, clip type and images; 100003 with audio choice 2 and the template's mp3; and 100011
 * with `isDefault` false and the pattern name. 100009 collapses the sheet.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.entity.PatternExt;
import cn.syvefen.android.mediaedit.p2v.logic.P2VPatternPolyLogic;
import cn.syvefen.android.mediaedit.utils.TrackEvents;
import cn.syvefen.android.mediaedit.widget.PatternCoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 名  称：视频文件资源管理
 */
public class P2VPatternWidget extends AbsPVWidget implements View.OnClickListener {
    private View mRootView;
    PatternCoordinatorLayout mPatternBottomLayout;
    private Bundle bundleRes;
    /**
     * Captured once in `init` from the page bundle and resent with each chosen pattern.
     */
    private ArrayList<String> imgFiles;
    private P2VPatternPolyLogic mLogic;

    public P2VPatternWidget() {
    }

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
        if (msg.code == 100009L) {
            // Posted so the sheet's state changes on its UI thread.
            mPatternBottomLayout.post(() -> mPatternBottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED));
        } else if (msg.code == 100008L) {

        } else if (msg.code == 100010L) {
            Bundle bundle = msg.bundle;
            if (bundle.containsKey("pattern_res")) {
                PatternEntity entity = bundle.getParcelable("pattern_res");
                IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                // The incoming bundle is reused: it is cleared and refilled before each of the
                // three pushes, and all three messages hold that same object.
                bundle.clear();
                bundle.putInt("pag_img_clip_type", entity.ext.clipType);
                bundle.putString("pag_file_path", entity.pagPath);
                bundle.putStringArrayList("img_file_path", imgFiles);
                message.bundle = bundle;
                message.code = 100000L;
                pushMessage(message);

                message = bridge.buildMessageCommon();
                message.code = 100003L;
                bundle.clear();
                // Any value other than 1 makes the default widget clear its audio path instead of
                // restarting with this one.
                bundle.putInt("select_choose_audio", 2);
                bundle.putString("audioPath", entity.mp3Path);
                message.bundle = bundle;
                pushMessage(message);

                message = bridge.buildMessageCommon();
                message.code = 100011L;
                bundle.clear();
                // False hides the default preview container and the control widget's music
                // chooser.
                bundle.putBoolean("isDefault", false);
                bundle.putString("pattern_name", entity.ext.name);
                message.bundle = bundle;
                pushMessage(message);

            }
        }
    }

    AbsPVWidget.IDoNetListener<PatternExt> doNetListener = new AbsPVWidget.IDoNetListener<PatternExt>() {
        @Override
        public void onResponse(List<PatternExt> tags) {
            if (null != mPatternBottomLayout) {
                // A null or empty result collapses the sheet instead of filling it.
                if (tags == null || tags.size() <= 0) {
                    mPatternBottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mPatternBottomLayout.setPatternData(tags);
                }
            }

        }
    };

    @Override
    public void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) {
        this.bundleRes = bundle;
        imgFiles = bundle.getStringArrayList("img_file_path");
        mRootView = inflater.inflate(R.layout.p2v_pattern_widget, viewGroup);
        mPatternBottomLayout = mRootView.findViewById(R.id.patternBottomLayout);
        // Without a supply provider no pattern data is fetched, and the sheet stays collapsed as
        // set at the end of `init`.
        if (mSupplyProvider != null) {
            mSupplyProvider.doThings(doNetListener);
        }
        mPatternBottomLayout.setCallback(new PatternCoordinatorLayout.PatternOperationCallback() {
            @Override
            public void onItemSelect(int type, PatternEntity patternEntity) {
                // Item 0 stands for the default slideshow, so it switches back by sending
                // `isDefault` true.
                if (type == 0) {
                    TrackEvents.trackEditBgmBank();
                    IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                    message.code = 100011L;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDefault", true);
                    message.bundle = bundle;
                    pushMessage(message);
                } else {
                    TrackEvents.trackEditAddBgm();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("pattern", patternEntity);
                    bundle.putInt("pattern_opt_type", 0);
                    // `mLogic` is assigned later in `init`; it is read only when an item is
                    // actually selected.
                    mLogic.polyLogic(10000, bundle);
                }
            }
        });
        mPatternBottomLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View view, int state) {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding the sheet resets the selection to the first item.
                    mPatternBottomLayout.setCurrentItem(0);
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View view, float v) {
            }
        });
        mLogic = new P2VPatternPolyLogic(new IPVPolyLogic.ILogicSupply() {
            @Override
            public Context attchParentContext() {
                return mRootView.getContext();
            }

            @Override
            public void callMessage(IPVSubscribe.PVMessage pvMessage) {
                pushMessage(pvMessage);
            }

            @Override
            public View queryView(@IdRes int viewId) {
                return mRootView.findViewById(viewId);
            }
        });
        setPolyLogic(mLogic);
        // The sheet starts collapsed regardless of the data request above.
        mPatternBottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void loadEvents(List<Long> events) {
        events.add(100009L);
        events.add(100008L);
        events.add(100010L);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void widgetDestory() {

    }
}
