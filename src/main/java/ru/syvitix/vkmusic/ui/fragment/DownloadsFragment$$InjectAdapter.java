/*
 * Dagger binding for DownloadsFragment: get() builds a fragment with its no-arg constructor and
 * then runs injectMembers, which fills the adapter field and hands the same object to the members
 * binding of BaseMenuItemFragment so the superclass's injected fields are set too. attach must run
 * before get or injectMembers, because both bindings stay null until the linker supplies them.
 */
package ru.syvitix.vkmusic.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ru.syvitix.vkmusic.adapter.DownloadsAdapter;

/**
 * A {@code Binding<DownloadsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating instances with the default constructor and injecting their annotated fields.
 * </ul>
 */
public final class DownloadsFragment$$InjectAdapter extends Binding<DownloadsFragment>
    implements MembersInjector<DownloadsFragment>, Provider<DownloadsFragment> {
  private Binding<DownloadsAdapter> adapterBinding;
  private Binding<BaseMenuItemFragment> baseBinding;

  public DownloadsFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get() call returns a new
    // fragment.
    super("ru.syvitix.vkmusic.ui.fragment.DownloadsFragment", "members/ru.syvitix.vkmusic.ui.fragment.DownloadsFragment", false, DownloadsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    adapterBinding = (Binding<DownloadsAdapter>) linker.requestBinding("ru.syvitix.vkmusic.adapter.DownloadsAdapter", DownloadsFragment.class, getClass().getClassLoader());
    baseBinding = (Binding<BaseMenuItemFragment>) linker.requestBinding("members/ru.syvitix.vkmusic.ui.fragment.BaseMenuItemFragment", DownloadsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies go into the members set rather than the get set, because they are met by
    // field and superclass injection, not by constructor arguments.
    injectMembersBindings.add(adapterBinding);
    injectMembersBindings.add(baseBinding);
  }

  @Override
  public DownloadsFragment get() {
    DownloadsFragment result = new DownloadsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DownloadsFragment object) {
    object.adapter = adapterBinding.get();
    baseBinding.injectMembers(object);
  }

}
