/*
 * Finds the WebView package's support-library glue by reflection and exposes it as two lazily
 * built singletons. fetchGlueProviderFactoryImpl picks the installed WebView's class loader, loads
 * SupportLibReflectionUtil from it and calls its static createWebViewProviderFactory.
 * LazyFactoryHolder adapts that handler to a WebViewProviderFactory, and LazyConverterHolder
 * builds a converter from the factory. The JVM initialises each holder once, on the first read of
 * its INSTANCE, even when several threads read at the same time.
 */
package x4;

import android.os.Build;
import android.webkit.WebView;

import androidx.webkit.internal.ApiHelperForP;
import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;
import androidx.webkit.internal.WebkitToCompatConverter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Has no instances or state of its own; all results live in the holders' static fields.
 */
public final class WebViewGlueCommunicator {
  // Provider factory; falls back to a stub when the WebView package has no support library glue.
  public static final class LazyFactoryHolder {
    /**
     * Set once in the static block; the holder class defers the reflective lookup until INSTANCE is
     * first read.
     */
    public static final WebViewProviderFactory INSTANCE;

    static {
      WebViewProviderFactory provider;
      try {
        InvocationHandler handler = fetchGlueProviderFactoryImpl();
        WebViewProviderFactoryBoundaryInterface factory =
            BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderFactoryBoundaryInterface.class, handler);
        provider = new WebViewProviderFactoryAdapter(factory);
      } catch (ClassNotFoundException e) {
        // A missing glue class, thrown by Class.forName in fetchGlueProviderFactoryImpl, selects the stub instead of
        // failing.
        provider = new IncompatibleApkWebViewProviderFactory();
      } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        // Other reflection errors fail class initialization, so every later access to LazyFactoryHolder fails
        // too.
        throw new RuntimeException(e);
      }

      INSTANCE = provider;

    }
  }

  /**
   * If LazyFactoryHolder failed to initialise, reading its INSTANCE here makes this holder fail
   * too.
   */
  public static final class LazyConverterHolder {
    /**
     * The first read here also forces LazyFactoryHolder initialization.
     */
    public static final WebkitToCompatConverter INSTANCE = new WebkitToCompatConverter(
        LazyFactoryHolder.INSTANCE.getWebkitToCompatConverter());
  }

  public static InvocationHandler fetchGlueProviderFactoryImpl() throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    ClassLoader classLoader;
    // API 28 is Android P, which exposes WebView's class loader directly.
    if (Build.VERSION.SDK_INT >= 28) {
      classLoader = ApiHelperForP.getWebViewClassLoader();
    } else {
      // Failures here are wrapped in RuntimeException, so they bypass the stub fallback in LazyFactoryHolder.
      try {
        // getFactory is a hidden static method, so it is reached by reflection, made accessible,
        // and invoked with a null receiver.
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
    // A static method, so invoke takes null as its receiver; the result must be an
    // InvocationHandler for the proxy step.
    Method method = reflectionClass.getDeclaredMethod("createWebViewProviderFactory");
    return (InvocationHandler) method.invoke(null);
  }
}
