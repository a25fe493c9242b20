/*
 * Holds the launch page's filter and sticker lists and the index of the current entry in each,
 * stepping through them in a ring. The constructor starts an asynchronous load of the cached
 * sticker list. Until that load lands on the main thread, the sticker list is empty and the
 * sticker getters return null. Previous and next calls move the stored index and return the entry
 * at it. The setters reposition that index so later steps continue from a chosen entry.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import app.rx.MainThreadScheduler;

import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.schedulers.RxSchedulers2;

import org.apache.commons.lang3.StringUtils;

class Model implements IModel {
    /**
     * -1 means no filter is chosen yet, so the first getNextFilter call lands on index 0.
     */
    private int currentFilter = -1;

    private int currentSticker = 0;

    private ArrayList<FilterParams> filterParams = new ArrayList<>();

    @GuardedBy("this")
    private ArrayList<StickerParams> stickerParams = new ArrayList<>();

    private boolean isFollow;


    Model() {
        // Load the cached sticker list in the background and apply it on the main thread
        Observable.just(Boolean.TRUE)
                .subscribeOn(RxSchedulers2.io())
                .map(o -> {
                    // Reads the saved JSON under this key; an empty result is dropped by the
                    // filter below, leaving the list unchanged.
                    String filterStr = SPUtils.getString("json_sensetime_sticker");
                    return filterStr;
                })
                .filter(filter -> !StringUtils.isEmpty(filter))
                .map(filter -> {
                    ArrayList<StickerParams> datas = new Gson().fromJson(filter, new TypeToken<List<StickerParams>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(MainThreadScheduler.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(filterList -> {
                    if (filterList != null) {
                        // Replaces the whole list rather than merging into it; a parse error
                        // reaches the empty error handler and is ignored.
                        stickerParams = filterList;
                    }
                }, error -> {

                });

    }

    public int getCurrentFilter() {
        return currentFilter;
    }

    public int getCurrentSticker() {
        return currentSticker;
    }

    FilterParams getFstFilter() {
        return CameraDataProvider.originFilter;
    }

    FilterParams getLastFilter() {
        // Steps back with wrap: with 3 filters and index 0, the index becomes -1 and then 2. With
        // an empty list the index ends at -1 and null is returned.
        currentFilter--;
        if (currentFilter < 0) {
            currentFilter = (filterParams.size() - 1);
        }
        if (filterParams.size() > 0) {
            return filterParams.get((Math.abs(currentFilter % filterParams.size())));
        }
        return null;
    }

    StickerParams getLastSticker() {
        if (stickerParams != null && stickerParams.size() > 0) {
            currentSticker--;

            if (currentSticker < 0) {
                currentSticker = (stickerParams.size() - 1);
            }
            return stickerParams.get((Math.abs(currentSticker % stickerParams.size())));
        }
        return null;
    }


    FilterParams getNextFilter() {
        currentFilter = currentFilter + 1;
        // Wraps at the end: with 3 filters, index 2 goes to 3 and resets to 0.
        if (currentFilter == filterParams.size()) {
            currentFilter = 0;
        }
        if (filterParams.size() > 0) {
            return filterParams.get((Math.abs(currentFilter % filterParams.size())));
        }
        return null;
    }


    @Nullable
    StickerParams getNextSticker() {
        if (stickerParams != null && stickerParams.size() > 0) {
            // The index is not reset here and the modulo does the wrapping, so with 4 stickers an
            // index of 5 returns entry 1.
            currentSticker = currentSticker + 1;
            return stickerParams.get((Math.abs(currentSticker % stickerParams.size())));
        }
        return null;
    }


    boolean isFollow() {
        return isFollow;
    }


    public void setCurrentFilter(int currentFilter) {
        this.currentFilter = currentFilter;
    }

    /**
     * Moves the index to the first sticker whose id equals params.id; if none matches, the index
     * is left as it was.
     */
    public void setCurrentSticker(StickerParams params) {
        if (stickerParams != null && stickerParams.size() > 0) {
            for (int i = 0; i < stickerParams.size(); i++) {
                // This local shadows the field, so the list is reached through this.
                StickerParams stickerParams = this.stickerParams.get(i);
                if (stickerParams.id.equals(params.id)) {
                    this.currentSticker = i;
                    return;
                }
            }
        }
    }


    void setFollow(boolean follow) {
        isFollow = follow;
    }

}
