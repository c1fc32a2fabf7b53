/*
 * Wraps an ORMLite Dao and forwards the Dao methods to it, running most query and write calls
 * through dbAccess first. dbAccess throws when called on the Android main thread unless
 * AllowDatabaseOnMainThread is set, and otherwise bumps one of two counters. The wrapped dao's
 * auto-commit flag picks the counter: while it is off, the call counts toward this instance's
 * batch counter, and otherwise it adds to a static total shared by every MGDao. Builders, caches,
 * connections and row mappers are forwarded without the check or count.
 */
package com.telnono.mgcommon.database;

import android.os.Looper;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.ObjectFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * This wraps the ormlite database calls to make sure any database access is done on the background and
 * not the main thread.
 *
 * @param <T>
 *            the type
 * @param <ID>
 *            the type
 */
public class MGDao<T, ID> implements Dao<T, ID>{

    /**
     * Counts all database accesses that happened.
     */
    private static int dbAccessCount = 0;
    /**
     * Enables / disables access on main thread. By default its disabled.
     */
    public static boolean AllowDatabaseOnMainThread = false;
    /**
     * Counts all batch database calls.
     */
    private int dbBatchAccessCount = 0;
    /**
     * The wrapped ormlite dao object.
     */
    private Dao<T, ID> dao;

    /**
     * Instantiates a new MG dao.
     *
     * @param dao            the dao
     */
    public MGDao(Dao<T, ID> dao) {
        // The wrapped dao is kept as given and every forwarded call goes to it, so a null dao
        // makes those calls throw NullPointerException.
        this.dao = dao;
    }

    /**
     * Counts database access and does database on main thread check.
     *
     * @param reason            Reason for the database access.
     */
    protected void dbAccess(String reason) {
        // Looper.myLooper() is null on a thread without a looper, so such background threads pass.
        // Only the thread that owns the main looper is refused, and setting
        // AllowDatabaseOnMainThread lets it through too.
        if (Looper.myLooper() == Looper.getMainLooper() && !AllowDatabaseOnMainThread) {
            // Thrown before any forwarding method reaches the wrapped dao, so a refused call has
            // no database effect.
            throw new RuntimeException("No Database stuff on the main thread please");
        }
        // With auto-commit on, or when the flag cannot be read, the access adds to the static
        // total. While auto-commit is off it adds to this instance's batch counter, which
        // callBatchTasks resets.
        if (!isInsideBatchCall()) {
            dbAccessCount++;
        } else {
            dbBatchAccessCount++;
        }
    }

    /**
     * Call this for database access.
     *
     */
    private void dbAccess() {
        // Runs the same thread check and counting as the overload that takes a reason, with a
        // placeholder reason.
        dbAccess("unknown");
    }

    /**
     * Checks if is inside batch call.
     *
     * @return true, if is inside batch call
     */
    private boolean isInsideBatchCall() {
        // Any Throwable from reading auto-commit is swallowed and the call is treated as outside a
        // batch, so counting never makes a database call fail.
        try {
            if (!dao.isAutoCommit()) {
                return true;
            }
        } catch (Throwable t) {
            // Ignore
        }
        return false;
    }

    @Override
    public CloseableIterator<T> closeableIterator() {
        // Only opening the iterator is checked and counted; rows read through it later pass no
        // check.
        dbAccess();
        return dao.closeableIterator();
    }

    @Override
    public void assignEmptyForeignCollection(T arg0, String arg1) throws SQLException {
        // Forwarded without the thread check or count.
        dao.assignEmptyForeignCollection(arg0, arg1);
    }

    @Override
    public <CT> CT callBatchTasks(Callable<CT> arg0) throws Exception {
        // Reset before the check, so a batch refused on the main thread still leaves the batch
        // counter at zero.
        dbBatchAccessCount = 0;
        // The check runs before the batch starts, so on the main thread no task runs. The whole
        // batch adds one to the shared total.
        dbAccess("callBatchTasks");
        // The wrapped dao runs the callable, and its result or exception passes through unchanged.
        CT ret = dao.callBatchTasks(arg0);
        return ret;
    }

