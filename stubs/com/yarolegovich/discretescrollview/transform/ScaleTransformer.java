/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), written from the calls this
 * project makes, because no registry here serves that library. The short method names are the
 * ones the project calls.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Scales items down as they move away from the centre, from the full size to the minimum scale. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private final float maxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        /** Scale of the items one place or more away from the centre. */
        public Builder b(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        /** Builds the transformer. */
        public ScaleTransformer a() {
            return transformer;
        }
    }
}
