/*
 * Callback that receives a value tagged with an int code.
 */
package ui.callback;

public interface ValueListener {
  void onValue(int what, Object value);
}
