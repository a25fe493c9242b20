/*
 * Renders the topic answer card in a chat, showing a question and a title; a click leads the user
 * to answer a question, and the answer is sent back as a chat message. When notice is empty or
 * "personal", a click fetches the recipient's questions through ImApiService and opens a list
 * dialog, and a chosen question opens an answer dialog. Otherwise notice is parsed as a single
 * question and the answer dialog opens directly, falling back to the list fetch if parsing yields
 * null. A shared LoadingDialog is shown on click and dismissed along each branch.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean;
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionDataBean;
import cn.syvefen.android.component.chat.dialog.TopicAnswerDialog;
import cn.syvefen.android.component.chat.dialog.TopicAnswerQuestionListDialog;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.tracks.ChatAnalyticsV2Const;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc:话题答一答
 */
public class RowTopicShowQuestion extends AbsChatSingleItem<RowTopicShowQuestion.ViewHolder> {

    private void bind(ImMessage data, ViewHolder h) {
        JsonMsg jsonMsg = (JsonMsg) data.getChatMessage().getMsgContent();
        if (jsonMsg != null) {
            // For content "Hi" the question line reads "Q：Hi".
            h.tv_question.setText("Q：" + jsonMsg.content);
            // The title follows the same rule as the click below: a non-empty notice other than
            // "personal" counts as a random question, and anything else counts as the user's
            // personal question.
            if (!TextUtils.isEmpty(jsonMsg.notice) && !"personal".equals(jsonMsg.notice)) {
                h.tv_title.setText(context.getResources().getString(R.string.c_ct_topic_random_title));
            } else {
                h.tv_title.setText(context.getResources().getString(R.string.c_ct_topic_personal_title));
            }
        }
        // A click on a row whose content is null does nothing.
        h.cl_main.setOnClickListener(view -> {
            if (jsonMsg == null) {
                return;
            }
            // The loading dialog is a shared instance, shown before either branch starts.
            LoadingDialog.getInstance().show();
            if (TextUtils.isEmpty(jsonMsg.notice) || "personal".equals(jsonMsg.notice)) {
                getTopicAnswer(data);
            } else {
                // This branch makes no network call, so the loading dialog is closed at once. The
                // JSON parse runs on an IO thread, and the dialog is built back on the UI thread.
                LoadingDialog.getInstance().dismiss();
                //点击答一答弹窗
                LightExecutor.executeIO(new MateRunnable("chat_question") {
                    @Override
                    public void execute() {
                        TopicAnswerQuestionBean currentQuestion = GsonUtils.jsonToEntity(jsonMsg.notice, TopicAnswerQuestionBean.class);
                        LightExecutor.ui(() -> {
                            // If notice does not parse into a question, the click falls back to
                            // fetching the list, as in the personal branch.
                            if (currentQuestion != null) {
                                TopicAnswerDialog dialog = TopicAnswerDialog.newInstance(currentQuestion, DataCenter.genUserIdEcpt(data.to));
                                dialog.setResultCallBack(answerText -> {
                                    // A null answer sends nothing; a non-null answer is sent to
                                    // the recipient with the parsed question's id and name.
                                    if (answerText != null) {
                                        MessageSender.sendAnswerQuestionMsg(data.to, currentQuestion.getId(), currentQuestion.getQuestionName(), answerText);
                                    }
                                });
                                dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                                // The click event is logged only after the dialog is shown.
                                clickTopic(data);
                            } else {
                                getTopicAnswer(data);
                            }
                            return null;
                        });
                    }
                });
            }
        });
    }

    /**
     * Logs the answer-question click under the chat detail page id, passing the recipient id from
     * DataCenter.genUserIdEcpt as tUid.
     */
    private void clickTopic(ImMessage data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tUid", DataCenter.genUserIdEcpt(data.getTo()));
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_AnswerQuestionClk",
                ChatAnalyticsV2Const.INSTANCE.getChatDetail_Main(), map, null);
    }

    /**
     * 获取当前话题下问题
     *
     * @param data
     */
    private void getTopicAnswer(ImMessage data) {
        // When this check is true the request is skipped and the loading dialog shown on click
        // is dismissed here.
        if (ChatABTestUtils.shouldUseNewPrivateCardNew(data.to)) {
            LoadingDialog.getInstance().dismiss();
            return;
        }
        ImApiService.getTopicAnswerQuestion(DataCenter.genUserIdEcpt(data.getTo()), new SimpleHttpCallback<TopicAnswerQuestionDataBean>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onNext(TopicAnswerQuestionDataBean data2) {
                LoadingDialog.getInstance().dismiss();
                // A null response, a null list and an empty list all lead to opening the list
                // dialog with null instead of a list.
                if (data2 != null && data2.getTargetUserQuestions() != null && data2.getTargetUserQuestions().size() > 0) {
                    ArrayList<TopicAnswerQuestionBean> list = data2.getTargetUserQuestions();
                    showTopicAnswerDialog(list, data);
                } else {
                    showTopicAnswerDialog(null, data);
                }
                // Every successful response is logged, whether or not questions came back.
                clickTopic(data);
            }
        });
    }

    /**
     * 显示回答列表弹窗
     *
     * @param list
     * @param imMessage
     */
    private void showTopicAnswerDialog(ArrayList<TopicAnswerQuestionBean> list, ImMessage imMessage) {
        // The dialog needs the activity's fragment manager, so it is shown only when the activity
        // has not finished and is a FragmentActivity.
        if (!GlideUtils.isActivityFinished(context) && context instanceof FragmentActivity) {
            TopicAnswerQuestionListDialog listDialog = TopicAnswerQuestionListDialog.newInstance(list, DataCenter.genUserIdEcpt(imMessage.to));
            // Picking a question opens its answer dialog; a null pick does nothing.
            listDialog.setResultCallBack(questionBean -> {
                if (questionBean != null) {
                    TopicAnswerDialog answerDialog = TopicAnswerDialog.newInstance(questionBean, DataCenter.genUserIdEcpt(imMessage.to));
                    answerDialog.setResultCallBack(answerText -> {
                        // A null answer shows the list dialog again so another question can be
                        // picked. A non-null answer is sent with the chosen question's id and
                        // name.
                        if (answerText == null) {
                            listDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                        } else {
                            MessageSender.sendAnswerQuestionMsg(imMessage.to, questionBean.getId(), questionBean.getQuestionName(), answerText);
                        }
                    });
                    answerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                }
            });
            listDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_row_show_question;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder);
    }


    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItemClickListener(@NonNull ViewHolder holder, @NonNull ImMessage message, int position) {
        super.bindItemClickListener(holder, message, position);
    }

    /**
     * Views are looked up once through obtainView when the holder is created and are reused on
     * each bind.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tv_question = obtainView(R.id.tv_question_q);
        ConstraintLayout cl_main = obtainView(R.id.cl_main);
        TextView tv_title = obtainView(R.id.tv_title);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
