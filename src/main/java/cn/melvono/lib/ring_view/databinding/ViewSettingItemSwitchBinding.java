/*
 * Binds the switch-style setting row layout. inflate builds the view tree from
 * view_setting_item_switch and passes it to bind, which finds the button, icon, subtitle and title
 * by id and wraps them with the root in a holder whose fields never change. The root itself must
 * be a LinearLayout, and it is exposed both through getRoot and as llSetting. bind throws a
 * NullPointerException naming the first id it cannot find, so a caller never receives a holder
 * with a missing view.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ImageView settingItemSwitchBtn;

  @NonNull
  public final ImageView settingItemSwitchIcon;

  @NonNull
  public final TextView settingItemSwitchSubtitle;

  @NonNull
  public final TextView settingItemSwitchTitle;

  private ViewSettingItemSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSetting, @NonNull ImageView settingItemSwitchBtn,
      @NonNull ImageView settingItemSwitchIcon, @NonNull TextView settingItemSwitchSubtitle,
      @NonNull TextView settingItemSwitchTitle) {
    this.rootView = rootView;
    this.llSetting = llSetting;
    this.settingItemSwitchBtn = settingItemSwitchBtn;
    this.settingItemSwitchIcon = settingItemSwitchIcon;
    this.settingItemSwitchSubtitle = settingItemSwitchSubtitle;
    this.settingItemSwitchTitle = settingItemSwitchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML have no container to
    // resolve against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards, while parent is
    // still passed so the root's layout params are built for it. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemSwitchBinding bind(@NonNull View rootView) {
    // The root doubles as llSetting, and this cast throws ClassCastException if the layout's root
    // is not a LinearLayout.
    LinearLayout llSetting = (LinearLayout) rootView;
    // Views are checked in a fixed order and id always holds the one being looked up, so the first
    // failed lookup falls through to the throw with that id.
    int id = R.id.setting_item_switch_btn;
    ImageView settingItemSwitchBtn = ViewBindings.findChildViewById(rootView, id);
    if (settingItemSwitchBtn != null) {
      id = R.id.setting_item_switch_icon;
      ImageView settingItemSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemSwitchIcon != null) {
        id = R.id.setting_item_switch_subtitle;
        TextView settingItemSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (settingItemSwitchSubtitle != null) {
          id = R.id.setting_item_switch_title;
          TextView settingItemSwitchTitle = ViewBindings.findChildViewById(rootView, id);
          if (settingItemSwitchTitle != null) {
            return new ViewSettingItemSwitchBinding((LinearLayout) rootView, llSetting,
                settingItemSwitchBtn, settingItemSwitchIcon, settingItemSwitchSubtitle,
                settingItemSwitchTitle);
          }
        }
      }
    }
    // Turns the numeric id into its resource name for the message; for example, if only the button
    // was found, the name is the package followed by :id/setting_item_switch_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
