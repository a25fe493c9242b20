/*
 * Gson model for the recommended-avatar response: a list of entries, each with an avatar name, an
 * original name and background parameters.
 */
package cn.syvefen.android.component.home.me;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeadInfo implements Serializable {
    public List<Detail> recAvatars;
    public static class Detail implements Serializable{
        /**
         * The JSON key "avatarParams" is read into avatarBackground, which is later sent back
         * under that same key.
         */
        @SerializedName("avatarParams")
        public String avatarBackground;
        public String avatarName;
        public String oriAvatarName;
    }
}
