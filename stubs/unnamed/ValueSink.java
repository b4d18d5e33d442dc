// Stand-in for the speech SDK's receiver of a recorder's news: its audio level, that it started, and how it ended.
package unnamed;

public interface ValueSink {
    void setScale(float level);

    void reset();

    void setLevel(int status);
}
