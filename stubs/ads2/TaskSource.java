// Stand-in for Play services' task completion source: its lock.
package ads2;

final class TaskSource {
    final Object lock = new Object();
}
