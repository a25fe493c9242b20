package cn.syvefen.android.ringnet;

public final class R {

    private R() {
    }
}
