package ru.syvitix.vkmusic.adapter;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Creates {@link DownloadsAdapter} instances through its {@code @Inject} constructor.
 */
public final class DownloadsAdapter$$InjectAdapter extends Binding<DownloadsAdapter> implements Provider<DownloadsAdapter> {
  /**
   * Bindings are filled in by attach and must be linked before get is called.
   */
  private Binding<Context> contextBinding;
  private Binding<EventBus> eventBusBinding;

  public DownloadsAdapter$$InjectAdapter() {
    // The last argument marks this binding as not a singleton, so each get builds a new adapter.
    super("ru.syvitix.vkmusic.adapter.DownloadsAdapter", "members/ru.syvitix.vkmusic.adapter.DownloadsAdapter", false, DownloadsAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Dependencies are looked up by fully qualified type name and resolved through this class's
    // loader.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", DownloadsAdapter.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DownloadsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect the dependencies of this binding.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both constructor dependencies count as get bindings; no member injection takes place.
    getBindings.add(contextBinding);
    getBindings.add(eventBusBinding);
  }

  @Override
  public DownloadsAdapter get() {
    DownloadsAdapter result = new DownloadsAdapter(contextBinding.get(), eventBusBinding.get());
    return result;
  }
}
