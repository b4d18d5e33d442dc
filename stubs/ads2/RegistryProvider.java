// Stand-in for Amazon's ad registration holder: hands out the one registration.
package ads2;

import com.amazon.device.ads.LocaleHelper;

final class RegistryProvider {
    private static final LocaleHelper registration = new LocaleHelper();

    static LocaleHelper instance() {
        return registration;
    }
}
