package tiny.lib.misc.utils;

import android.content.Intent;

import tiny.lib.misc.app.AppContext;

public final class IntentUtils
{
	/** An explicit intent for a component of this application. */
	public static Intent create( Class<?> cls )
	{
		return new Intent( AppContext.context, cls );
	}
}
