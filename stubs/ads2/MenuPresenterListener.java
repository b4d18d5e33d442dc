// Stand-in for the support library's menu presenter callback: a type only.
package ads2;

public interface MenuPresenterListener {
}
