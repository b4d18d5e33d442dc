// Stand-in for the support library's menu builder callback.
package ads2;

public final class MenuHandler {
    public interface MenuCallback {
    }
}
