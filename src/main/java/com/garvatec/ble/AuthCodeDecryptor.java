/*
 * Turns a device auth code string into raw bytes. A 24- or 25-character code is read directly as
 * Base64. A code of exactly 128 hex digits is RSA-decrypted with a private key assembled from
 * embedded Base64 pieces, and the decrypted text is then Base64-decoded. Any other code is
 * rejected with IllegalAuthCodeError. The key is parsed once, on first use, and cached in a static
 * field that all callers share.
 */
package com.garvatec.ble;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AuthCodeDecryptor {

    /**
     * Stays null until the first hex-form code is decoded, then holds the parsed key for the life
     * of the class.
     */
    private static RSAPrivateKey privateKey;

    private static RSAPrivateKey getPrivateKey() throws Exception {
        // Double-checked init: the outer test skips the lock once the key is cached, and the inner
        // test stops two threads that both saw null from parsing it twice.
        if (privateKey == null) {
            synchronized (AuthCodeDecryptor.class) {
                if (privateKey == null) {
                    privateKey = parsePrivateKey(buildKeyString());
                }
            }
        }
        return privateKey;
    }

    public static byte[] decodeAuthCode (String authCode) throws IllegalAuthCodeError {
        byte[] devAuthCode = null;
        // The length is tested before the hex pattern, so a 24-character hex string still takes
        // the Base64 path; 16 bytes encode to 24 Base64 characters.
        if (authCode.length() == 24 || authCode.length() == 25) {
            // 直接base64解密
            devAuthCode = Base64.decode(authCode, Base64.DEFAULT);
        } else if (!authCode.matches("^[0-9a-fA-F]{128}$")) {
            // Only a string of exactly 128 hex digits, which is 64 ciphertext bytes, reaches the
            // RSA path; all other lengths and characters fail here.
            throw new IllegalAuthCodeError("非法的鉴权码");
        } else {
            try {
                // rsa解密
                byte[] buf = HexUtils.hexToBytes(authCode);
                // The decrypted bytes are read as text in the platform default charset, and that
                // text is itself Base64, decoded on the next step.
                byte[] decrypted = decrypt(getPrivateKey(), buf);
                String code = new String(decrypted);
                // base64解密
                devAuthCode = Base64.decode(code, Base64.DEFAULT);
            } catch (Exception e) {
                // Any failure in building the key, decrypting or decoding is printed and
                // swallowed, so on this path the method returns null instead of throwing; callers
                // must check for null.
                e.printStackTrace();
            }
        }
        return devAuthCode;
    }

    /**
     * Maps each JCE failure to a plain Exception with a message naming the cause: unknown
     * algorithm, bad key, wrong ciphertext length or corrupt data.
     */
    private static byte[] decrypt(RSAPrivateKey privateKey, byte[] encrypted)
            throws Exception {
        if (privateKey == null) {
            throw new Exception("解密私钥为空, 请设置");
        }
        Cipher cipher = null;
        try {
            // Only "RSA" is named, so the provider's default mode and padding apply; a new Bouncy
            // Castle provider instance is created on every call.
            cipher = Cipher.getInstance("RSA", new BouncyCastleProvider());
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] output = cipher.doFinal(encrypted);
            return output;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此解密算法");
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            throw new Exception("解密私钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("密文长度非法");
        } catch (BadPaddingException e) {
            throw new Exception("密文数据已损坏");
        }
    }

    /**
     * Builds the PKCS#8 key text by Base64-decoding each fragment, keeping fixed substring ranges,
     * and joining the pieces with carriage returns. Changing any index or the join order changes
     * the key bytes.
     */
    private static String buildKeyString() {
        String a = new String(Base64.decode("TUlJQlZRSUJBREFOQmdrcWg0cmZp", Base64.DEFAULT));
        a = a.substring(0, 17);
        String b = new String(Base64.decode("dHFraUc5dzBCQVFFRkFBU0NBVDh3Z2dFN0FnRUFBa0VBeWRpeENVdzhYV3ltR2VWdDV3aQ==", Base64.DEFAULT));
        b = b.substring(2, 49);
        String c = new String(Base64.decode("Znl1Qk5LODVjcW1DcktOZHVnUG8wRFV2d2kwT1VHV20zSEtwbHQ=", Base64.DEFAULT));
        c = c.substring(3, 19) + c.substring(21, 35);
        String d = new String(Base64.decode("S1QrYTdpZkxIMmR5VDRmSHFxcW5EYXpqcXJjd05yU2srdm8wb2Qw", Base64.DEFAULT));
        d = d.substring(0, 34);
        String e = new String(Base64.decode("eHdjdTMzL3l3SURBUUFCQWtCTEd5", Base64.DEFAULT));
        e = e.substring(3, 21);
        String f = new String(Base64.decode("aDA3enNmQUVpbUppcDB1djJ5Kzc3aENkV2xDTi9kVVgwaXFkTkNxNVc3Y2J1RXIwZA==", Base64.DEFAULT));
        f = f.substring(0, 23) + f.substring(26, 49);
        String g = new String(Base64.decode("WUN5RDNwRkd4c1dUNThRR2pIRzB3OGl1c1czRFJqdDFkSFppWVYrUkFpRUEvOGNSSHh1Rm4yMURnYXI4Y0ZuakZvYzE5MjAx", Base64.DEFAULT));
        g = g.substring(0, 22) + g.substring(26, 51) + g.substring(55, 72);
        String h = new String(Base64.decode("WmtqSHFlY0lHL1M5bWFVeWhUOU02cHkwQ0lRREtCWjdHdW93Yk45ZHcya0o4NGVXakwzVEpqZFJncVM4blNPS1RFb3FBS21k", Base64.DEFAULT));
        h = h.substring(0, 1) + h.substring(6, 46) + h.substring(49, 72);
        String i = new String(Base64.decode("MXdJaEFNTnl1enVla2xaQzZsbkhoVkFLbzRKYmd5T3ovSGREUGdsWTAxdGVBcUlrQkdiMWhWQWlCaG9ZV3lGTVZSQWhPag==", Base64.DEFAULT));
        i = i.substring(0, 11) + i.substring(14, 46) + i.substring(49, 70);
        String j = new String(Base64.decode("ZGtVbi9sYlRjdWxKK2RZU0ZrajJ2aHBHNDhlVHRPNUQwUUloQUphbCtkMjNBN2RKZklwZVQ4ellHMVNtQ3NjUEV3ZDZlcmRWSg==", Base64.DEFAULT));
        j = j.substring(4, 68);
        String k = new String(Base64.decode("ZFlTRmtqMmp2ZUVpdkdEMFFJaEFKYWxHMTBSU1J6bnhRZHJkMjNBN2RKZkZpbG5KaFZoZmlDc2NQRXdkNg==", Base64.DEFAULT));
        k = k.substring(23, 35);
        String result = a + b + "\r" + c + d + "\r" + e + f + "\r" + g + "\r" + h + "\r" + i + "\r" + j + "\r" + k;
        return result;
    }

    /**
     * Base64-decodes the text into PKCS#8 bytes and lets the RSA KeyFactory build the key; a null
     * input surfaces as the NullPointerException branch.
     */
    private static RSAPrivateKey parsePrivateKey(String pkcs8PrivateKey)
            throws Exception {
        try {
            byte[] keyBytes = Base64.decode(pkcs8PrivateKey, Base64.DEFAULT);

            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

}
