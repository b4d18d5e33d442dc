// Stand-in for AdColony's meta of a video: a type only.
package ads2;

final class Meta {
}
