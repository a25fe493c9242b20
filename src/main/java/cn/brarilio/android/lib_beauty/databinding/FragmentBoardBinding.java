/*
 * Inflates the board layout, a LinearLayout root holding a head frame, a content frame, a tab
 * frame, a TabLayout and a NoAnimationViewPager, and keeps direct references to all five. inflate
 * builds the tree from the layout and passes it to bind, which looks up each child by id and
 * throws if any is absent. The private constructor is reached only after all five were found. The
 * references are final, so a holder stays tied to the one tree it was bound to.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.fragment.NoAnimationViewPager;
import cn.brarilio.android.lib_beauty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBoardContent;

  @NonNull
  public final FrameLayout flBoardHead;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final TabLayout tlBoardHead;

  @NonNull
  public final NoAnimationViewPager vpBoardContent;

  private FragmentBoardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBoardContent,
      @NonNull FrameLayout flBoardHead, @NonNull FrameLayout flTab, @NonNull TabLayout tlBoardHead,
      @NonNull NoAnimationViewPager vpBoardContent) {
    this.rootView = rootView;
    this.flBoardContent = flBoardContent;
    this.flBoardHead = flBoardHead;
    this.flTab = flTab;
    this.tlBoardHead = tlBoardHead;
    this.vpBoardContent = vpBoardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater uses parent
    // only to make layout params and the explicit addView below does the attaching; a null parent
    // with attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fl_board_content, fl_board_head, fl_tab, tl_board_head,
    // vp_board_content, and id is set before each one so the break carries the id of the first
    // missing view; if fl_tab is absent, for example, the message names fl_tab and the two later
    // ids are never searched.
    missingId: {
      id = R.id.fl_board_content;
      FrameLayout flBoardContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBoardContent == null) {
        break missingId;
      }

      id = R.id.fl_board_head;
      FrameLayout flBoardHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBoardHead == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      FrameLayout flTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.tl_board_head;
      TabLayout tlBoardHead = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlBoardHead == null) {
        break missingId;
      }

      id = R.id.vp_board_content;
      // The cast to NoAnimationViewPager throws ClassCastException if the view with this id is of
      // another type.
      NoAnimationViewPager vpBoardContent =
          (NoAnimationViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpBoardContent == null) {
        break missingId;
      }

      return new FragmentBoardBinding((LinearLayout) rootView, flBoardContent, flBoardHead, flTab,
          tlBoardHead, vpBoardContent);
    }
    // The numeric id is turned into its resource name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
