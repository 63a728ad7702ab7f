/*
 * Starts a new DataLoadTask with true as its argument, whereas the load button passes false. Any
 * exception from creating or executing the task is printed and swallowed.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.kannadafolksongs.SplashAct;

/**
 * <p>Closes the dialog and starts loading the splash data again.</p>*/

public class SplashRetryClickListener implements DialogInterface.OnClickListener
{
	final SplashAct splashAct ;

	public SplashRetryClickListener(final SplashAct act)
	{
		splashAct = act;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		dialog.cancel();
		try {
			splashAct.new DataLoadTask(true).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
