/*
 * Builds SplashViewModel with the LocalRepository given to the factory, which the provider's
 * default no-argument construction cannot supply.
 */
package com.elrelin.ai.editor.ui.splash;

public final class SplashViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final com.elrelin.ai.editor.data.LocalRepository repository;
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> modelClass) {
        // isAssignableFrom accepts SplashViewModel or any supertype of it, such as ViewModel
        // itself; any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(SplashViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new SplashViewModel(repository);
    }
    
    public SplashViewModelFactory(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.data.LocalRepository repository) {
        super();
        this.repository = repository;
    }
}
