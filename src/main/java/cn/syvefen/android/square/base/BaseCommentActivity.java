package cn.syvefen.android.square.base;

import android.os.Bundle;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.square.databinding.ActivityBaseCommentBinding;

/**
 * Base of the full-screen comment pages: the comment list (recycler) over the comment input panel
 * (inputMenu) in a coordinator layout. The comment menus check for it to know the emoji board
 * belongs to a comment page.
 */
public abstract class BaseCommentActivity extends BaseActivity {

    protected ActivityBaseCommentBinding binding;

    @Override
    protected void init(Bundle bundle) {
        binding = ActivityBaseCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
