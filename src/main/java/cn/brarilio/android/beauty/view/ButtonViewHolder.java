package cn.brarilio.android.beauty.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.lib_beauty.databinding.ViewHolderButtonBinding;

/** Row of a board list shown as a button: icon, title, and the small "changed" point. */
public class ButtonViewHolder extends RecyclerView.ViewHolder {
    private final ViewHolderButtonBinding binding;

    public ButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ViewHolderButtonBinding.bind(itemView);
    }

    public void setIcon(int iconId) {
        binding.ivFaceOptions.setImageResource(iconId);
    }

    public void setTitle(String title) {
        binding.tvTitleFaceOptions.setText(title);
    }

    /** Whether a too long title scrolls. */
    public void setMarqueue(boolean marquee) {
        binding.tvTitleFaceOptions.setSelected(marquee);
    }

    /** Shows the button as on (highlighted) or off. */
    public void change(boolean on) {
        binding.ivFaceOptions.setSelected(on);
        binding.tvTitleFaceOptions.setSelected(on);
    }

    public void pointChange(boolean on) {
        binding.vFaceOptions.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }
}
