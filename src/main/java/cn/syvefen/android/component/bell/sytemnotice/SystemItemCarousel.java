/*
 * Provides the banner carousel row for a multi-type list of official notice modules. The carousel
 * adapter is created only on the first bind that carries a non-empty banner list, and later binds
 * leave the carousel unchanged. That bind also keeps the carousel view, so the host can stop,
 * restart or destroy the auto-loop through this provider. Before such a bind has happened, those
 * three calls do nothing.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.adapter.AutoLoopCarouselAdapter;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.component.chat.widget.AutoLoopCarouselView;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class SystemItemCarousel extends ItemProvider<OfficialNoticeInfoBean.OfficialModulesDTO, SystemItemCarousel.CarouselViewHolder> {

    /**
     * Set only together with the adapter, on the first bind that has banner items; until then it
     * is null, and the loop-control methods return without acting.
     */
    private AutoLoopCarouselView myView;
    private Context context;
    private AutoLoopCarouselAdapter autoLoopCarouselAdapter;

    public SystemItemCarousel(Context context) {
        this.context = context;
    }

    public void removeHandler() {
        if (myView != null) {
            myView.destory();
        }
    }

    public void restartHandler(){
        if (myView!=null){
            myView.restartLoop();
        }
    }
    public void stopHandler(){
        if (myView!=null){
            myView.stopLoop();
        }
    }


    @Override
    public void onBindViewHolder(Context adapterContext, @NonNull OfficialNoticeInfoBean.OfficialModulesDTO item, @NonNull CarouselViewHolder holder, int position) {
        // A null adapter means no banner list has been bound yet. Once it is set, later binds,
        // including ones with different items, do not touch the carousel.
        if (autoLoopCarouselAdapter == null){
            if(!ListUtils.isEmpty(item.officialBannerItem)){
                autoLoopCarouselAdapter = new AutoLoopCarouselAdapter(context,item.officialBannerItem);
                holder.carouselView.setAdapter(autoLoopCarouselAdapter);
                myView=holder.carouselView;
                autoLoopCarouselAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CarouselViewHolder(inflater.inflate(R.layout.c_bl_item_system_carousel,parent,false));
    }

    /**
     * Inner class, so each holder keeps a reference to the provider that created it.
     */
    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        private AutoLoopCarouselView carouselView;
        private LinearLayout item;

        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            carouselView = itemView.findViewById(R.id.auto_carousel_view);
            item = itemView.findViewById(R.id.item);

        }
    }
}
