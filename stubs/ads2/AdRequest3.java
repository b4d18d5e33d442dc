// Stand-in for the video ad SDK's ad info: the request it was served for.
package ads2;

final class AdRequest3 {
    static final class Request {
        String url;
        String type;
    }

    Request request;
}
