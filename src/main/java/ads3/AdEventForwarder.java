package ads3;

import ad.middleware.AdCallback;
import ad.middleware.Middleware;
import adapi.AdListener3;
import admodel.AdConfig;
import admodel.AdErrorInfo;

/**
 * Adapts ad events to an AdCallback. Only shown ads are reported to Middleware, and rewards are
 * ignored.
 */
public final class AdEventForwarder implements AdListener3
{
    public final AdCallback adListener;


    public AdEventForwarder(String name, AdCallback adCallback)
    {
        adListener = adCallback;
    }

    @Override
    public final void onAdShow(AdConfig adConfig)
    {
        // A null config skips reporting instead of failing.
        if (adConfig != null)
        {
            Middleware.reportAdEvent(adConfig.platform, adConfig.unitId, adConfig.adType, adConfig.placement, adConfig.revenue);
        }
    }

    @Override
    public final void onAdReward()
    {
    }

    @Override
    public final void onAdClick(AdConfig adConfig)
    {
        adListener.onAdClicked();
    }

    @Override
    public final void onAdError(AdErrorInfo adErrorInfo)
    {
        // String.valueOf turns a null message into "null", so onFail never gets null.
        String s = String.valueOf(adErrorInfo.message);
        adListener.onFail(adErrorInfo.code, s);
    }

    @Override
    public final void onAdClosed(AdConfig adConfig)
    {
        adListener.onAdClose();
    }

    @Override
    public final void onAdDismissed(AdConfig adConfig)
    {
        adListener.onAdDismissed();
    }
}
