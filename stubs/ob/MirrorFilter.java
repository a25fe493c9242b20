// Stand-in for the fastimage renderer's mirror filter (ob.MirrorFilter).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; frames pass through.
package ob;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;

public class MirrorFilter extends RenderFilter {
    public MirrorFilter(FilterContext context) {
        super(context);
    }
}
