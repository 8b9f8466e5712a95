// Stand-in for the IFAA SDK (com.ifaa.sdk.auth): a fingerprint authenticator.
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorMessage;

public interface IAuthenticator {
    void process(AuthenticatorMessage message, AuthenticatorCallback callback);

    void cancel();
}
