package cn.syvefen.sl_cv_core.bridge;

import cn.syvefen.sl_cv_core.model.CVComposerNode;

import java.util.List;

/**
 * 应用渲染编辑
 */
public interface ICVRenderApply {
    /**
     * 请在GL渲染线程中执行
     */
    void doGLCVApply(final List<CVComposerNode> list);
}
