/*
 * Kotlin Function0 that builds a new SavedStateViewModelFactory with its no-argument constructor
 * on every invoke; the int constructor ignores its argument.
 */
package app.bridge;

import androidx.lifecycle.SavedStateViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class SavedStateViewModelFactoryProvider implements Function0 {
    public SavedStateViewModelFactoryProvider() {}

    @Override
    public final Object invoke() {
        return new SavedStateViewModelFactory();
    }

    public SavedStateViewModelFactoryProvider(int i) {}
}
