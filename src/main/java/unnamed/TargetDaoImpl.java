/*
 * Maps TargetBean to target_table rows and back through Room. The constructor builds three
 * statement adapters, which hold the insert, update and delete SQL and bind the bean's fields.
 * Each write method wraps one adapter call in a transaction on the shared RoomDatabase. The two
 * reads take a RoomSQLiteQuery from Room's pool, bind the filter if there is one, and hand it to
 * __query. __query turns the cursor into a list and then returns the statement. Every call blocks
 * the calling thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.countdown.db.entity.TargetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for target_table. Each write runs in its own transaction; both reads map rows to
 * TargetBean through the same 8 columns, ordered by id. isFinish is stored as 1 or 0.
 */
public final class TargetDaoImpl implements TargetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TargetBean> __insertionAdapterOfTargetBean;

  private final EntityDeletionOrUpdateAdapter<TargetBean> __deletionAdapterOfTargetBean;

  private final EntityDeletionOrUpdateAdapter<TargetBean> __updateAdapterOfTargetBean;

  public TargetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this SQL fixes the bind indexes 1 to 8 below, so a new column means
    // changing both together.
    this.__insertionAdapterOfTargetBean = new EntityInsertionAdapter<TargetBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database picks the id.
        return "INSERT OR ABORT INTO `target_table` (`id`,`create_timestamp`,`create_date`,`create_time`,`type`,`title`,`content`,`isFinish`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetBean value) {
        // The id the database picks is not written back to the bean, so a bean inserted with id 0
        // still holds 0 afterwards.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimestamp());
        stmt.bindString(3, value.getCreateDate());
        stmt.bindString(4, value.getCreateTime());
        stmt.bindLong(5, value.getType());
        // title is the one column here that may be NULL, and __query reads NULL back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindString(7, value.getContent());
        stmt.bindLong(8, value.isFinish() ? 1 : 0);
      }
    };
    // Deletes match on id alone; the other fields of the bean are ignored, and an id with no row
    // deletes nothing.
    this.__deletionAdapterOfTargetBean = new EntityDeletionOrUpdateAdapter<TargetBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `target_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTargetBean = new EntityDeletionOrUpdateAdapter<TargetBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `target_table` SET `id` = ?,`create_timestamp` = ?,`create_date` = ?,`create_time` = ?,`type` = ?,`title` = ?,`content` = ?,`isFinish` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TargetBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimestamp());
        stmt.bindString(3, value.getCreateDate());
        stmt.bindString(4, value.getCreateTime());
        stmt.bindLong(5, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindString(7, value.getContent());
        stmt.bindLong(8, value.isFinish() ? 1 : 0);
        // The id fills both SET and WHERE, so the row keeps its id. A bean whose id matches no row
        // updates nothing and raises no error.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  /**
   * No type converters are needed: every bound value is a long, a string or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TargetBean targetBean) {
    // Throws if called from inside a coroutine withTransaction block, where blocking DAO calls
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTargetBean.insert(targetBean);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful ran. So a constraint failure
      // under OR ABORT leaves the table as it was, and the exception reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TargetBean targetBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here.
      __updateAdapterOfTargetBean.handle(targetBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TargetBean targetBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTargetBean.handle(targetBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TargetBean> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM target_table ORDER BY id", 0);
    return __query(_statement);
  }

  @Override
  public List<TargetBean> getByFilter(final boolean finished) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM target_table WHERE isFinish = ? ORDER BY id", 1);
    // true binds 1, so getByFilter(true) returns only the rows whose isFinish is 1.
    _statement.bindLong(1, finished ? 1 : 0);
    return __query(_statement);
  }

  /** Runs the query, maps every row to TargetBean, then closes the cursor and releases the statement. */
  private List<TargetBean> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and takes no cancellation signal; it stays open until
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name; a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<TargetBean> _result = new ArrayList<TargetBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.add(new TargetBean(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfCreateTimestamp),
            _cursor.getString(_cursorIndexOfCreateDate), _cursor.getString(_cursorIndexOfCreateTime),
            _cursor.getInt(_cursorIndexOfType), _tmpTitle, _cursor.getString(_cursorIndexOfContent),
            _cursor.getInt(_cursorIndexOfIsFinish) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the statement to Room's shared pool, so it must not be used after this.
      _statement.release();
    }
  }
}
