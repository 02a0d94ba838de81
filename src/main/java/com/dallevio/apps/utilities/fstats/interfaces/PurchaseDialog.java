/*
 * Callback reporting a single boolean success value through PurchaseDialogFinish.
 */
package com.dallevio.apps.utilities.fstats.interfaces;

public interface PurchaseDialog {
    void PurchaseDialogFinish(boolean success);
}
