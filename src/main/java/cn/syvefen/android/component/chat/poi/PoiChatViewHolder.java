/*
 * Holds the child views of one point-of-interest row in a chat list, plus the PoiInfo that row
 * shows. A caller builds it from an inflated item view and then calls one of the init methods to
 * look up the child views.
 */
package cn.syvefen.android.component.chat.poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.chat.R;

import com.baidu.mapapi.search.core.PoiInfo;

@ClassExposed
class PoiChatViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    TextView subTitleView;
    View flagView;
    ImageView ivLocation;


    PoiInfo poi;

    PoiChatViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * Looks up the four child views by id; findViewById returns null for an id missing from the
     * inflated layout, so that field stays null.
     */
    void initDefault() {
        titleView = itemView.findViewById(R.id.poi_default_title);
        subTitleView = itemView.findViewById(R.id.poi_default_subtitle);
        flagView = itemView.findViewById(R.id.poi_default_flag);
        ivLocation = itemView.findViewById(R.id.iv_loction);
    }

    void initNormal() {
        initDefault();
    }

    /**
     * Binds nothing, so every view field stays null for a loading row.
     */
    void initLoading() {

    }
}
