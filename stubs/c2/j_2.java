// Stand-in for the ad SDK's load error: says why no ad came.
package c2;

/**
 * Why a load failed; b is the message.
 */
public class j_2 {
    public final String b;

    public j_2(String message) {
        this.b = message;
    }
}
