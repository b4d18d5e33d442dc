/*
 * Holds one shared instance of each handler and provider type. The instances are built in a fixed
 * order when the class is first initialized and exposed as static final fields, so every caller
 * sees the same objects.
 */
package ads2;

@Keep
public final class Providers {
    public static final MainProvider MAIN_PROVIDER;
    public static final SecondaryProvider SECONDARY_PROVIDER;
    public static final GmsgUrlHandler TERTIARY_PROVIDER;
    public static final FinishActionHandler QUATERNARY_PROVIDER;
    public static final QuinaryProvider QUINARY_PROVIDER;
    public static final SenaryProvider SENARY_PROVIDER;
    public static final SeptenaryProvider SEPTENARY_PROVIDER;
    public static final OctonaryProvider OCTONARY_PROVIDER;
    public static final NonaryProvider NONARY_PROVIDER;
    public static final ExtensionHolder DENARY_PROVIDER;

    static {
        new NoopMessageHandler();
        MAIN_PROVIDER = new MainProvider();
        SECONDARY_PROVIDER = new SecondaryProvider();
        TERTIARY_PROVIDER = new GmsgUrlHandler();
        QUATERNARY_PROVIDER = new FinishActionHandler();
        QUINARY_PROVIDER = new QuinaryProvider();
        SENARY_PROVIDER = new SenaryProvider();
        SEPTENARY_PROVIDER = new SeptenaryProvider();
        OCTONARY_PROVIDER = new OctonaryProvider();
        NONARY_PROVIDER = new NonaryProvider();
        DENARY_PROVIDER = new ExtensionHolder();
    }
}
