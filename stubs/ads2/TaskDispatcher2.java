// Stand-in for an ad SDK's task dispatcher: the accessor its callback runnable calls is a hook.
package ads2;

final class TaskDispatcher2 {
    static void access$3700(TaskDispatcher2 dispatcher, AdController action) {
    }
}
