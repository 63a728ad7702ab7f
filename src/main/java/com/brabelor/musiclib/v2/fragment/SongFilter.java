package com.brabelor.musiclib.v2.fragment;

/**
 * A fragment whose list the toolbar's search narrows (BaseAct passes each change of the text)
 * and whose rows BaseAct binds again when it shows another song.
 */
public interface SongFilter {
    /** Shows only the songs whose title contains the text, ignoring case; empty shows all. */
    void filter(String text);

    /** Binds the shown rows again, so that they mark the song that plays now. */
    void refresh();
}
