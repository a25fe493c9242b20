/*
 * Decides whether hardware video decoding may be used on this device. isHardware posts to a fixed
 * endpoint on a new thread and reads the reply body as text. It sets the static isUsableHW flag to
 * whether that body contains this device's model, then reports the result through CallBack on that
 * same background thread. Two static manufacturer and model lists give a local answer, and
 * isCodecUsableDecoder consults only the exclusion list. Because onResult never runs on the
 * caller's thread, a caller that needs the main thread must post back to it.
 */
package com.quarolor.slplayer.player;

import android.media.MediaCodec;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;

public class SLMediaCodec{
        /**
         * Target of every isHardware request.
         */
        private static String hwURL = "http://test.example/elive/interact/hwlist";
        private static final String manufacturer = android.os.Build.MANUFACTURER;
        /**
         * Read once at class load; sendPost looks for this value in the server reply.
         */
        private static final String model = android.os.Build.MODEL;

        private final static String OUTPUT_VIDEO_MIME_TYPE = "video/avc";

        /**
         * Starts false, so until a query returns a non-empty body, readers and callbacks see
         * false.
         */
        static public boolean isUsableHW=false;//当前系统是不是可以使用硬解碼
        static class Data{

            public int id;
            public String device;

        }

        /**
         * Package-private, so only code in this package can implement it and pass it to
         * isHardware.
         */
        interface CallBack{
            public void onResult(boolean hwUsable);
        }

        private  MediaCodec mVideoDecoder;
        private final ByteBuffer[] decoderInputBuffers = null;
        private final  ByteBuffer[] decoderOutputBuffers =null;


        /**
         * Returns true only when both manufacturer and model equal one listed pair exactly.
         * compareTo(...) == 0 is case-sensitive equality, so a model that differs only in letter
         * case or by a suffix does not match.
         */
        private static boolean IsInAndriodHardwareBlacklist()
        {
            String android_manufacturer = android.os.Build.MANUFACTURER;
            String android_model = android.os.Build.MODEL;
            //黑名单方式, 所有设备都使用硬解码,除了下面的除外
            if (android_manufacturer.compareTo("Meizu") == 0 && android_model.compareTo("m2") == 0)
            {
                return true;
            }
            if (android_manufacturer.compareTo("Meizu") == 0 && android_model.compareTo("M351") == 0)
            {
                return true;
            }
            if (android_manufacturer.compareTo("HUAWEI") == 0 && android_model.compareTo("SUR-TL01H") == 0)
            {
                return true;
            }
            if (android_manufacturer.compareTo("Xiaomi") == 0 && android_model.compareTo("MI 4W") == 0)
            {
                return true;
            }
            if (android_manufacturer.compareTo("HUAWEI") == 0 && android_model.compareTo("HUAWEI TAG-AL00") == 0)
            {
                return true;//华为317使用软
            }
            if (android_manufacturer.compareTo("samsung") == 0 && android_model.compareTo("SM-G9250") == 0)
            {
                return true;
            }
            if (android_manufacturer.compareTo("Coolpad") == 0 && android_model.compareTo("Coolpad 8720L") == 0)
            {
                return true;//酷派570使用软解
            }
            if (android_manufacturer.compareTo("samsung") == 0 && android_model.compareTo("GT-I9500") == 0)
            {
                return true;
            }
            if(android_manufacturer.compareTo("BBK")==0 && android_model.compareTo("vivo X5L")==0)
            {
                return true;
            }
            return false;
        }

        /**
         * Uses the same exact pair matching as the exclusion list, and is true only for the two
         * listed pairs.
         */
        private static boolean IsInAndriodHardwareWhitelist()
        {
            String android_manufacturer = android.os.Build.MANUFACTURER;
            String android_model = android.os.Build.MODEL;
            //白名单方式, 除下面设备使用硬解码,所有设备都使用软解码(比较稳定,效率次之, 还是效率看需求)
            if (android_manufacturer.compareTo("samsung") == 0 && android_model.compareTo("GT-I9152") == 0)
            {
                return true;
            }
            if (android_manufacturer.compareTo("HUAWEI") == 0 && android_model.compareTo("HUAWEI P6-C00") == 0)
            {
                return true;
            }
            return false;
        }
        /**
         * Returns the negation of the exclusion check, so any device not listed counts as usable.
         * The inclusion list and the server reply play no part in this result.
         */
        private boolean isCodecUsableDecoder(){
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            StringBuilder sb = new StringBuilder();
            sb.append("manufacturer=").append(manufacturer).append(" model=").append(model);
            boolean hwUsable = !IsInAndriodHardwareBlacklist();
            return hwUsable;
        }

        /**
         * Returns at once; the answer arrives later through callBack from the thread that sendPost
         * starts.
         */
        public static void isHardware(CallBack callBack){
            sendPost(hwURL,callBack);
        }



        /**
         * Each call starts its own thread, and whichever thread finishes last leaves its value in
         * isUsableHW. result must not be null, because it is invoked on every path, including
         * failures.
         */
        public static void sendPost(String url, CallBack result) {
            new Thread(() -> {
                URL httpUrl = null;
                HttpURLConnection httpConn = null;
                // Stays empty unless the status is 200 and the body has at least one line.
                String response =  "";
                BufferedReader reader = null;

                try {
                    httpUrl = new URL(url);
                    httpConn = (HttpURLConnection) httpUrl.openConnection();
                    httpConn.setDoInput(true);// 设置输入流
                    httpConn.setDoOutput(true);// 设置输出流
                    httpConn.setUseCaches(false);// 禁用缓存
                    // Connecting and reading each time out after 10000 ms. A timeout before any
                    // line is read leaves response empty.
                    httpConn.setConnectTimeout(10000);
                    httpConn.setReadTimeout(10000);
                    httpConn.setRequestMethod("POST");// POST方式请求
                    httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");// 设置请求头属性
                    httpConn.connect();

                    // 获得响应状态
                    int responseCode = httpConn.getResponseCode();
                    // Any status other than 200, including other 2xx codes, skips reading, so the
                    // reply is handled as empty.
                    if (HttpURLConnection.HTTP_OK == responseCode) {// 连接成功

                        // 当正确响应时处理数据
                        String line;
                        reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));

                        // readLine drops line breaks, so the lines are joined with no separator.
                        // For example, the body "A\nB" becomes "AB" for the later contains check.
                        while ((line = reader.readLine()) != null) {
                            response += line;
                        }


                        System.out.println("post_result=" + response);
                        reader.close();
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("发送 POST 请求出现异常！" + e.getMessage() + "//URL="
                            + url);
                    e.printStackTrace();
                } finally {
                    // Runs whether the request succeeded or failed, so the connection is released
                    // even after a timeout.
                    try {
                        if (httpConn != null) {
                            httpConn.disconnect();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // On an empty response, including any network error, isUsableHW keeps its previous
                // value and the callback receives that value.
                if (!TextUtils.isEmpty(response)) {
                    // This is a plain substring test: a model "X1" also matches a body that lists
                    // "X10".
                    if (response.contains(model)) {
                        isUsableHW = true;
                        // The flag is updated before the callback runs, so reading isUsableHW
                        // inside onResult gives the same answer as the argument.
                        result.onResult(true);
                    } else {
                        isUsableHW = false;
                        result.onResult(false);
                    }
                } else {
                    result.onResult(isUsableHW);
                }

            }).start();


        }

}
