/*
 * Dagger 1 binding that builds AdUtils from the object graph. attach must run first to resolve the
 * Context and PHelper bindings, getDependencies reports them for graph validation, and get passes
 * both to the injected constructor.
 */
package ru.syvitix.vkmusic.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AdUtils$$InjectAdapter extends Binding<AdUtils> implements Provider<AdUtils> {
  private Binding<Context> contextBinding;
  private Binding<PHelper> pHelperBinding;

  public AdUtils$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new AdUtils.
    super("ru.syvitix.vkmusic.utils.AdUtils", "members/ru.syvitix.vkmusic.utils.AdUtils", false, AdUtils.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AdUtils.class, getClass().getClassLoader());
    pHelperBinding = (Binding<PHelper>) linker.requestBinding("ru.syvitix.vkmusic.utils.PHelper", AdUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(pHelperBinding);
  }

  @Override
  public AdUtils get() {
    // attach must have run before this, or both binding fields are still null.
    AdUtils result = new AdUtils(contextBinding.get(), pHelperBinding.get());
    return result;
  }

}
