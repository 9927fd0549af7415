/*
 * Represents a certificate over Binder. Subclasses supply the bytes, and the constructor fixes a
 * hash from the 25 bytes it is given. Incoming transactions reply with either the bytes, wrapped
 * as a binder, or that hash. equals and hashCode use the same hash.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Binder wrapper around the bytes of a certificate.
 */
public abstract class CertificateData extends TransactionBinder implements IInterface {

    public final int hash;

    /**
     * ISO-8859-1 maps each char up to U+00FF to one byte. Every Java platform must support this
     * charset, so the catch is not expected to run.
     */
    public static byte[] toLatin1Bytes(String certificateString) {
        try {
            return certificateString.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public CertificateData(byte[] certificateBytes) {
        super("com.google.android.gms.common.internal.ICertData", (byte) 2);
        // Any length other than exactly 25 is rejected, and hash is set only after the check
        // passes.
        if (certificateBytes.length != 25) {
            ErrorReporter.raise();
            throw null;
        }
        hash = Arrays.hashCode(certificateBytes);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {

        // Code 1 replies with the certificate bytes as a strong binder, and code 2 replies with
        // the stored hash. Any other code returns false, so the transaction counts as unhandled.
        switch (code) {

            case 1:
                byte[] bts = getCertificateBytes();

                BinderObjectWrapper wrapper = new BinderObjectWrapper(bts);
                reply.writeNoException();
                int flag = ParcelSupport.FLAG;
                reply.writeStrongBinder(wrapper);
                break;

            case 2:
                reply.writeNoException();

                reply.writeInt(this.hash);

                break;

            default:
                return false;
        }

        return true;

    }




    public abstract byte[] getCertificateBytes();

    public final boolean equals(Object other) {
            if (!(other instanceof CertificateData)) return false;
            else {
                CertificateData data = (CertificateData) other;
                // Differing hashes return false before either side's bytes are fetched. The byte
                // comparison runs only when the hashes match.
                if (data.hash != hash) return false;
                else
                {
                    byte[] bts0 = data.getCertificateBytes();
                    byte[] bts1 = (byte[]) new BinderObjectWrapper(bts0).wrapped;
                    return Arrays.equals(getCertificateBytes(), bts1);
                }
            }
    }

    public final int hashCode() {
        return hash;
    }
}
