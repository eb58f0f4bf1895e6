/*
 * Holds a possibly null value: isEmpty reports null, and getValue throws NoSuchElementException
 * instead of returning null, so callers check isEmpty first.
 */
package com.fendetix.canttalk.support;

import java.util.NoSuchElementException;

public class OptionalItem<T>
{
    private final T value;

    public OptionalItem(T value)
    {
        this.value = value;
    }

    public boolean isEmpty()
    {
        return this.value == null;
    }

    public T getValue()
    {
        if(value == null) throw new NoSuchElementException("Item was null..");
        return this.value;
    }
}
