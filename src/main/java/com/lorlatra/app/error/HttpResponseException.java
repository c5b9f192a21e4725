/*
 * A checked exception with no message, thrown by FormUploader on selected HTTP errors.
 */
package com.lorlatra.app.error;

public class HttpResponseException extends Exception{
}
