/*
 * Carries the search-result pop-up window and banner configuration. A locally stored frequency is
 * kept in MMKV under each entry's uniqueCode.
 */
package cn.syvefen.android.square.bean;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.Serializable;

/**
 * 说明：搜索结果运营活动
 */
public class SearchResultOperation implements Serializable {

    public SearchResultOperationSearchResultWindow searchResultWindow;
    public SearchResultOperationSearchResultBanner searchResultBanner;

    /**
     * Adds no members, so a banner shares every field and the pop-up checks with the window type.
     */
    public static class SearchResultOperationSearchResultBanner extends SearchResultOperationSearchResultWindow {
    }

    public static class SearchResultOperationSearchResultWindow implements Serializable {
        public String imageUrl;
        public String buttonText;
        public String jumpUrl;
        public int popUpFrequency;
        public String uniqueCode;
        public int jumpType;

        /**
         * Both imageUrl and jumpUrl must be non-empty, and popUpFrequency must be nonzero. A
         * negative frequency still passes, and the stored MMKV value is not consulted here.
         */
        public boolean canShowPopWindow(){
            return !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(jumpUrl) &&popUpFrequency!=0;
        }

        /**
         * Reads the value stored under uniqueCode in the default MMKV instance, or -1 if none was
         * saved. It does not return the popUpFrequency field.
         */
        public int getPopUpFrequency() {
            return MMKV.defaultMMKV().getInt(uniqueCode,-1);
        }

        /**
         * Stores the current field value under uniqueCode, which is what getPopUpFrequency later
         * reads back.
         */
        public void savePopUpFrequency() {
            MMKV.defaultMMKV().putInt(uniqueCode,popUpFrequency);
        }
    }

}
