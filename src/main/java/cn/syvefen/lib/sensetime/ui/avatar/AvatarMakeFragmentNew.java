package cn.syvefen.lib.sensetime.ui.avatar;

import androidx.fragment.app.Fragment;

/**
 * 创建或编辑Avatar页面
 */
public class AvatarMakeFragmentNew extends Fragment {
}
