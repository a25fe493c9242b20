/*
 * Tracks how many matches failed today, with one SPUtils counter per calendar day keyed by the
 * date as "yyyy-MM-dd", and picks the gender to match with. Because the key changes at midnight,
 * each day's count starts fresh; old days' keys are left in place.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.android.client.component.middle.platform.R;

public class MatchUtil {

  public static void cleanFailCount(){
    long current = System.currentTimeMillis();
    String date = DateUtil.date2String(current,"yyyy-MM-dd");
    // Resets only today's counter to zero.
    SPUtils.put(date,0);
  }


  /**
   * A saved preference is used if present. Otherwise the opposite of the user's gender is
   * returned: female gives male and anything else gives female. Gender.valueOf throws
   * IllegalArgumentException for a saved name that is not an enum constant.
   */
  public static Gender getGender(boolean cancelCP) {
    Mine user = DataCenter.getUser();
    String gender = SPUtils.getString(R.string.sp_planetb_match_gender);
    Gender now = Gender.FEMALE;
    if (TextUtils.isEmpty(gender)) {
      if (user.gender == Gender.FEMALE) {
        now = Gender.MALE;
      } else {
        now = Gender.FEMALE;
      }
    } else {
      now = Gender.valueOf(gender);
    }

    return now;
  }

  /**
   * 记录当天的匹配失败次数
   */
  public static void recordMatchFail() {
    long current = System.currentTimeMillis();
    String date = DateUtil.date2String(current, "yyyy-MM-dd");
    int value = SPUtils.getInt(date);
    // Read, add one, write back: today's count goes from 2 to 3 after a third failure.
    value = value + 1;
    SPUtils.put(date, value);
  }

  /**
   * 获取当天的匹配失败次数
   */
  public static int getMatchFailCount() {
    long current = System.currentTimeMillis();
    String date = DateUtil.date2String(current, "yyyy-MM-dd");
    int value = SPUtils.getInt(date);
    return value;
  }



}
