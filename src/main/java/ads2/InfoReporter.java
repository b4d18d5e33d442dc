/*
 * Callback that receives a named piece of information as two strings.
 */
package ads2;

public interface InfoReporter {
    void reportInfo(String name, String info);
}
