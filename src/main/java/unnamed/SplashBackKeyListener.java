/*
 * Key listener for a splash dialog. It finishes SplashAct when Back is pressed and returns true
 * for every key, so the dialog never handles any key itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solmevex.kannadafolksongs.SplashAct;

public class SplashBackKeyListener implements DialogInterface.OnKeyListener
{
	final SplashAct splashAct ;

	public SplashBackKeyListener(final SplashAct act)
	{
		splashAct = act;
	}

	@Override
	public boolean onKey(final DialogInterface dialog, final int keyCode,final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			splashAct.finish();
		}
		return true;
	}
}
