// Stand-in for Play Core's ReviewInfo: the token for one review flow.
package d.e.a.d.a.g;

public class ReviewInfo {
}
