package cn.syvefen.android.component.chat.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.fragment.AvatarCardFragment;
import cn.syvefen.android.component.chat.fragment.GuardPropFragment;

/**
 * Pager adapter for ViewPager
 *
 */
public class GiftPagerAdapter extends FragmentPagerAdapter {
    /**
     * The gift pager has two fixed pages: page 0 is guard props for this user, and page 1 is
     * avatar cards.
     */
    private ImUserBean imUser;

    public GiftPagerAdapter(FragmentManager fm, ImUserBean imUser) {
        super(fm);
        this.imUser = imUser;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = GuardPropFragment.newInstance(imUser);
                break;
            case 1:
                fragment = AvatarCardFragment.newInstance();
                break;
            // Positions other than 0 and 1 yield null; getCount keeps the pager within them.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page. This method may return null
     * indicating no title for this page. The default implementation returns
     * null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the second page's title.
        if (position == 0){
            return "守护挂件";
        }else {
            return "超萌捏脸卡";
        }
    }
}
