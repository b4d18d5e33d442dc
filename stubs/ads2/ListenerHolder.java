// Stand-in for Amazon's close-button listener holder: a type only.
package ads2;

final class ListenerHolder {
}
