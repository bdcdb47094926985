package unnamed

import androidx.room.Room
import com.tools.countdown.App
import com.tools.countdown.db.WallpaperDatabase

/**
 * One database for the application object, opened on first use (after App.onCreate has set
 * App.instance). A new App (a test host starts one per test) gets its own database.
 */
class AppDatabase private constructor(private val app: App) {
    private val db: WallpaperDatabase by lazy {
        Room.databaseBuilder(app, WallpaperDatabase::class.java, "countdown.db").build()
    }

    fun getDatabase(): WallpaperDatabase = db

    companion object {
        private var appDatabase: AppDatabase? = null

        @Synchronized
        fun getInstance(): AppDatabase = appDatabase?.takeIf { it.app === App.instance }
            ?: AppDatabase(App.instance).also { appDatabase = it }
    }
}
