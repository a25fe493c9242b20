/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain;

public final class GiftRainHolder {
}
