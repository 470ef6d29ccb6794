package crypto.keyset;

import java.security.GeneralSecurityException;

/**
 * B türündeki girdileri P türünde bir ilkele saran arayüz.
 */
public interface PrimitiveWrapper<B, P> {

    /**
     * Sarmalayıcının girdi olarak aldığı ilkel sınıfını döndürür.
     */
    Class<B> getInputPrimitiveClass();

    /**
     * Sarmalayıcının döndürdüğü ilkel sınıfını döndürür.
     */
    Class<P> getPrimitiveClass();

    /**
     * Verilen anahtar tutamacı için sarılmış ilkeli döndürür.
     */
    P wrap(KeyHandle<B> keyHandle) throws GeneralSecurityException;
}
