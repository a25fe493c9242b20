/*
 * Binds a fragment layout whose FrameLayout root holds a group card view and a publish view.
 * inflate produces the layout's root, optionally adds it to a parent, and passes it to bind. bind
 * finds both children by id in declaration order, and if either is absent it throws an exception
 * naming the first missing id instead of returning a partial binding.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupCardView;

import androidx.viewbinding.ViewBindings;

public final class CLibInviteInsiteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GroupCardView groupCardView;

  @NonNull
  public final RingShapeTextView publishView;

  private CLibInviteInsiteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GroupCardView groupCardView, @NonNull RingShapeTextView publishView) {
    this.rootView = rootView;
    this.groupCardView = groupCardView;
    this.publishView = publishView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CLibInviteInsiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CLibInviteInsiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind below
    // expects; attaching is done separately so the return value does not become the parent.
    View root = inflater.inflate(R.layout.c_lib_invite_insite_fragment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CLibInviteInsiteFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; a
    // missing groupCardView is reported before publishView is ever searched.
    missingId: {
      id = R.id.groupCardView;
      GroupCardView groupCardView = ViewBindings.findChildViewById(rootView, R.id.groupCardView);
      if (groupCardView == null) {
        break missingId;
      }

      id = R.id.publishView;
      RingShapeTextView publishView = ViewBindings.findChildViewById(rootView, R.id.publishView);
      if (publishView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new CLibInviteInsiteFragmentBinding((FrameLayout) rootView, groupCardView, publishView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
