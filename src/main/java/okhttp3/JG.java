/*
 * Lazily creates a LifecycleRegistry and a SavedStateRegistryController on first use, then serves
 * the lifecycle, the saved state registry and the supplied ViewModelStore. Each owner getter calls
 * initialize first. dispatchLifecycleEvent, setCurrentState, restoreState and saveState use the
 * fields directly, so initialize or a getter must run before them. View model defaults come from
 * the fragment: the extras carry the application found by unwrapping contexts, the fragment as
 * saved state owner, this object as store owner, and the fragment's arguments.
 */
package okhttp3;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public class JG implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {
    /**
     * Stays null until initialize runs, and its non-null value is what marks this owner as
     * initialized.
     */
    public LifecycleRegistry lifecycle = null;
    public SavedStateRegistryController savedStateController = null;
    public final Fragment fragment;
    /**
     * Cached factory. It is replaced whenever the fragment reports a factory other than its
     * mDefaultFactory; otherwise it is built once and reused.
     */
    public ViewModelProvider.Factory defaultFactory;
    public final Runnable onInitialize;
    public final ViewModelStore viewModelStore;

    public JG(@NonNull Fragment fragment, @NonNull ViewModelStore viewModelStore, @NonNull Runnable onInitialize) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.onInitialize = onInitialize;
    }

    /**
     * Requires initialize to have run first; while lifecycle is still null this throws
     * NullPointerException.
     */
    public void dispatchLifecycleEvent(@NonNull Lifecycle.Event event) {
        lifecycle.handleLifecycleEvent(event);
    }

    public void initialize() {
        // Guarded by lifecycle so setup and onInitialize run only once. Because lifecycle is
        // assigned before onInitialize runs, a getter called from onInitialize sees the owner as
        // initialized and returns at once instead of recursing.
        if (lifecycle == null) {
            lifecycle = new LifecycleRegistry(this);
            savedStateController = SavedStateRegistryController.create(this);
            // performAttach runs before onInitialize, so the registry is already attached if the
            // callback uses it.
            savedStateController.performAttach();
            onInitialize.run();
        }
    }

    public boolean isInitialized() {
        return lifecycle != null;
    }

    public void restoreState(@Nullable Bundle savedState) {
        savedStateController.performRestore(savedState);
    }

    public void saveState(@NonNull Bundle outBundle) {
        savedStateController.performSave(outBundle);
    }

    public void setCurrentState(@NonNull Lifecycle.State state) {
        lifecycle.setCurrentState(state);
    }

    @CallSuper
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Walks down the ContextWrapper chain until it reaches an Application. If a non-wrapper
        // base context comes first, application stays null.
        Context context = fragment.requireContext().getApplicationContext();
        Application application = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        MutableCreationExtras extras = new MutableCreationExtras();
        if (application != null) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, application);
        }
        // The saved state owner is the fragment itself, while the view model store owner is this
        // object.
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, fragment);
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        if (fragment.getArguments() != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, fragment.getArguments());
        }
        return extras;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory requested = fragment.getDefaultViewModelProviderFactory();
        // A factory that differs from mDefaultFactory means the fragment supplies its own, so that
        // one is cached and returned instead of the saved-state factory.
        if (!requested.equals(fragment.mDefaultFactory)) {
            defaultFactory = requested;
            return defaultFactory;
        }
        if (defaultFactory == null) {
            Context context = fragment.requireContext().getApplicationContext();
            Application application = null;
            while (context instanceof ContextWrapper) {
                if (context instanceof Application) {
                    application = (Application) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // application can be null here when no Application was found in the context chain.
            defaultFactory = new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
        }
        return defaultFactory;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // The getters trigger initialize, so whichever is called first creates the lifecycle and
        // the saved state controller.
        initialize();
        return lifecycle;
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        initialize();
        return savedStateController.getSavedStateRegistry();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        initialize();
        return viewModelStore;
    }
}
