/*
 * Produces CreateLinkViewModel objects from an AppRepository supplied by a Provider, with a static
 * path for direct construction.
 */
package com.draretor.remote.ui.home.settings.links.create;

import com.draretor.remote.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateLinkViewModel_Factory implements Factory<CreateLinkViewModel> {
  private final Provider<AppRepository> repoProvider;

  public CreateLinkViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CreateLinkViewModel get() {
    // No caching: every get() constructs another view model and reads the provider again for its
    // repository.
    return newInstance(repoProvider.get());
  }

  public static CreateLinkViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new CreateLinkViewModel_Factory(repoProvider);
  }

  public static CreateLinkViewModel newInstance(AppRepository repo) {
    return new CreateLinkViewModel(repo);
  }
}
