/*
 * Binds topic_square_pop_guide to a ConstraintLayout root with an ImageView ivBackground and two
 * TextViews, popTopic and popTopicTips. inflate creates the view tree, and bind fetches the three
 * children in a fixed order. bind returns a fully populated instance or throws
 * NullPointerException naming the first child it could not find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * 话题广场弹窗引导
 */
public final class TopicSquarePopGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView popTopic;

  @NonNull
  public final TextView popTopicTips;

  private TopicSquarePopGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull TextView popTopic, @NonNull TextView popTopicTips) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.popTopic = popTopic;
    this.popTopicTips = popTopicTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSquarePopGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSquarePopGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the add happens in one place below, only when asked for.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.topic_square_pop_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSquarePopGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run as ivBackground, pop_topic, pop_topic_tips, and each one first stores its ID in
    // id. If the layout has ivBackground and pop_topic but no pop_topic_tips, the block exits with
    // id equal to R.id.pop_topic_tips.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pop_topic;
      TextView popTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popTopic == null) {
        break missingId;
      }

      id = R.id.pop_topic_tips;
      TextView popTopicTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popTopicTips == null) {
        break missingId;
      }

      // This constructor call is reached only when all three lookups returned non-null views. The
      // root cast still needs a ConstraintLayout.
      return new TopicSquarePopGuideBinding((ConstraintLayout) rootView, ivBackground, popTopic,
          popTopicTips);
    }
    // Maps the failing numeric ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
