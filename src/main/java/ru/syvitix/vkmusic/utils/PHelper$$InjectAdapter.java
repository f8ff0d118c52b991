/*
 * Dagger 1 binding that builds PHelper from the graph's Context. attach must run first to resolve
 * that binding, getDependencies reports it for validation, and get calls the injected constructor.
 */
package ru.syvitix.vkmusic.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PHelper$$InjectAdapter extends Binding<PHelper> implements Provider<PHelper> {
  private Binding<Context> contextBinding;

  public PHelper$$InjectAdapter() {
    // The true flag marks this as a singleton binding, matching @Singleton on PHelper, so the
    // graph reuses one instance.
    super("ru.syvitix.vkmusic.utils.PHelper", "members/ru.syvitix.vkmusic.utils.PHelper", true, PHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", PHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public PHelper get() {
    PHelper result = new PHelper(contextBinding.get());
    return result;
  }

}
