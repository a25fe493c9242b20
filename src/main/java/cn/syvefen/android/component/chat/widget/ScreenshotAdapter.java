/*
 * Adapts chat messages for a screenshot-selection mode and keeps the per-row selection state on
 * the messages themselves. Each ImMessage can carry a ScreenshotOption under one extension key,
 * recording whether it is selected and whether it begins or ends a run of consecutive selected
 * rows. startScreenshot enters the mode and preselects one row. onScreenshotItemClick toggles a
 * row, fills the gap toward a nearby selected row, then recomputes run edges over the whole list.
 * screenshot passes the selected message ids and cached row bitmaps to ScreenshotHandler, and
 * stopScreenshot leaves the mode, unselects every row and empties the cache.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.bean.Screenshotable;
import cn.syvefen.lib_input.callback.ScreenshotBinder;
import cn.syvefen.lib_input.util.ScreenshotHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class ScreenshotAdapter extends BaseTypeAdapter<ImMessage> implements Screenshotable {
    /**
     * Extension key under which each message stores its ScreenshotOption, so selection state moves
     * with the data list rather than with adapter positions.
     */
    private final String KEY = "screenshot_option";
    
    private boolean mIsInScreenshotMod;
    private ScreenshotHandler mScreenshotHandler;
    /**
     * Created lazily by the first generateItemViewBitmap call, so it stays null until a row bitmap
     * has been cached; screenshot passes it on as it is.
     */
    private LruCache<String, Bitmap> mBitmaps;
    private ItemSelectChangedListener mSelectChangedListener;

    public ScreenshotAdapter(Context mContext) {
        super(mContext);
        mScreenshotHandler = ScreenshotHandler.getInstance();
    }

    /**
     * Collects msgIds of selected messages in list order; a message with no stored option counts
     * as unselected.
     */
    private List<String> getSelectedList() {
        List<String> list = new ArrayList<>();
        for (ImMessage msg : getDataList()) {
            ScreenshotOption option = (ScreenshotOption) msg.getExt(KEY);
            if (option != null && option.selected) {
                list.add(msg.msgId);
            }
        }
        return list;
    }



    /**
     * Notifies the listener before anything is stored, even when the call turns out to change
     * nothing; an option object is created only when at least one flag is true, so clearing an
     * untouched row allocates nothing.
     */
    private void setItemOption(int position, boolean select, boolean portionFirst, boolean portionEnd) {
        ScreenshotOption option = (ScreenshotOption) getDataList().get(position).getExt(KEY);
        if (mSelectChangedListener != null) {
            mSelectChangedListener.onItemSelectChanged(position, select);
        }
        if (option == null) {
            if (!select && !portionFirst && !portionEnd) {
                return;
            }
            option = new ScreenshotOption();
            getDataList().get(position).putExt(KEY, option);
        }
        option.selected = select;
        option.portionFirst = portionFirst;
        option.portionLast = portionEnd;
    }

    /**
     * Same pattern as setItemOption but touches only the selected flag, leaving any run-edge flags
     * as they were.
     */
    private void setItemSelected(int position, boolean select) {
        ScreenshotOption option = (ScreenshotOption) getDataList().get(position).getExt(KEY);
        if (mSelectChangedListener != null) {
            mSelectChangedListener.onItemSelectChanged(position, select);
        }
        if (option == null) {
            if (!select) {
                return;
            }
            option = new ScreenshotOption();
            getDataList().get(position).putExt(KEY, option);
        }
        option.selected = select;
    }

    /**
     * Reads through getScreenshotOption and, like the selection setters, creates an option only
     * when the flag being set is true.
     */
    private void setPortionFirst(int position, boolean first) {
        ScreenshotOption option = getScreenshotOption(position);
        if (option == null) {
            if (!first) {
                return;
            }
            option = new ScreenshotOption();
            getDataList().get(position).putExt(KEY, option);
        }
        option.portionFirst = first;
    }

    private void setPortionLast(int position, boolean last) {
        ScreenshotOption option = getScreenshotOption(position);
        if (option == null) {
            if (!last) {
                return;
            }
            option = new ScreenshotOption();
            getDataList().get(position).putExt(KEY, option);
        }
        option.portionLast = last;
    }

    /**
     * Unselects every row but leaves portionFirst and portionLast on existing options untouched.
     */
    @Override
    public void clearSelect() {
        for (ImMessage msg : getDataList()) {
            ScreenshotOption option = (ScreenshotOption) msg.getExt(KEY);
            if (option != null) {
                option.selected = false;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 缓存item生成的bitmap对象
     */
    @Override
    public void generateItemViewBitmap(String key, Bitmap bitmap) {
        // The capacity is measured in bytes because sizeOf below returns each bitmap's byte count;
        // with a 256 MB heap limit the cache holds up to 64 MB, and a 1080x200 ARGB_8888 bitmap
        // (4320 bytes per row) costs 864000.
        if (mBitmaps == null) {
            // 获取应用程序最大可用内存
            long maxMemory = Runtime.getRuntime().maxMemory();
            // 设置图片缓存大小为程序最大可用内存的1/4
            int cacheSize = (int) (maxMemory / 4);
            mBitmaps = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // 重写此方法来衡量每张图片的大小，默认返回图片数量。
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }

        // A bitmap under an existing key replaces the old one; least recently used entries are
        // dropped once the byte total exceeds the capacity.
        mBitmaps.put(key, bitmap);
    }

    @Override
    public ScreenshotOption getScreenshotOption(int position) {
        // Out-of-range positions, including any position on an empty list, yield null instead of
        // throwing.
        if (position < 0 || position > getDataList().size() - 1) {
            return null;
        }
        return (ScreenshotOption) getDataList().get(position).getExt(KEY);
    }

    /**
     * Only stored and returned here; nothing in this class reads it to change behaviour.
     */
    private boolean isNickNameHide;
    @Override
    public boolean isHideNickName() {
        return isNickNameHide;
    }

    @Override
    public boolean isInScreenshotMode() {
        return mIsInScreenshotMod;
    }

    @Override
    public boolean isItemSelect(int position) {
        if (position < 0 || position > getDataList().size() - 1) {
            return false;
        }
        ScreenshotOption option = (ScreenshotOption) getDataList().get(position).getExt(KEY);
        return option != null && option.selected;
    }

    /**
     * Hands this adapter to binders that implement ScreenshotBinder; other binders are left alone.
     */
    @Override
    public void onAdapterBinderCreated(AdapterBinder<ImMessage, ? extends EasyViewHolder> adapterBinder) {
        if (adapterBinder instanceof ScreenshotBinder) {
            ((ScreenshotBinder) adapterBinder).setScreenshotableImp(this);
        }
    }

    /**
     * Reads the state before toggling so that gap filling runs only when a row becomes selected;
     * deselecting a row never selects others.
     */
    @Override
    public void onScreenshotItemClick(int position) {
        boolean currentIsSelect = isItemSelect(position);
        setItemSelected(position, !currentIsSelect);
        if (!currentIsSelect) {
            int beforeFirstSelectedPos = -1;
            for (int i = position - 1; i >= 0; i--) {
                if (isItemSelect(i)) {
                    beforeFirstSelectedPos = i;
                    break;
                }
            }
            int behindFirstSelectedPos = -1;
            for (int i = position + 1; i < getDataList().size(); i++) {
                if (isItemSelect(i)) {
                    behindFirstSelectedPos = i;
                    break;
                }
            }

            if (beforeFirstSelectedPos != -1 && behindFirstSelectedPos != -1) {
                // Chooses which side to fill by the midpoint between the nearest selected rows.
                // With selected rows at 2 and 10, spanCount is 4: clicking 4 (at most 6) selects
                // 3, while clicking 8 selects 9, leaving the far gap open.
                int spanCount = (behindFirstSelectedPos - beforeFirstSelectedPos) / 2;
                if (position <= spanCount + beforeFirstSelectedPos) { //前半阶段，就向前区间选中
                    for (int i = beforeFirstSelectedPos + 1; i < position; i++) {
                        setItemSelected(i, true);
                    }
                } else {
                    for (int i = behindFirstSelectedPos - 1; i > position; i--) {
                        setItemSelected(i, true);
                    }
                }
            } else if (beforeFirstSelectedPos != -1) {
                for (int i = beforeFirstSelectedPos + 1; i < position; i++) {
                    setItemSelected(i, true);
                }
            } else if (behindFirstSelectedPos != -1) {
                for (int i = behindFirstSelectedPos - 1; i > position; i--) {
                    setItemSelected(i, true);
                }
            }
        }

        // Rebuilds every run edge from scratch. With rows 1, 2, 3 and 5 selected in a six-row
        // list, portionFirst ends up on 1 and 5 and portionLast on 3 and 5, because 5 is also the
        // final row.
        boolean preIsSelect = false;
        for (int i = 0; i < getDataList().size(); i++) {
            setPortionFirst(i, false);
            setPortionLast(i, false);
            boolean currentIsSelect1 = isItemSelect(i);
            if (currentIsSelect1 && !preIsSelect) {
                setPortionFirst(i, true);
            }
            if (currentIsSelect1 && i == getDataList().size() - 1) {
                setPortionLast(i, true);
            }
            if (!currentIsSelect1 && preIsSelect) {
                setPortionLast(i - 1, true);
            }
            preIsSelect = currentIsSelect1;
        }
        notifyDataSetChanged();
    }

    @Override
    public void screenshot(Bitmap decorationBitmaps[], Bitmap portionBitmaps[], Callback callback) {
        // Casting mContext requires the adapter to have been built with an Activity context; any
        // other Context throws ClassCastException.
        mScreenshotHandler.generatePreviewBitmap((Activity) mContext, mBitmaps, getSelectedList(), decorationBitmaps, portionBitmaps, callback);
    }

    @Override
    public void setHideNickName(boolean hideNickName) {
        isNickNameHide = hideNickName;
    }

    public void setItemSelectChangedListener(ItemSelectChangedListener itemSelectChangedListener) {
        mSelectChangedListener = itemSelectChangedListener;
    }

    @Override
    public void startScreenshot(final int position) {
        mIsInScreenshotMod = true;
        // Positions outside the list are ignored, so nothing is preselected for them.
        if (position >= 0 && position < getDataList().size()) {
            // Marks the row as a selected run of one, so it is both the first and the last of its
            // run.
            setItemOption(position, true, true, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void stopScreenshot() {
        // Unselects rows but keeps their run-edge flags; evictAll empties the cache while keeping
        // the same LruCache instance.
        mIsInScreenshotMod = false;
        notifyDataSetChanged();
        for (ImMessage msg : getDataList()) {
            ScreenshotOption option = (ScreenshotOption) msg.getExt(KEY);
            if (option != null) {
                option.selected = false;
            }
        }
        if (mBitmaps != null) {
            mBitmaps.evictAll();
        }
    }
}
