// Stand-in for the VK Android SDK's VKList (the served VK SDK lacks this API): a list of models read from an answer's response.items, with response.count.
package com.vk.sdk.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class VKList<T extends VKApiModel> extends VKApiModel implements List<T> {
    private final ArrayList<T> items = new ArrayList<T>();
    private int count;

    public VKList() {
    }

    /**
     * Replaces the items with response.items, each parsed by a new instance of clazz, and takes
     * response.count (the number of matches, which may exceed the items sent). A response that
     * is itself an array is read as the items.
     */
    public void fill(JSONObject from, Class<? extends T> clazz) {
        items.clear();
        count = 0;
        if (from == null) {
            return;
        }
        JSONArray array;
        JSONObject response = from.optJSONObject("response");
        if (response != null) {
            array = response.optJSONArray("items");
            count = response.optInt("count", array == null ? 0 : array.length());
        } else {
            array = from.optJSONArray("response");
            count = array == null ? 0 : array.length();
        }
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            T model;
            try {
                model = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make a " + clazz.getName(), e);
            }
            model.parse(item);
            items.add(model);
        }
    }

    /** response.count of the last fill. */
    public int getCount() {
        return count;
    }

    /** The item type is not known here: subclasses call fill with theirs. */
    @Override
    public VKApiModel parse(JSONObject response) {
        return this;
    }

    @Override public int size() { return items.size(); }
    @Override public boolean isEmpty() { return items.isEmpty(); }
    @Override public boolean contains(Object o) { return items.contains(o); }
    @Override public Iterator<T> iterator() { return items.iterator(); }
    @Override public Object[] toArray() { return items.toArray(); }
    @Override public <E> E[] toArray(E[] a) { return items.toArray(a); }
    @Override public boolean add(T t) { return items.add(t); }
    @Override public boolean remove(Object o) { return items.remove(o); }
    @Override public boolean containsAll(Collection<?> c) { return items.containsAll(c); }
    @Override public boolean addAll(Collection<? extends T> c) { return items.addAll(c); }
    @Override public boolean addAll(int index, Collection<? extends T> c) { return items.addAll(index, c); }
    @Override public boolean removeAll(Collection<?> c) { return items.removeAll(c); }
    @Override public boolean retainAll(Collection<?> c) { return items.retainAll(c); }
    @Override public void clear() { items.clear(); }
    @Override public T get(int index) { return items.get(index); }
    @Override public T set(int index, T element) { return items.set(index, element); }
    @Override public void add(int index, T element) { items.add(index, element); }
    @Override public T remove(int index) { return items.remove(index); }
    @Override public int indexOf(Object o) { return items.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return items.lastIndexOf(o); }
    @Override public ListIterator<T> listIterator() { return items.listIterator(); }
    @Override public ListIterator<T> listIterator(int index) { return items.listIterator(index); }
    @Override public List<T> subList(int fromIndex, int toIndex) { return items.subList(fromIndex, toIndex); }
    @Override public boolean equals(Object o) { return o instanceof List && items.equals(o); }
    @Override public int hashCode() { return items.hashCode(); }
    @Override public String toString() { return items.toString(); }
}
