package ru.syvitix.vkmusic.adapter;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
public final class AudiosAdapter$$InjectAdapter extends Binding implements Provider {
  /**
   * Resolved by attach(Linker) and must be linked before createInstance is called.
   */
  private Binding contextBinding;
  private Binding eventBusBinding;

  public AudiosAdapter$$InjectAdapter() {
    // The provide key and the members key both name AudiosAdapter; false means the binding is not
    // a singleton.
    super("ru.syvitix.vkmusic.adapter.AudiosAdapter", "members/ru.syvitix.vkmusic.adapter.AudiosAdapter", false, AudiosAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    contextBinding = linker.requestBinding("android.content.Context", AudiosAdapter.class, getClass().getClassLoader());
    eventBusBinding = linker.requestBinding("de.greenrobot.event.EventBus", AudiosAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set dependencies, Set shallowDependencies) {
    // Both bindings are listed so that the graph can check for cycles and missing bindings.
    dependencies.add(contextBinding);
    dependencies.add(eventBusBinding);
  }

  @Override
  public Object get() {
    // A new adapter is returned on every call, since the binding is not a singleton.
    return createInstance();
  }

  /**
   * Creates a new adapter from the bound dependencies.
   */
  public AudiosAdapter createInstance() {
    // Dependency order matches the @Inject constructor: Context first, then EventBus.
    return new AudiosAdapter((Context) contextBinding.get(), (EventBus) eventBusBinding.get());
  }
}
