// Stand-in for AdColony's stream config of a video: a type only.
package ads2;

final class StreamConfig {
}
