/*
 * Single-method listener interface that receives one value of type T.
 */
package unnamed;

public interface Callback<T> {
    void onCall(T t);
}
