// Stand-in for the support library's menu host of a toolbar: a type only.
package ads2;

public class MenuHost {
}
