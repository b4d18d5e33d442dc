// Stand-in for the tag manager's container options: a type only.
package ads2;

public final class ContainerOptions {
}
