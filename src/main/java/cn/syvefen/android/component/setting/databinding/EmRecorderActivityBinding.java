/*
 * Binds the recorder screen layout: fourteen child views under a RelativeLayout root. They are a
 * Chronometer, a VideoView, five ImageViews, four TextViews, two LinearLayout groups and a nested
 * RelativeLayout frame. inflate creates the tree from the layout resource and passes its root to
 * bind. bind resolves every child by id in a fixed order and builds the holder only when all are
 * present. If any lookup returns null, binding stops with a NullPointerException naming that id.
 * References are final, so the binding keeps the views it was built with.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class EmRecorderActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final ImageView recorderBack;

    @NonNull
    public final TextView recorderCancle;

    /**
     * Found by id among the root's children, so this RelativeLayout is a view nested under the
     * root, not the root itself.
     */
    @NonNull
    public final RelativeLayout recorderFrame;

    @NonNull
    public final ImageView recorderPlay;

    /**
     * A LinearLayout container, so callers can show or hide its children together through this one
     * reference.
     */
    @NonNull
    public final LinearLayout recorderPlayXml;

    @NonNull
    public final TextView recorderRestart;

    @NonNull
    public final ImageView recorderStart;

    @NonNull
    public final LinearLayout recorderStartXml;

    @NonNull
    public final ImageView recorderStop;

    @NonNull
    public final TextView recorderUse;

    @NonNull
    public final TextView recorderVideoLib;

    @NonNull
    public final VideoView recorderVideoview;

    @NonNull
    public final ImageView switchBtn;

    /**
     * Private, with parameters in the same order as bind's constructor call. Swapping two
     * arguments of the same type, such as any of the five ImageViews or four TextViews, would
     * still compile but would bind fields to the wrong views.
     */
    private EmRecorderActivityBinding(@NonNull RelativeLayout rootView, @NonNull Chronometer chronometer,
                                      @NonNull ImageView recorderBack, @NonNull TextView recorderCancle,
                                      @NonNull RelativeLayout recorderFrame, @NonNull ImageView recorderPlay,
                                      @NonNull LinearLayout recorderPlayXml, @NonNull TextView recorderRestart,
                                      @NonNull ImageView recorderStart, @NonNull LinearLayout recorderStartXml,
                                      @NonNull ImageView recorderStop, @NonNull TextView recorderUse,
                                      @NonNull TextView recorderVideoLib, @NonNull VideoView recorderVideoview,
                                      @NonNull ImageView switchBtn) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.recorderBack = recorderBack;
        this.recorderCancle = recorderCancle;
        this.recorderFrame = recorderFrame;
        this.recorderPlay = recorderPlay;
        this.recorderPlayXml = recorderPlayXml;
        this.recorderRestart = recorderRestart;
        this.recorderStart = recorderStart;
        this.recorderStartXml = recorderStartXml;
        this.recorderStop = recorderStop;
        this.recorderUse = recorderUse;
        this.recorderVideoLib = recorderVideoLib;
        this.recorderVideoview = recorderVideoview;
        this.switchBtn = switchBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmRecorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmRecorderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so the root is returned unattached. The parent, if given, only
        // supplies layout params, and a null parent with attachToParent true would make the next
        // step call addView on null.
        View root = inflater.inflate(R.layout.em_recorder_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmRecorderActivityBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported
        int id;
        // Fourteen lookups follow in field order. Each assigns id before searching, so at a break
        // id names exactly the view that was not found.
        missingId: {
            id = R.id.chronometer;
            // ViewBindings.findChildViewById searches the root's children, so a matching id on the
            // root itself is not returned.
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.recorder_back;
            ImageView recorderBack = ViewBindings.findChildViewById(rootView, id);
            if (recorderBack == null) {
                break missingId;
            }

            id = R.id.recorder_cancle;
            TextView recorderCancle = ViewBindings.findChildViewById(rootView, id);
            if (recorderCancle == null) {
                break missingId;
            }

            id = R.id.recorder_frame;
            RelativeLayout recorderFrame = ViewBindings.findChildViewById(rootView, id);
            if (recorderFrame == null) {
                break missingId;
            }

            id = R.id.recorder_play;
            ImageView recorderPlay = ViewBindings.findChildViewById(rootView, id);
            if (recorderPlay == null) {
                break missingId;
            }

            id = R.id.recorder_play_xml;
            LinearLayout recorderPlayXml = ViewBindings.findChildViewById(rootView, id);
            if (recorderPlayXml == null) {
                break missingId;
            }

            id = R.id.recorder_restart;
            TextView recorderRestart = ViewBindings.findChildViewById(rootView, id);
            if (recorderRestart == null) {
                break missingId;
            }

            id = R.id.recorder_start;
            ImageView recorderStart = ViewBindings.findChildViewById(rootView, id);
            if (recorderStart == null) {
                break missingId;
            }

            id = R.id.recorder_start_xml;
            LinearLayout recorderStartXml = ViewBindings.findChildViewById(rootView, id);
            if (recorderStartXml == null) {
                break missingId;
            }

            id = R.id.recorder_stop;
            ImageView recorderStop = ViewBindings.findChildViewById(rootView, id);
            if (recorderStop == null) {
                break missingId;
            }

            id = R.id.recorder_use;
            TextView recorderUse = ViewBindings.findChildViewById(rootView, id);
            if (recorderUse == null) {
                break missingId;
            }

            id = R.id.recorder_video_lib;
            TextView recorderVideoLib = ViewBindings.findChildViewById(rootView, id);
            if (recorderVideoLib == null) {
                break missingId;
            }

            // If, for example, recorder_videoview is absent, the thirteen earlier lookups have
            // already run and the message names recorder_videoview.
            id = R.id.recorder_videoview;
            VideoView recorderVideoview = ViewBindings.findChildViewById(rootView, id);
            if (recorderVideoview == null) {
                break missingId;
            }

            id = R.id.switch_btn;
            ImageView switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order; the root is cast to
            // RelativeLayout only after every child lookup has succeeded.
            return new EmRecorderActivityBinding((RelativeLayout) rootView, chronometer, recorderBack, recorderCancle,
                    recorderFrame, recorderPlay, recorderPlayXml, recorderRestart, recorderStart, recorderStartXml,
                    recorderStop, recorderUse, recorderVideoLib, recorderVideoview, switchBtn);
        }
        // Control arrives here only by break, and getResourceName converts the stored id into the
        // full package:id/name text used in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
