// Stand-in for Play services' ad manager request options: a type only.
package ads2;

public final class RequestOptions {
}
