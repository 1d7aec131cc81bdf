/*
 * Declares a one-method mapping from one X509 certificate to another.
 */
package cert;

import java.security.cert.X509Certificate;

public interface CertificateMapper {
    X509Certificate transform(X509Certificate c);
}
