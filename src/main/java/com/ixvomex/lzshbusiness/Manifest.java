/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.ixvomex.lzshbusiness;

public final class Manifest {
  public static final class Permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.ixvomex.lzshbusiness.permission.JPUSH_MESSAGE";
  }
}
