package unnamed

import com.cssq.ad.util.ProjectJsonConfig

/**
 * The signed-in user and the ad switches, kept in memory.
 */
object UserConfig {
    var userInfo = UserInfo()

    var startFeedAdRemoved = false
        private set

    fun isShowAd(): Boolean = !userInfo.isVip

    fun setStartFeedAdRemoved(removed: Boolean) {
        startFeedAdRemoved = removed
    }

    fun config(): ProjectJsonConfig = ProjectJsonConfig
}
