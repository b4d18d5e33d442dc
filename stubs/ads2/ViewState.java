// Stand-in for AdColony's view state of a video: a type only.
package ads2;

final class ViewState {
}
