// Stand-in for the CFCA mobile certificate SDK's constants (cfca.mobile.constant): the digest and
// the signature format a signature is made with.
package cfca.mobile.constant;

public class CFCAPublicConstant {
    public enum HASH_TYPE {
        HASH_SHA1,
        HASH_SHA256,
        HASH_SM3
    }

    public enum SIGN_FORMAT {
        SIGN_PKCS1,
        SIGN_PKCS7
    }
}
