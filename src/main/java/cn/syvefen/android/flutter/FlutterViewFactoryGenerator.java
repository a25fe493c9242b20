/*
 * Builds the list of platform-view factories for a Flutter engine. Each entry pairs a string key
 * with a new factory built on the given engine, and there are five entries. Every call creates
 * fresh factories, so separate engines never share a factory instance. The keys are plain strings,
 * so a renamed key changes what this list registers under.
 */
package cn.syvefen.android.flutter;

import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit;
import cn.syvefen.android.flutter.platformview.RingFlutterGLTextureViewFactory;
import cn.syvefen.android.flutter.platformview.RingFlutterLottieViewFactory;
import cn.syvefen.android.flutter.platformview.RingFlutterVideoPartyPermissionViewFactory;
import cn.syvefen.android.flutter.platformview.video.RingFlutterRTCViewFactory;
import cn.syvefen.android.flutter.platformview.video.RingFlutterVideoViewFactory;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

public class FlutterViewFactoryGenerator {

     public static List<SAFlutterKit.RingPlatformViewFactoryInfo> generator(FlutterEngine flutterEngine) {
          List<SAFlutterKit.RingPlatformViewFactoryInfo> list = new ArrayList<>();
          list.add(new SAFlutterKit.RingPlatformViewFactoryInfo("RtcSurfaceView", new RingFlutterRTCViewFactory(flutterEngine)));
          list.add(new SAFlutterKit.RingPlatformViewFactoryInfo("VideoPartyPermissionView", new RingFlutterVideoPartyPermissionViewFactory(flutterEngine)));
          list.add(new SAFlutterKit.RingPlatformViewFactoryInfo("VideoPlayerSurfaceView", new RingFlutterVideoViewFactory(flutterEngine)));
          list.add(new SAFlutterKit.RingPlatformViewFactoryInfo("avatarView", new RingFlutterGLTextureViewFactory(flutterEngine)));

          // Lottie
          list.add(new SAFlutterKit.RingPlatformViewFactoryInfo("RingFlutterLottieView", new RingFlutterLottieViewFactory(flutterEngine)));

          return list;
     }
}
