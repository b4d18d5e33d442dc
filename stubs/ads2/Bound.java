// Stand-in for AdColony's optional bound of a setting.
package ads2;

final class Bound {
    boolean active;
    String value;
}
