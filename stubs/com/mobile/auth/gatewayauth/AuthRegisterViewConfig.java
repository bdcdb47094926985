// Stand-in for the one-key login SDK's AuthRegisterViewConfig (com.mobile.auth.gatewayauth, a sign-in service): the extra view of a login page the stand-in does not show.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public static class Builder {
        public Builder setView(View view) { return this; }
        public Builder setRootViewId(int rootViewId) { return this; }

        public AuthRegisterViewConfig build() { return new AuthRegisterViewConfig(); }
    }
}
