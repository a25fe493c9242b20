/*
 * Lists games, each with an icon and a button whose label and icon state depend on whether the
 * user has a game account, and forwards taps to an ItemClickListener. The constructor copies the
 * given games into the adapter's own list. Each VHolder keeps the GameMatch last bound to it so
 * onClick can report which game was tapped.
 */
package cn.syvefen.lib_input.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.lib_input.R;

import com.bumptech.glide.Glide;
import com.syvefen.android.planet.bean.GameMatch;

import java.util.ArrayList;
import java.util.List;

public class GameMenuAdapter extends RecyclerView.Adapter<GameMenuAdapter.VHolder> {

    /**
     * Starts empty with room for two; a null list passed to the constructor leaves it empty.
     */
    private List<GameMatch> data = new ArrayList<>(2);
    private ItemClickListener mItemClickListener;

    public GameMenuAdapter(List<GameMatch> gameList, ItemClickListener itemClickListener) {
        if (gameList != null) {
            data.addAll(gameList);
        }
        this.mItemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new VHolder(view, mItemClickListener);
    }

    static class VHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView icon;
        private final TextView btn;

        private GameMatch mGameMatch;
        /**
         * Handed in when the holder is created, so all holders share the adapter's one listener.
         */
        private ItemClickListener mItemClickListener;

        private VHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            icon = itemView.findViewById(R.id.icon);
            btn = itemView.findViewById(R.id.btn);
            btn.setOnClickListener(this);
            icon.setOnClickListener(this);
        }


        private void setData(GameMatch gameMatch) {
            this.mGameMatch = gameMatch;
            // A disabled view delivers no clicks, so onIconClick fires only for games with an
            // account; the 0.6 alpha marks the disabled state.
            icon.setEnabled(gameMatch.hasGameAccount());
            icon.setAlpha(gameMatch.hasGameAccount() ? 1f : 0.6f);
            Glide.with(itemView).load(gameMatch.gameIconUrl).into(icon);
            // The labels read "edit account" when an account exists and "set account" otherwise.
            btn.setText(gameMatch.hasGameAccount() ? "编辑账号" : "设置账号");
        }


        @Override
        public void onClick(View v) {
            // Both views share this handler and are told apart by id; clicks before any bind, or
            // with no listener, are ignored.
            if (mItemClickListener != null && mGameMatch != null) {
                if (v.getId() == R.id.icon) {
                    mItemClickListener.onIconClick(mGameMatch);
                } else if (v.getId() == R.id.btn) {
                    mItemClickListener.onBtnClick(mGameMatch);
                }
            }
        }
    }

    public interface ItemClickListener {
        void onBtnClick(GameMatch gameMatch);

        void onIconClick(GameMatch gameMatch);
    }
}
