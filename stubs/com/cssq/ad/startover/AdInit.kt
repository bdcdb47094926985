// Stand-in for the closed ad library's AdInit (com.cssq.ad): the business id from the settings file assets/project_config.json.
package com.cssq.ad.startover

import com.cssq.ad.util.ProjectJsonConfig

object AdInit {
    val businessId: String get() = ProjectJsonConfig.json.getString("businessId")
}
