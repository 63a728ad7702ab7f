package unnamed;

import android.content.DialogInterface;

import com.solmevex.kannadafolksongs.SplashAct;

/* <p>Listens to the click on the load button on the splash screen.</p>*/

public class SplashLoadClickListener implements DialogInterface.OnClickListener
{
	final SplashAct splashAct ;

	public SplashLoadClickListener(final SplashAct act)
	{
		splashAct = act;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// Passes false, unlike the retry listener. The dialog is not dismissed here, and
		// exceptions are not caught.
		splashAct.new DataLoadTask(false).execute();
	}
}
