/*
 * Hosts a nested user home page as a child fragment: the user parameters passed to newInstance are
 * read back in onViewCreated, and the child is created and placed into R.id.container on the first
 * onResume. loadUser, onNewIntent and setLastMsg are passed on to that child, and do nothing until
 * it exists.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserHomeParams;

public class PageOtherUserHomeFragment extends Fragment {

    private static final String KEY_USER_HOME_PARAMS = "userHomeParams";

    /**
     * Makes sure the child fragment is added only on the first resume, not on each later one.
     */
    private boolean isFirst = true;

    /**
     * Stays null until onViewCreated reads it from the arguments; while it is null, no child is
     * ever added.
     */
    public UserHomeParams userHomeParams = null;
    private PageUserHomeFragment pageUserHomeFragment = null;

    private View rootView = null;

    public static PageOtherUserHomeFragment newInstance(UserHomeParams params) {
        PageOtherUserHomeFragment fragment = new PageOtherUserHomeFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under KEY_USER_HOME_PARAMS, which is the key onViewCreated reads
        // it back from.
        bundle.putSerializable(KEY_USER_HOME_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * fragment嵌套中，手动加载其他fragment
     */
    public void loadUser(){
        // Before the first onResume there is no child yet, so the call is dropped.
        if (pageUserHomeFragment != null) {
            pageUserHomeFragment.loadUser();
        }
    }

    /**
     * 设置 inflate 内容
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain R.id.container, which addUserFragment fills.
        rootView = inflater.inflate(R.layout.c_usr_frag_userhome, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void release() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onNewIntent(@Nullable Intent intent) {
        if (pageUserHomeFragment != null) {
            pageUserHomeFragment.onNewIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            addUserFragment();
            // Cleared even when addUserFragment returned early for missing params, so adding is
            // never tried again.
            isFirst = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(getArguments() != null){
            userHomeParams = (UserHomeParams)getArguments().getSerializable(KEY_USER_HOME_PARAMS);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    private void addUserFragment(){
        if(userHomeParams == null){
            return;
        }

        pageUserHomeFragment = PageUserHomeFragment.newInstance(userHomeParams, 0);
        // commit schedules the transaction rather than running it at once, so the child's view is
        // not ready when this returns.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, pageUserHomeFragment)
                .commit();
    }

    public void setLastMsg(String type, CharSequence lastMsgText, String lastMsgParam) {
        // The instanceof test is also false for null, so this does nothing before the child
        // exists.
        if (pageUserHomeFragment instanceof PageUserHomeFragment) {
            ((PageUserHomeFragment)pageUserHomeFragment).setLastContent(type, lastMsgText, lastMsgParam);
        }
    }
}
