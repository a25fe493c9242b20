/*
 * Stores a user's list of Answer objects as JSON under the key "answers" in a private
 * SharedPreferences file named for the logged-in user, and reads it back. With no user in
 * DataCenter, every read returns null and every write does nothing. The single-answer overload
 * loads the whole list, replaces one slot and writes the whole list back.
 */
package cn.syvefen.android.component.login.ringmeasure.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 保存答案和获取答案
 */
public class MeasureSPFUtils {

    /**
     * Returns null when no user is logged in, nothing is saved, the stored string is empty, or
     * Gson cannot parse it. Parse errors are swallowed.
     */
    public static List<Answer> getMeasureAnswer() {
        String name = getUserSPFName("measure_answer");
        if (name == null) {
            return null;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(name, Activity.MODE_PRIVATE);
        String answers = sharedPreferences.getString("answers", null);
        List<Answer> answerList = null;
        if (!StringUtils.isEmpty(answers)) {
            try {
                answerList = new Gson().fromJson(answers, new TypeToken<List<Answer>>() {}.getType());
            } catch (JsonParseException e) {
            }
        }
        return answerList;
    }

    private static String getUserSPFName(String key) {
        Mine mine = DataCenter.getUser();
        if (mine == null) {
            return null;
        }
        // For example, key "measure_answer" and user id 42 give "measure_answer_42", so each
        // account keeps separate answers.
        return key + "_" + mine.getUserId();
    }

    public static void putMeasureAnswer(List<Answer> answers) {
        String name = getUserSPFName("measure_answer");
        if (name == null) {
            return;
        }
        String answer = new Gson().toJson(answers, new TypeToken<List<Answer>>() {}.getType());
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(name, Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("answers", answer).apply();
    }

    public static void putMeasureAnswer(Answer answer) {
        if (answer == null) {
            return;
        }
        String name = getUserSPFName("measure_answer");
        if (name == null) {
            return;
        }
        List<Answer> answers = getMeasureAnswer();
        // grades is a 1-based slot number: with 5 stored answers, grades 5 is accepted and 6 is
        // dropped. Nothing is written until the List overload has saved a list.
        if (answers == null || answer.grades > answers.size()) {
            return;
        }
        // For example, grades 3 replaces index 2 and the list length stays the same.
        answers.set(answer.grades - 1, answer);
        String json = new Gson().toJson(answers, new TypeToken<List<Answer>>() {}.getType());
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(name, Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("answers", json).apply();
    }
}
