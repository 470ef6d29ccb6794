/*
 * Checks that KeysetConverter.toProto turns a Tink Keyset into a KeysetInfo. The primary key id is
 * copied. Each key gives one KeyInfo, in keyset order, carrying its type URL, status, output
 * prefix type and key id but not the KeyData value. A keyset with no keys gives a KeysetInfo
 * holding only the primary id.
 */
package crypto.keyset;

import static org.junit.Assert.*;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.protobuf.ByteString;
import org.junit.Test;

public class KeysetConverterTest {

    private static KeysetInfo.KeyInfo info(String typeUrl, KeyStatusType status, OutputPrefixType prefix, int id) {
        return KeysetInfo.KeyInfo.newBuilder().setTypeUrl(typeUrl).setStatus(status).setOutputPrefixType(prefix)
                .setKeyId(id).build();
    }

    /**
     * Mirrors a KeyInfo field for field and adds value bytes. The expected summary omits those
     * bytes, so equality proves the key material is dropped.
     */
    private static Keyset.Key key(KeysetInfo.KeyInfo info) {
        return Keyset.Key.newBuilder().setStatus(info.getStatus()).setOutputPrefixType(info.getOutputPrefixType())
                .setKeyId(info.getKeyId()).setKeyData(KeyData.newBuilder().setTypeUrl(info.getTypeUrl())
                        .setValue(ByteString.copyFromUtf8("secret"))).build();
    }

    @Test
    public void summarisesEachKeyInOrderWithoutItsMaterial() {
        KeysetInfo.KeyInfo aes = info("type/AesGcmKey", KeyStatusType.ENABLED, OutputPrefixType.TINK, 7);
        KeysetInfo.KeyInfo hmac = info("type/HmacKey", KeyStatusType.DISABLED, OutputPrefixType.RAW, 3);
        // Id 7 comes before id 3, so a matching result shows that entries keep keyset order rather
        // than being sorted by id.
        Keyset keyset = Keyset.newBuilder().setPrimaryKeyId(7).addKey(key(aes)).addKey(key(hmac)).build();
        assertEquals(KeysetInfo.newBuilder().setPrimaryKeyId(7).addKeyInfo(aes).addKeyInfo(hmac).build(),
                KeysetConverter.toProto(keyset));
    }

    @Test
    public void anEmptyKeysetGivesOnlyThePrimaryKeyId() {
        assertEquals(KeysetInfo.newBuilder().setPrimaryKeyId(5).build(),
                KeysetConverter.toProto(Keyset.newBuilder().setPrimaryKeyId(5).build()));
    }
}
