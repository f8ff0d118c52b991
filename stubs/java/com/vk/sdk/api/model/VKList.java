// Stand-in for the VK Android SDK's VKList (the served VK SDK lacks this API): a list of models read from an answer's response.items.
package com.vk.sdk.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.AbstractList;
import java.util.ArrayList;

/** The item type is not known here: subclasses' parse calls fill with theirs. */
public abstract class VKList<T extends VKApiModel> extends AbstractList<T> implements VKApiModel {
    private final ArrayList<T> items = new ArrayList<T>();

    /**
     * Replaces the items with response.items, each parsed by a new instance of clazz.
     */
    public void fill(JSONObject from, Class<? extends T> clazz) {
        items.clear();
        JSONObject response = from.optJSONObject("response");
        JSONArray array = response == null ? null : response.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            T model;
            try {
                model = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make a " + clazz.getName(), e);
            }
            model.parse(array.optJSONObject(i));
            items.add(model);
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
