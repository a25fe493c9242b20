/*
 * Serializable data holder for one sticker image, a URL, an id and pixel size, that can also be
 * passed through an Android Parcel. Equality and hashing both use only the id. CREATOR rebuilds an
 * instance through the private Parcel constructor.
 */
package cn.syvefen.android.square.expression.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Expression implements Parcelable {
    //素材图片地址
    public String packUrl ;

    //配表id 
    public int id ;

    public int height;

    public int width;


    @Override
    public boolean equals(Object o){
        // Two expressions with the same id are equal even if their URL or size differ, which lets
        // list lookups dedupe by id alone.
        Expression expression=(Expression)o;
        //只在id相同比较
        return this.id==expression.id;
    }

    @Override
    public int hashCode(){
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly
        // (string, id, height, width); reordering either side shifts every later field.
        dest.writeString(packUrl);
        dest.writeInt(id);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    public static final Creator<Expression> CREATOR=new Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel source) {
            return new Expression(source);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };

    private Expression(Parcel parcel){
        packUrl=parcel.readString();
        id=parcel.readInt();
        height=parcel.readInt();
        width=parcel.readInt();
    }
}
