/*
 * Takes the target node and the navigator and writes into the navigator's own Bundle, so a value
 * already stored under the same key is replaced. The node's params map only decides which keys get
 * converted after the string copy.
 */
package cn.quarolor.android.component.util;

import android.net.Uri;
import android.os.Bundle;

import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.node.RouterNode;
import cn.quarolor.android.component.node.RouterNodeFactory;

import java.util.Map;

/**
 * RingKhala NavCenter.
 *
 * 把 Uri 的查询参数放进导航参数：全部按字符串放入，节点登记了类型码的再转成对应类型。
 */
public class NavCenter {

    public static void paramsUri(RouterNode node, Navigator guide) {
        Uri uri = guide.getUri();
        // Uri.getQueryParameterNames throws on opaque URIs such as mailto:, so those are skipped
        // along with a missing Uri.
        if (uri == null || uri.isOpaque()) {
            return;
        }
        Bundle bundle = guide.getBundle();
        for (String key : uri.getQueryParameterNames()) {
            // For a repeated key this yields the first value.
            String value = uri.getQueryParameter(key);
            // The string goes in first; a successful conversion below replaces it, since a Bundle
            // keeps one value per key. Example: ?age=18 with age mapped to TYPE_INT ends as int
            // 18, while ?age=abc keeps the string "abc".
            bundle.putString(key, value);
            Map<String, Integer> types = node.getParams();
            Integer type = types == null ? null : types.get(key);
            if (type == null || value == null) {
                continue;
            }
            try {
                switch (type) {
                    case RouterNodeFactory.TYPE_BOOLEAN:
                    case RouterNodeFactory.TYPE_BOOLEAN_OBJECT:
                        // parseBoolean never throws: only "true", in any letter case, gives true;
                        // anything else gives false.
                        bundle.putBoolean(key, Boolean.parseBoolean(value));
                        break;
                    case RouterNodeFactory.TYPE_INT:
                        bundle.putInt(key, Integer.parseInt(value));
                        break;
                    case RouterNodeFactory.TYPE_LONG:
                        bundle.putLong(key, Long.parseLong(value));
                        break;
                    default:
                        // 字符串及对象参数保持原字符串
                        break;
                }
            } catch (NumberFormatException e) {
                // 非法数字保留原字符串
            }
        }
    }
}
