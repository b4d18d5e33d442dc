// Stand-in for the bundled ad SDKs' HTTP response: the parsed response, or the error data when there is none, and whether more responses follow.
package ads2.http;

public final class Result {
    public Object response;
    public Object data;
    public boolean intermediate;
}
