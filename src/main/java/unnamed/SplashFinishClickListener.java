package unnamed;

import android.content.DialogInterface;

import com.solmevex.kannadafolksongs.SplashAct;

/* <p>Closes the splash screen when the dialog button is clicked.</p>*/

public class SplashFinishClickListener implements DialogInterface.OnClickListener
{
	final SplashAct splashAct ;

	public SplashFinishClickListener(final SplashAct act)
	{
		splashAct = act;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// finish the activity
		SplashAct.openMarketPage(splashAct);
		// The store page opens first, then this activity is finished.
		splashAct.finish();
	}
}