    @Override
    public void clearObjectCache() {
        dao.clearObjectCache();

    }

    @Override
    public void closeLastIterator() throws SQLException {
        dao.closeLastIterator();
    }

    @Override
    public void commit(DatabaseConnection arg0) throws SQLException {
        // Commit on an explicit connection is forwarded unchecked, while rollBack below is checked
        // and counted.
        dao.commit(arg0);
    }

    @Override
    public long countOf() throws SQLException {
        dbAccess("countOf");
        return dao.countOf();
    }

    @Override
    public long countOf(PreparedQuery<T> arg0) throws SQLException {
        // Concatenation calls the argument's toString before the check runs, and a null argument
        // gives the reason "countOf null".
        dbAccess("countOf " + arg0);
        return dao.countOf(arg0);
    }

    @Override
    public int create(T arg0) throws SQLException {
        // The entity's toString runs to build the reason even when the check then throws.
        dbAccess("create " + arg0);
        return dao.create(arg0);
    }

    @Override
    public T createIfNotExists(T arg0) throws SQLException {
        dbAccess("createIfNotExists " + arg0);
        return dao.createIfNotExists(arg0);
    }

    @SuppressWarnings("deprecation")
    @Override
    public CreateOrUpdateStatus createOrUpdate(T arg0) throws SQLException {
        dbAccess("createOrUpdate " + arg0);
        return dao.createOrUpdate(arg0);
    }

    @Override
    public int delete(T arg0) throws SQLException {
        dbAccess("delete " + arg0);
        return dao.delete(arg0);
    }

    @Override
    public int delete(Collection<T> arg0) throws SQLException {
        // A collection delete counts as one access whatever its size, so deleting 50 objects adds
        // 1.
        dbAccess("delete " + arg0);
        return dao.delete(arg0);
    }

    @Override
    public int delete(PreparedDelete<T> arg0) throws SQLException {
        dbAccess("delete " + arg0);
        return dao.delete(arg0);
    }

    @Override
    public DeleteBuilder<T, ID> deleteBuilder() {
        // Returned without the check or count. The thread rule applies only when a prepared
        // statement is passed back into this wrapper's query, update or delete methods.
        return dao.deleteBuilder();
    }

    @Override
    public int deleteById(ID arg0) throws SQLException {
        // Checked and counted with the placeholder reason, like the other id-based calls.
        dbAccess();
        return dao.deleteById(arg0);
    }

    @Override
    public int deleteIds(Collection<ID> arg0) throws SQLException {
        dbAccess();
        return dao.deleteIds(arg0);
    }

    @Override
    public void endThreadConnection(DatabaseConnection arg0) throws SQLException {
        dao.endThreadConnection(arg0);
    }

    @Override
    public int executeRaw(String arg0, String... arguments) throws SQLException {
        // Checked once per call; the SQL text and its arguments are forwarded as given.
        dbAccess();
        return dao.executeRaw(arg0, arguments);
    }

    @Override
    public int executeRawNoArgs(String arg0) throws SQLException {
        dbAccess();
        return dao.executeRawNoArgs(arg0);
    }

    @Override
    public ID extractId(T arg0) throws SQLException {
        // Checked and counted like the query methods, so it is refused on the main thread as well.
        dbAccess();
        return dao.extractId(arg0);
    }

    @Override
    public FieldType findForeignFieldType(Class<?> arg0) {
        dbAccess();
        return dao.findForeignFieldType(arg0);
    }

    @Override
    public ConnectionSource getConnectionSource() {
        // The accessors from here down to getWrappedIterable forward without the check or count
        // and run on any thread.
        return dao.getConnectionSource();
    }

    @Override
    public Class<T> getDataClass() {
        return dao.getDataClass();
    }

