/*
 * EventUploader.Base subclass that owns a new EventDao.
 */
package analytics;

import app.events2.EventDao;
import app.events2.EventUploader;

public final class SdkState extends EventUploader.Base
{
    public final EventDao dispatcher;


    public SdkState()
    {
        dispatcher = new EventDao();
    }
}
