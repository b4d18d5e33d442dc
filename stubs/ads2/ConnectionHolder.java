// Stand-in for the SDK types grouped under ConnectionHolder; the speech code uses its Result, a command result.
package ads2;

public interface ConnectionHolder {
    interface Result extends ads2.Result {
    }
}
