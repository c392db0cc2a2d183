/*
 * Empty class with no members and no code to run.
 */
package com.renrodor.qrzbt;

public class DataBindingInfo {
}
