// Stand-in for Play services' debug trace marker: tracing is off.
package ads2;

final class DebugTrace {
    static void mark() {
    }
}
