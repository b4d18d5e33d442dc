/*
 * Macro that returns the advertising ID held by an AdInfoProvider, or an absent value when there
 * is none. It refreshes the provider on every evaluation and is marked non-cacheable, so each
 * evaluation reads the ID again.
 */
package ads2;

import android.content.Context;

import java.util.Map;

final class AdvertiserIdMacro extends Macro {

    private static final String FUNCTION_ID = FunctionType.ADVERTISER_ID.toString();
    private final AdInfoProvider adInfo;

    @Override
    public final NestedMessage evaluate(Map<String, NestedMessage> map) {
        AdInfoProvider provider = adInfo;
        provider.refresh();
        // A null info object and a null ID both lead to the absent value.
        String id = (provider.info == null) ? null : provider.info.getId();
        if (id == null) {
            return Values.absent();
        } else {
            return Values.of(id);
        }
    }

    public AdvertiserIdMacro(Context context) {
        this(AdInfoProvider.create(context));
    }

    private AdvertiserIdMacro(AdInfoProvider provider) {
        super(FUNCTION_ID);
        this.adInfo = provider;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
