package cn.syvefen.android.player.utils;

/** The player's name for cn.syvefen.lib.basic.utils.rxjava.SimpleObserver. */
public class SimpleObserver<T> extends cn.syvefen.lib.basic.utils.rxjava.SimpleObserver<T> {
}
