/*
 * A single compile-time constant, so any branch on it is fixed when the code is compiled.
 */
package com.ixvomex.lzshbusiness.config;

public class FeatureFlags {
    public static final boolean ENABLED = true;
}
