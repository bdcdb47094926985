/*
 * Maps MemoDiaryBean objects to rows of memo_diary_table through Room, offering insert, update and
 * delete by id plus two lookups by type, one of them also filtered by create date. The constructor
 * builds three reusable statement adapters over the shared RoomDatabase. Each write method runs
 * its adapter inside a transaction that commits only if the adapter returns without throwing. The
 * write binders and both read loops handle the same fourteen columns, so a column added to the
 * table must be added to the insert and update SQL, both binders and both read loops together.
 * Reads run synchronously on the calling thread and return fully built lists.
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

import com.tools.countdown.db.entity.MemoDiaryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MemoDiaryDaoImpl implements MemoDiaryDao {
  /**
   * Shared database handle; every adapter below is built over it, and all transactions and queries
   * go through it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement; its binder fills the fourteen placeholders in the column order of
   * the SQL.
   */
  private final EntityInsertionAdapter<MemoDiaryBean> __insertionAdapterOfMemoDiaryBean;

  /**
   * Reusable delete statement that matches on id alone, so the bean's other fields have no effect
   * on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<MemoDiaryBean> __deletionAdapterOfMemoDiaryBean;

  /**
   * Reusable update statement whose binder fills fifteen placeholders: fourteen new column values,
   * then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<MemoDiaryBean> __updateAdapterOfMemoDiaryBean;

  public MemoDiaryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Nullable String fields bind SQL NULL instead of a string; primitive fields always bind a
    // value.
    this.__insertionAdapterOfMemoDiaryBean = new EntityInsertionAdapter<MemoDiaryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new bean with id 0 leaves the key for the
        // table to choose rather than storing 0. OR ABORT makes a key clash throw, which stops
        // insert() before it marks its transaction successful.
        return "INSERT OR ABORT INTO `memo_diary_table` (`id`,`create_timestamp`,`create_date`,`type`,`sourceType`,`title`,`content`,`checkbox`,`checkbox_grow`,`background_resource`,`text_size`,`text_color`,`text_align`,`punctuation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemoDiaryBean value) {
        // The position numbers must match the column list in createQuery: id is 1, punctuation is
        // 14.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimestamp());
        if (value.getCreateDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getSourceType());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getCheckBox() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckBox());
        }
        stmt.bindLong(9, value.getCheckBoxGrow());
        stmt.bindLong(10, value.getBackgroundResource());
        // Text size is a float in the bean but bound as a double; reads bring it back with
        // getFloat.
        stmt.bindDouble(11, value.getTextSize());
        stmt.bindLong(12, value.getTextColor());
        if (value.getTextAlign() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTextAlign());
        }
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false; the reads treat any non-zero value
        // as true.
        _tmp = value.getPunctuation() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__deletionAdapterOfMemoDiaryBean = new EntityDeletionOrUpdateAdapter<MemoDiaryBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deleting a bean whose id matches no row changes nothing and
        // raises no error.
        return "DELETE FROM `memo_diary_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemoDiaryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMemoDiaryBean = new EntityDeletionOrUpdateAdapter<MemoDiaryBean>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column, including id, and the WHERE clause matches the same id, so a
        // bean that is not yet in the table leaves the table unchanged.
        return "UPDATE OR ABORT `memo_diary_table` SET `id` = ?,`create_timestamp` = ?,`create_date` = ?,`type` = ?,`sourceType` = ?,`title` = ?,`content` = ?,`checkbox` = ?,`checkbox_grow` = ?,`background_resource` = ?,`text_size` = ?,`text_color` = ?,`text_align` = ?,`punctuation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemoDiaryBean value) {
        // Same binding order as the insert binder for placeholders 1 to 14, so both must be kept
        // in step with the column list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimestamp());
        if (value.getCreateDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getSourceType());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getCheckBox() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckBox());
        }
        stmt.bindLong(9, value.getCheckBoxGrow());
        stmt.bindLong(10, value.getBackgroundResource());
        stmt.bindDouble(11, value.getTextSize());
        stmt.bindLong(12, value.getTextColor());
        if (value.getTextAlign() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTextAlign());
        }
        final int _tmp;
        _tmp = value.getPunctuation() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // Placeholder 15 is the WHERE id; because it repeats placeholder 1, an update never moves
        // a row to a new id.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  /**
   * Returns an empty list: every column maps straight to a long, double or string, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the row whose id equals the bean's id, inside its own transaction.
   */
  @Override
  public void delete(final MemoDiaryBean memoDiaryBean) {
    // Refuses to run while a suspending transaction is open on this database, since this blocking
    // call would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMemoDiaryBean.handle(memoDiaryBean);
      // Marked successful only after the adapter returns; if it throws, endTransaction in finally
      // rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one bean; an id of 0 lets the table choose the key, and a key clash throws and rolls
   * back.
   */
  @Override
  public void insert(final MemoDiaryBean memoDiaryBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemoDiaryBean.insert(memoDiaryBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row that has the bean's id; with no matching row the table is
   * left unchanged.
   */
  @Override
  public void update(final MemoDiaryBean memoDiaryBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMemoDiaryBean.handle(memoDiaryBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose type equals the argument, in the order the database yields them; an
   * empty list when none match.
   */
  @Override
  public List<MemoDiaryBean> getByType(final String type) {
    final String _sql = "SELECT * FROM memo_diary_table WHERE type=?";
    // Takes a statement with one argument slot from Room's shared pool; release() in finally
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and "type=NULL" is never true in SQL, so a null argument always
    // yields an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for a plain cursor rather than a copied one, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox");
      final int _cursorIndexOfCheckBoxGrow = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox_grow");
      final int _cursorIndexOfBackgroundResource = CursorUtil.getColumnIndexOrThrow(_cursor, "background_resource");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "text_align");
      final int _cursorIndexOfPunctuation = CursorUtil.getColumnIndexOrThrow(_cursor, "punctuation");
      // Sized from the row count so the list does not grow while rows are added.
      final List<MemoDiaryBean> _result = new ArrayList<MemoDiaryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemoDiaryBean _item;
        final int _tmpId;
        // The id is read as an int here while the binders write it as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreateTimestamp;
        _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
        final String _tmpCreateDate;
        // Nullable text columns are checked with isNull so that SQL NULL comes back as a Java null
        // rather than a string.
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpCheckBox;
        if (_cursor.isNull(_cursorIndexOfCheckBox)) {
          _tmpCheckBox = null;
        } else {
          _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
        }
        final int _tmpCheckBoxGrow;
        _tmpCheckBoxGrow = _cursor.getInt(_cursorIndexOfCheckBoxGrow);
        final int _tmpBackgroundResource;
        _tmpBackgroundResource = _cursor.getInt(_cursorIndexOfBackgroundResource);
        final float _tmpTextSize;
        _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        final String _tmpTextAlign;
        if (_cursor.isNull(_cursorIndexOfTextAlign)) {
          _tmpTextAlign = null;
        } else {
          _tmpTextAlign = _cursor.getString(_cursorIndexOfTextAlign);
        }
        final boolean _tmpPunctuation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPunctuation);
        // Reverses the 1/0 encoding used by the binders: 0 gives false, any other value gives
        // true.
        _tmpPunctuation = _tmp != 0;
        // Constructor arguments follow the table's column order; a change to MemoDiaryBean's
        // constructor must be matched here and in getByTypeAndDate.
        _item = new MemoDiaryBean(_tmpId,_tmpCreateTimestamp,_tmpCreateDate,_tmpType,_tmpSourceType,_tmpTitle,_tmpContent,_tmpCheckBox,_tmpCheckBoxGrow,_tmpBackgroundResource,_tmpTextSize,_tmpTextColor,_tmpTextAlign,_tmpPunctuation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows matching both type and create date exactly; either argument being null gives
   * an empty list, because a comparison with NULL never matches.
   */
  @Override
  public List<MemoDiaryBean> getByTypeAndDate(final String type, final String date) {
    final String _sql = "SELECT * FROM memo_diary_table WHERE type=? AND create_date=?";
    // Two argument slots: type binds to slot 1 and date to slot 2, in the order the placeholders
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread with the same cursor options as getByType.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping below repeats getByType column for column; a change to the table must be made
      // in both loops.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox");
      final int _cursorIndexOfCheckBoxGrow = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox_grow");
      final int _cursorIndexOfBackgroundResource = CursorUtil.getColumnIndexOrThrow(_cursor, "background_resource");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "text_align");
      final int _cursorIndexOfPunctuation = CursorUtil.getColumnIndexOrThrow(_cursor, "punctuation");
      final List<MemoDiaryBean> _result = new ArrayList<MemoDiaryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemoDiaryBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreateTimestamp;
        _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpCheckBox;
        if (_cursor.isNull(_cursorIndexOfCheckBox)) {
          _tmpCheckBox = null;
        } else {
          _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
        }
        final int _tmpCheckBoxGrow;
        _tmpCheckBoxGrow = _cursor.getInt(_cursorIndexOfCheckBoxGrow);
        final int _tmpBackgroundResource;
        _tmpBackgroundResource = _cursor.getInt(_cursorIndexOfBackgroundResource);
        final float _tmpTextSize;
        _tmpTextSize = _cursor.getFloat(_cursorIndexOfTextSize);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        final String _tmpTextAlign;
        if (_cursor.isNull(_cursorIndexOfTextAlign)) {
          _tmpTextAlign = null;
        } else {
          _tmpTextAlign = _cursor.getString(_cursorIndexOfTextAlign);
        }
        final boolean _tmpPunctuation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPunctuation);
        // Any non-zero stored value reads as true, as in getByType.
        _tmpPunctuation = _tmp != 0;
        _item = new MemoDiaryBean(_tmpId,_tmpCreateTimestamp,_tmpCreateDate,_tmpType,_tmpSourceType,_tmpTitle,_tmpContent,_tmpCheckBox,_tmpCheckBoxGrow,_tmpBackgroundResource,_tmpTextSize,_tmpTextColor,_tmpTextAlign,_tmpPunctuation);
        _result.add(_item);
      }
      // An empty cursor leaves the loop at once and returns an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether the loop finished
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
