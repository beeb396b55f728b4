package com.obvadex.base.model;

/**
 * A listener that a model keeps; each kind of model calls the kind of listener it knows.
 */
public interface IBaseModelListener {
}
