/*
 * LiveData of Integer that sets its value to 1 each time it becomes active.
 */
package app.bridge;

import androidx.lifecycle.LiveData;

public final class ActiveStateLiveData extends LiveData<Integer> {
    public ActiveStateLiveData() {}

    @Override
    public void onActive() {
        setValue(1);
    }

    public ActiveStateLiveData(int i) {}
}
