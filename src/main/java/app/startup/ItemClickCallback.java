/*
 * Callback that receives a clicked object together with an integer type.
 */
package app.startup;

public interface ItemClickCallback<T> {
    void onClick(T obj, int type);
}
