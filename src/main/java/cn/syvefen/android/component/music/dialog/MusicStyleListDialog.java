/*
 * A bottom dialog for picking a music style. onCreateView inflates the layout and wires up the
 * list and click handlers. updateList then creates the adapter on its first call and passes later
 * lists to it. Picking a style starts that style through OriMusicManager, notifies the optional
 * Callback, and closes the dialog; tapping the rl_music area also closes it.
 */
package cn.syvefen.android.component.music.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.syvefen.lib.basic.mvp.MartianPresenter;

import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;

import java.util.List;

@ClassExposed
public class MusicStyleListDialog extends BottomBaseDialog {
    private RecyclerView rvStyle;
    private RelativeLayout rlMusic;
    private LayoutInflater inflater;
    private MusicStyleAdapter musicStyleAdapter;
    private MusicStyleAdapter.OnItemClickListener onItemClickListener;
    private Callback callback;

    public MusicStyleListDialog(Context context ) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Makes the dialog span the full screen width.
        widthScale(1.f);
        inflater = LayoutInflater.from(context);
    }


    /**
     * This must run before updateList: it assigns rvStyle and the item listener, and the first
     * updateList hands both to a new adapter.
     */
    public void initViewAndClick(View view) {
        rvStyle = view.findViewById(R.id.rv_style);
        rlMusic = view.findViewById(R.id.rl_music);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvStyle.setLayoutManager(manager);

        // Playback starts before the callback, and the dialog closes even when no callback is set.
        onItemClickListener = (v, style) -> {
            OriMusicManager.instance().playStyleMusic(style.id);
            if (callback != null) {
                callback.onSpecialStyleSelected(style);
            }
            dismiss();
        };
        rlMusic.setOnClickListener(v -> dismiss());
    }

    protected void init() {
        setContentView(R.layout.dialog_music_style_list);
    }

    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView() {
        // Inflated with no parent, so layout parameters from the root of dialog_music_style_list
        // are not applied here.
        View view = inflater.inflate(R.layout.dialog_music_style_list, null);
        initViewAndClick(view);
        return view;
    }

    /**
     * Optional; when it is null, selecting a style still plays it and closes the dialog.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @ClassExposed
    public interface Callback {
        void onSpecialStyleSelected(MusicStyle specialSelect);
    }

    @Override
    public void setUiBeforeShow() {

    }

    /**
     * The first call builds the adapter around the given list. Later calls go through the adapter,
     * which keeps the earlier selection by id.
     */
    public void updateList(List<MusicStyle> list) {
        if (musicStyleAdapter == null) {
            musicStyleAdapter = new MusicStyleAdapter(list, onItemClickListener);
            rvStyle.setAdapter(musicStyleAdapter);
        } else {
            musicStyleAdapter.updateList(list);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
