/*
 * Turns a Keyset into its KeysetInfo summary. toProto copies the primary key id, then walks the
 * keys in list order and records a new KeyInfo for each one with its type URL, status, output
 * prefix type and id.
 */
package crypto.keyset;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.charset.Charset;

/** Keyset sınıfını KeysetProto'ya dönüştürür. */
public final class KeysetConverter {
    public static final int     INITIAL_KEY_ID  = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static KeysetInfo toProto(Keyset keyset) {
        KeysetInfo.Builder ketProtoBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        ketProtoBuilder.setPrimaryKeyId(primaryKeyId);

        // Only the type URL is read from each key's KeyData, never its value, so the result
        // carries no key material; an empty key list yields a KeysetInfo holding just the primary
        // id.
        for (Keyset.Key key : keyset.getKeyList()) {
            KeysetInfo.KeyInfo.Builder keyProtoBuilder = KeysetInfo.KeyInfo.newBuilder();

            String typeUrl = key.getKeyData().getTypeUrl();
            keyProtoBuilder.setTypeUrl(typeUrl);

            KeyStatusType status = key.getStatus();
            keyProtoBuilder.setStatus(status);

            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyProtoBuilder.setOutputPrefixType(outputPrefixType);

            int keyId = key.getKeyId();
            keyProtoBuilder.setKeyId(keyId);

            KeysetInfo.KeyInfo keyProto = keyProtoBuilder.build();
            ketProtoBuilder.addKeyInfo(keyProto);
        }

        KeysetInfo preferrogn = ketProtoBuilder.build();

        return preferrogn;
    }
}
