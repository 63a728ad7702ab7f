package unnamed;

import com.solmevex.kannadafolksongs.SplashAct;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends the token registration request on a background thread
 * and records the registration time on success.
 */

public class TokenRegistrationTask implements Runnable
{
	final SplashAct splashAct ;
	final String url ;
	final Utilities utilities ;

	public TokenRegistrationTask(
		final SplashAct act, final String url, final Utilities utilities)
	{
		splashAct = act;
		this.url = url;
		this.utilities = utilities;
	}

	/**
	 * Runs off the UI thread. A network error leaves the status null, so no time is saved.
	 */
	@Override
	public void run()
	{
		String tokenStatus;
		try
		{
			URL registrationUrl = new URL(this.url);
			URLConnection conn = registrationUrl.openConnection();
			// This turns off HTTP keep-alive for the whole process, not only this request.
			System.setProperty("http.keepAlive", "false");
			conn.connect();
			InputStream is = conn.getInputStream();
			tokenStatus =
				SplashAct.getDownloadHelper(splashAct)
					.convertStreamToString(is);
		} catch (Exception e)
		{
			e.printStackTrace();
			tokenStatus = null;
		}

		// If the server reports success, remember when the token was registered.

		if (tokenStatus != null && tokenStatus.contains("success"))
		{
			// save in preference that tokenenggreged at a particular time
			utilities.saveInPreferences(
				AppConstants.TOKEN_REGISTRATION_TIME,
				System.currentTimeMillis());
		}
		// Posts an empty runnable back to the UI thread whatever the outcome.
		splashAct.runOnUiThread(new UiNoopRunnable(this));
	}

}
