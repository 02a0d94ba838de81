/*
 * Pages a ViewPager through views already inside its container, named by the ids given to
 * insertViewId. instantiateItem finds the existing child by id rather than building one, so
 * insertion order is page order and the count is the number of ids.
 */
package com.dallevio.apps.utilities.fstats.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WizardPagerAdapter extends PagerAdapter {

    private List<Integer> pageIds = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page stays in the container, so instantiateItem finds it by id again.
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    public void insertViewId(@IdRes int idRes){
        pageIds.add(idRes);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return container.findViewById(pageIds.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }
}
