// Stand-in for the tag manager's closeable part.
package ads2;

interface Closeable2 {
    void close();
}
