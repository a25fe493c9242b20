/*
 * Bottom dialog that shows a horizontal, snapping carousel of music category pages with up to
 * three dot indicators. setMusicLevitate and setCurrentAudioPost must be called before
 * onCreateView runs, because initViewAndClick reads both. If there is no current post, the dialog
 * dismisses itself. The levitate window's audio style decides the adapter's head mode, item count
 * and starting page. onStart copies the host Activity's window flags and system UI visibility, and
 * a tap on the root view dismisses the dialog.
 */
package cn.syvefen.android.component.music.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.PagerSnapHelper;

import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class NewMusicStyleListDialog extends BottomBaseDialog {
    private LayoutInflater inflater;

    /**
     * Supplies getAudioStyle and is handed to the adapter. It must be non-null before
     * initViewAndClick runs.
     */
    private NewMusicLevitate musicLevitate;

    private ImageView indicatorOne;
    private ImageView indicatorTwo;
    private ImageView indicatorThree;


    private DiscreteScrollView musicCategoryRV;
    private NewMusicStyleAdapter musicCategoryAdapter;
    /**
     * Cast to Activity in onStart, so the constructor's context must be an Activity.
     */
    private Context mActivity;

    private NewAudioPost mCurrentPost;

    public NewMusicStyleListDialog(Context context) {
        super(context);
        this.mActivity = context;
        init(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Copies the host window flags and system UI visibility so the dialog keeps the same
        // status and navigation bar state as the screen beneath it.
        getWindow().getAttributes().flags = ((Activity) mActivity).getWindow().getAttributes().flags;
        getWindow().getDecorView().setSystemUiVisibility(((Activity) mActivity).getWindow().getAttributes().systemUiVisibility);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * A selected dot is resized to 8dp and any other dot to 6dp.
     */
    private void indicator(View indicator) {
        if (indicator.isSelected()) {
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.height = (int) ScreenUtils.dpToPx(8);
            layoutParams.width = (int) ScreenUtils.dpToPx(8);
            indicator.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.height = (int) ScreenUtils.dpToPx(6);
            layoutParams.width = (int) ScreenUtils.dpToPx(6);
            indicator.setLayoutParams(layoutParams);
        }
    }

    private void init(Context context) {
        widthScale(1);
        heightScale(1);
        inflater = LayoutInflater.from(context);
    }

    public void initViewAndClick(View view) {

        indicatorOne = view.findViewById(R.id.music_indicator_one);
        indicatorTwo = view.findViewById(R.id.music_indicator_two);
        indicatorThree = view.findViewById(R.id.music_indicator_three);

        musicCategoryRV = view.findViewById(R.id.music_category_rv);
        musicCategoryRV.setOrientation(DSVOrientation.HORIZONTAL);

        // Snaps the carousel so a fling settles on one page at a time.
        new PagerSnapHelper().attachToRecyclerView(musicCategoryRV);
        // Without a post there is nothing to show, so the dialog closes before any adapter is
        // attached.
        if (mCurrentPost == null) {
            dismiss();
            return;
        }
        // The third dot is shown only when the post has a label or style, or when the audio style
        // is 6.
        if (mCurrentPost.hasLabel() || mCurrentPost.hasStyle() || musicLevitate.getAudioStyle() == 6) {
            indicatorThree.setVisibility(View.VISIBLE);
        } else {
            indicatorThree.setVisibility(View.GONE);
        }

        // 滚动监听
        musicCategoryRV.k((MusicViewHolder, i) -> {
            StringBuilder str = new StringBuilder();
            str.append("").append(i);
            if (MusicViewHolder instanceof NewMusicStyleAdapter.MusicViewHolder) {
                ((NewMusicStyleAdapter.MusicViewHolder) MusicViewHolder).head(i);
            }
            // Exactly one dot is selected for pages 0 to 2. Any other i leaves the selection
            // unchanged, but the three calls below still resize all dots.
            if (i == 0) {
                indicatorOne.setSelected(true);
                indicatorTwo.setSelected(false);
                indicatorThree.setSelected(false);
            } else if (i == 1) {
                indicatorOne.setSelected(false);
                indicatorTwo.setSelected(true);
                indicatorThree.setSelected(false);
            } else if (i == 2) {
                indicatorOne.setSelected(false);
                indicatorTwo.setSelected(false);
                indicatorThree.setSelected(true);
            }
            indicator(indicatorOne);
            indicator(indicatorTwo);
            indicator(indicatorThree);
        });

        // 适配器
        musicCategoryAdapter = new NewMusicStyleAdapter();
        musicCategoryAdapter.setCurrentPost(mCurrentPost);
        musicCategoryAdapter.musicLevitate = musicLevitate;
        //根据数据Item数量
        int position = 0;
        switch (musicLevitate.getAudioStyle()) {
            case 1:
                if (mCurrentPost != null && !TextUtils.isEmpty(mCurrentPost.styleName)) {
                    musicCategoryAdapter.setHeadMode(3);
                    position = 1;
                } else {
                    musicCategoryAdapter.setItemSize(2);
                }
                break;
            case 2:
                if (mCurrentPost != null && !TextUtils.isEmpty(mCurrentPost.styleName)) {
                    musicCategoryAdapter.setHeadMode(3);
                    position = 2;
                } else {
                    musicCategoryAdapter.setItemSize(2);
                    position = 1;
                }
                break;
            case 3:
            case 4:
            case 6:
                musicCategoryAdapter.setFirstOnlyTa(musicLevitate.getAudioStyle() == 6);
                musicCategoryAdapter.setHeadMode(musicLevitate.getAudioStyle());
                // Styles 3 and 4 shrink to 2 items when the post has no style name. Style 6 always
                // keeps the default count.
                if (mCurrentPost != null && TextUtils.isEmpty(mCurrentPost.styleName) && musicLevitate.getAudioStyle() != 6) {
                    musicCategoryAdapter.setItemSize(2);
                }
                break;
            case 5:
                // For style 5, a style name takes precedence over a label. A shown label switches
                // to head mode 7 with the label's id and name, and with neither the adapter
                // shrinks to 2 items.
                if (mCurrentPost != null && !TextUtils.isEmpty(mCurrentPost.styleName)) {
                    musicCategoryAdapter.setHeadMode(3);
                } else if (mCurrentPost.showLabel()) {
                    musicCategoryAdapter.setHeadMode(7);
                    musicCategoryAdapter.setLabelId(mCurrentPost.label.getLabelId());
                    musicCategoryAdapter.setCategoryText(mCurrentPost.label.getLabelName());
                    musicCategoryAdapter.setChooseLabel(true);
                } else {
                    musicCategoryAdapter.setItemSize(2);
                }
                break;
            case 7:
                musicCategoryAdapter.setHeadMode(7);
                musicCategoryAdapter.setLabelId(mCurrentPost.label.getLabelId());
                musicCategoryAdapter.setCategoryText(mCurrentPost.label.getLabelName());
                musicCategoryAdapter.setChooseLabel(true);
                break;
        }
        // For every style except 7, the post's style id and name override the category text. Style
        // 7 keeps the label name set in its case.
        if (mCurrentPost != null && !TextUtils.isEmpty(mCurrentPost.styleName) && musicLevitate.getAudioStyle() != 7) {
            musicCategoryAdapter.setStyleId(mCurrentPost.styleId);
            musicCategoryAdapter.setCategoryText(mCurrentPost.styleName);
        }

        musicCategoryRV.setAdapter(musicCategoryAdapter);
        musicCategoryRV.setItemTransitionTimeMillis(150);

        musicCategoryRV.setItemTransformer(new ScaleTransformer.Builder()
                .b(1f)
                .a());

        // Applied after the adapter is set, so the carousel opens on the page chosen by the
        // switch.
        musicCategoryRV.scrollToPosition(position);


        // The inflated root fills the window, so any tap that is not consumed by a child view
        // closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean selfLayoutParams() {
        return true;
    }


    @Override
    public ViewGroup.LayoutParams getContentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView() {
        // Inflated with no parent, and wired to the current post and levitate state immediately
        // afterwards.
        View view = inflater.inflate(R.layout.c_ms_new_music_dialog, null);
        initViewAndClick(view);
        return view;
    }

    @Override
    public void setUiBeforeShow() {
    }

    public void setMusicLevitate(NewMusicLevitate musicLevitate) {
        this.musicLevitate = musicLevitate;
    }

    public void setCurrentAudioPost(NewAudioPost currentPost) {
        mCurrentPost = currentPost;
    }


}
