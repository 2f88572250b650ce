package fennevio.apps.screen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.svc.SnapperService;

import tiny.lib.misc.utils.IntentUtils;

/**
 * A dialog over whatever is on screen: an error titled for the key the service passes, with the
 * "details" extra as its text, or, without a key, the question whether the first shot on a new
 * system came out right. The positive button retries (RetryDialogListener).
 */
public class RetryDialogActivity extends Activity
{
	public static Intent createIntent( String key )
	{
		Intent intent = IntentUtils.create( RetryDialogActivity.class );
		intent.putExtra( "key", key );
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		return intent;
	}

	/** The new-system question. */
	public static Intent createIntent()
	{
		return createIntent( null );
	}

	public static void retry( RetryDialogActivity activity )
	{
		activity.startService( SnapperService.buildIntent( SnapperService.Actions.snapNow ) );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		String key = getIntent().getStringExtra( "key" );
		String title;
		String message = getIntent().getStringExtra( "details" );

		if ( key == null )
		{
			title = getString( AppStrings.rom_prompt_title );
			message = getString( AppStrings.rom_prompt_message );
		}
		else
		{
			int id = getResources().getIdentifier( "title_" + key.toLowerCase().replace( '.', '_' ), "string", getPackageName() );
			title = id != 0 ? getString( id ) : getString( AppStrings.title_failure, key );
		}

		RetryDialogListener listener = new RetryDialogListener( this );
		new AlertDialog.Builder( this ).setTitle( title ).setMessage( message ).setCancelable( false ).setPositiveButton( AppStrings.retry, listener )
				.setNegativeButton( AppStrings.close, listener ).show();
	}
}
