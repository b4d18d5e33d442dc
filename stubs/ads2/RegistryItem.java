// Stand-in for an ad SDK's registry entry: a type only.
package ads2;

final class RegistryItem {
}
