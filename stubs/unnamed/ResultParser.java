// Stand-in for the speech SDK's reader of a server reply into a result.
package unnamed;

public interface ResultParser<T> {
    T getResult();

    boolean parse(Request request);
}
