/*
 * Fragment pager that keeps title and fragment pairs in insertion order, so position i is the i-th
 * accepted pair, and that can also find a fragment by its title. Page titles come from a separate
 * array, not from the pair titles.
 */
package cn.syvefen.android.lib.common.adapter;

import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import logging.Logger2;


public class TagPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private List<Pair<String, F>> dataPairs = new ArrayList<>();
    private String[] titles;


    public TagPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(String title, F fragment) {
        // Empty titles and null fragments are dropped silently, so getCount counts only the
        // accepted pairs.
        if (TextUtils.isEmpty(title) || fragment == null) {
            return;
        }
        dataPairs.add(new Pair<>(title, fragment));
    }

    @Override
    public F getItem(int i) {
        if (i >= dataPairs.size()) return null;
        Fragment fragment = dataPairs.get(i).second;
        Logger2.log( "MsgFragment : " + fragment + " " + dataPairs);
        return (F) fragment;
    }

    @Override
    public int getCount() {
        return dataPairs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // The titles array is indexed by position, so it needs at least getCount() entries.
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public F getItem(String title) {
        for (Pair<String, F> pair : dataPairs) {
            // The first pair with an equal title wins; stored titles are never null, and a null
            // argument matches nothing.
            if (pair.first.equals(title)) {
                return pair.second;
            }
        }
        return null;
    }
}
