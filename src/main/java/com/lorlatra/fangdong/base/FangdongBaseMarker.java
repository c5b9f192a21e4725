/*
 * Declares an empty public class with no members or behavior.
 */
package com.lorlatra.fangdong.base;

public class FangdongBaseMarker {
}
