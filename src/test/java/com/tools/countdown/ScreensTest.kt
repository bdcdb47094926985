package com.tools.countdown

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.cssq.base.view.activity.WebViewActivity
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.db.entity.TodoBean
import com.tools.countdown.db.entity.TodoType
import com.tools.countdown.ui.dairy.activity.AddTabDiaryActivity
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.mine.activity.AboutUsActivity
import com.tools.countdown.ui.mine.activity.FeedBackActivity
import com.tools.countdown.ui.mine.activity.MineActivity
import com.tools.countdown.ui.note.activity.AddMemoDiaryActivity
import com.tools.countdown.ui.note.activity.MemoDiaryDetailActivity
import com.tools.countdown.ui.target.AddListActivity
import com.tools.countdown.ui.target.LookListActivity
import com.tools.countdown.ui.target.TargetDetailActivity
import com.tools.countdown.ui.todo.activity.AddTodoActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DateRange
import unnamed.DateTextHelper
import java.util.Date

/** Every activity of the manifest opens from its own intent (add and edit modes with saved beans) without a crash. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun everyActivityOpensFromItsIntent() {
        val ctx = RuntimeEnvironment.getApplication()
        val now = Date()
        val day = DateTextHelper.formatDate(now)
        // Id 0 lets Room assign the id on insert; both beans are dated today.
        fun bean(type: MemoDiaryType) = MemoDiaryBean(0, now.time, day, type.name, 1, "标题", "内容", "{}", 0,
            R.drawable.ic_memo_diary_bg_1, 15f, 0xFF333333.toInt(), "START", false)
        // Saved beans, read back from the real database so they carry their ids.
        val (note, diary) = onIo {
            db().memoDiaryDao().insert(bean(MemoDiaryType.NOTE))
            db().memoDiaryDao().insert(bean(MemoDiaryType.DIARY))
            // single() also fails the test if the table did not hold exactly one row of each type.
            db().memoDiaryDao().getByType("NOTE").single() to db().memoDiaryDao().getByType("DIARY").single()
        }
        val target = onIo {
            db().targetDao().insert(TargetBean(createTimestamp = now.time, createDate = day, createTime = "09:00",
                type = 0, title = "清单", content = "内容", isFinish = false))
            // The target is read back through getAll so it carries its generated id.
            db().targetDao().getAll().single()
        }
        val todo = onIo {
            db().todoDao().insert(TodoBean(content = "事项", type = TodoType.TYPE2.name, isFinish = false, date = day,
                createTimestamp = now.time))
            // Queried by today's DateRange, the same day the bean was saved with.
            db().todoDao().query(DateRange.of(now)).single()
        }
        // Each intent is paired with its class because buildActivity needs the class as well as
        // the intent. AddTodoActivity gets raw extras IS_ADD and DATA, and the WebView screen gets
        // a file URL under android_asset.
        val intents: List<Pair<Class<out Activity>, Intent>> = listOf(
            AddMemoDiaryActivity::class.java to AddMemoDiaryActivity.createAddIntent(ctx, MemoDiaryType.NOTE),
            AddMemoDiaryActivity::class.java to AddMemoDiaryActivity.createAddIntent(ctx, MemoDiaryType.DIARY),
            AddMemoDiaryActivity::class.java to AddMemoDiaryActivity.createEditIntent(ctx, note),
            MemoDiaryDetailActivity::class.java to MemoDiaryDetailActivity.createIntent(ctx, note),
            MemoDiaryDetailActivity::class.java to MemoDiaryDetailActivity.createIntent(ctx, diary),
            AddTabDiaryActivity::class.java to AddTabDiaryActivity.createAddIntent(ctx, MemoDiaryType.DIARY),
            AddTabDiaryActivity::class.java to AddTabDiaryActivity.createEditIntent(ctx, diary),
            AddListActivity::class.java to AddListActivity.newIntent(ctx),
            AddListActivity::class.java to AddListActivity.newEditIntent(ctx, target),
            LookListActivity::class.java to LookListActivity.createIntent(ctx, 0),
            LookListActivity::class.java to LookListActivity.createIntent(ctx, 1),
            LookListActivity::class.java to LookListActivity.createIntent(ctx, 2),
            TargetDetailActivity::class.java to TargetDetailActivity.createIntent(ctx, target),
            AddTodoActivity::class.java to Intent(ctx, AddTodoActivity::class.java).putExtra("IS_ADD", true),
            AddTodoActivity::class.java to Intent(ctx, AddTodoActivity::class.java).putExtra("IS_ADD", false)
                .putExtra("DATA", todo),
            MineActivity::class.java to Intent(ctx, MineActivity::class.java),
            AboutUsActivity::class.java to Intent(ctx, AboutUsActivity::class.java),
            FeedBackActivity::class.java to Intent(ctx, FeedBackActivity::class.java),
            SmsLoginActivity::class.java to Intent(ctx, SmsLoginActivity::class.java),
            WebViewActivity::class.java to Intent(ctx, WebViewActivity::class.java)
                .putExtra("url", "file:///android_asset/service.html"),
        )
        for ((i, pair) in intents.withIndex()) {
            // setup drives the screen through create, start and resume and makes it visible.
            val controller = Robolectric.buildActivity(pair.first, pair.second).setup()
            // A condition that is always true makes idleUntil run the main looper exactly once and
            // return.
            idleUntil { true }
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            // The first child of android.R.id.content is the screen's own layout; the message
            // names the index and class of any failure.
            assertTrue("#$i ${pair.first.simpleName} shows its content view", content != null && content.isShown)
            // Tearing each screen down keeps it from running while later screens open.
            controller.pause().stop().destroy()
        }
    }
}
