// Stand-in for the in-app review library's review service.
package z4;

import android.content.Context;

import a5.f_2;
import a5.o_2;

/**
 * The review service of the Play Store: b is the package name. The Play Store is absent here,
 * so the connection a is null.
 */
public class i_2 {
    public static final f_2 c = new f_2("ReviewService");

    public final o_2 a = null;
    public final String b;

    public i_2(Context context) {
        this.b = context.getPackageName();
    }
}
