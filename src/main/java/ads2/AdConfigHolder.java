/*
 * Holds one NativeAdOptions instance, set once by the constructor.
 */
package ads2;

@Keep
public final class AdConfigHolder {
	private NativeAdOptions config;

	public AdConfigHolder(NativeAdOptions paramNativeAdOptions) {
		this.config = paramNativeAdOptions;
	}
}
