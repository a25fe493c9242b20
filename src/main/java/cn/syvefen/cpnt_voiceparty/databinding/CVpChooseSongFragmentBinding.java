/*
 * Binds a LinearLayout root from R.layout.c_vp_choose_song_fragment to its search view, tab layout
 * and ViewPager2 children. Either inflate overload produces a detached view, optionally attaches
 * it to a parent, and passes it to bind. bind also serves callers that inflated the layout
 * themselves. The constructor is private, so an instance exists only after bind has found all
 * three children.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.chatroom.view.MTabLayout;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.EditSearchView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CVpChooseSongFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditSearchView editSearch;

  @NonNull
  public final MTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private CVpChooseSongFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditSearchView editSearch, @NonNull MTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpChooseSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no layout parameters are taken from a parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpChooseSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_choose_song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpChooseSongFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups form one labelled block. The first null exits it with id naming that view,
    // so a missing viewPager yields a message ending in id/viewPager. When all three are found,
    // the binding is returned from inside the block.
    missingId: {
      id = R.id.editSearch;
      EditSearchView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CVpChooseSongFragmentBinding((LinearLayout) rootView, editSearch, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
