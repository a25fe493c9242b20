/*
 * Bottom sheet that lists GameMatch entries in a horizontal RecyclerView backed by
 * GameMenuAdapter. The list comes in through the constructor and the click listener through
 * setItemClickListener. Both are handed to a new adapter once, in initViews, so the listener must
 * be set before the views are built to reach the adapter.
 */
package cn.syvefen.lib_input.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.adapter.GameMenuAdapter;

import com.syvefen.android.planet.bean.GameMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏导航弹框
 */
@ClassExposed
public class GameMenuDialog extends BaseBottomSheetDialogFragment {

    private List<GameMatch> data;

    private GameMenuAdapter.ItemClickListener mItemClickListener;

    /**
     * Keeps the given list reference, so changes made to it before initViews show up in the
     * adapter.
     */
    public GameMenuDialog(List<GameMatch> data) {
        this.data = data;
    }

    /**
     * Used by the framework when it recreates the dialog; the list starts empty.
     */
    public GameMenuDialog() {
        // Recreated dialogs start with an empty list, so they show no entries.
        this(new ArrayList<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_menu;
    }

    @Override
    protected void initViews(View root) {
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new GameMenuAdapter(data, mItemClickListener));
    }

    /**
     * Only updates the field. An adapter already built in initViews keeps the listener it received
     * then.
     */
    public void setItemClickListener(GameMenuAdapter.ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
