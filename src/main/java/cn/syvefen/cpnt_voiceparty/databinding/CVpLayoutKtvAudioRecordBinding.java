/*
 * Binds the ktv audio record layout to typed fields so callers reach its views without repeated
 * lookups. inflate builds the tree from R.layout.c_vp_layout_ktv_audio_record and hands its root
 * to bind, and bind can also be called on a tree the caller already holds. bind finds each
 * required child in a fixed order and builds the instance only when all of them are present;
 * otherwise it throws, naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutKtvAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconRecord;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View iconRecording;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final View vSplit;

  private CVpLayoutKtvAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull ImageView iconRecord, @NonNull View iconRecording,
      @NonNull ConstraintLayout parentView, @NonNull TextView tvCountDown,
      @NonNull TextView tvRecord, @NonNull View vSplit) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.iconRecord = iconRecord;
    this.iconRecording = iconRecording;
    this.parentView = parentView;
    this.tvCountDown = tvCountDown;
    this.tvRecord = tvRecord;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params generated from it, but attach stays false so
    // that inflate returns the layout's own root, which is what bind needs. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_audio_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iconMore;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iconRecord;
      ImageView iconRecord = ViewBindings.findChildViewById(rootView, id);
      if (iconRecord == null) {
        break missingId;
      }

      id = R.id.iconRecording;
      View iconRecording = ViewBindings.findChildViewById(rootView, id);
      if (iconRecording == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here,
      // after the first three lookups have already passed.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new CVpLayoutKtvAudioRecordBinding((ConstraintLayout) rootView, iconMore, iconRecord,
          iconRecording, parentView, tvCountDown, tvRecord, vSplit);
    }
    // Reached only through a break, since the block ends in a return. Example: iconMore and
    // iconRecord are found but iconRecording is not, so id still holds R.id.iconRecording and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
