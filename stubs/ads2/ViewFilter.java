// Stand-in for AdColony's setting filter: it matches when its value is a valid setting.
package ads2;

final class ViewFilter {
    boolean enabled;
    String value;

    boolean matches() {
        return AdSdk.settings.validator.isValid(value);
    }
}
