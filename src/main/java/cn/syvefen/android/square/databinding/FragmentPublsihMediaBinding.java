/*
 * Binds the fragment_publsih_media layout, a LinearLayout with a ViewStub and a NoScrollGridView,
 * to typed fields. inflate delegates to bind, which finds both children by id. If either is
 * absent, bind throws an exception naming the first one missing.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.NoScrollGridView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPublsihMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the stub itself. ViewStub.inflate replaces the stub in the hierarchy with its
   * layout, but this field keeps pointing to the removed stub, so the inflated view must be taken
   * from inflate's return value.
   */
  @NonNull
  public final ViewStub folderStub;

  @NonNull
  public final NoScrollGridView gridView;

  private FragmentPublsihMediaBinding(@NonNull LinearLayout rootView, @NonNull ViewStub folderStub,
      @NonNull NoScrollGridView gridView) {
    this.rootView = rootView;
    this.folderStub = folderStub;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublsihMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublsihMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publsih_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublsihMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.folder_stub;
      // Checked before gridView, so a layout missing both reports folder_stub.
      ViewStub folderStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (folderStub == null) {
        break missingId;
      }

      id = R.id.gridView;
      NoScrollGridView gridView = (NoScrollGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root class throws ClassCastException.
      return new FragmentPublsihMediaBinding((LinearLayout) rootView, folderStub, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
