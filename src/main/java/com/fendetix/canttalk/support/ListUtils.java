package com.fendetix.canttalk.support;

import java.util.Iterator;
import java.util.List;

public class ListUtils
{
    /**
     * Removes every null entry from the list in place.
     */
    public static void removeNulls(List<?> list)
    {
        // The list must support Iterator.remove. A fixed-size list such as Arrays.asList throws
        // UnsupportedOperationException on the first null.
        Iterator<?> iterator = list.iterator();
        while (iterator.hasNext())
        {
            if (iterator.next() == null)
            {
                iterator.remove();
            }
        }
    }
}
