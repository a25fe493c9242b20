/*
 * Represents one background music track: its trim start and end, download and playback flags,
 * local file path, type, two volume levels and extra details in a BgmExt. It extends a base
 * resource body and puts its own fields into a Parcel after the base fields, reading them back in
 * the same order.
 */
package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import org.jetbrains.annotations.NotNull;

/**
 * Description :表示一首BGM
 */
@Keep
public class Bgm extends BaseResourcesBody {

    /**
     * 开始截取的时间点
     */
    public long start;

    /**
     * 截取结束的时间点
     */
    public long end;

    /**
     * 是否正在下载
     */
    public boolean isDownloading;

    /**
     * 选择后是否正在播放
     */
    public boolean isPlaying;

    /**
     * 下载后的文件路径
     */
    public String filePath;

    public String type;

    /**
     * Both volumes start at 0.5 unless they are set or read from a Parcel.
     */
    public float bgmVolume = 0.5f;
    public float videoVolume = 0.5f;

    public BgmExt ext;


    public Bgm(String value) {
        setName(value);
    }

    public Bgm() {

    }

    /**
     * Reads the base fields through super first, then each field in the exact order writeToParcel
     * writes it; changing one order without the other corrupts every later field.
     */
    public Bgm(Parcel in) {
        super(in);
        start = in.readLong();
        end = in.readLong();
        // Booleans travel as ints, where 1 means true and any other value means false.
        isDownloading = in.readInt() == 1;
        isPlaying = in.readInt() == 1;
        filePath = in.readString();
        type = in.readString();
        bgmVolume = in.readFloat();
        videoVolume = in.readFloat();
        // Uses BgmExt's class loader so the nested Parcelable can be rebuilt.
        ext = in.readParcelable(BgmExt.class.getClassLoader());
    }

    public static final Parcelable.Creator<Bgm> CREATOR = new Parcelable.Creator<Bgm>() {
        @Override
        public Bgm createFromParcel(Parcel in) {
            return new Bgm(in);
        }

        @Override
        public Bgm[] newArray(int size) {
            return new Bgm[size];
        }
    };

    /**
     * One static instance shared by every user, so a change to its fields is seen everywhere it is
     * used.
     */
    public static final Bgm EMPTY_BGM = new Bgm("本地音乐库");

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(start);
        dest.writeLong(end);
        dest.writeInt(isDownloading ? 1 : 0);
        dest.writeInt(isPlaying ? 1 : 0);
        dest.writeString(filePath);
        dest.writeString(type);
        dest.writeFloat(bgmVolume);
        dest.writeFloat(videoVolume);
        dest.writeParcelable(ext, flags);
    }
}