    @Override
    public <FT> ForeignCollection<FT> getEmptyForeignCollection(String arg0) throws SQLException {
        return dao.getEmptyForeignCollection(arg0);
    }

    @Override
    public ObjectCache getObjectCache() {
        return dao.getObjectCache();
    }

    @Override
    public RawRowMapper<T> getRawRowMapper() {
        return dao.getRawRowMapper();
    }

    @Override
    public GenericRowMapper<T> getSelectStarRowMapper() throws SQLException {
        return dao.getSelectStarRowMapper();
    }

    @Override
    public CloseableWrappedIterable<T> getWrappedIterable() {
        // A wrapped iterable is handed out unchecked, so rows it yields are neither checked nor
        // counted here.
        return dao.getWrappedIterable();
    }

    @Override
    public CloseableWrappedIterable<T> getWrappedIterable(PreparedQuery<T> arg0) {
        return dao.getWrappedIterable(arg0);
    }

    @Override
    public boolean idExists(ID arg0) throws SQLException {
        dbAccess();
        return dao.idExists(arg0);
    }

    @Override
    public boolean isAutoCommit() throws SQLException {
        // isInsideBatchCall reads the wrapped dao's flag directly, not through this method.
        return dao.isAutoCommit();
    }

    @Override
    public boolean isAutoCommit(DatabaseConnection arg0) throws SQLException {
        return dao.isAutoCommit(arg0);
    }

    @Override
    public boolean isTableExists() throws SQLException {
        // Forwarded without the check or count, so it runs on any thread.
        return dao.isTableExists();
    }

    @Override
    public boolean isUpdatable() {
        return dao.isUpdatable();
    }

    @Override
    public CloseableIterator<T> iterator() {
        dbAccess();
        return dao.iterator();
    }

    @Override
    public CloseableIterator<T> iterator(int arg0) {
        // The int argument goes to the wrapped dao unchanged; the call is checked and counted
        // once.
        dbAccess();
        return dao.iterator(arg0);
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> arg0) throws SQLException {
        dbAccess();
        return dao.iterator(arg0);
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> arg0, int arg1) throws SQLException {
        dbAccess();
        return dao.iterator(arg0, arg1);
    }

    @Override
    public T mapSelectStarRow(DatabaseResults arg0) throws SQLException {
        return dao.mapSelectStarRow(arg0);
    }

    @Override
    public String objectToString(T arg0) {
        return dao.objectToString(arg0);
    }

    @Override
    public boolean objectsEqual(T arg0, T arg1) throws SQLException {
        return dao.objectsEqual(arg0, arg1);
    }

    @Override
    public List<T> query(PreparedQuery<T> arg0) throws SQLException {
        // One access per query, whatever the number of rows returned.
        dbAccess("query " + arg0);
        return dao.query(arg0);
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        return dao.queryBuilder();
    }

    @Override
    public List<T> queryForAll() throws SQLException {
        dbAccess("queryForAll");
        return dao.queryForAll();
    }

    @Override
    public List<T> queryForEq(String arg0, Object arg1) throws SQLException {
        // Counted once per call, so a match on 0 or 1000 rows adds the same 1.
        dbAccess();
        return dao.queryForEq(arg0, arg1);
    }

    @Override
    public List<T> queryForFieldValues(Map<String, Object> arg0) throws SQLException {
        dbAccess();
        return dao.queryForFieldValues(arg0);
    }

    @Override
    public List<T> queryForFieldValuesArgs(Map<String, Object> arg0) throws SQLException {
        dbAccess();
        return dao.queryForFieldValuesArgs(arg0);
    }

    @Override
    public T queryForFirst(PreparedQuery<T> arg0) throws SQLException {
        dbAccess("queryForFirst " + arg0);
        return dao.queryForFirst(arg0);
    }

    @Override
    public T queryForId(ID arg0) throws SQLException {
        dbAccess("queryForId " + arg0);
        return dao.queryForId(arg0);
    }

