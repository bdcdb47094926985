// Stand-in for the app's driver of the one-key login SDK (a sign-in service): it cannot sign in, so it keeps the callbacks for the host to fire.
package unnamed

import android.content.Context
import android.view.View
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig

object AuthViewLauncher {
    var onLoginResult: ((String) -> Unit)? = null
    var onSwitchAccount: (() -> Unit)? = null
    var onDefaultClick: (() -> Unit)? = null

    fun launchOneKeyLogin(
        context: Context,
        authKey: String,
        onLoginResult: (String) -> Unit,
        onSwitchAccount: () -> Unit,
        onDefaultClick: () -> Unit
    ) {
        this.onLoginResult = onLoginResult
        this.onSwitchAccount = onSwitchAccount
        this.onDefaultClick = onDefaultClick
    }

    /** No login page is shown, so there is nothing to style. */
    fun setUiConfig(config: AuthUIConfig) {}

    /** Only the click of [targetView] is wired, to [onDefaultClick]. */
    fun loadOtherLoginView(config: AuthRegisterViewConfig, targetView: View, onDefaultClick: () -> Unit) {
        targetView.setOnClickListener { onDefaultClick() }
    }
}
