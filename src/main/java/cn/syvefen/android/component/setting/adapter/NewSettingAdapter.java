/*
 * Drives a mixed settings list by mapping each data object to a view type and each view type to
 * the binder that renders it. getItemType inspects the element's class, and onCreateAdapterBinder
 * turns that type back into one of six binders, so the two methods must stay in step. A plain
 * Integer in the data list becomes a padding row whose height is that number.
 */
package cn.syvefen.android.component.setting.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.bean.GroupItem;
import cn.syvefen.android.component.setting.bean.IconSettingItem;
import cn.syvefen.android.component.setting.bean.NormalSettingItem;
import cn.syvefen.android.component.setting.bean.SplitItem;
import cn.syvefen.android.component.setting.bean.SwitchSettingItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

public class NewSettingAdapter<T> extends BaseTypeAdapter<T> {
    private final int TYPE_NORMAL_ITEM = 0;
    private final int TYPE_ICON_ITEM = 1;
    private final int TYPE_SPLIT = 2;
    private final int TYPE_GROUP_ITEM = 3;
    private final int TYPE_SWITCH_ITEM = 4;
    private final int TYPE_SPECIAL_PADDING = 5;
    private final int TYPE_UNKNOWN = 6;

    public NewSettingAdapter(Context context) {
        super(context);
    }

    /**
     * The instanceof checks run top to bottom and the first match wins, so a class that extends
     * another listed class must keep its branch above its parent's. Any other class throws; a null
     * element passes no check and fails at getClass() with a NullPointerException.
     */
    @Override
    public int getItemType(int position) {
        T obj = getDataList().get(position);
        int type;
        if (obj instanceof IconSettingItem) {
            type = TYPE_ICON_ITEM;

        } else if (obj instanceof SplitItem) {
            type = TYPE_SPLIT;
        } else if (obj instanceof NormalSettingItem) {
            type = TYPE_NORMAL_ITEM;
        } else if (obj instanceof GroupItem){
            type = TYPE_GROUP_ITEM;
        }else if (obj instanceof SwitchSettingItem){
            type = TYPE_SWITCH_ITEM;
        }else if (obj instanceof Integer){
            type = TYPE_SPECIAL_PADDING;
        }else {
            throw new RuntimeException("class:" + obj.getClass().getName() + " cannot deal with");
        }
        return type;
    }

    /**
     * The casts are unchecked and hold only because getItemType gave this type to an object of the
     * binder's item class, so adding a type means updating both methods together.
     */
    @NonNull
    @Override
    public AdapterBinder<T, EasyViewHolder> onCreateAdapterBinder(T data, int viewType) {
        AdapterBinder<T, EasyViewHolder> binder;
        switch (viewType) {
            case TYPE_NORMAL_ITEM:
                binder = (AdapterBinder<T, EasyViewHolder>) new NormalItemBinder();
                break;
            case TYPE_ICON_ITEM:
                binder = (AdapterBinder<T, EasyViewHolder>) new IconItemBinder();
                break;
            case TYPE_SWITCH_ITEM:
                binder = (AdapterBinder<T, EasyViewHolder>) new SwitchItemBinder();
                break;
            case TYPE_SPLIT:
                binder = (AdapterBinder<T, EasyViewHolder>) new SplitItemBinder();
                break;
            case TYPE_GROUP_ITEM:
                binder = (AdapterBinder<T, EasyViewHolder>) new GroupItemBinder();
                break;
            case TYPE_SPECIAL_PADDING:
                binder = (AdapterBinder<T, EasyViewHolder>) new SpecialPaddingBinder();
                break;
            default:
                throw new RuntimeException("type:" + viewType + " cannot deal with");
        }
        return binder;
    }
}
