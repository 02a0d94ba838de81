package com.dallevio.apps.utilities.fstats.helpers;

/**
 * The in-app items the user owns, as the store reported them; the app reads only the query's result.
 */
public class Inventory {
}
