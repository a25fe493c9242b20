/*
 * Runs a two-choice question measure as a pager of cards and sends the collected Answer once every
 * card has one. init reads an optional Answer and question groups from intent JSON and falls back
 * to a new level-1 Answer. bindEvent either shows those cards or loads the groups first. A card
 * tap is posted as a MeasureClickedEvent and comes back through the event bus to handleEvent.
 * handleEvent replaces any earlier result for that question and moves on. commit sends the answer,
 * opens the HEPAI_RESULT_NEW H5 page on success and closes; on error it lets the user try again.
 */
package cn.syvefen.android.component.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.TextProblem;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.databinding.CLgActMeasureBinding;
import cn.syvefen.android.component.login.databinding.CLgItemCardTextBinding;
import cn.syvefen.android.component.login.event.MeasureClickedEvent;
import cn.syvefen.android.component.login.ringmeasure.api.MeasureApiService;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The text personality measure: one card per question, each with two answers (A, B). Picking an
 * answer moves on to the next card; after the last one the answers are sent and the result page
 * opens. The questions and the answer so far may be passed in ("problems", "answer", as JSON);
 * otherwise the question list is loaded and the measure starts at level 1.
 */
@Router(path = "/measure/MeasureActivity")
@RegisterEventBus
public class MeasureActivity extends BaseActivity {

    /** Type an H5 pop page is opened with when it starts the measure. */
    public static final String H5_TYPE_START_TEST = "H5_TYPE_START_TEST";

    /**
     * Intent extras holding JSON: one Answer, and a list of question groups with one group per
     * level.
     */
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_PROBLEMS = "problems";

