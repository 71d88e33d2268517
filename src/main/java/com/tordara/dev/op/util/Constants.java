/*
 * Holds fixed values shared across the app; here, the row colours as hex strings.
 */
package com.tordara.dev.op.util;

public class Constants {
    /**
     * Background colours that ActiveTordaraAdapter cycles through.
     */
    public static final String[] colors = {"#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#009688"};
}
