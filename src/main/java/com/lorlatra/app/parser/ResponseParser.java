/*
 * Empty generic base type, parameterised by the parsed result type T.
 */
package com.lorlatra.app.parser;

public abstract class ResponseParser<T> {
}
