package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dramenia.heart.pin.lockscreen.free.PinLockScreenActivity;

import support.PageCallback;

/**
 * The three pages of PinLockScreenActivity: an empty page, the lock screen, an empty page. The
 * lock screen is made with the adapter, and the adapter hands the callback to its pager.
 */
public class LockPagerAdapter extends PagerAdapter {
    public final PinLockScreenActivity activity;
    public final PageCallback callback;
    public final LockScreenPager lockScreen;

    public LockPagerAdapter(PinLockScreenActivity activity, PageCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.lockScreen = new LockScreenPager(activity);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container instanceof ViewPager) {
            // Removed first so the callback is added once however often the pager updates.
            ((ViewPager) container).removeOnPageChangeListener(callback);
            ((ViewPager) container).addOnPageChangeListener(callback);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = position == 1 ? lockScreen : new View(activity);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
