package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import org.jetbrains.annotations.NotNull;

/**
 * One template in the pattern list: the server's ext plus the local download state and the
 * pag/mp3 paths found after unzipping.
 */
@Keep
public class PatternEntity extends BaseResourcesBody {

    /** 是否正在下载 */
    public boolean isDownloading;

    /** 解压后的目录 */
    public String filePath;

    public String mp3Path;

    public String pagPath;

    public PatternExt ext;

    public PatternEntity(String value) {
        setName(value);
    }

    public PatternEntity() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, after the base class part.
     */
    public PatternEntity(Parcel in) {
        super(in);
        isDownloading = in.readInt() == 1;
        filePath = in.readString();
        mp3Path = in.readString();
        pagPath = in.readString();
        ext = in.readParcelable(PatternExt.class.getClassLoader());
    }

    public static final Parcelable.Creator<PatternEntity> CREATOR = new Parcelable.Creator<PatternEntity>() {
        @Override
        public PatternEntity createFromParcel(Parcel in) {
            return new PatternEntity(in);
        }

        @Override
        public PatternEntity[] newArray(int size) {
            return new PatternEntity[size];
        }
    };

    /** The shared first entry of the list: "no pattern". */
    public static final PatternEntity EMPTY_PATTERN = new PatternEntity("不设置相纸");

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isDownloading ? 1 : 0);
        dest.writeString(filePath);
        dest.writeString(mp3Path);
        dest.writeString(pagPath);
        dest.writeParcelable(ext, flags);
    }
}
