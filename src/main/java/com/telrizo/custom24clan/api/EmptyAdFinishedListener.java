/*
 * A listener whose onAdFinished does nothing.
 */
package com.telrizo.custom24clan.api;

public final class EmptyAdFinishedListener implements AdmobAppOpen.AdFinishedListener {
    @Override
    public void onAdFinished() {

    }

}
