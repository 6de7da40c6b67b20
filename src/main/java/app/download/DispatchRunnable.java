/*
 * Packs up to four untyped arguments and a type tag into one Runnable, so three unrelated static
 * calls can be handed to an executor through a single class. The constructor records the tag, and
 * run() casts the stored objects back to the types that the selected call expects.
 */
package app.download;

import com.kwai.network.a.c0_2;
import com.kwai.network.a.d6_2;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader;
import com.vungle.ads.internal.util.PathProvider;

import java.io.File;

public final class DispatchRunnable implements Runnable {

    public final int type;

    public final Object param1Obj;
    public final Object param2Obj;
    public final Object param3Obj;
    public final Object param4Obj;

    /**
     * Always type 0. The listener is stored third and the second string second, which matches the
     * order in which run() passes them to d6_2.a.
     */
    public DispatchRunnable(String text, c0_2.c_2 listener, String otherText, c0_2.b_2 callback) {
        this.type = 0;
        this.param1Obj = text;
        this.param3Obj = listener;
        this.param2Obj = otherText;
        this.param4Obj = callback;
    }

    /**
     * The runtime types of the arguments must fit the branch that type selects, or run() throws
     * ClassCastException.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.param1Obj = first;
        this.param2Obj = second;
        this.param3Obj = third;
        this.param4Obj = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object fourth = this.param4Obj;
        Object third = this.param3Obj;
        Object second = this.param2Obj;
        Object first = this.param1Obj;
        switch (type) {
            case 0:
                d6_2.a((String) first, (c0_2.c_2) third, (String) second, (c0_2.b_2) fourth);
                return;
            case 1:
                BaseAdLoader$assetDownloadListener$1 downloadListener = (BaseAdLoader$assetDownloadListener$1) second;

                com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1.a((File) first, downloadListener, (DownloadRequest) third, (BaseAdLoader) fourth);
                return;
            // Any type other than 0 or 1 reaches the MraidJsLoader call.
            default:
                MraidJsLoader.a((MraidJsLoader.DownloadResultListener) first, (PathProvider) second, (Downloader) third, (VungleThreadPoolExecutor) fourth);
                return;
        }
    }
}
