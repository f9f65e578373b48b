package dpm.ge.iphone;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages over the two views that the layout already holds inside the pager: 0 the Today page,
 * 1 the Home page. They are handed back as they are, never created or removed.
 */
public class WizardPagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.id.pageToday;
                break;
            case 1:
                resId = R.id.pageHome;
                break;
        }
        return container.findViewById(resId);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pages belong to the layout, so nothing is removed.
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
