// Stand-in for the ad SDK's adaptive banner size: keeps the width it was given.
package c2;

import android.content.Context;

import ads.AdSize;

/**
 * A banner size as wide as asked.
 */
public class f_2 extends AdSize {
    public f_2(int width) {
        super(width);
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
