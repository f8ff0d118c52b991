package ru.syvitix.vkmusic.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Field injector for BaseActivity; the three fields are package or protected so this class can
 * assign them directly.
 */
public final class BaseActivity$$InjectAdapter extends Binding<ru.syvitix.vkmusic.ui.activity.BaseActivity> implements MembersInjector<ru.syvitix.vkmusic.ui.activity.BaseActivity> {
    private Binding<de.greenrobot.event.EventBus> eventBusBinding;
    private Binding<ru.syvitix.vkmusic.utils.PHelper> pHelperBinding;
    private Binding<ru.syvitix.vkmusic.MApplication> mApplicationBinding;

    public BaseActivity$$InjectAdapter() {
        // Key "members/..." marks a members-only binding; false means not a singleton and no
        // provider key is given.
        super(null, "members/ru.syvitix.vkmusic.ui.activity.BaseActivity", false, ru.syvitix.vkmusic.ui.activity.BaseActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     *
     * @param linker it link your bindings.
     */
    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by type name string; renaming or moving these types requires
        // updating the strings.
        eventBusBinding = (Binding<de.greenrobot.event.EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ru.syvitix.vkmusic.ui.activity.BaseActivity.class, getClass().getClassLoader());
        pHelperBinding = (Binding<ru.syvitix.vkmusic.utils.PHelper>) linker.requestBinding("ru.syvitix.vkmusic.utils.PHelper", ru.syvitix.vkmusic.ui.activity.BaseActivity.class, getClass().getClassLoader());
        mApplicationBinding = (Binding<ru.syvitix.vkmusic.MApplication>) linker.requestBinding("ru.syvitix.vkmusic.MApplication", ru.syvitix.vkmusic.ui.activity.BaseActivity.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependenices.
     *
     * @param getBindings injectable depndencies.
     * @param injectMembersBindings members injectors.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are member dependencies; none is a constructor argument.
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(pHelperBinding);
        injectMembersBindings.add(mApplicationBinding);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the specified instance of
     * {@code BaseActivity}.
     *
     * @param object extects any BaseActivity object.
     */
    @Override
    public void injectMembers(ru.syvitix.vkmusic.ui.activity.BaseActivity object) {
        // Overwrites the fields on each call; injection happens in BaseActivity.onCreate after
        // view binding.
        object.eventBus = eventBusBinding.get();
        object.pHelper = pHelperBinding.get();
        object.mApplication = mApplicationBinding.get();
    }

}
