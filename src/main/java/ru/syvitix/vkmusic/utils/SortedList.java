/*
 * An ArrayList kept ordered by the given comparator. add and addAll append and then re-sort the
 * whole list, so every insert costs a full sort.
 */
package ru.syvitix.vkmusic.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class SortedList extends ArrayList {
    Comparator comparator;

    public SortedList(Comparator comparator) {
        super();
        this.comparator = comparator;
    }

    @Override
    public boolean add(Object object) {
        boolean modified = super.add(object);
        // Collections.sort is stable, so elements that compare equal keep the order they were
        // inserted in.
        Collections.sort(this, comparator);
        return modified;
    }

    @Override
    public boolean addAll(Collection collection) {
        boolean modified = super.addAll(collection);
        Collections.sort(this, comparator);
        return modified;
    }
}
