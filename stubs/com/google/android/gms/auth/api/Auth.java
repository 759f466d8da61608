// Stand-in for Play services' Auth: sign-in reads the account from the intent that comes back.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    /**
     * Builds the account from plain extras, and a null intent or missing email gives no account;
     * Play services parses its own sign-in result instead.
     */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL);
            if (email == null) {
                return new GoogleSignInResult(null);
            }
            String photoUrl = data.getStringExtra(GoogleSignInAccount.EXTRA_PHOTO_URL);
            return new GoogleSignInResult(new GoogleSignInAccount(email,
                    data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME),
                    photoUrl == null ? null : Uri.parse(photoUrl)));
        }
    };
}
