/*
 * Binds the c_vp_item_msg_provider_speed_match_board layout to four typed fields. rvBoardList,
 * tvBlackBoard and tvFromBoard are found by id below the root. sendContainer is simply the root
 * cast to ConstraintLayout, so it is the same object getRoot returns. inflate hands its root to
 * bind, and bind throws a NullPointerException naming the first missing id if any lookup fails.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderSpeedMatchBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBoardList;

  /**
   * This holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout sendContainer;

  @NonNull
  public final EmojiTextView tvBlackBoard;

  @NonNull
  public final TextView tvFromBoard;

  /**
   * The constructor is private and receives only views that bind has already checked.
   */
  private CVpItemMsgProviderSpeedMatchBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBoardList, @NonNull ConstraintLayout sendContainer,
      @NonNull EmojiTextView tvBlackBoard, @NonNull TextView tvFromBoard) {
    this.rootView = rootView;
    this.rvBoardList = rvBoardList;
    this.sendContainer = sendContainer;
    this.tvBlackBoard = tvBlackBoard;
    this.tvFromBoard = tvFromBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout params; when attachToParent is true, the
    // view is attached just below and the parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_speed_match_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchBoardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rvBoardList;
      RecyclerView rvBoardList = ViewBindings.findChildViewById(rootView, id);
      if (rvBoardList == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById does not test
      // the root's own id. The step sits between two lookups but leaves id unchanged.
      ConstraintLayout sendContainer = (ConstraintLayout) rootView;

      id = R.id.tvBlackBoard;
      EmojiTextView tvBlackBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackBoard == null) {
        break missingId;
      }

      id = R.id.tvFromBoard;
      TextView tvFromBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvFromBoard == null) {
        break missingId;
      }

      // The root is cast again here, and both casts need a ConstraintLayout root. The board list,
      // black board and from-board views come from the lookups above.
      return new CVpItemMsgProviderSpeedMatchBoardBinding((ConstraintLayout) rootView, rvBoardList,
          sendContainer, tvBlackBoard, tvFromBoard);
    }
    // id names the failed lookup. For example, if rvBoardList and tvBlackBoard are found but
    // tvFromBoard is missing, the message names tvFromBoard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
