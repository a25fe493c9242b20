/*
 * Serializable answer record with a grade score, a finished flag, a measure count that starts at 0
 * and a result list that is never null after construction. Each AnswerResult holds a position, the
 * chosen option id, a type and a like value, and its toString leaves out x and y.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Answer implements Serializable {
    public int grades;
    public boolean isFinished;
    public int measureNum = 0;
    public List<AnswerResult> result = new ArrayList<>();

    public Answer() {
    }

    public Answer(int grades) {
        this.grades = grades;
    }

    public static class AnswerResult implements Serializable {
        public float x;
        public float y;
        public String id; // 选项选择的值
        public String type; //A| B
        public int like;

        @Override
        public String toString() {
            return "AnswerResult{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", like=" + like +
                    '}';
        }
    }
}
