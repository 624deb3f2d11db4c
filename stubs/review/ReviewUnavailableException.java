// Stand-in for the in-app review library's error: the review service cannot be reached.
package review;

/**
 * The Play Store is not installed, or not the official one.
 */
public class ReviewUnavailableException extends Exception {
    public ReviewUnavailableException() {
        super("Play Store app is either not installed or not the official version");
    }
}
