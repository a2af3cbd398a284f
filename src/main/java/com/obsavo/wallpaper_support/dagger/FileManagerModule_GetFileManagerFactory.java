/*
 * Dagger factory for FileManager. Get takes a Context from its provider and passes it to
 * FileManagerModule.getFileManager, which pairs it with the folder name the module was built with.
 * The result is a new FileManager on each call.
 */
package com.obsavo.wallpaper_support.dagger;

import android.content.Context;

import com.obsavo.wallpaper_support.files.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileManagerModule_GetFileManagerFactory implements Factory<FileManager> {
  private final FileManagerModule module;

  private final Provider<Context> contextProvider;

  public FileManagerModule_GetFileManagerFactory(FileManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    return getFileManager(module, contextProvider.get());
  }

  public static FileManagerModule_GetFileManagerFactory create(FileManagerModule module,
      Provider<Context> contextProvider) {
    return new FileManagerModule_GetFileManagerFactory(module, contextProvider);
  }

  public static FileManager getFileManager(FileManagerModule instance, Context context) {
    // A null from the module is turned into an exception here rather than handed on.
    return Preconditions.checkNotNullFromProvides(instance.getFileManager(context));
  }
}
