/*
 * Mutable user record held by UserConfig; a VIP user gets no ads.
 */
package unnamed

class UserInfo(var uid: String = "", var nickname: String = "", var isVip: Boolean = false)
