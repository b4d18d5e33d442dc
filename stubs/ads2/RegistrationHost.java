// Stand-in for Amazon's ad registration: its logger.
package ads2;

final class RegistrationHost {
    final AdsLogger logger = AdsLoggerFactory.createAdsLogger("AmazonMobileAds Registration");
}
