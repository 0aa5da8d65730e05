// Stand-in for Play Core's OnCompleteListener.
package d.e.a.d.a.i;

public interface OnCompleteListener<T> {
    void onComplete(r<T> task);
}
