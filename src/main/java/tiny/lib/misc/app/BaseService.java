package tiny.lib.misc.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started, unbound service whose subclasses see each start as onStartCommand(intent).
 */
public abstract class BaseService extends Service
{
	@Override
	public IBinder onBind( Intent intent )
	{
		return null;
	}

	@Override
	public int onStartCommand( Intent intent, int flags, int startId )
	{
		return onStartCommand( intent );
	}

	public abstract int onStartCommand( Intent intent );
}
