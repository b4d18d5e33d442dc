// Stand-in for Fabric's delivery source: unknown (0) without an installer, else from an installer (1).
package ads2;

final class ParserHelper {
    final int id;

    private ParserHelper(int id) {
        this.id = id;
    }

    static ParserHelper fromValue(String installer) {
        return new ParserHelper(installer == null ? 0 : 1);
    }
}
