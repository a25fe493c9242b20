package cn.brarilio.android.beauty.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.lib_beauty.databinding.ViewHolderSelectStatusBinding;

/** Row of a filter list: icon, title, a selected background, and the small "changed" point. */
public class SelectViewHolder extends RecyclerView.ViewHolder {
    private final ViewHolderSelectStatusBinding binding;

    public SelectViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ViewHolderSelectStatusBinding.bind(itemView);
    }

    public void setIcon(int iconId) {
        binding.ivSelectOptions.setImageResource(iconId);
    }

    public void setTitle(String title) {
        binding.tvTitleFaceOptions.setText(title);
    }

    /** Whether a too long title scrolls. */
    public void setMarqueue(boolean marquee) {
        binding.tvTitleFaceOptions.setSelected(marquee);
    }

    /** Shows the row as on (highlighted) or off. */
    public void change(boolean on) {
        binding.llSelectBackground.setSelected(on);
        binding.tvTitleFaceOptions.setSelected(on);
    }

    public void pointChange(boolean on) {
        binding.vFaceOptions.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }
}
