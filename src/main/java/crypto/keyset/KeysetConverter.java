package crypto.keyset;

import ec.KeyStatus;
import ec.Keyset;
import ec.KeysetProto;
import ec.OutputPrefixType;

import fc.w;

import java.nio.charset.Charset;

/** Keyset sınıfını KeysetProto'ya dönüştürür. */
public final class KeysetConverter {
    public static final int     INITIAL_KEY_ID  = 0;

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Copies the primary key id and, per key in list order, only the type URL, status, output
     * prefix type and key id; the rest of each key's data is left out. An empty key list yields a
     * proto holding just the primary key id.
     */
    public static KeysetProto toProto(Keyset keyset) {
        w.a_2 ketProtoBuilder = KeysetProto.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        ketProtoBuilder.o();
        KeysetProto.setPrimaryKeyId((KeysetProto) ketProtoBuilder.b, primaryKeyId);

        for (Keyset.Key key : keyset.getKeyList()) {
            w.a_2 keyProtoBuilder = KeysetProto.KeyProto.newBuilder();

            String typeUrl = key.getKeyData().getTypeUrl();
            keyProtoBuilder.o();
            KeysetProto.KeyProto.setTypeUrl((KeysetProto.KeyProto) keyProtoBuilder.b, typeUrl);

            KeyStatus status = key.getStatus();
            keyProtoBuilder.o();
            KeysetProto.KeyProto.setStatus((KeysetProto.KeyProto) keyProtoBuilder.b, status);

            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyProtoBuilder.o();
            KeysetProto.KeyProto.setOutputPrefixType((KeysetProto.KeyProto) keyProtoBuilder.b, outputPrefixType);

            int keyId = key.getKeyId();
            keyProtoBuilder.o();
            KeysetProto.KeyProto.setKeyId((KeysetProto.KeyProto) keyProtoBuilder.b, keyId);

            KeysetProto.KeyProto keyProto = (KeysetProto.KeyProto) keyProtoBuilder.b();
            ketProtoBuilder.o();
            KeysetProto.addKey((KeysetProto) ketProtoBuilder.b, keyProto);
        }

        KeysetProto preferrogn = (KeysetProto) ketProtoBuilder.b();

        return preferrogn;
    }
}
