/*
 * Binds a layout holding a container, an auto-receive-call label and a countdown text, whose root
 * is the parent it is inflated into rather than a view of its own. inflate always attaches the
 * layout to the given parent and then binds that parent, so the three children are searched
 * directly under it.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class CSvAutoReceiveCallCountDownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvAutoReceiveCall;

  @NonNull
  public final TextView tvCountDown;

  private CSvAutoReceiveCallCountDownBinding(@NonNull View rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvAutoReceiveCall,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvAutoReceiveCall = tvAutoReceiveCall;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CSvAutoReceiveCallCountDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in order; on the first null lookup the block is left with id naming
    // that view, and its resource name goes into the exception.
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvAutoReceiveCall;
      TextView tvAutoReceiveCall = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReceiveCall == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new CSvAutoReceiveCallCountDownBinding(rootView, llContainer, tvAutoReceiveCall,
          tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CSvAutoReceiveCallCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check throws before inflation even though parent is annotated as non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated children to it, so bind receives parent itself
    // as its root view and no cast is needed.
    inflater.inflate(R.layout.c_sv_auto_receive_call_count_down, parent);
    return bind(parent);
  }
}
