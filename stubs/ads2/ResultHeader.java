// Stand-in for Play services' mediation result part: a type only.
package ads2;

public final class ResultHeader {
}
