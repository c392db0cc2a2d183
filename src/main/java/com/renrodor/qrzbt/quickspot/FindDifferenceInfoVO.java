/*
 * Gson target for a level JSON file, holding its slot array.
 */
package com.renrodor.qrzbt.quickspot;

public class FindDifferenceInfoVO {
    public DrawingElement[] slots;
}
