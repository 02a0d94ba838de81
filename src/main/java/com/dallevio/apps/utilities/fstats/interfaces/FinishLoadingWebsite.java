/*
 * Callback delivering a single HTML string through its finish method.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface FinishLoadingWebsite {

    void finish(String html);
}
