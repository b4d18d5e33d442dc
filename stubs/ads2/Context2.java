// Stand-in for Play services' analytics context: a type only.
package ads2;

final class Context2 {
}
