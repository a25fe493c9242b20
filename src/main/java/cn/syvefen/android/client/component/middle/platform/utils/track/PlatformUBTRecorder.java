/*
 * Turns tracking calls into RingAnalyticsV2 events. The click, exposure and performance wrappers
 * fix the event type to "clk", "exp" or "pef" and hand off to an onEvent overload. The varargs
 * forms first fold alternating key and value strings into a fresh HashMap. The Map and JSONObject
 * forms pass their payload straight through, and the IPageParams form adds the page's id() and
 * params(). No state is kept between calls.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import logging.Logger2;


public class PlatformUBTRecorder {


  // click事件
  public static void onClickEvent(String ubtId, String... ubtKV) {
    onEvent("clk", ubtId, ubtKV);
  }

  public static void onEvent(String eventType, String ubtId, String... ubtKV) {
    Map<String, Object> map = new HashMap<>();
    try {
      // An odd-length or empty list leaves the map empty, but the event is still sent; for example
      // ("a","1","b") records no pairs.
      if (!EmptyUtils.arrayIsEmpty(ubtKV) && ubtKV.length % 2 == 0) {
        for (int i = 0; i < ubtKV.length; i++) {
          // Reading the key advances i to the value, and the loop's own i++ then moves to the next
          // key: ("a","1","b","2") reads indices 0 and 1, then 2 and 3.
          String key = ubtKV[i++];
          String value = ubtKV[i];

          if (!EmptyUtils.textIsEmpty(key)) {
            // Entries with an empty key are dropped, and a repeated key keeps the later value
            // because put overwrites.
            map.put(key, EmptyUtils.getTextIfNull(value));
          }
        }
      }
    } catch (Exception e) {
      Logger2.d("PlatformUBTRecorder onEvent", e);
    }
    Logger2.d("----onEvent-----eventId : " + ubtId);
    RingAnalyticsV2.getInstance().onEvent(eventType, ubtId, map);
  }



  // 曝光事件
  public static void onExposureEvent(String ubtId, String... ubtKV) {
    onEvent("exp", ubtId, ubtKV);
  }


  // 性能事件
  public static void onPerfEvent(String eventId, String... ubtKV) {
    onEvent("pef", eventId, ubtKV);
  }

  public static void onPvEvent(IPageParams params) {
    RingAnalyticsV2.getInstance().onPageStart(params);
  }


  public static void onClickEvent(String ubtId, Map<String, Object> map) {
    onEvent("clk", ubtId, map);
  }

  public static void onExposureEvent(String ubtId, Map<String, Object> map) {
    onEvent("exp", ubtId, map);
  }

  public static void onPerfEvent(String ubtId, Map<String, Object> map) {
    onEvent("pef", ubtId, map);
  }

  /**
   * 页面相关的曝光事件
   */
  public static void onExposureEvent(String ubtId, IPageParams iPageParams, String... ubtKV) {
    onEvent("exp", ubtId, iPageParams, ubtKV);
  }

  public static void onEvent(String eventType, String ubtId, IPageParams iPageParams, String... ubtKV) {
    Map<String, Object> map = new HashMap<>();
    try {
      if (!EmptyUtils.arrayIsEmpty(ubtKV) && ubtKV.length % 2 == 0) {
        for (int i = 0; i < ubtKV.length; i++) {
          String key = ubtKV[i++];
          String value = ubtKV[i];

          if (!EmptyUtils.textIsEmpty(key)) {
            map.put(key, EmptyUtils.getTextIfNull(value));
          }
        }
      }
    } catch (Exception e) {
      Logger2.d("PlatformUBTRecorder onEvent", e);
    }
    // id() and params() are read outside the try, so a null iPageParams throws here instead of
    // being logged.
    RingAnalyticsV2.getInstance().onEvent(eventType, ubtId, iPageParams.id(), iPageParams.params(), map);
  }

  public static void onEvent(String eventType, String ubtId, JSONObject jsonObject) {
    RingAnalyticsV2.getInstance().onEvent(eventType, ubtId, jsonObject);
  }

  public static void onEvent(String eventType, String ubtId, Map<String, Object> eventKeys) {
    RingAnalyticsV2.getInstance().onEvent(eventType, ubtId, eventKeys);
  }

}
