// Stand-in for Amazon's ad event hub: a type only.
package ads2;

final class EventHub {
}
