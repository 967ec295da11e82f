/*
 * The base for animatable values backed by a list of keyframes, which getKeyframes returns as the
 * same list instance given to the constructor. A value counts as static when it has no keyframes
 * or a single static one. The single-value constructor wraps its value in one keyframe.
 */
package app.bridge;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class KeyframeAnimatableValue<T, O> implements AnimatableValue<T, O> {
    public final List<Keyframe<T>> keyframes;

    public KeyframeAnimatableValue(List<Keyframe<T>> list) {
        this.keyframes = list;
    }

    @Override
    public List<Keyframe<T>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Two or more keyframes never count as static here, even if they hold equal values.
        return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && this.keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no keyframes, toString returns an empty string.
        if (!this.keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }

    public KeyframeAnimatableValue(T t) {
        this(Collections.singletonList(new Keyframe<>(t)));
    }
}
