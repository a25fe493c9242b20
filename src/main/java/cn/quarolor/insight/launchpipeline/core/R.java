package cn.quarolor.insight.launchpipeline.core;

public final class R {
    private R() {
    }
}
