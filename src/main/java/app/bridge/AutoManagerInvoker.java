/*
 * Kotlin function object that returns AndroidAutoManager's shared manager instance on each invoke.
 * The int constructor ignores its argument.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.auto.AndroidAutoManager;

import kotlin.jvm.functions.Function0;

public final class AutoManagerInvoker implements Function0 {
   public AutoManagerInvoker() {
   }

   @Override
   public final Object invoke() {
      return AndroidAutoManager.getPelrorioManagerInstance();
   }

   public AutoManagerInvoker(int i) {
   }
}
