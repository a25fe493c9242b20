package com.airbnb.lottie.animation.content;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TrimPathCollection {
    private List<TrimPathContent> trimPaths = new ArrayList<>();

    void addTrimPath(TrimPathContent trimPath) {
        trimPaths.add(trimPath);
    }

    // Applies the collected trim paths to the path, last added first.
    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, trimPaths.get(i));
        }
    }
}
