package support;

import androidx.viewpager.widget.ViewPager;

/**
 * The page listener of PinLockScreenActivity's pager; LockPagerAdapter hands it to the pager.
 */
public interface PageCallback extends ViewPager.OnPageChangeListener {
}
