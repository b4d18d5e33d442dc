/*
 * Single-method callback that receives two strings, named key and value.
 */
package ads2;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
