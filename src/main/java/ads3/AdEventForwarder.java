package ads3;

import ad.middleware.AdCallback;
import ad.middleware.Middleware;
import app.listener.AdListener3;
import admodel.AdConfig;
import admodel.AdErrorInfo;

/**
 * Adapts ad events to an AdCallback. Shown ads are reported to Middleware and told to the callback
 * (whose scene keeps its show time for the cooldowns), and rewards are ignored.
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
            Middleware.INSTANCE.reportAdEvent(adConfig.price, adConfig.format, adConfig.network, adConfig.priority, adConfig.key);
        }
        adListener.onAdShown();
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
        // String.valueOf turns a null message into "null", so onAdError never gets null.
        String s = String.valueOf(adErrorInfo.message);
        adListener.onAdError(adErrorInfo.code, s);
    }

    @Override
    public final void onAdClose(AdConfig adConfig)
    {
        adListener.onAdClose();
    }

    public final void onAdDismissed(AdConfig adConfig)
    {
        adListener.onAdClose();
    }
}
