/*
 * Renders the picker's CountryItem list, one row per item showing the name and a "+"-prefixed area
 * code. A section header appears only on the first row of each letter group. Recycled row views
 * keep their child views in a ViewHolder stored as the view tag.
 */
package cn.syvefen.android.component.login.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.syvefen.android.component.login.R;

import java.util.List;

public class CountryAdapter extends BaseAdapter {
    /**
     * The list is held by reference, so sorting or clearing it in the activity changes what this
     * adapter reports.
     */
    private List<CountryItem> country;

    public CountryAdapter(List<CountryItem> country) {
        this.country = country;
    }

    @Override
    public int getCount() {
        return country.size();
    }

    @Override
    public CountryItem getItem(int position) {
        return country.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.c_lg_item_country, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);

        CountryItem item = country.get(position);
        String index = item.getLetter();

        // For example, rows with letters A, A, B get headers on rows 0 and 2 only. Row 0 is
        // compared with null, so it gets a header.
        String prevIndex = (position == 0) ? null : country.get(position - 1).getLetter();

        if (TextUtils.equals(index, prevIndex)) {
            // 当前的首字母与前一个的首字母一致，则不显示
            index = null;
        }
        holder.tvIndex.setVisibility(index != null ? View.VISIBLE : View.GONE);
        // 拦截字母标题的点击
        holder.tvIndex.setOnClickListener(v -> {
        });
        holder.tvIndex.setText(index);

        holder.tvName.setText(item.getName());
        holder.tvNumber.setText("+" + item.getNumber());

        return convertView;
    }

    static class ViewHolder {
        TextView tvIndex;
        TextView tvName;
        TextView tvNumber;

        /**
         * Builds the holder once per inflated view and reads it back from the tag afterwards.
         */
        static ViewHolder getHolder(View view) {
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder == null) {
                holder = new ViewHolder();
                holder.tvIndex = (TextView) view.findViewById(R.id.country_tv_index);
                holder.tvName = (TextView) view.findViewById(R.id.country_tv_name);
                holder.tvNumber = (TextView) view.findViewById(R.id.country_tv_number);
                view.setTag(holder);
            }

            return holder;
        }
    }
}
