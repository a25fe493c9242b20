/*
 * Builds the footer in code: a full-width, wrap-height TextView with grey centred text. Binding
 * hands the view to the model, which keeps a weak reference and writes the state text into it, and
 * routes taps to the model.
 */
package cn.syvefen.android.chatroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.lightadapter.multiType.ItemProvider;

/** Draws a NewLoadMoreFooterModel as one centred line of text; a tap reports its state. */
public class NewLoadMoreFooterViewHolderProvider extends ItemProvider<NewLoadMoreFooterModel, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        // 12 dp in pixels, e.g. density 3 gives 36 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(Context context, NewLoadMoreFooterModel data, RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // Binding again on each bind points the model at the recycled view now showing the footer,
        // so later state changes redraw that view.
        data.bind(textView);
        textView.setOnClickListener(v -> data.performClick());
    }
}
