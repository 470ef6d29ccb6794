package x4;

import static org.junit.Assert.*;

import a0.f_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewGlueTest {

    @Test
    public void withoutGlueTheStubFactoryServesNoFeaturesAndNoConverter() {
        assertTrue(k_2.b_2.a instanceof f_2);
        assertEquals(0, k_2.b_2.a.g().length);
        ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class, () -> assertNull(k_2.a_2.a));
        assertTrue(e.getCause() instanceof UnsupportedOperationException);
    }
}