    @Override
    public List<T> queryForMatching(T arg0) throws SQLException {
        dbAccess();
        return dao.queryForMatching(arg0);
    }

    @Override
    public List<T> queryForMatchingArgs(T arg0) throws SQLException {
        dbAccess();
        return dao.queryForMatchingArgs(arg0);
    }

    @Override
    public T queryForSameId(T arg0) throws SQLException {
        dbAccess();
        return dao.queryForSameId(arg0);
    }

    /**
     * Only creating the raw results is checked; reading rows from the returned object afterwards
     * is not counted.
     */
    @Override
    public GenericRawResults<String[]> queryRaw(String arg0, String... arguments) throws SQLException {
        dbAccess();
        return dao.queryRaw(arg0, arguments);
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String arg0, RawRowMapper<UO> arg1, String... arguments) throws SQLException {
        dbAccess();
        return dao.queryRaw(arg0, arg1, arguments);
    }

    @Override
    public GenericRawResults<Object[]> queryRaw(String arg0, DataType[] arg1, String... arguments) throws SQLException {
        dbAccess();
        return dao.queryRaw(arg0, arg1, arguments);
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String arg0, DataType[] arg1, RawRowObjectMapper<UO> arg2, String... arguments) throws SQLException {
        dbAccess();
        return dao.queryRaw(arg0, arg1, arg2, arguments);
    }

    @Override
    public long queryRawValue(String arg0, String... arguments) throws SQLException {
        dbAccess();
        return dao.queryRawValue(arg0, arguments);
    }

    @Override
    public int refresh(T arg0) throws SQLException {
        dbAccess();
        return dao.refresh(arg0);
    }

    @Override
    public void rollBack(DatabaseConnection arg0) throws SQLException {
        // Unlike commit, a rollback is checked and counted, so it is refused on the main thread.
        dbAccess();
        dao.rollBack(arg0);
    }

    @Override
    public void setAutoCommit(boolean arg0) throws SQLException {
        // Changes how later accesses are counted: while auto-commit is off, isInsideBatchCall
        // reports true and accesses go to the batch counter.
        dao.setAutoCommit(arg0);
    }

    @Override
    public void setAutoCommit(DatabaseConnection arg0, boolean arg1) throws SQLException {
        dao.setAutoCommit(arg0, arg1);
    }

    @Override
    public void setObjectCache(boolean arg0) throws SQLException {
        // Cache settings are forwarded unchecked, since they change only the wrapped dao's
        // configuration.
        dao.setObjectCache(arg0);
    }

    @Override
    public void setObjectCache(ObjectCache arg0) throws SQLException {
        dao.setObjectCache(arg0);
    }

    @Override
    public void setObjectFactory(ObjectFactory<T> arg0) {
        dao.setObjectFactory(arg0);
    }

    @Override
    public DatabaseConnection startThreadConnection() throws SQLException {
        return dao.startThreadConnection();
    }

    @Override
    public int update(T arg0) throws SQLException {
        // Same reason building as create, so the entity's toString runs on every update.
        dbAccess("update " + arg0);
        return dao.update(arg0);
    }

    @Override
    public int update(PreparedUpdate<T> arg0) throws SQLException {
        dbAccess("update " + arg0);
        return dao.update(arg0);
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        // Returned unchecked; the update is checked only if its prepared form comes back through
        // update(PreparedUpdate).
        return dao.updateBuilder();
    }

    @Override
    public int updateId(T arg0, ID arg1) throws SQLException {
        dbAccess();
        // Checked and counted with the placeholder reason before the wrapped dao changes the id.
        return dao.updateId(arg0, arg1);
    }

    @Override
    public int updateRaw(String arg0, String... arguments) throws SQLException {
        dbAccess();
        // Checked once per statement; the arguments are forwarded as given.
        return dao.updateRaw(arg0, arguments);
    }

    /*
     * Does nothing in this wrapper.
     */
    public void cleanAndInsert(Collection<T> data) throws SQLException {
    }
	
}
