// Stand-in for Amazon's ad error: its kind.
package ads2;

final class AdConfig {
    enum ErrorKind { NETWORK_TIMEOUT }

    ErrorKind kind;
}
