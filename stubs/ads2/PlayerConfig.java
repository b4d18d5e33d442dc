// Stand-in for AdColony's player config of a video: a type only.
package ads2;

final class PlayerConfig {
}
