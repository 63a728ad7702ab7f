package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * If the JSON has no version key, the 0.1 default stays.
 */
public class VersionInfo {

	// Version number read from the "version" JSON key

	@SerializedName("version")
	public float version = 0.1f;

}
