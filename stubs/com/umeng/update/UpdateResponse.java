/*
 * Stand-in for the Umeng update SDK's UpdateResponse, the description of an available update. The
 * stand-in never reports one, so it carries nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
