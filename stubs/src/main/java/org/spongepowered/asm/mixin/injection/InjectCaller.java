// Host helper, no Mixin class: does the game's part of a mixin by calling an @Inject method.
package org.spongepowered.asm.mixin.injection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.bytebuddy.ByteBuddy;

public class InjectCaller {
  /** One instance of a generated subclass for each mixin class, as the game applies a mixin once. */
  private static final ClassValue<Object> INSTANCES = new ClassValue<>() {
    @Override
    protected Object computeValue(Class<?> mixin) {
      try {
        return new ByteBuddy().subclass(mixin).make()
            .load(mixin.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  };

  /**
   * Calls the @Inject method with this name in the mixin class with the arguments its target
   * method hands over, as the game does when the target runs. A mixin class may be abstract, so
   * it is called on an instance of a generated subclass.
   */
  public static void call(Class<?> mixin, String name, Object... args) {
    try {
      for (Method method : mixin.getDeclaredMethods()) {
        if (method.getName().equals(name) && method.isAnnotationPresent(Inject.class)) {
          method.setAccessible(true);
          method.invoke(INSTANCES.get(mixin), args);
          return;
        }
      }
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException cause) {
        throw cause;
      }
      throw new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    throw new IllegalArgumentException("no @Inject method " + name + " in " + mixin.getName());
  }
}
