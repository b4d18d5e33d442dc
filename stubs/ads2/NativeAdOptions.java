// Stand-in for Play services' native ad options: a type only.
package ads2;

public final class NativeAdOptions {
}
