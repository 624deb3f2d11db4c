// Stand-in for the ad SDK's load error: says why no ad came.
package o1;

/**
 * Why a load failed.
 */
public class i_2 extends c2.j_2 {
    public i_2(String message) {
        super(message);
    }
}
