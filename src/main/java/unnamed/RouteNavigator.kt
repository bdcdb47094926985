package unnamed

import android.content.Intent
import com.tools.countdown.App
import com.tools.countdown.ui.login.activity.SmsLoginActivity

/**
 * Opens a screen by route name; only "login" is known, other routes do nothing.
 */
class RouteNavigator {
    fun navigate(route: String) {
        if (route == "login") {
            App.instance.startActivity(
                Intent(App.instance, SmsLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
