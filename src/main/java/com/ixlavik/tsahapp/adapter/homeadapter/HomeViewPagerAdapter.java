/*
 * Hands pre-built page views to a ViewPager. instantiateItem attaches the stored view and returns
 * it as the page key, and isViewFromObject compares by identity. destroyItem detaches the view but
 * keeps it in the list for reuse.
 */
package com.ixlavik.tsahapp.adapter.homeadapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the home banner, one inflated view per entry. It keeps its own copy of the list,
 * because HomeFragment clears and refills the list it passes in when it rebuilds the banner.
 */
public class HomeViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public HomeViewPagerAdapter(ArrayList<View> pages) {
        // The page count is fixed here, so later changes to the caller's list never reach the
        // pager; a changed banner needs a new adapter.
        this.pages = new ArrayList<View>(pages);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A View can have only one parent, so the same view listed twice would throw here once
        // both pages are attached.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
