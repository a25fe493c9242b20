/*
 * Binds the views of the activity_base_title_center_layout resource. inflate builds the view tree
 * and hands its root to bind, which looks up the main title, subtitle and title container by id
 * under that root and keeps them in final fields. A binding exists only once every required view
 * is found; otherwise bind throws before any object is made. The root must be a ConstraintLayout,
 * since bind casts it when it constructs the binding.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseTitleCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout titleContainer;

  private ActivityBaseTitleCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainTitle, @NonNull TextView subTitle,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // keeps the root unattached, so attaching happens only through the addView below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_base_title_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleCenterLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was being looked up.
    int id;
    missingId: {
      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ActivityBaseTitleCenterLayoutBinding((ConstraintLayout) rootView, mainTitle,
          subTitle, titleContainer);
    }
    // Reached only by a break, so id holds the first lookup that failed in the order main_title,
    // sub_title, title_container; the resource name has the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
