// Stand-in for the support library's action-mode callback wrapper: ending the mode is a hook.
package ads2;

public class ActionModeCallback2 {
    public void onDestroyActionMode() {
    }
}
