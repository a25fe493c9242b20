package cn.syvefen.lib.sensetime.ui.page.editfunc.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncTemplateAdapter;

/**
 * The template panel: template types as tabs (each TemplateTypeIndex's childrenSize is where its
 * templates start) over all templates, with their download state.
 */
public class TemplateScrollSwitchTabView extends ScrollSwitchTabView<Template> {

    private EditFuncTemplateAdapter adapter;

    public TemplateScrollSwitchTabView(Context context) {
        super(context, 7, "模板");
    }

    @Override
    protected BaseQuickAdapter<Template, ?> getItemAdapter() {
        if (adapter == null) {
            adapter = new EditFuncTemplateAdapter();
        }
        return adapter;
    }

    @Override
    protected void setAdapterSelection(int position) {
        adapter.setCurrentPosition(position);
    }

    @Override
    protected String nameOf(Template item) {
        return item == null ? null : item.getName();
    }

    public void bindData(String selectedName, List<Template> templates, List<TemplateTypeIndex> typeIndices,
                         List<String> tabTitles) {
        int count = typeIndices == null ? 0 : typeIndices.size();
        int[] starts = new int[count];
        for (int i = 0; i < count; i++) {
            starts[i] = typeIndices.get(i).childrenSize;
        }
        bind(tabTitles, starts, templates, selectedName);
    }

    /** Redraws the template's row after its download started, finished or failed. */
    public void notifyDownloadStateChanged(Template template) {
        int position = adapter.getItemPosition(template);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }
}
