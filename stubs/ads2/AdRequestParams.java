// Stand-in for Play services' ad request parameters handed to a web view: a type only.
package ads2;

public final class AdRequestParams {
}
