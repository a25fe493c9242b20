/*
 * Empty final class with no members, serving only as a type reference.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.multiple;

public final class FlutterMultipleMarker {
}
