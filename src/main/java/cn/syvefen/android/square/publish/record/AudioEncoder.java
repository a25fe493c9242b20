/*
 * Encodes raw PCM chunks to AAC-LC with an Android MediaCodec encoder and passes the result on in
 * one of two ways. init must run first, because it configures and starts the codec and caches its
 * buffer arrays; deInit releases the codec. One encodeData overload writes each encoded frame to a
 * stream behind a 7-byte ADTS header. The other stamps presentation times from the running byte
 * count and hands frames to an AudioMuxer, registering the track when the codec reports its output
 * format.
 */
package cn.syvefen.android.square.publish.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioEncoder {
    private MediaCodec mMediaCodec;
    private ByteBuffer[] inputBufferArray;// 编码器输入缓冲
    private ByteBuffer[] outputBufferArray; // 编码器输出缓冲
    private MediaCodec.BufferInfo mBufferInfo;
    private final String mime = "audio/mp4a-latm";//编码类型mp4a-latm为aac
    /**
     * Timestamp in microseconds for the next queued input; only the muxer overload updates it from
     * _totalBytesRead.
     */
    private double _presentationTimeUs = 0;
    private int _totalBytesRead = 0;
    private int _frequency = 16000;
    private int _channel = 2;
    private int _bitrate = 128000;

    /**
     * Fills the first 7 bytes of packet with an ADTS header; packetLen is the whole packet, header
     * included. The 13-bit length is split across three bytes: its top 2 bits go into byte 3, the
     * middle 8 into byte 4 and the low 3 into byte 5. With the defaults (profile 2, index 8 for
     * 16000 Hz, 2 channels), byte 2 is (1<<6)+(8<<2)+(2>>2) = 96.
     */
    private void addADTStoPacket(byte[] packet, int packetLen) {
        int profile = 2; // AAC LC
        int freqIdx = getFrequencyIndex();
        int chanCfg = _channel; // 输出文件通道数目

        // fill in ADTS data
        packet[0] = (byte)0xFF;
        packet[1] = (byte)0xF9;
        packet[2] = (byte)(((profile-1)<<6) + (freqIdx<<2) +(chanCfg>>2));
        packet[3] = (byte)(((chanCfg&3)<<6) + (packetLen>>11));
        packet[4] = (byte)((packetLen&0x7FF) >> 3);
        packet[5] = (byte)(((packetLen&7)<<5) + 0x1F);
        packet[6] = (byte)0xFC;
    }
    /**
     * Maps _frequency to the ADTS sampling-frequency index, so 16000 gives 8; any rate not listed
     * returns -1.
     */
    private int getFrequencyIndex() {
        switch (_frequency) {
            case 7350:
                return 12;
            case 96000:
                return 0;
            case 88200:
                return 1;
            case 64000:
                return 2;
            case 48000:
                return 3;
            case 44100:
                return 4;
            case 32000:
                return 5;
            case 24000:
                return 6;
            case 22050:
                return 7;
            case 16000:
                return 8;
            case 12000:
                return 9;
            case 11025:
                return 10;
            case 8000:
                return 11;
            default:
                return -1;
        }
    }
    /**
     * Must run before either encodeData. It replaces the default rate, channel count and bitrate
     * with the arguments.
     */
    public void init(int frequency, int channel, int bitrate){
        _frequency = frequency;
        _channel = channel;//声道为1：单声道,2：双声道
        _bitrate = bitrate;
        try {
            mMediaCodec = MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final MediaFormat mAudioFormat = new MediaFormat();
        mAudioFormat.setString(MediaFormat.KEY_MIME, mime);
        mAudioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mAudioFormat.setInteger(MediaFormat.KEY_BIT_RATE, _bitrate);
        mAudioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, _channel);
        mAudioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, _frequency);
        // Asks for 1 MiB input buffers. Each chunk passed to encodeData must fit the buffer the
        // codec actually hands out, or put throws BufferOverflowException.
        mAudioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,1048576);
        mMediaCodec.configure(mAudioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        inputBufferArray = mMediaCodec.getInputBuffers();
        outputBufferArray = mMediaCodec.getOutputBuffers();
        mBufferInfo = new MediaCodec.BufferInfo();
    }
    public void encodeData(byte[] data, FileOutputStream outputStream) throws IOException {
        // A timeout of -1 blocks until an input buffer is free.
        int index = mMediaCodec.dequeueInputBuffer(-1);//获取输入buffer index
        if (index >= 0) {
            final ByteBuffer buffer = inputBufferArray[index];
            buffer.clear();//清空buffer
            buffer.put(data);//put需要编码的数据
            buffer.limit(data.length);
            // In this overload every input is queued with presentation time 0.
            mMediaCodec.queueInputBuffer(index, 0, data.length, 0, 0);
        }
        // Drains, with zero timeout, only the frames that are ready now. The loop ends at the
        // first result that is not a buffer index, and after it only a buffers-changed result is
        // acted on.
        int outIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
        while(outIndex >= 0){
            int outBitsSize = mBufferInfo.size;
            // 7 bytes are reserved for the ADTS header ahead of the AAC payload, so a 360-byte
            // frame becomes a 367-byte packet.
            int outPacketSize = outBitsSize + 7;

            ByteBuffer outBuff = outputBufferArray[outIndex];
            outBuff.position(mBufferInfo.offset);
            outBuff.limit(mBufferInfo.offset + mBufferInfo.size);
            byte[] content = new byte[outPacketSize];

            addADTStoPacket(content, outPacketSize);  //添加adts 头部

            outBuff.get(content, 7, outBitsSize);  //将编码得到的AAC数据 取出到byte数组中 以便写入文件
            outBuff.position(mBufferInfo.offset);
            // Codec-config output is built but not written, so only audio frames reach the stream.
            if(outputStream!=null && (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                outputStream.write(content);
            }

            mMediaCodec.releaseOutputBuffer(outIndex, false);
            outIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
        }
        if(outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED){
            outputBufferArray = mMediaCodec.getOutputBuffers();
        }

    }
    public void deInit(){
        mMediaCodec.release();
    }
    public void encodeData(byte[] data, AudioMuxer audioMediaMuxer) throws IOException {
        int index = mMediaCodec.dequeueInputBuffer(-1);//获取输入buffer index
        if (index >= 0) {
            final ByteBuffer buffer = inputBufferArray[index];
            buffer.clear();//清空buffer
            buffer.put(data);//put需要编码的数据
            buffer.limit(data.length);
            _totalBytesRead += data.length;
            mMediaCodec.queueInputBuffer(index, 0, data.length, (long) _presentationTimeUs, 0);
            // Computed after queuing, so each buffer carries the time of the bytes before it; the
            // first buffer gets 0. The division by 2 treats every sample as 2 bytes. For example,
            // after 6400 bytes at 16000 Hz with 2 channels: 1000000*3200/16000/2 = 100000 µs.
            _presentationTimeUs = 1000000l * (_totalBytesRead / 2) / _frequency / _channel;
        }
        int outIndex = 0;
        // Keeps draining until the codec has nothing ready; format-change and buffer-change
        // results do not end the loop.
        while(outIndex != MediaCodec.INFO_TRY_AGAIN_LATER){
            outIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);//获取输出buffer index
            if(outIndex >= 0){
                final ByteBuffer buffer = outputBufferArray[outIndex];
                buffer.position(mBufferInfo.offset);
                buffer.limit(mBufferInfo.offset + mBufferInfo.size);
                // Codec-config buffers that carry data are not written as samples; a config buffer
                // of size 0 falls through to writeSample.
                if((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && mBufferInfo.size != 0) { //初始化

                } else {
                    // Until addTrack has run, writeSample returns -1 and the frame is dropped.
                    audioMediaMuxer.writeSample(buffer, mBufferInfo);
                }
                mMediaCodec.releaseOutputBuffer(outIndex, false);
            }else if(outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){  //后续输出格式变化
                // Registers the track and starts the muxer, which enables writeSample from then
                // on.
                audioMediaMuxer.addTrack(mMediaCodec.getOutputFormat());
            }else if(outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED){
                outputBufferArray = mMediaCodec.getOutputBuffers();
            }
        }
    }
}
