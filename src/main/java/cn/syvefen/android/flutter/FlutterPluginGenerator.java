/*
 * Builds the list of Flutter plugins to attach to a Flutter engine. Each call creates new plugin
 * instances, so no plugin object is shared between engines built from separate calls. The list
 * holds 27 plugins in a fixed insertion order. RingMediaPlugin, RingMetaPlugin and
 * RingAvatarPlugin are the only ones that receive the engine itself; the rest are built with no
 * arguments. Adding a plugin means adding an import and one list.add line here, and nothing else
 * in this class has to change.
 */
package cn.syvefen.android.flutter;

import cn.syvefen.android.component.chat.flutter.RelieveImPlugin;
import cn.syvefen.android.flutter.plugins.AudioHolderPlugin;
import cn.syvefen.android.flutter.plugins.FlutterImageTexturePlugin;
import cn.syvefen.android.flutter.plugins.RingAudioMatchPlugin;
import cn.syvefen.android.flutter.plugins.RingAvatarPlugin;
import cn.syvefen.android.flutter.plugins.RingChannelChatMessagePlugin;
import cn.syvefen.android.flutter.plugins.RingChargeDismissPlugin;
import cn.syvefen.android.flutter.plugins.RingCrashlyticsPlugin;
import cn.syvefen.android.flutter.plugins.RingEmojiImageTexturePlugin;
import cn.syvefen.android.flutter.plugins.RingEnvPlugin;
import cn.syvefen.android.flutter.plugins.RingEventTrackPlugin;
import cn.syvefen.android.flutter.plugins.RingH5Plugin;
import cn.syvefen.android.flutter.plugins.RingLogPlugin;
import cn.syvefen.android.flutter.plugins.RingMatchPlugin;
import cn.syvefen.android.flutter.plugins.RingMediaPlugin;
import cn.syvefen.android.flutter.plugins.RingMetaPlugin;
import cn.syvefen.android.flutter.plugins.RingNetPlugin;
import cn.syvefen.android.flutter.plugins.RingPermissionPlugin;
import cn.syvefen.android.flutter.plugins.RingPlugin;
import cn.syvefen.android.flutter.plugins.RingRouterCallbackPlugin;
import cn.syvefen.android.flutter.plugins.RingSharePlugin;
import cn.syvefen.android.flutter.plugins.RingVideoChannelPlugin;
import cn.syvefen.android.flutter.plugins.SOFDownloadPlugin;
import cn.syvefen.android.flutter.plugins.TeenageChannelPlugin;
import cn.syvefen.android.flutter.plugins.player.RingPlayerPlugin;
import cn.syvefen.android.flutter.plugins.rtc.RingRTCPlugin;

import com.taobao.power_image.PowerImagePlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

public class FlutterPluginGenerator {

    public static List<FlutterPlugin> generator(FlutterEngine flutterEngine) {
        List<FlutterPlugin> list = new ArrayList<>();
        list.add(new RingEnvPlugin());
        list.add(new RingEventTrackPlugin());
        list.add(new RingH5Plugin());
        list.add(new RingNetPlugin());
        list.add(new FlutterImageTexturePlugin());
        list.add(new RingPlugin());
        list.add(new RingRTCPlugin());
        // This plugin needs the engine at construction, unlike the argument-free plugins around
        // it, so it is bound to the engine passed to generator.
        list.add(new RingMediaPlugin(flutterEngine));
        list.add(new RingPermissionPlugin());
        list.add(new RingSharePlugin());
        list.add(new RingEmojiImageTexturePlugin());
        list.add(new RingLogPlugin());
        list.add(new RingMetaPlugin(flutterEngine));
        list.add(new RingPlayerPlugin());
        list.add(new SOFDownloadPlugin());
        list.add(new RingCrashlyticsPlugin());
        list.add(new RelieveImPlugin());
        list.add(new AudioHolderPlugin());
        list.add(new RingAvatarPlugin(flutterEngine));
        list.add(new RingRouterCallbackPlugin());
        list.add(new RingMatchPlugin());
        list.add(new RingAudioMatchPlugin());
        // The only plugin in this list that comes from outside the app's own packages.
        list.add(new PowerImagePlugin());
        list.add(new RingChargeDismissPlugin());
        list.add(new RingChannelChatMessagePlugin());
        list.add(new RingVideoChannelPlugin());
        list.add(new TeenageChannelPlugin());

        return list;
    }
}
