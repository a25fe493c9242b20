/*
 * Reports new-user onboarding events to RingAnalyticsV2. Each method builds a fresh parameter map
 * and sends one event under a fixed name, typed "clk" for clicks and "exp" for exposures. The
 * guide page has exposure and click events, and question pages add a back click. Label pages add
 * back and result clicks. Question events carry the question number and text, and clicks also
 * carry the answer text. Label clicks carry the label, and events without parameters are sent with
 * an empty map.
 */
package cn.syvefen.android.component.login.helper

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * <p>
 *  新手引导埋点
 *
 */
object QuestionEventHelper {
    /**
     * 引导页点击
     */
    fun guidePageClick() {
        // The map stays empty, but it is still passed to onEvent.
        val eventMap = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "newuser_guidepage_click", eventMap)

    }

    /**
     * 引导页曝光
     */
    fun guidePageExposure() {
        val eventMap = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "newuser_guidepage_show", eventMap)
    }

    /**
     * 问题页返回按钮点击
     * @param questionNumber 问题序号
     */
    fun questionPageBackClick(questionNumber:Int) {
        val eventMap = HashMap<String, Any?>()
        // The number is sent as an Int under the same key used by the click and exposure events.
        eventMap["question_number"] = questionNumber
        RingAnalyticsV2.getInstance().onEvent("clk", "newuser_questionpage_back_click", eventMap)
    }

    /**
     * 问题页点击
     * @param questionNumber 问题序号
     * @param question_text 问题标题
     * @param answer_text 答案
     */
    fun questionPageClick(questionNumber:Int,question_text:String,answer_text:String) {
        val eventMap = HashMap<String, Any?>()
        // Uses the same question_number and question_text keys as questionPageExposure, plus
        // answer_text for the chosen option.
        eventMap["question_number"] = questionNumber
        eventMap["question_text"] = question_text
        eventMap["answer_text"] = answer_text
        RingAnalyticsV2.getInstance().onEvent("clk", "newuser_questionpage_click", eventMap)
    }

    /**
     * 标签页点击
     * @param label 标签
     */
    fun labelPageClick(label:String) {
        val eventMap = HashMap<String, Any?>()
        // The clicked label is sent as given, under the single key label.
        eventMap["label"] = label
        RingAnalyticsV2.getInstance().onEvent("clk", "newuser_labelpage_click", eventMap)
    }

    /**
     * 标签页返回按钮
     */
    fun labelPageBackClick() {
        val eventMap = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "newuser_labelpage_back_click", eventMap)
    }

    /**
     * 标签页曝光
     */
    fun labelPageExposure() {
        val eventMap = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "newuser_labelpage_show", eventMap)
    }

    /**
     * 标签页结果页按钮点击
     */
    fun labelPageResultClick() {
        val eventMap = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "newuser_labelpage_result_click", eventMap)
    }

    /**
     * 问题页曝光
     * @param questionNumber 问题序号
     * @param question_text 问题标题
     */
    fun questionPageExposure(questionNumber:Int,question_text:String) {
        val eventMap = HashMap<String, Any?>()
        // The exposure event carries no answer key, unlike the click event on the same page.
        eventMap["question_number"] = questionNumber
        eventMap["question_text"] = question_text
        RingAnalyticsV2.getInstance().onEvent("exp", "newuser_questionpage_show", eventMap)
    }
}
