/*
 * Click handler for a splash choice list. It passes the tapped item's index to
 * SplashAct.setQualityByIndex, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.kannadafolksongs.SplashAct;

public class SplashOptionClickListener implements DialogInterface.OnClickListener
{
	final SplashAct splashAct ;

	public SplashOptionClickListener(final SplashAct act)
	{
		splashAct = act;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		splashAct.setQualityByIndex(which);
		dialog.dismiss();
		dialog.cancel();
	}
}
