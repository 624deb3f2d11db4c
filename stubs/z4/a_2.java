// Stand-in for the in-app review library's error: the review service cannot be reached.
package z4;

/**
 * The Play Store is not installed, or not the official one.
 */
public class a_2 extends Exception {
    public a_2() {
        super("Play Store app is either not installed or not the official version");
    }
}
