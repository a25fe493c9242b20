package com.quarolor.slmediasdkandroid.clip.player.utils;

/**
 * 输出帧数据的信息
 */
public class FrameInfo {
   /**
    * The stored array is the caller's own array, so later writes to it by either side are visible
    * to both.
    */
   byte[] bytes;
   long pts;
   /**
    * size is set separately from bytes and is not checked against bytes.length.
    */
   int size;
   int width;
   int height;

   /**
    * 视频帧数据，格式为yuv420
    * @return
    */
   public byte[] getBytes() {
      return bytes;
   }

   /**
    * 此帧图像的高度
    * @return
    */
   public int getHeight() {
      return height;
   }

   /**
    * 此帧数据的时间戳
    * @return
    */
   public long getPts() {
      return pts;
   }

   /**
    * 此帧图像数据的大小
    * @return
    */
   public int getSize() {
      return size;
   }

   /**
    * 此帧图像的宽度
    * @return
    */
   public int getWidth() {
      return width;
   }

   /**
    * 设置帧数据
    * @param bytes
    */
   public void setBytes(byte[] bytes) {
      this.bytes = bytes;
   }

   /**
    * 设置图像的高度
    * @param height
    */
   public void setHeight(int height) {
      this.height = height;
   }

   /**
    * 设置此帧数据的时间戳
    * @param pts
    */
   public void setPts(long pts) {
      this.pts = pts;
   }

   /**
    * 此帧数据的大小
    * @param size
    */
   public void setSize(int size) {
      this.size = size;
   }

   /**
    * 图像的宽度
    * @param width
    */
   public void setWidth(int width) {
      this.width = width;
   }
}