    private CLgActMeasureBinding binding;
    /**
     * Never null once init ends. Its result list is what handleEvent edits, answeredCount checks
     * and commit sends.
     */
    private Answer answer;
    /**
     * Holds only the questions of one level, chosen by setProblems. Both the pager positions and
     * answeredCount index into this list.
     */
    private final List<TextProblem> problems = new ArrayList<>();
    /**
     * True while commitAnswer is running. It blocks a second commit and keeps the go button
     * disabled.
     */
    private boolean committing;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CLgActMeasureBinding.inflate(getLayoutInflater());
        Gson gson = new Gson();
        String answerJson = getIntent().getStringExtra(KEY_ANSWER);
        String problemsJson = getIntent().getStringExtra(KEY_PROBLEMS);
        // A malformed JSON extra throws from fromJson. The catch then drops any parsed answer, so
        // the measure restarts with a new Answer(1).
        try {
            answer = TextUtils.isEmpty(answerJson) ? null : gson.fromJson(answerJson, Answer.class);
            List<List<TextProblem>> groups = TextUtils.isEmpty(problemsJson) ? null
                    : gson.fromJson(problemsJson, new TypeToken<List<List<TextProblem>>>() {
                    }.getType());
            // Must run after answer is parsed, because setProblems takes the level from
            // answer.grades.
            setProblems(groups);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            answer = new Answer(1);
        }
        setContentView(binding.getRoot());
    }

    @Override
    protected void bindEvent() {
        binding.measureCardView.setNoScroll(true);
        // Back steps to the previous card. On the first card it leaves the measure.
        binding.measurePre.setOnClickListener(v -> {
            int current = binding.measureCardView.getCurrentItem();
            if (current > 0) {
                binding.measureCardView.setCurrentItem(current - 1, true);
            } else {
                finish();
            }
        });
        binding.measureQa.setOnClickListener(v -> Login.quickJumpH5(Const.H5URL.QUESTION_TEST, null));
        binding.measureGo.setOnClickListener(v -> commit());
        // With no passed questions, or a passed group that was empty or missing, the list is
        // loaded here. A load error closes the page.
        if (problems.isEmpty()) {
            MeasureApiService.getTextUnit(new SimpleHttpCallback<List<List<TextProblem>>>() {
                @Override
                public void onNext(List<List<TextProblem>> groups) {
                    setProblems(groups);
                    showCards();
                }

                @Override
                public void onError(int code, String message) {
                    finish();
                }
            });
        } else {
            showCards();
        }
    }

    /** The questions of the answer's level (levels start at 1; an unknown level uses the first). */
    private void setProblems(List<List<TextProblem>> groups) {
        problems.clear();
        if (groups == null || groups.isEmpty()) {
            return;
        }
        // Example: grades 2 with three groups uses groups.get(1). Grades 0, or 5 with three
        // groups, falls back to groups.get(0). With no parsed answer the level is 1.
        int level = answer == null ? 1 : answer.grades;
        List<TextProblem> group = level >= 1 && level <= groups.size() ? groups.get(level - 1) : groups.get(0);
        // A null group leaves problems empty, so no cards are shown and the go button stays
        // disabled.
        if (group != null) {
            problems.addAll(group);
        }
    }

    private void showCards() {
        binding.measureCardView.setAdapter(new CardAdapter());
        // Carries on after the questions answered before.
        int answered = Math.min(answer.result.size(), Math.max(0, problems.size() - 1));
        binding.measureCardView.setCurrentItem(answered, false);
        updateGo();
    }

    private void updateGo() {
        // An empty question list never counts as done. Without that check, 0 >= 0 would enable the
        // button.
        boolean done = !problems.isEmpty() && answeredCount() >= problems.size();
        binding.measureGo.setEnabled(done && !committing);
        binding.rlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Counts questions that have a result with the same id. Results for other ids are not counted.
     */
    private int answeredCount() {
        int count = 0;
        for (TextProblem problem : problems) {
            if (find(problem.id) != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * A linear search that returns the first result with that id, or null.
     */
    private Answer.AnswerResult find(String problemId) {
        for (Answer.AnswerResult r : answer.result) {
            if (TextUtils.equals(r.id, problemId)) {
                return r;
            }
        }
        return null;
    }

    /** An answer card was tapped: left is answer A, right is answer B. */
    @Subscribe
    public void handleEvent(MeasureClickedEvent event) {
        int index = binding.measureCardView.getCurrentItem();
        // Ignores taps that arrive before the cards exist or at a position outside the list.
        if (index < 0 || index >= problems.size()) {
            return;
        }
        TextProblem problem = problems.get(index);
        // Removes every earlier result for this question, so answering it again replaces the
        // choice instead of adding a second one.
        for (Iterator<Answer.AnswerResult> it = answer.result.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().id, problem.id)) {
                it.remove();
            }
        }
        Answer.AnswerResult result = new Answer.AnswerResult();
        result.id = problem.id;
        // Any direction other than the left click is recorded as answer B.
        result.type = event.direction == MeasureClickedEvent.ACTION_MEASURE_LEFT_CLICK ? "A" : "B";
        // The centre of the tapped card, as computed in instantiateItem.
        result.x = event.x;
        result.y = event.y;
        result.like = problem.like;
        answer.result.add(result);
        // measureNum follows the size of the result list after the replacement above.
        answer.measureNum = answer.result.size();
        // On the last card the pager stays put, and the user sends with the go button.
        if (index < problems.size() - 1) {
            binding.measureCardView.setCurrentItem(index + 1, true);
        }
        updateGo();
    }

    private void commit() {
        // Repeats the checks made by updateGo, so a tap during a running commit, or with
        // unanswered cards, does nothing.
        if (committing || answeredCount() < problems.size()) {
            return;
        }
        // Set before updateGo so the button is disabled while the request runs.
        committing = true;
        updateGo();
        // Marked finished only for the request. onError resets it so the answer can be edited and
        // sent again.
        answer.isFinished = true;
        MeasureApiService.commitAnswer(answer, new SimpleHttpCallback<MeasureResult2>() {
            @Override
            public void onNext(MeasureResult2 result) {
                committing = false;
                Login.quickJumpH5(Const.H5URL.HEPAI_RESULT_NEW, null);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the button is enabled again and the server message is shown, if there
                // is one.
                committing = false;
                answer.isFinished = false;
                updateGo();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Builds one card per entry of problems. Its count follows the list that was current when
     * showCards set it.
     */
    private class CardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return problems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the card's root view as its key, so the key and the view are
            // the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            CLgItemCardTextBinding card = CLgItemCardTextBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            TextProblem problem = problems.get(position);
            card.cardAbTxtTitle.setText(problem.name);
            card.cardAbTxtA.setText(problem.a);
            card.cardAbTxtB.setText(problem.b);
            // Example: position 2 of 10 questions shows "3/10".
            card.cardPage.setText((position + 1) + "/" + problems.size());
            // The tap goes out through the event bus instead of a direct call, and handleEvent
            // receives it. The point is the card centre within its parent: x 40 and width 200 give
            // 140.
            card.flCardOne.setOnClickListener(v -> MartianEvent.post(new MeasureClickedEvent(
                    MeasureClickedEvent.ACTION_MEASURE_LEFT_CLICK, v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f)));
            card.flCardTwo.setOnClickListener(v -> MartianEvent.post(new MeasureClickedEvent(
                    MeasureClickedEvent.ACTION_MEASURE_RIGHT_CLICK, v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f)));
            container.addView(card.getRoot());
            return card.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the root view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
