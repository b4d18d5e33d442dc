// Stand-in for Play services' wrapped object passed to remote code.
package ads2;

public interface IObjectWrapper {
}
