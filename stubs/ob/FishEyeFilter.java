// Stand-in for the fastimage renderer's fish-eye filter (ob.FishEyeFilter).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; frames pass through.
package ob;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;

public class FishEyeFilter extends RenderFilter {
    public FishEyeFilter(FilterContext context) {
        super(context);
    }
}
