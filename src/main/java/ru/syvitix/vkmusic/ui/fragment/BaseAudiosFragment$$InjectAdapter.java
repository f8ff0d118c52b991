/*
 * Fills the Dagger-injected fields of a BaseAudiosFragment. attach() asks the linker for an
 * AudiosAdapter binding and for the members binding of BaseMenuItemFragment. injectFields() then
 * sets the adapter field and passes the same object to that parent binding, so fields declared
 * higher up are filled by their own binding. attach() must run before injectMembers(), because
 * both bindings are null until then.
 */
package ru.syvitix.vkmusic.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import ru.syvitix.vkmusic.adapter.AudiosAdapter;

/**
 * A binding for Injections
 */
public final class BaseAudiosFragment$$InjectAdapter extends Binding implements MembersInjector {
    private Binding adapterBinding;
    private Binding parentBinding;

    @Override
    public void injectMembers(Object o) {
        injectFields((BaseAudiosFragment) o);
    }

    public BaseAudiosFragment$$InjectAdapter() {
        // The provide key is null, so this binding only injects into a fragment that already
        // exists and never creates one. The false marks it as not a singleton.
        super(null, "members/ru.syvitix.vkmusic.ui.fragment.BaseAudiosFragment", false, BaseAudiosFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        adapterBinding = linker.requestBinding("ru.syvitix.vkmusic.adapter.AudiosAdapter", BaseAudiosFragment.class, getClass().getClassLoader());
        // The trailing false lets the parent class have no injectable fields of its own.
        parentBinding = linker.requestBinding("members/ru.syvitix.vkmusic.ui.fragment.BaseMenuItemFragment", BaseAudiosFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(adapterBinding);
        injectMembersBindings.add(parentBinding);
    }

    public void injectFields(BaseAudiosFragment fragment) {
        fragment.adapter = (AudiosAdapter) adapterBinding.get();
        parentBinding.injectMembers(fragment);
    }
}
