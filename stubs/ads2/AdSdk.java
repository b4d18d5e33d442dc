// Stand-in for AdColony's settings root: the validator of setting values, the session's view filters and the last status code.
package ads2;

final class AdSdk {
    static final class Validator {
        boolean isValid(String value) {
            return value != null && !value.isEmpty();
        }
    }

    static final class ViewFilters {
        String activeFilter = "";
    }

    static final class Session {
        final ViewFilters viewFilters = new ViewFilters();
    }

    static final class Settings {
        final Validator validator = new Validator();
        final Session session = new Session();
    }

    static final Settings settings = new Settings();
    static int status;

    private AdSdk() {
    }
}
