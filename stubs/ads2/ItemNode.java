// Stand-in for an ad SDK's list entry: a type only.
package ads2;

final class ItemNode {
}
