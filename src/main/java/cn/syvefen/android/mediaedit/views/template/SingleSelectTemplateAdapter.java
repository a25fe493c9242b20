/*
 * Adapts a list of Template items to cells with single selection from BaseSingleSelectAdapter.
 * Each bind loads the template image with rounded corners through Glide, sets the title and clears
 * the selection highlight. It then shows a download icon or a downloading animation depending on
 * the template's flags. onItemSelected sets the highlight on the chosen cell, and clearing the
 * selection notifies the OnItemSelect listener with null and -1.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform;
import cn.syvefen.android.mediaedit.views.OnItemSelect;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SingleSelectTemplateAdapter extends BaseSingleSelectAdapter<Template, SingleSelectTemplateAdapter.ViewHolder> {

    private OnItemSelect<Template> onItemSelect;

    public SingleSelectTemplateAdapter(Context context, int resource, List<Template> objects) {
        super(context, resource, objects);
    }

    @Override
    public void clearSelectedState() {
        super.clearSelectedState();
        // A null template with position -1 tells the listener that nothing is selected.
        if (onItemSelect != null) {
            onItemSelect.onItemSelect(null, -1);
        }
    }

    public void setOnItemSelect(OnItemSelect<Template> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        // The highlight is shown through the selected state of the item's rl_template view.
        holder.selectView.setSelected(true);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(@NonNull ViewHolder viewHolder, Template template, int i, @NonNull List<Object> list) {
        // Centre-cropped and rounded with a radius argument of 8, shown gray on error and loaded
        // at high priority.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new GlideRoundTransform(8));
        Glide.with(getContext())
                .load(template.imageUrl)
                .apply(options)
                .dontAnimate()
                .into(viewHolder.icon);
        viewHolder.title.setText(template.getName());
        // The highlight is reset on every bind so a reused holder does not keep an earlier
        // selection.
        viewHolder.selectView.setSelected(false);
        // A template that exists or is downloading hides the download icon. Only a downloading one
        // shows the animation; for example, exits=false and isDownloading=true gives no icon and a
        // visible animation.
        viewHolder.download.setVisibility(template.exits || template.isDownloading ? View.GONE : View.VISIBLE);
        viewHolder.downloadingProgress.setVisibility(template.isDownloading ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the item's views once when the holder is created.
     */
    static class ViewHolder extends EasyViewHolder {
        ImageView icon;
        TextView title;
        View selectView ;
        View download ;
        LottieAnimationView downloadingProgress ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.rl_template);
            download = itemView.findViewById(R.id.iconDownload);
            downloadingProgress = itemView.findViewById(R.id.lotDownloading);
        }
    }
}
