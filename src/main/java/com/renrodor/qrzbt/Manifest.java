/*
 * Holds the permission name JPUSH_MESSAGE as a string constant for code that refers to it.
 */
package com.renrodor.qrzbt;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.renrodor.qrzbt.permission.JPUSH_MESSAGE";
  }
}
