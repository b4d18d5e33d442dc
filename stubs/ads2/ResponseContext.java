// Stand-in for an ad SDK's response context: a type only.
package ads2;

final class ResponseContext {
}
