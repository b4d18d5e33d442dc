// Stand-in for Play services' mediation result listener: a type only.
package ads2;

public interface MediationListener {
}
