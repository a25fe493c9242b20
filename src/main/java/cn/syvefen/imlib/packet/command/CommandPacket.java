/*
 * Base for command packets. A subclass constructor finishes commandBuilder with a type and payload
 * and builds commandMessage, which then supplies the body, the message id and the message type.
 * Headers are seven bytes: version, type 2, a four-byte big-endian body length, and the encryption
 * flag.
 */
package cn.syvefen.imlib.packet.command;

import android.text.TextUtils;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.encryption.Base64Utils;
import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.imlib.packet.BasePacket;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.CommandMessage;

import java.nio.ByteBuffer;

public class CommandPacket extends BasePacket {

    /**
     * These hide the BasePacket fields of the same names; getBody, getMsgId and getMsgType read
     * only these.
     */
    protected CommandMessage commandMessage;
    protected CommandMessage.Builder commandBuilder;

    public CommandPacket() {
        commandBuilder = CommandMessage.newBuilder();
    }

    /**
     * The receiver id is DES-encrypted and Base64-encoded. A null or empty id, or a null
     * encryption result, sends an empty string. commandMessage is left unbuilt here.
     */
    public CommandPacket(String cmdId, String recvId) {
        byte[] encryDes = null;
        if (recvId == null)
            recvId = "";
        if (!recvId.isEmpty())
            encryDes = EncryptUtils.encryptByDes(ImManager.getInstance().getContext(), recvId);
        String encryString = encryDes == null ? "" : Base64Utils.encode(encryDes);
        if (cmdId == null)
            cmdId = "";
        commandBuilder = CommandMessage.newBuilder()
                .setCmdId(cmdId).setClientType(ClientType.APP).setEncryptedUserId(encryString);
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
        // A zero or negative length means commandMessage is measured, so it must already be built.
        // Example: 300 bytes give length bytes 00 00 01 2C.
        int bodyLength = length > 0 ? length : getBody().length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(7);
        byteBuffer.put(PACKET_VERSION);
        byteBuffer.put(PACKET_TYPE_COMMAND);
        byteBuffer.putInt(bodyLength);
        byteBuffer.put(ENCRY_DES);
        return byteBuffer.array();
    }

    @Override
    public byte[] getBody() {
        return commandMessage.toByteArray();
    }

    @Override
    public String getMsgId() {
        // Falls back to "0" when no message is built or its command id is empty.
        if (commandMessage != null && !TextUtils.isEmpty(commandMessage.getCmdId()))
            return commandMessage.getCmdId();
        return super.getMsgId();
    }

    @Override
    public int getMsgType() {
        if (commandMessage != null) {
            return commandMessage.getTypeValue();
        }
        return super.getMsgType();
    }


}
