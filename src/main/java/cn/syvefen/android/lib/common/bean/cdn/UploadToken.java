/*
 * Holds upload credentials: one Token in data, an optional list of Tokens, and a boolean flag. The
 * getters read the single token's fields and return an empty string when data is null. A field
 * inside a present token can still be null.
 */
package cn.syvefen.android.lib.common.bean.cdn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadToken implements Serializable {

    public boolean aliOss;
    public Token data;
    public List<Token> list;

    public String getAccessKeyId() {
        return data != null ? data.accessKeyId : "";
    }

    public String getAccessKeySecret() {
        return data != null ? data.accessKeySecret : "";
    }

    public String getBucketName() {
        return data != null ? data.bucketName : "";
    }

    public String getFileUrl() {
        return data != null ? data.fileUrl : "";
    }

    public String getKey() {
        return data != null ? data.key : "";
    }

    public String getPublicEndPoint() {
        return data != null ? data.publicEndPoint : "";
    }

    public String getToken(){
        return data != null ? data.token : "";
    }

    /**
     * When list is null, a new empty list is returned but not stored, so adding to it never
     * changes this object.
     */
    public List<Token> getTokens() {
        return list == null ? new ArrayList<>() : list;
    }

    public class Token implements Serializable {
        public String accessKeyId;
        public String accessKeySecret;
        public String bucketName;
        public String fileUrl;
        public String key;
        public String publicEndPoint;
        public String token;
    }
}
