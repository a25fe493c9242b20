/*
 * Binds the c_vp_ktv_audio_record_guide layout, whose ConstraintLayout root holds a RoundLayout
 * content area, a close image, an indicator LinearLayout, a record text and a ViewPager. The
 * inflate overloads inflate the layout detached, attach it only on request, and pass the root to
 * bind. bind finds the five children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. The root itself is reachable only through getRoot.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvAudioRecordGuideBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout contentView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final ViewPager vpView;

  private CVpKtvAudioRecordGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLayout contentView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llIndicator, @NonNull TextView tvRecord, @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imgClose = imgClose;
    this.llIndicator = llIndicator;
    this.tvRecord = tvRecord;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvAudioRecordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent contributes only layout params; attaching
    // happens in the next step, and only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_audio_record_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvAudioRecordGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so contentView is reported first when several children are
      // absent.
      id = R.id.contentView;
      RoundLayout contentView = (RoundLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.vpView;
      ViewPager vpView = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // Casting the root happens only after every child is found, so a root of the wrong type
      // fails here with ClassCastException.
      return new CVpKtvAudioRecordGuideBinding((ConstraintLayout) rootView, contentView, imgClose,
          llIndicator, tvRecord, vpView);
    }
    // Uses the id from the failed lookup, giving its package:type/entry name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
