package x4;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import z0.w;

public final class k_2 {
  // Provider factory; falls back to a stub when the WebView package has no support library glue.
  public static final class b_2 {
    /**
     * Set once in the static block; the holder class defers the reflective lookup until b_2.a is
     * first read.
     */
    public static final l_2 a;

    static {
      l_2 provider;
      try {
        InvocationHandler handler = k_2.a();
        WebViewProviderFactoryBoundaryInterface factory =
            (WebViewProviderFactoryBoundaryInterface) rj.a_2.c(WebViewProviderFactoryBoundaryInterface.class, handler);
        provider = new gd.c_2(factory, 3);
      } catch (ClassNotFoundException e) {
        // A missing glue class, thrown by Class.forName in k_2.a, selects the stub instead of
        // failing.
        provider = new a0.f_2();
      } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        // Other reflection errors fail class initialization, so every later access to b_2 fails
        // too.
        throw new RuntimeException(e);
      }

      a = provider;

    }
  }

  public static final class a_2 {
    /**
     * The first read here also forces b_2 initialization.
     */
    public static final w a = new w(
        b_2.a.getWebkitToCompatConverter(),
        3);
  }

  public static InvocationHandler a() throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    ClassLoader classLoader;
    if (Build.VERSION.SDK_INT >= 28) {
      classLoader = e_2.a();
    } else {
      // Failures here are wrapped in RuntimeException, so they bypass the stub fallback in b_2.
      try {
        Method method = WebView.class.getDeclaredMethod("getFactory");
        method.setAccessible(true);
        // Older releases expose the class loader only through WebView's hidden provider factory.
        classLoader = method.invoke(null).getClass().getClassLoader();
      } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }

    // Passing false loads the class without running its static initializer.
    Class<?> reflectionClass = Class.forName(
        "org.chromium.support_lib_glue.SupportLibReflectionUtil",
        false,
        classLoader);
    Method method = reflectionClass.getDeclaredMethod("createWebViewProviderFactory");
    return (InvocationHandler) method.invoke(null);
  }
}
