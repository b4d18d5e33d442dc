/*
 * Adapts an AdClickListener to AdBinding.AdListener by forwarding each click to it.
 */
package ads2;

@AdsInternal
public final class AdClickListener2 extends AdBinding.AdListener
{

    public AdClickListener2(AdClickListener adclicklistener)
    {
        listener = adclicklistener;
    }

    @Override
    public final void onAdClicked()
    {
        listener.onAdClicked();
    }

    private final AdClickListener listener;
}
