/*
 * Single callback, fired when the user taps accept on the privacy dialog.
 */
package unnamed;

public interface PrivacyCallback
{
	public void onAccepted();
}
