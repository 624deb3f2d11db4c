package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dramenia.heart.pin.lockscreen.free.Constant;
import com.dramenia.heart.pin.lockscreen.free.LockScreenActivity;
import com.dramenia.heart.pin.lockscreen.free.R;
import com.dramenia.heart.pin.lockscreen.free.Slide;

import pinpad.PinPad;

/**
 * Three pages, opened on page 1: page 0 ("numberlayout") holds a PinPad, page 1 ("slidelayout") a
 * Slide pointing to it, page 2 nothing. For LockScreenActivity the pad checks the PIN, and a match
 * stores "index" 1 and finishes it, so its onDestroy plays the unlock; for any other host the pad
 * chooses a new PIN and ends the host with RESULT_OK.
 */
public class PinPagerAdapter extends PagerAdapter {
    public final Activity activity;

    public PinPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout page = new RelativeLayout(activity);
        if (position == 0) {
            page.setId(R.id.numberlayout);
            Constant.lockMode = activity instanceof LockScreenActivity;
            PinPad pad = new PinPad(activity);
            // Runs only in checking mode, so only for LockScreenActivity.
            pad.unlockAction = new Runnable() {
                @Override
                public void run() {
                    LockScreenActivity.editor.putInt("index", 1).apply();
                    activity.finish();
                }
            };
            page.addView(pad, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else if (position == 1) {
            page.setId(R.id.slidelayout);
            Slide slide = new Slide(activity, null);
            slide.setText(activity.getString(R.string.slide_to_pin));
            page.addView(slide, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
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
