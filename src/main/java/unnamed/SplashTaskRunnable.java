package unnamed;

import com.solmevex.kannadafolksongs.SplashAct;

/*<p>Calls SplashAct.startPrivacyCheck for the activity that owns the given task.</p>*/

public class SplashTaskRunnable implements Runnable
{
	final SplashAct.DataLoadTask task ;

	public SplashTaskRunnable(final SplashAct.DataLoadTask task)
	{
		this.task = task ;
	}

	/**
	 * Reads splashAct from the task when run, not when this runnable is created.
	 */
	@Override
	public void run()
	{
		SplashAct.startPrivacyCheck(task.splashAct);
	}
}
