/*
 * Under Robolectric, WebViewGlueCommunicator's lazy factory holder is an
 * IncompatibleApkWebViewProviderFactory that reports no features, while the first use of its
 * converter holder fails.
 */
package x4;

import static org.junit.Assert.*;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewGlueTest {

    @Test
    public void withoutGlueTheStubFactoryServesNoFeaturesAndNoConverter() {
        assertTrue(WebViewGlueCommunicator.LazyFactoryHolder.INSTANCE instanceof IncompatibleApkWebViewProviderFactory);
        assertEquals(0, WebViewGlueCommunicator.LazyFactoryHolder.INSTANCE.getWebViewFeatures().length);
        // Reading INSTANCE runs the holder's static initialisation, and the
        // UnsupportedOperationException it throws arrives wrapped as the cause checked next.
        ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class,
                () -> assertNull(WebViewGlueCommunicator.LazyConverterHolder.INSTANCE));
        assertTrue(e.getCause() instanceof UnsupportedOperationException);
    }
}
