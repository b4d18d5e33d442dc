// Stand-in for Amazon's close-button layout helper: a type only.
package ads2;

final class ButtonLayoutHelper {
}
