package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Called with each chunk of encrypted audio; the returned array is played, so it must be plain
 * decoded audio.
 */
public interface IMediaPlayerDecryptBlock {

    /**
     * @param audioData 待解密的audio数据
     * @return 解密后的audio数据
     */
    byte[] decryptAudio(byte[] audioData);
}
