// Stand-in for the Amazon ad SDK's request factory holder.
package ads2;

final class Requests {
    private Requests() {
    }

    static final class RequestFactory {
    }
}
