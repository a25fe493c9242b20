/*
 * Plain holder for one bridge message: a type code, a byte buffer and its size.
 */
package cn.syvefen.android.renderbridge;

public class Message {
    public int type;
    public byte[] data;
    public int size;

    public Message(int type, byte[] data, int size){
        this.type = type;
        this.data = data;
        this.size = size;
    }
}
