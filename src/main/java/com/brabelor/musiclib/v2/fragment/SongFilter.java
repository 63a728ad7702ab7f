package com.brabelor.musiclib.v2.fragment;

/**
 * A fragment whose list the toolbar's search narrows (BaseAct passes each change of the text).
 */
public interface SongFilter {
	/** Shows only the songs whose title contains the text, ignoring case; empty shows all. */
	void filter(String text);
}
