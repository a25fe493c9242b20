/*
 * Horizontal strip of a user's topics inside a list. onCreateView builds a horizontal RecyclerView
 * around a UserTopicItemAdapter that forwards taps to itemClick, and hides the root, add button,
 * tap guide and divider. setTopics stores the list and, once the view exists, shows the root and
 * pushes the list into the adapter. Because onCreateView replays any stored list, setTopics may be
 * called before or after the view is created.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.component.TopicItemClick;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.post.usertopic.TopicHomeDecoration;
import cn.syvefen.android.square.post.usertopic.UserTopicItemAdapter;
import cn.syvefen.lib.basic.utils.jude.adapter.SimpleItemView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class UserhomeTopicItem extends SimpleItemView {

    private Context context;
    private TopicItemClick itemClick;
    LinearLayoutManager layoutManager;
    UserTopicItemAdapter itemAdapter;
    RecyclerView topicRv;
    ImageView topicAdd;
    LottieAnimationView topicTap;
    private View rootLayout;
    View line;
    /**
     * Holds the last list given to setTopics, so onCreateView can apply it once the view exists.
     */
    private List<UserTopic> topics;

    public UserhomeTopicItem(Context context, TopicItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter starts with an empty list. Topics arrive only through setTopics.
        itemAdapter = new UserTopicItemAdapter(new ArrayList<>(), itemClick);
        View view = LayoutInflater.from(context).inflate(R.layout.c_usr_home_topic, null);
        rootLayout = view.findViewById(R.id.layout_root);
        topicRv = view.findViewById(R.id.user_topic_rv);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topicRv.getLayoutParams();
        // Zeroes the RecyclerView's margins, overriding whatever the layout XML sets.
        layoutParams.setMargins(0, 0, 0, 0);
        topicAdd = view.findViewById(R.id.user_topic_add);
        topicTap = view.findViewById(R.id.user_topic_tap_guide);
        line = view.findViewById(R.id.topic_line);
        // The whole strip stays hidden until setTopics runs. After that it is shown even for an
        // empty list.
        rootLayout.setVisibility(View.GONE);
        topicTap.setVisibility(View.GONE);
        topicAdd.setVisibility(View.GONE);
        topicRv.setLayoutManager(layoutManager);
        topicRv.setAdapter(itemAdapter);
        // Size may change with the content, so the RecyclerView must re-measure when the topics
        // change.
        topicRv.setHasFixedSize(false);
        topicRv.addItemDecoration(new TopicHomeDecoration());
        line.setVisibility(View.GONE);
        // Topics that came before the view was made show now.
        if (topics != null) {
            setTopics(topics);
        }
        return view;
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * Before onCreateView (rootLayout and itemAdapter are null then) the topics are kept, and
     * onCreateView shows them.
     */
    public void setTopics(List<UserTopic> topics) {
        this.topics = topics;
        if (rootLayout == null) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        // The divider is kept hidden every time topics are set.
        line.setVisibility(View.GONE);
        itemAdapter.setTopics(topics);
        // A full rebind, since the adapter is given a whole new list rather than individual
        // changes.
        itemAdapter.notifyDataSetChanged();
    }
}
