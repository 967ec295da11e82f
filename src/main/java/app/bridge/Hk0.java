/*
 * Function1 that holds a signature string and, when invoked with a FunctionEnhancementBuilder,
 * hands the string and builder to PredefinedEnhancementInfoKt.j0 and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

/**
 * 增强功能类，实现Function1
 * 该类的作用是对方法签名进行增强处理
 */
public class Hk0 implements Function1 {

    /**
     * Set once in the constructor and reused by every invoke call.
     */
    public final String a;

    public Hk0(String signature) {
        super();

        this.a = signature;
    }

    /**
     * 对传入的FunctionEnhancementBuilder进行增强操作
     * @param builder 需要增强的FunctionEnhancementBuilder对象
     * @return PredefinedEnhancementInfoKt.j0(a, builder)的返回值
     */
    @Override
    public Object invoke(Object builder) {
        // The cast throws ClassCastException if invoke is given any other type.
        return PredefinedEnhancementInfoKt.j0(this.a, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder)builder);
    }
}
