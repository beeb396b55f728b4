/*
 * Adds nothing; anonymous subclasses give ApiRequest the result type argument.
 */
package com.obvadex.network.callback;

public abstract class SimpleCallBack<T> extends RequestCallback<T> {
}
