// Stand-in for Play Core's Task: the stand-in services answer at once, so every task is complete
// and successful with its result. b(listener) is addOnCompleteListener (called on the main
// thread), c(executor, listener) is addOnSuccessListener.
package d.e.a.d.a.i;

import java.util.concurrent.Executor;

public class r<T> {
    private final T result;

    public r(T result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public r<T> b(final OnCompleteListener<T> listener) {
        e_2.a.execute(() -> listener.onComplete(this));
        return this;
    }

    public r<T> c(Executor executor, final OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
