// Stand-in for the ring renderer's effect filter (project.android.fastimage.filter.ring.RingRenderFilter),
// part of a renderer library that no registry serves. It keeps the avatar and effect paths it is
// given; with no renderer it passes frames through.
package project.android.fastimage.filter.ring;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;

public class RingRenderFilter extends RenderFilter {

    private String avatarPath = "";
    private String effectPath = "";

    public RingRenderFilter(FilterContext context) {
        super(context);
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath == null ? "" : avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setEffectPath(String effectPath) {
        this.effectPath = effectPath == null ? "" : effectPath;
    }

    public String getEffectPath() {
        return effectPath;
    }
}
