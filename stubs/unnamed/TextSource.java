// Stand-in for the speech SDK's source of timed text: its visible items and its duration.
package unnamed;

public interface TextSource {
    int countVisible();

    TextItem getItem(int index);

    double getDuration();
}
