/*
 * Declares a final class with no instance fields; its constructor only updates two static ints and
 * returns, so instances carry no state.
 */
package ads2;

public final class SeedConfig {
    private static int phase = 89;
    private static int stride = 1;

    public SeedConfig() {
        int i ;
        int k ;
        i = phase;
        k = stride;
        switch (i * (k + i) % 2) {
            case 0:
                break;
            default:
                phase = 10;
                stride = 87;
                break;
        }
        try {
            return;
        }catch (Exception e) {
            throw e;
        }
    }
}
