/*
 * Callback reporting only a boolean ok result through processVideo.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface ProcessVideoListener {
    void processVideo(boolean ok);
}
