package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One photo-to-video template ("相纸") as the pattern list API returns it; Gson fills the fields.
 */
@Keep
public class PatternExt implements Parcelable {

    public String name;

    /** Zip of the template (pag file and mp3). */
    public String resourceUrl;

    public String coverUrl;

    /** How the pictures are clipped into the pag, passed on as "pag_img_clip_type". */
    public int clipType;

    public PatternExt() {
    }

    protected PatternExt(Parcel in) {
        this.name = in.readString();
        this.resourceUrl = in.readString();
        this.coverUrl = in.readString();
        this.clipType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor above.
        dest.writeString(this.name);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.clipType);
    }

    public static final Creator<PatternExt> CREATOR = new Creator<PatternExt>() {
        @Override
        public PatternExt createFromParcel(Parcel source) {
            return new PatternExt(source);
        }

        @Override
        public PatternExt[] newArray(int size) {
            return new PatternExt[size];
        }
    };
}
