/*
 * Builds the authentication packet. The constructor fills a protobuf SauthMessage from the given
 * ids plus the app name, device id, app version and device model read from shared helpers. getBody
 * serialises that message, and processHeader frames it with a fixed ten-byte header.
 * setSauthMessage swaps the message, which changes the body and any header length measured from
 * it.
 */
package cn.syvefen.imlib.packet;

import android.text.TextUtils;

import cn.syvefen.imlib.GlobalParams;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.encryption.SignUtils;

import com.quarolor.im.protos.SauthMessage;

import java.nio.ByteBuffer;

public class SauthPacket extends BasePacket {

    protected SauthMessage sauthMessage;

    public SauthPacket(String userId, String uid, String sid) {
        SauthMessage.Builder builder = SauthMessage.newBuilder();
        // Marked as retrying whenever GlobalParams.ecptKey already holds a non-empty key.
        sauthMessage = builder.setUserId(userId)
                .setAppId(ImStaticHolder.getAppName())
                .setUid(uid)
                .setDeviceId(ImStaticHolder.getOldDeviceId())
                .setSid(sid)
                .setClientVersion(SignUtils.getVersionName())
                .setDeviceModel(SignUtils.getModel())
                .setIsRetrying(!TextUtils.isEmpty(GlobalParams.ecptKey))
                .build();
    }

    @Override
    public byte[] getHeader(int bodyLength) {
        return processHeader(bodyLength);
    }

    /**
     * 拼装Header字节数组
     *
     * @return byte[]
     */
    @Override
    public byte[] processHeader(int length) {
        // A length of zero or less means the serialised body is measured instead. Layout: version,
        // type 1, four-byte big-endian length, client type 2, two-byte client version 1,
        // encryption flag 1, giving 1+1+4+1+2+1 = 10 bytes.
        int bodyLength = length > 0 ? length : getBody().length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.put(PACKET_VERSION);
        byteBuffer.put(PACKET_TYPE_SAUTH);
        byteBuffer.putInt(bodyLength);
        byteBuffer.put(ANDROID_CLIENT_TYPE);
        byteBuffer.putShort(CLIENT_VERSION);
        byteBuffer.put(ENCRY_DES);
        return byteBuffer.array();
    }

    /**
     * ENCRY_NO 0  默认不加密
     * ENCRY_DES 1
     */
    public byte[] getBodyEncryptionType() {
        // Returns a one-byte array holding ENCRY_NO.
        byte encrypType = ENCRY_NO;
        byte[] byteArray = {encrypType};
        return byteArray;
    }

    @Override
    public byte[] getBody() {
        return sauthMessage.toByteArray();
    }

    public SauthMessage getSauthMessage() {
        return sauthMessage;
    }

    public void setSauthMessage(SauthMessage sauthMessage) {
        this.sauthMessage = sauthMessage;
    }

    @Override
    public String toJson() {
        return super.toJson();
    }

    @Override
    public int getMsgType() {
        return 101;
    }

}
