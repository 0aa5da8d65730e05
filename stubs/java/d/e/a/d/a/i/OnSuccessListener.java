// Stand-in for Play Core's OnSuccessListener.
package d.e.a.d.a.i;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
