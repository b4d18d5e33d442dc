// Stand-in for the speech SDK's result of a session, as its parsers and factories hand it out.
package unnamed;

public interface SessionResult {
}
