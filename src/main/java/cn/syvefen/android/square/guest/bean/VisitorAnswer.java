/*
 * Serializable bean that carries a guest's measure answers as the request body of the measure
 * call. getData copies the result list reference, grades and measureNum from an Answer into a new
 * instance.
 */
package cn.syvefen.android.square.guest.bean;

import cn.syvefen.android.client.component.middle.platform.bean.Answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 游客答案
 */
public class VisitorAnswer implements Serializable {

    //答案关联的题库版本
    public int measureNum = 0;//刚开始回答为0

    public List<Answer.AnswerResult> result = new ArrayList<>();
    public int grades; //答案完整性（0-代表非完整 1-完整）

    public VisitorAnswer() {
    }

    /**
     * Only grades is set; result stays an empty list and measureNum stays 0.
     */
    public VisitorAnswer(int grades) {
        this.grades = grades;
    }

    public static VisitorAnswer getData(Answer answer) {
        VisitorAnswer visitorAnswer = new VisitorAnswer();
        // The list reference is shared, not copied, so later changes to answer.result also show up
        // here.
        visitorAnswer.result = answer.result;
        visitorAnswer.grades = answer.grades;
        visitorAnswer.measureNum = answer.measureNum;
        return visitorAnswer;
    }
}
