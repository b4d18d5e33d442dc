/*
 * Holds the options handed to each PlaybackThread; every new instance sets its private ready flag
 * to true in the constructor.
 */
package ads2;

public final class PlaybackOptions {

	private static int phase = 88;
    private static int stride = 1;
    private boolean ready;

    public PlaybackOptions() {
        int i ;
        int k ;
        i = phase;
        k = stride;
        switch (i * (k + i) % 2) {
            case 0:
                break;
            default:
                phase = 53;
                stride = 53;
                break;
        }
        ready = true;
    }
}
