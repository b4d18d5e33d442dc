// Stand-in for an ad SDK's ad request: a type only.
package ads2;

final class AdRequest {
}
