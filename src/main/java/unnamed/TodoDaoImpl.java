package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.countdown.db.entity.TodoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for todo_table. Each write runs in its own transaction. isFinish is stored as 1 or 0;
 * date is day text (yyyy-MM-dd), so BETWEEN on the text is a range of days.
 */
public final class TodoDaoImpl implements TodoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TodoBean> __insertionAdapterOfTodoBean;

  private final EntityDeletionOrUpdateAdapter<TodoBean> __deletionAdapterOfTodoBean;

  private final EntityDeletionOrUpdateAdapter<TodoBean> __updateAdapterOfTodoBean;

  public TodoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 to 6 follow the column order in this SQL.
    this.__insertionAdapterOfTodoBean = new EntityInsertionAdapter<TodoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database picks the id.
        return "INSERT OR ABORT INTO `todo_table` (`id`,`content`,`type`,`isFinish`,`date`,`create_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoBean value) {
        // The id the database picks is not copied back into the bean.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getContent());
        stmt.bindString(3, value.getType());
        stmt.bindLong(4, value.isFinish() ? 1 : 0);
        // date should be yyyy-MM-dd text. A row written as 2024-3-5 sorts after 2024-03-31 as
        // text, so it falls outside a March range in query.
        stmt.bindString(5, value.getDate());
        stmt.bindLong(6, value.getCreateTimestamp());
      }
    };
    // Deletes by id alone; a bean whose id matches no row deletes nothing.
    this.__deletionAdapterOfTodoBean = new EntityDeletionOrUpdateAdapter<TodoBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `todo_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTodoBean = new EntityDeletionOrUpdateAdapter<TodoBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `todo_table` SET `id` = ?,`content` = ?,`type` = ?,`isFinish` = ?,`date` = ?,`create_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getContent());
        stmt.bindString(3, value.getType());
        stmt.bindLong(4, value.isFinish() ? 1 : 0);
        stmt.bindString(5, value.getDate());
        stmt.bindLong(6, value.getCreateTimestamp());
        // The same id fills SET and WHERE, so an update never moves a row to another id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TodoBean todoBean) {
    // Throws when called inside a coroutine withTransaction block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTodoBean.insert(todoBean);
      __db.setTransactionSuccessful();
    } finally {
      // Unless setTransactionSuccessful ran, as after a constraint failure under OR ABORT,
      // endTransaction rolls back and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TodoBean todoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTodoBean.handle(todoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TodoBean todoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTodoBean.handle(todoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TodoBean> query(final DateRange range) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM todo_table WHERE date BETWEEN ? AND ?", 2);
    _statement.bindString(1, range.getStart());
    _statement.bindString(2, range.getEnd());
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final List<TodoBean> _result = new ArrayList<TodoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TodoBean(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfContent),
            _cursor.getString(_cursorIndexOfType), _cursor.getInt(_cursorIndexOfIsFinish) != 0,
            _cursor.getString(_cursorIndexOfDate), _cursor.getLong(_cursorIndexOfCreateTimestamp)));
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool and must not be reused.
      _statement.release();
    }
  }
}
