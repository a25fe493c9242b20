/*
 * Carries one media item through a publish flow: its source path, processed path, upload token,
 * resulting URL, materials list and file URI. The base class and its four nested subclasses each
 * decide which path is the upload target and which Media kind they report. Parceling is strictly
 * ordered. The base writes six values, and each subclass appends its own fields after calling
 * super. Each Parcel constructor reads the base fields through super(in) first and then its own
 * fields in the same order, so any change to one side must be mirrored on the other.
 */
package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;

import java.util.ArrayList;

public class PublishChain implements Parcelable {

    public String srcFile;
    /**
     * Left null by the constructor and filled in by later processing; ImgChain returns it from
     * getTargetFile, so for images it must be set before the target file is asked for.
     */
    public String processFile;
    public UploadToken uploadToken;
    public String url;

    public ArrayList<MaterialsInfo> materialsInfoList;

    public String fileUri;

    public PublishChain(String srcFile) {
        this.srcFile = srcFile;
    }

    /**
     * Base rule returns the unprocessed source path. ImgChain overrides it to return the processed
     * path, VideoChain and MediaChain return srcFile again, and AudioChain inherits this version.
     */
    public String getTargetFile() {
        return srcFile;
    }

    /**
     * The base chain reports IMAGE; MediaChain instead returns whatever its type field holds,
     * which may be null.
     */
    public Media getType() {
        return Media.IMAGE;
    }


    @Override
    public String toString() {
        // Only four of the six parceled fields appear here; materialsInfoList and fileUri are left
        // out of the text.
        return "UploadChain{" +
                ", srcFile='" + srcFile + '\'' +
                ", processFile='" + processFile + '\'' +
                ", uploadToken=" + uploadToken +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is srcFile, processFile, uploadToken, url, materialsInfoList, fileUri,
        // and the Parcel constructor reads in exactly this order. The token and list go through
        // Java serialization, so every MaterialsInfo in the list must be serializable at runtime.
        dest.writeString(this.srcFile);
        dest.writeString(this.processFile);
        dest.writeSerializable(this.uploadToken);
        dest.writeString(this.url);
        dest.writeSerializable(this.materialsInfoList);
        dest.writeString(this.fileUri);
    }

    protected PublishChain(Parcel in) {
        this.srcFile = in.readString();
        this.processFile = in.readString();
        this.uploadToken = (UploadToken) in.readSerializable();
        this.url = in.readString();
        // Unchecked cast: the element type of the deserialized list is not verified here.
        this.materialsInfoList = (ArrayList<MaterialsInfo>) in.readSerializable();
        this.fileUri = in.readString();
    }

    /**
     * When written with writeParcelable, Android records the concrete class name and uses that
     * class's CREATOR, which is why every subclass declares its own CREATOR to rebuild its type
     * and extra fields.
     */
    public static final Creator<PublishChain> CREATOR = new Creator<PublishChain>() {
        @Override
        public PublishChain createFromParcel(Parcel source) {
            return new PublishChain(source);
        }

        @Override
        public PublishChain[] newArray(int size) {
            return new PublishChain[size];
        }
    };

    public static class ImgChain extends PublishChain {
        public ImgChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public String getTargetFile() {
            return processFile;
        }

        @Override
        public Media getType() {
            return Media.IMAGE;
        }

        /**
         * Adds nothing after the base fields, so an ImgChain parcel has the same layout as a base
         * parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected ImgChain(Parcel in) {
            super(in);
        }

        public static final Creator<ImgChain> CREATOR = new Creator<ImgChain>() {
            @Override
            public ImgChain createFromParcel(Parcel source) {
                return new ImgChain(source);
            }

            @Override
            public ImgChain[] newArray(int size) {
                return new ImgChain[size];
            }
        };
    }

    public static class VideoChain extends PublishChain {
        /**
         * Parceled as one int after the six base values.
         */
        public int duration;

        public VideoChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public String getTargetFile() {
            return srcFile;
        }

        @Override
        public Media getType() {
            return Media.VIDEO;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.duration);
        }

        protected VideoChain(Parcel in) {
            super(in);
            this.duration = in.readInt();
        }

        public static final Creator<VideoChain> CREATOR = new Creator<VideoChain>() {
            @Override
            public VideoChain createFromParcel(Parcel source) {
                return new VideoChain(source);
            }

            @Override
            public VideoChain[] newArray(int size) {
                return new VideoChain[size];
            }
        };
    }

    public static class MediaChain extends PublishChain {
        public String originImagePath;
        public int duration;
        public Media type;
        /**
         * Neither timeStamp nor isFromRingCamera is parceled, so after a parcel round trip they
         * come back as -1 and false.
         */
        public long timeStamp = -1;
        public boolean isFromRingCamera;
        public String videoCoverUrl;//上传时返回的视频封面地址

        public MediaChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public String getTargetFile() {
            return srcFile;
        }

        @Override
        public Media getType() {
            return type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Null is encoded as -1 and any other value as its enum ordinal, so reordering the
            // Media constants changes what an existing parcel decodes to. Order after the base
            // fields: type, duration, videoCoverUrl, originImagePath.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeInt(this.duration);
            dest.writeString(this.videoCoverUrl);
            dest.writeString(this.originImagePath);
        }

        protected MediaChain(Parcel in) {
            super(in);
            int tmpType = in.readInt();
            // -1 restores null; any other value must be a valid index into Media.values() or the
            // lookup throws.
            this.type = tmpType == -1 ? null : Media.values()[tmpType];
            this.duration = in.readInt();
            videoCoverUrl = in.readString();
            originImagePath = in.readString();
        }

        public static final Creator<MediaChain> CREATOR = new Creator<MediaChain>() {
            @Override
            public MediaChain createFromParcel(Parcel source) {
                return new MediaChain(source);
            }

            @Override
            public MediaChain[] newArray(int size) {
                return new MediaChain[size];
            }
        };
    }

    /**
     * Does not override getTargetFile, so the inherited base version returns srcFile.
     */
    public static class AudioChain extends PublishChain {

        public int duration;
        public String imagePath;
        public String videoPath;
        public String originImagePath;

        public AudioChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public Media getType() {
            return Media.AUDIO;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Order after the base fields: duration, imagePath, videoPath, originImagePath,
            // matched by the Parcel constructor below.
            dest.writeInt(this.duration);
            dest.writeString(this.imagePath);
            dest.writeString(this.videoPath);
            dest.writeString(this.originImagePath);
        }

        protected AudioChain(Parcel in) {
            super(in);
            this.duration = in.readInt();
            this.imagePath = in.readString();
            this.videoPath = in.readString();
            this.originImagePath = in.readString();
        }

        public static final Creator<AudioChain> CREATOR = new Creator<AudioChain>() {
            @Override
            public AudioChain createFromParcel(Parcel source) {
                return new AudioChain(source);
            }

            @Override
            public AudioChain[] newArray(int size) {
                return new AudioChain[size];
            }
        };
    }
}
