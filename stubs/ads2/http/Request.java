// Stand-in for the bundled ad SDKs' HTTP request whose response is delivered.
package ads2.http;

public class Request {
}
