/*
 * Static helpers for matching, with no fields of their own. They map gender names to the Gender
 * enum and pick the gender to match from a per-user SPUtils value. They also count match failures
 * under a key built from today's date and judge teenager status from DataCenter's user birthday.
 */
package cn.syvefen.android.component.planet.ringmatch.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.quarolor.component.componentlib.service.user.cons.Gender;

public class MatchUtil {

    /**
     * 转成枚举类型
     */
    public static Gender genderName2Gender(@Nullable String genderName) {
        // The constant's name is the receiver of equals, so a null genderName falls through to
        // UNKNOWN without throwing. Matching is case-sensitive, so "male" also gives UNKNOWN.
        if (Gender.MALE.name().equals(genderName)) {
            return Gender.MALE;
        } else if (Gender.FEMALE.name().equals(genderName)) {
            return Gender.FEMALE;
        } else {
            return Gender.UNKNOWN;
        }
    }

    /**
     * 清除当天的匹配失败次数
     *
     * @deprecated 这个目前属于废弃状态，当前匹配配置什么都已经废弃掉
     */
    @Deprecated
    public static void cleanFailCount() {
        // The key is today's date in yyyy-MM-dd form, so only today's entry is reset and entries
        // from earlier days stay stored.
        String day = DateUtil.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SPUtils.put(day, 0);
    }

    @Deprecated
    public static void recordMatchFail() {
        String day = DateUtil.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        int count = SPUtils.getInt(day);
        SPUtils.put(day, ++count);
    }

    /**
     * 获取每天的匹配失败次数
     *
     * @deprecated 这个目前属于废弃状态，当前匹配配置什么都已经废弃掉
     */
    @Deprecated
    public static int getMatchFailCount() {
        String day = DateUtil.date2String(System.currentTimeMillis(), "yyyy-MM-dd");
        return SPUtils.getInt(day);
    }

    /**
     * 伏兵作业 ,需要判断一下本地筛选条件和用户性别是否冲突,否则取相反值
     */
    public static Gender getMatchGender() {
        Mine user = DataCenter.getUser();
        // The key ends with DataCenter.getUserIdEcpt(), so each user keeps a separate choice.
        String matchGender = SPUtils.getString("sp_planet_filter_match" + DataCenter.getUserIdEcpt(), "");
        if (TextUtils.isEmpty(matchGender)) {
            // With no stored choice the opposite gender is used: FEMALE gives MALE, while MALE or
            // UNKNOWN gives FEMALE.
            return user.gender == Gender.FEMALE ? Gender.MALE : Gender.FEMALE;
        }
        // Enum.valueOf throws IllegalArgumentException unless the stored string exactly matches a
        // Gender constant name.
        return Gender.valueOf(matchGender);
    }

    /**
     * 获取当前用户是否是青少年
     */
    public static boolean isTeenagerUser() {
        Mine user = DataCenter.getUser();
        if (user == null) {
            return false;
        }
        long curTime = System.currentTimeMillis();
        // The birthday is subtracted from the epoch time in milliseconds. The limit of
        // 567648000000 ms is 6570 days, which is 18 × 365.
        long birthday = DataCenter.getUser().birthday;
        //不满18岁，即可认为是青少年
        return curTime - birthday < 567648000000L;
    }
}
