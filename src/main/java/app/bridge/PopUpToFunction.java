/*
 * Kotlin function object that casts its argument to PopUpToBuilder and returns what
 * NavController.d gives for it.
 */
package app.bridge;

import androidx.navigation.NavController;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class PopUpToFunction implements Function1 {
   public PopUpToFunction() {
   }

   @Override
   public final Object invoke(Object popUpToBuilder) {
      return NavController.d((PopUpToBuilder) popUpToBuilder);
   }

   public PopUpToFunction(int i) {
   }
}
