package com.ixsadex.ugc.ui.video.videoeditor.utils;

/**
 * The working copy of the background-music settings while an effect screen is open (copied from
 * EffectEditer when it opens, dropped when it is left): the same settings, a second instance.
 */
public class DraftEditer extends EffectEditer {

    private static DraftEditer instance;

    public static synchronized DraftEditer getInstance() {
        if (instance == null) {
            instance = new DraftEditer();
        }
        return instance;
    }
}
