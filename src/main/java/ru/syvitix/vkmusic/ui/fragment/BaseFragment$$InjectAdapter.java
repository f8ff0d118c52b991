/*
 * Injects BaseFragment's three fields, the event bus, the ad helper and the application, from
 * bindings the linker resolves in attach(). getDependencies() reports these bindings so the graph
 * can link them before injectFields() calls get() on each one. Calling injectMembers() before
 * attach() would use null bindings. It requests no parent binding, so injection stops at
 * BaseFragment.
 */
package ru.syvitix.vkmusic.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import ru.syvitix.vkmusic.MApplication;
import ru.syvitix.vkmusic.utils.AdUtils;

/**
 * A binding for Injections
 */
public final class BaseFragment$$InjectAdapter extends Binding implements MembersInjector {
    private Binding eventBusBinding;
    private Binding adUtilsBinding;
    private Binding appBinding;

    @Override
    public void injectMembers(Object o) {
        injectFields((BaseFragment) o);
    }

    public BaseFragment$$InjectAdapter() {
        // A null provide key marks this as members-injection only: the graph fills an existing
        // fragment and never constructs one.
        super(null, "members/ru.syvitix.vkmusic.ui.fragment.BaseFragment", false, BaseFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusBinding = linker.requestBinding("de.greenrobot.event.EventBus", BaseFragment.class, getClass().getClassLoader());
        adUtilsBinding = linker.requestBinding("ru.syvitix.vkmusic.utils.AdUtils", BaseFragment.class, getClass().getClassLoader());
        appBinding = linker.requestBinding("ru.syvitix.vkmusic.MApplication", BaseFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Field dependencies go in the members-injection set. The first set is for constructor
        // dependencies and stays empty.
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(adUtilsBinding);
        injectMembersBindings.add(appBinding);
    }

    public void injectFields(BaseFragment fragment) {
        fragment.eventBus = (EventBus) eventBusBinding.get();
        fragment.adUtils = (AdUtils) adUtilsBinding.get();
        fragment.app = (MApplication) appBinding.get();
    }
}
