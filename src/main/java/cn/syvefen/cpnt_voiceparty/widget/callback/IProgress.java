package cn.syvefen.cpnt_voiceparty.widget.callback;

/**
 * A progress bar of the room widgets (KTV, challenge and auction bars): a value from 0 to max,
 * with a second progress drawn behind it.
 */
public interface IProgress {

    void setMax(int max);

    int getProgress();

    void setProgress(int progress);

    void setSecondProgress(int secondProgress);
}
