package pager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import pinpad.PinPad;

/**
 * Three pages for SetPinCodeActivity: the middle one, where the activity opens, holds a PinPad in
 * the mode Constant.lockMode gives; the side pages are empty.
 */
public class SetPinPagerAdapter extends PagerAdapter {
    public final Activity activity;

    public SetPinPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = position == 1 ? new PinPad(activity) : new View(activity);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
