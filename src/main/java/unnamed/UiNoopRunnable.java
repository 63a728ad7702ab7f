/*
 * Posted to the UI thread by TokenRegistrationTask after registration. Its run method does
 * nothing.
 */
package unnamed;

class UiNoopRunnable implements Runnable
{
	final TokenRegistrationTask task ;

	UiNoopRunnable(final TokenRegistrationTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// run on ui thread

	}
}
