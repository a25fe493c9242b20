/*
 * Binds the share board panel: a LinearLayout root holding an app icon and name, a
 * HorizontalScrollView with a LinearLayout container, a menu icon and text, and many LinearLayout
 * and TextView items, plus a bottom line view. Callers obtain it through inflate or bind, and
 * inflate always finishes in bind. bind looks up twenty-two children by id in a fixed order and
 * stops at the first absent one, throwing NullPointerException with that id's resource name. The
 * frame field is not looked up; it is the root itself. A returned instance has all twenty-three
 * view fields set to non-null views.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class LayoutOpShareBoardBinding implements ViewBinding {
  /**
   * Holds the same object as shareBoardFrame; both come from the single rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addShortcut;

  @NonNull
  public final TextView addShortcutText;

  /**
   * Typed as CircleImageView, so the view found under appIcon must be of that class.
   */
  @NonNull
  public final CircleImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView boardLeviWindowText;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HorizontalScrollView containerSv;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final LinearLayout shareBoardChat;

  @NonNull
  public final TextView shareBoardClose;

  @NonNull
  public final LinearLayout shareBoardFeedback;

  /**
   * No id is looked up for this field; bind assigns it the root cast to LinearLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout shareBoardFrame;

  @NonNull
  public final LinearLayout shareBoardKongjian;

  @NonNull
  public final ImageView shareBoardMenuIcon;

  @NonNull
  public final TextView shareBoardMenuText;

  @NonNull
  public final LinearLayout shareBoardPengyouquan;

  @NonNull
  public final LinearLayout shareBoardQq;

  @NonNull
  public final LinearLayout shareBoardRelaunch;

  @NonNull
  public final LinearLayout shareBoardSquare;

  @NonNull
  public final LinearLayout shareBoardWeibo;

  @NonNull
  public final LinearLayout shareBoardWeixin;

  @NonNull
  public final LinearLayout shareBoardWindow;

  /**
   * The parameters are sorted alphabetically by field name, and bind passes its views positionally
   * in the same order. Eighteen of the view arguments are LinearLayout or TextView, so a swapped
   * pair would compile and silently bind the wrong views; any new view must go in at the same
   * position in both lists.
   */
  private LayoutOpShareBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addShortcut, @NonNull TextView addShortcutText,
      @NonNull CircleImageView appIcon, @NonNull TextView appName,
      @NonNull TextView boardLeviWindowText, @NonNull View bottomLine,
      @NonNull LinearLayout container, @NonNull HorizontalScrollView containerSv,
      @NonNull LinearLayout menuContainer, @NonNull LinearLayout shareBoardChat,
      @NonNull TextView shareBoardClose, @NonNull LinearLayout shareBoardFeedback,
      @NonNull LinearLayout shareBoardFrame, @NonNull LinearLayout shareBoardKongjian,
      @NonNull ImageView shareBoardMenuIcon, @NonNull TextView shareBoardMenuText,
      @NonNull LinearLayout shareBoardPengyouquan, @NonNull LinearLayout shareBoardQq,
      @NonNull LinearLayout shareBoardRelaunch, @NonNull LinearLayout shareBoardSquare,
      @NonNull LinearLayout shareBoardWeibo, @NonNull LinearLayout shareBoardWeixin,
      @NonNull LinearLayout shareBoardWindow) {
    this.rootView = rootView;
    this.addShortcut = addShortcut;
    this.addShortcutText = addShortcutText;
    this.appIcon = appIcon;
    this.appName = appName;
    this.boardLeviWindowText = boardLeviWindowText;
    this.bottomLine = bottomLine;
    this.container = container;
    this.containerSv = containerSv;
    this.menuContainer = menuContainer;
    this.shareBoardChat = shareBoardChat;
    this.shareBoardClose = shareBoardClose;
    this.shareBoardFeedback = shareBoardFeedback;
    this.shareBoardFrame = shareBoardFrame;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardMenuIcon = shareBoardMenuIcon;
    this.shareBoardMenuText = shareBoardMenuText;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardRelaunch = shareBoardRelaunch;
    this.shareBoardSquare = shareBoardSquare;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
    this.shareBoardWindow = shareBoardWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as the shareBoardFrame field.
    return rootView;
  }

  @NonNull
  public static LayoutOpShareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpShareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is handled separately so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.layout_op_share_board, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpShareBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, so when several views are absent the message names the first
    // missing one in that order, and later ids are never searched.
    missingId: {
      id = R.id.add_shortcut;
      LinearLayout addShortcut = ViewBindings.findChildViewById(rootView, id);
      if (addShortcut == null) {
        break missingId;
      }

      id = R.id.add_shortcut_text;
      TextView addShortcutText = ViewBindings.findChildViewById(rootView, id);
      if (addShortcutText == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view of another class under appIcon fails
      // with ClassCastException at this assignment rather than reaching the missing-id path.
      id = R.id.appIcon;
      CircleImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.board_leviWindow_text;
      TextView boardLeviWindowText = ViewBindings.findChildViewById(rootView, id);
      if (boardLeviWindowText == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerSv;
      HorizontalScrollView containerSv = ViewBindings.findChildViewById(rootView, id);
      if (containerSv == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.share_board_chat;
      LinearLayout shareBoardChat = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardChat == null) {
        break missingId;
      }

      id = R.id.share_board_close;
      TextView shareBoardClose = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardClose == null) {
        break missingId;
      }

      id = R.id.share_board_feedback;
      LinearLayout shareBoardFeedback = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardFeedback == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, not rootView itself, so the frame is taken
      // by casting the root. This step never breaks, and id still holds share_board_feedback until
      // the next assignment. If the root is not a LinearLayout, the cast throws ClassCastException
      // here, after the first twelve lookups have already succeeded.
      LinearLayout shareBoardFrame = (LinearLayout) rootView;

      id = R.id.share_board_kongjian;
      LinearLayout shareBoardKongjian = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardKongjian == null) {
        break missingId;
      }

      id = R.id.share_board_menu_icon;
      ImageView shareBoardMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardMenuIcon == null) {
        break missingId;
      }

      id = R.id.share_board_menu_text;
      TextView shareBoardMenuText = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardMenuText == null) {
        break missingId;
      }

      id = R.id.share_board_pengyouquan;
      LinearLayout shareBoardPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardPengyouquan == null) {
        break missingId;
      }

      id = R.id.share_board_qq;
      LinearLayout shareBoardQq = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQq == null) {
        break missingId;
      }

      id = R.id.share_board_relaunch;
      LinearLayout shareBoardRelaunch = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardRelaunch == null) {
        break missingId;
      }

      id = R.id.share_board_square;
      LinearLayout shareBoardSquare = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardSquare == null) {
        break missingId;
      }

      id = R.id.share_board_weibo;
      LinearLayout shareBoardWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeibo == null) {
        break missingId;
      }

      id = R.id.share_board_weixin;
      LinearLayout shareBoardWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeixin == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-two searches found a view.
      id = R.id.share_board_window;
      LinearLayout shareBoardWindow = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWindow == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's alphabetical parameter order, with
      // shareBoardFrame in the frame slot and rootView cast again for the root.
      return new LayoutOpShareBoardBinding((LinearLayout) rootView, addShortcut, addShortcutText,
          appIcon, appName, boardLeviWindowText, bottomLine, container, containerSv, menuContainer,
          shareBoardChat, shareBoardClose, shareBoardFeedback, shareBoardFrame, shareBoardKongjian,
          shareBoardMenuIcon, shareBoardMenuText, shareBoardPengyouquan, shareBoardQq,
          shareBoardRelaunch, shareBoardSquare, shareBoardWeibo, shareBoardWeixin, shareBoardWindow);
    }
    // For example, if share_board_qq is absent, id was last set to that value, so the message ends
    // with its name in package:type/entry form, ending in id/share_board_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
