package com.telnono.mgcommon.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.mgcommon.util.MGLog;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base class of all data access objects.
 */
public class MGBaseDao<T, K>
{
    /**
     * The data access object.
     */
    protected Dao<T, K> dao;

    /**
     * Constructor
     */
    public MGBaseDao()
    {
        // A NullPointerException is taken to mean the helper does not exist yet, and it leaves dao
        // null. Any other failure becomes a RuntimeException naming the class.
        try
        {
        	// try getting the db instance
            this.dao = MGDatabaseHelper.getInstance().getDao( getDaoClass() );
            
        }catch(final NullPointerException e)
        {
        	// not instanciated
       }
        catch (final SQLException e)
        {   
            throw new RuntimeException( "class " + getDaoClass(), e );
        }
        catch (final Throwable t)
        {   
            throw new RuntimeException( "class " + getDaoClass(), t );
        }
    }

    /**
     * Constructor.
     * @param tableClass - Table class.
     */
    public MGBaseDao( final Class<T> tableClass )
    {
    	try
        {
    		// On SQLException a RuntimeException naming the class is thrown.
    		this.dao = DaoManager.createDao( MGDatabaseHelper.getInstance().getConnectionSource(), tableClass );
    	} catch ( final SQLException e )
    	{
    		throw new RuntimeException( "class " + tableClass, e );
    	}
    }

	/**
	 * Creates the data if it does not exist yet.
	 * @param data - Data.
	 * @throws SQLException 
	 */
    public T createIfNotExists(final T data) throws SQLException {
    	return this.dao.createIfNotExists( data );
    }

    /**
     * Gets the data access object.
     */
    public Dao<T, K> getDao()
    {
        return this.dao;
    }

    /**
     * Gets the element by id.
     * @param id - Id to use.
     */
    public T selectById( final K id) throws SQLException
    {
        return this.dao.queryForId( id );
    }

    /**
     * Gets the first element of the database.
     */
    public T selectFirst() throws SQLException
    {
        // Without an ORDER BY, the database chooses which row comes first.
        return this.dao.queryBuilder().queryForFirst();
    }

    /**
     * Gets the first element of the table ordered by a column.
     * @param column - Column to order.
     * @param desc - Sort descending.
     */
    public T selectFirst(final String column, final Boolean desc) throws SQLException
    {
        // desc=true orders descending. desc must not be null, because unboxing null throws
        // NullPointerException.
        return this.dao.queryBuilder().orderBy( column, !desc ).queryForFirst();
    }

    /**
     * Gets the all elements.
     */
    public List<T> selectAll() throws SQLException
    {
        return this.dao.queryForAll();
    }

    /**
     * Persist the object in database.
     * @param data - Data to store.
     * @throws SQLException 
     */
    public void createOrUpdate(final T data) throws SQLException
    {
        // The whole object graph is written inside one runInSingleTransaction call.
        runInSingleTransaction(new SingleTransactionRunnable() {
			@Override
			public void run() throws SQLException {
				
				createOrUpdate( data, null, dao, 0 );
			}
        	
        });
    }
    
    /**
     * Persist the object in the database.
     * 
     * @param data - Data to store.
     * @param parent - Parent of the data.
     * @param currentDao - Current dao.
     * @param level - Level.
     * @throws SQLException 
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(final T data, final Object parent, Dao<T, K> currentDao, int level) throws SQLException {
    	
		// For null data an empty status is returned. For saved data the result of
		// currentDao.createOrUpdate is returned.
		Dao.CreateOrUpdateStatus status = null;
    	
    	// Order matters. Foreign objects are saved before this row so their ids exist for its
    	// foreign columns. Collection children are saved after it so their back-references can
    	// point at its id.
    	if(data == null)
    	{
    		status = new Dao.CreateOrUpdateStatus(false, false, 0);
    	} 
    	else 
    	{
			// create or update foreign items first
			createOrUpdateRecursiveObjects(data, parent, level);
            
            // create table on the fly if not exists
            MGDatabaseHelper.getInstance().createTableIfNotExists(data.getClass());
            
            // create or update object
    		status = currentDao.createOrUpdate( data );
    		
    		// create or update collections
			createOrUpdateRecursiveCollections(data, parent, level);
    	}
    	
    	return status;
    }

    /**
     * Log the status
     * @param level - Level
     * @param text - Text
     */
    private static void log( final int level, final String text )
    {
    }
    
    /**
     * Recursive internal method of createOrUpdate
     * @param databaseObject
     */
    private void createOrUpdateRecursiveObjects(final Object databaseObject, final Object parent, final int level)
    {
    	log( level, "createOrUpdateRecursiveObjects " + databaseObject );
    	
    	// Objects whose class has no @DatabaseTable are not walked.
    	DatabaseTable dt = databaseObject.getClass().getAnnotation( DatabaseTable.class );
    	if( dt != null )
    	{
    		List<Field> dbFields = getDatabaseClassFields( databaseObject.getClass() );
    		
    		for( final Field field : dbFields )
    		{
    			DatabaseField databaseField = field.getAnnotation( DatabaseField.class );
    			
    			if( databaseField != null )
    			{	
	    			// Only foreign fields marked foreignAutoCreate are followed. Other foreign
	    			// fields are written as the stored reference only.
	    			if( databaseField.foreign() && databaseField.foreignAutoCreate() )
	    			{
	    				log( level, "- databaseField " + field.getName() );
				    	
	    				try
						{
	    					field.setAccessible( true );
    						Object firstChildObject = field.get( databaseObject );
    						field.setAccessible( false );

	    					if( firstChildObject != null )
	    					{
	    						// Only the direct caller is skipped, compared by reference, not by
	    						// id. This stops a child from recursing back into the parent that
	    						// reached it.
	    						if(firstChildObject == parent){
	    							// don't go up, deadlock
	    							log( level, "-- " + firstChildObject + ", " + parent );
	    						} else {
			    					// The child DAO uses the same connection source, so its writes
			    					// join the transaction opened by the outer call.
			    					Dao<Object, Object> tmpDao = DaoManager.createDao( this.dao.getConnectionSource(), (Class<Object>) firstChildObject.getClass() );
			    					// The cast to T is unchecked and erased at runtime, so a child
			    					// of any class passes through this generic method.
			    					createOrUpdate( (T) firstChildObject, databaseObject, (Dao<T, K>) tmpDao, level+1 );
	    						}
	    					}

	    				}
						catch ( final IllegalAccessException e )
						{
							throw new RuntimeException(e);
						}
						catch ( final IllegalArgumentException e )
						{
							throw new RuntimeException(e);
						}
						catch ( final SQLException e )
						{
							throw new RuntimeException(e);
						}
	    			}
    			
    			}
    		}
    	}
    }
    
    
    /**
     * Utility method to create or update each object in a foreign collection
     * Internal method for createorupdate
     * @param databaseObject
     */
    private void createOrUpdateRecursiveCollections(final Object databaseObject, final Object parent, final int level)
    {

    	log( level, "createOrUpdateRecursiveCollections " + databaseObject + ", " + parent );
    	DatabaseTable dt = databaseObject.getClass().getAnnotation( DatabaseTable.class );
    	if( dt != null )
    	{
    		List<Field> dbFields = getDatabaseClassFields( databaseObject.getClass() );
    		
    		for( final Field field : dbFields )
    		{	
    			ForeignCollectionField foreignCollectionField = field.getAnnotation( ForeignCollectionField.class );
    			if( foreignCollectionField != null )
    			{
    				log( level, "- foreignCollectionField " + field.getName() );
    				
    				Collection<Object> collection = null;
    				try
					{
						field.setAccessible( true );
						Object childObject = field.get( databaseObject );
						field.setAccessible( false );
						if( childObject != null ){
							
							collection = (Collection<Object>)childObject;
							log( level, "-- collection=" + collection.size() );
							// Each child gets its back-reference to this object set before it is
							// saved, so its foreign column holds this row's id.
							for ( final Object obj : collection )
							{
								// set parent reference in children
								
								setParentReference(obj, databaseObject, level);

								if(parent == obj){
	    							// don't go up, deadlock
	    							log( level, "--- createOrUpdateRecursive not deadlocking" );
	    						} else {
				    				Dao<Object, Object> tmpDao = DaoManager.createDao( this.dao.getConnectionSource(), (Class<Object>) obj.getClass() );
									
	    							createOrUpdate( (T) obj, databaseObject, (Dao<T, K>) tmpDao, level+1 );
	    						}
								
							}
						}
					}
					catch ( final IllegalAccessException e )
					{
						// As in the foreign-field pass, failures here are rethrown, so the
						// enclosing save fails.
						throw new RuntimeException(e);
					}
					catch ( final IllegalArgumentException e )
					{
						throw new RuntimeException(e);
					}
					catch ( final SQLException e )
					{
						throw new RuntimeException(e);
					}
    			}
    		}
    	}
    }
    
    /**
     * Internal method to set a parent reference for creating foreign collection items
     * @param object
     * @param dbObject
     * @throws IllegalAccessException
     */
    private void setParentReference(final Object object, final Object dbObject, final int level)
    throws IllegalAccessException {
    	
    	for( final Field subf : getDatabaseClassFields( object.getClass() ) )
    	{
    		// Matches on the exact class name of the parent, so a field typed as a superclass or
    		// interface is not set. Only the first match is set: own fields come before superclass
    		// fields.
    		if (subf.getType().getName().equals(dbObject.getClass().getName())){
    			subf.setAccessible( true );
    			subf.set( object, dbObject );
    			subf.setAccessible( false );
    			log( level, "--- setParentReference: " + object + " ---> " + dbObject );
    			break;
    		}
    	}
    	
    	
    }
    
    /**
     * Creates the object
     * @param object - Object to create.
     * @throws SQLException 
     */
    public void create(final T object) throws SQLException
    {
        dao.create( object );
    }
    
    /**
     * Delete object
     * @param object - Object to delete.
     * @throws SQLException
     */
    public final void delete(final T object) throws SQLException
    {
        dao.delete( object );
    }
    
    /**
     * Update the object
     * @param object Object to update.
     * @throws SQLException 
     */
    public void update(final T object) throws SQLException
    {
        dao.update( object );
    }
    
    /**
     * Creates the list of objects
     * @param elements Objects to create.
     */
    public final void create(final List<T> elements) throws SQLException
    {
    	try
		{
			// Any exception inside the batch is rethrown as an SQLException.
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for( final T element : elements )
			        {
			        	dao.create( element );
			        }
					return null;
				}
				});
		}
		catch ( final Exception e )
		{
			throw new SQLException( e );
		}
    }
    
    /**
     * Persist the objects in database.
     * @param elements Elements to store on database.
     */
    public void createOrUpdate(final List<T> elements) throws SQLException
    {
    try
		{
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for( final T element : elements )
			        {
			        	// Each element takes the recursive path. If auto-commit is already off
			        	// inside the batch, runInSingleTransaction leaves it unchanged.
			        	createOrUpdate( element );
			        }
					return null;
				}
				});
		}
		catch ( final Exception e )
		{
			throw new SQLException( e );
		}
    }

    
    
    /**
     * Persist the object in database.
     * @param object Element to store on database.
     * @throws SQLException 
     */
    public void createOrUpdateNonRecursive(final T object) throws SQLException
    {
    	dao.createOrUpdate( object );
    }
    
    
    /**
     * Persist the objects in database.
     * @param elements Elements to store on database.
     */
    public void createOrUpdateNonRecursive(final List<T> elements) throws SQLException
    {
		try
		{
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for( final T element : elements )
			        {
						createOrUpdateNonRecursive( element );
			        }
					return null;
				}
				});
		}
		catch ( final Exception e )
		{
			throw new SQLException( e );
		}
    }
    
    /**
     * Clear all elements from database and after store new ones.
     * @param object Element to store on database.
     * @throws SQLException 
     */
    public void cleanAndInsertCascade(final T object, boolean allRows) throws SQLException
    {
        // The delete and the save run inside one runInSingleTransaction call.
        runInSingleTransaction(new SingleTransactionRunnable() {
			@Override
			public void run() throws SQLException {
				deleteCascade( object, allRows );
				createOrUpdate( object );
			}
        });
    }
    
    /**
     * Clear all elements from database and after store new ones.
     * @param elements Elements to store on database.
     * @throws SQLException 
     */
    public void cleanAndInsert(final List<T> elements) throws SQLException
    {
		try
		{
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					// The whole table is emptied, then elements are inserted with create, not
					// recursively. Any failure surfaces as an SQLException carrying the original
					// cause.
					dao.deleteBuilder().delete();
			        for( final T element : elements )
			        {
			        	dao.create( element );
			        }
					return null;
				}
			});
		}
		catch ( final Exception e )
		{
			throw new SQLException( e );
		}
    }
    
    /**
     * Clear all elements from database and after store.
     * @param element Element to store on database.
     * @throws SQLException 
     */
    public void cleanAndInsert(final T element) throws SQLException
    {
		try
		{
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					dao.deleteBuilder().delete();
			        dao.create( element );
					return null;
				}
			});
		}
		catch ( final Exception e1 )
		{
			throw new SQLException( e1 );
		}
    }
    
    /**
     * Delete a list.
     * @param list List.
     * @throws SQLException 
     */
    public void delete(final List<T> list) throws SQLException
    {
		try
		{
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
				for(T element:list)
					dao.delete( element );
					return null;
				}
				});
		}
		catch ( final Exception e )
		{
			throw new SQLException( e );
		}
    }

    /**
     * Delete a collection with cascade.
     * @param collection Collection.
     * @param allRows True if all rows.
     * @throws SQLException 
     */
    public void deleteCollectionCascade( final List<?> collection, boolean allRows ) throws SQLException {
        runInSingleTransaction(new SingleTransactionRunnable() {
			@Override
			public void run() throws SQLException {
				
		        if(allRows) {
		        	// With allRows, one element is enough because deleteCascade empties whole
		        	// tables. An empty list deletes nothing.
		        	if(collection.size() > 0) {
		        		deleteCascade(collection.iterator().next(), allRows);
		        	}
		        } else {
		        	for(Object o : collection) {
		        		deleteCascade(o, allRows);
		        	}
		        }
			}
        	
        });
	}
    
    /**
     * Runs a runnable in a single transaction if not already from outside.
     * @param runnable Runnable.
     */
    private void runInSingleTransaction(SingleTransactionRunnable runnable) throws SQLException {
    	// Auto-commit is turned off only if it was on, and is turned back on afterwards, which
    	// commits. On failure the work is rolled back first and the exception is rethrown. If a
    	// caller already turned it off, that caller decides when to commit.
    	DatabaseConnection conn = this.dao.getConnectionSource().getReadWriteConnection();
    	boolean autoCommitAtStart = conn.isAutoCommit();
    	if(autoCommitAtStart)  {
    		this.dao.getConnectionSource().getReadWriteConnection().setAutoCommit(false);
    	}
    	boolean success = false;
    	try {
    		runnable.run();
    		success = true;
    	} finally {
    		if(autoCommitAtStart) {
    			if(!success) {
    				conn.rollback(null);
    			}
	        	this.dao.getConnectionSource().getReadWriteConnection().setAutoCommit(true); 
	        } 
		} 
	}

	/**
     * Runnable to execute single transaction.
     */
    private interface SingleTransactionRunnable{
    	void run() throws SQLException;
    }
    
    /**
     * Delete a dao item including all fk tables.
     * @param object Object to delete.
     * @param allRows
     * @throws SQLException 
     */
    public void deleteCascade( final Object object, final boolean allRows ) throws SQLException
    {
    	runInSingleTransaction(new SingleTransactionRunnable() {
			@Override
			public void run() throws SQLException {
				
		    	// Children and referenced rows are deleted before this object. With allRows, each
		    	// affected table is emptied and then this DAO's whole table.
		    	deleteCascade( object, null, allRows, 0 );
		        // after recursively removed children, we delete the parent
		        if(allRows) {
		        	MGBaseDao.this.dao.deleteBuilder().delete();
		        } else {
		        	MGBaseDao.this.dao.delete( (T) object );
		        }
			}
    	});
    	
    }
    
    /**
     * Delete a dao item including all fk tables.
     * @param object Object to delete.
     * @param parent
     * @param allRows
     * @param level
     */
    private void deleteCascade(final Object object, Object parent, final boolean allRows, int level)
    {
    	deleteRecursive( object, parent, allRows, level );
    }
    
    /**
     * Delete recursive for the object.
     * @param databaseObject
     * @param allRows
     */
    @SuppressWarnings( "unchecked" )
	private void deleteRecursive(final Object databaseObject, final Object parent, final boolean allRows, final int level)
    {
    	logDelete( level, "deleteRecursive " + databaseObject );
    	
    	// check if DatabaseTable
    	DatabaseTable dt = databaseObject.getClass().getAnnotation( DatabaseTable.class );
    	// A non-table object gets only a warning, and its fields are not walked. The public
    	// deleteCascade still deletes it through this DAO.
    	if( dt == null )
    	{
    		// NO database table
    		MGLog.w( "DB",  databaseObject.getClass()+ " is not a db table!" );
    	}
    	else
    	{
    		List<Field> dbFields = getDatabaseClassFields( databaseObject.getClass() );
    		for( final Field field : dbFields )
    		{
    			DatabaseField databaseField = field.getAnnotation( DatabaseField.class );
    			ForeignCollectionField databaseCollectionField = field.getAnnotation( ForeignCollectionField.class );
    			
    			if( databaseCollectionField != null ) {
	
    				// access the value of field and check if it is an Object, List or Collection
    				Collection<Object> collection = null;
					field.setAccessible( true );
					try
					{
    						Object childObject = field.get( databaseObject );
    						field.setAccessible( false );
    						if( childObject != null ){
    							
    							collection = (Collection<Object>)childObject;
    							for ( final Object obj : collection )
    							{
	    							// Skips the object that led here, compared by reference, so a
	    							// child does not recurse back into its parent.
	    							if(parent == obj){
	        							// don't go up, deadlock
	        							logDeleteCollection( level, "--- recursiveDelete not deadlocking" );
	        						} else {
    								Dao<Object, Object> tmpDao = DaoManager.createDao( this.dao.getConnectionSource(), (Class<Object>) obj.getClass() );
    								deleteRecursive( obj, databaseObject, allRows, level+1 );
    									
    								logDeleteCollection( level, "- deleting " + obj.getClass().getName() + " from " + databaseObject.getClass().getName() + "." + field.getName() + " (collection)" );
    									
	    								// With allRows, the child's whole table is emptied after
	    								// recursing into the first element only, so the loop stops
	    								// there.
	    								if(allRows) {
	    									tmpDao.deleteBuilder().delete();
	    									break;
	    								} else {
	    									tmpDao.delete( obj ); 
	    								}
	        						}
	    								
    							}
    						}
    							else
    						{
    							logDeleteCollection( level, "- " + databaseObject.getClass().getName() + "." + field.getName() + " is null!" );
    						}
    						
    					}
					catch ( final IllegalAccessException e )
					{
						e.printStackTrace();
						throw new RuntimeException(e);
					}
					catch ( final IllegalArgumentException e )
					{
						e.printStackTrace();
						throw new RuntimeException(e);
					}
					catch ( final SQLException e )
					{
						e.printStackTrace();
						throw new RuntimeException(e);
					}
	    			}
    			
    			// check if this is a database class/field and starts recursion
			    
    				
    			if( databaseField != null )
			    {
	    			// The referenced row is deleted as well, after its own children. With allRows,
	    			// its whole table is emptied.
	    			if( databaseField.foreign() && databaseField.foreignAutoCreate() )
	    			{
	    				
	    				logDelete( level, "- databaseField " + field.getName() );
				    	
	    				try
						{
	    					field.setAccessible( true );
    						Object firstChildObject = field.get( databaseObject );
    						field.setAccessible( false );

	    					if( firstChildObject != null )
	    					{
	    						if(firstChildObject == parent){
	    							// don't go up, deadlock
	    							logDelete( level, "-- " + firstChildObject + ", " + parent );
	    						} else {
			    					Dao<Object, Object> tmpDao = DaoManager.createDao( this.dao.getConnectionSource(), (Class<Object>) firstChildObject.getClass() );
			    					deleteRecursive( firstChildObject, databaseObject, allRows, level+1 );
			    					if(allRows) {
			    						tmpDao.deleteBuilder().delete();
			    					} else {
			    						tmpDao.delete( firstChildObject );
			    					}
	    						}
	    					}

	    				}
						catch ( final IllegalAccessException e )
						{
							e.printStackTrace();
							throw new RuntimeException(e);
						}
						catch ( final IllegalArgumentException e )
						{
							e.printStackTrace();
							throw new RuntimeException(e);
						}
						catch ( final SQLException e )
						{
							e.printStackTrace();
							throw new RuntimeException(e);
						}
	    			}
	    		}
    		}
    	}
    }
    
	/**
	 * Gets all database class fields for the given class (include all database fields from super classes
	 * if the super class has a @DatabaseTable annotation).
	 * @return List<Field> list with all fields of the class.
	 */
	public static List<Field> getDatabaseClassFields( Class<?> startClass ) {
	    // Collects all declared fields, static ones included, with own fields first. Superclasses
	    // are added only while each one has @DatabaseTable. Example: for C extends B
	    // (@DatabaseTable) extends A (unannotated), the result is the fields of C, then those of
	    // B, and none of A.
	    List<Field> entityFields = new ArrayList<Field>();
	    entityFields.addAll( Arrays.asList( startClass.getDeclaredFields() ) );
	    Class<?> superClass = startClass.getSuperclass();
	    if(superClass != null && superClass.getAnnotation( DatabaseTable.class ) != null) {
	    	entityFields.addAll( getDatabaseClassFields( superClass ) );
	    }
	    return entityFields;
	}

    
    /**
     * log deleteRecursive text about a foreign collection
     * @param level level to log
     * @param text
     */
    private static void logDeleteCollection(int level, String text)
    {
    }
    
    /**
     * log text
     * @param level level to log
     * @param text
     */
    private static void logDelete(int level, String text)
    {
    }
    
    /**
     * Delete all elements
     * @throws SQLException 
     */
    public void deleteAll() throws SQLException
    {
        // Not cascading: rows in other tables that reference these rows are left as they are.
        this.dao.deleteBuilder().delete();
    }
    
    /**
     * @return Class of T.
     */
    private Class<T> getDaoClass() {
        // For class UserDao extends MGBaseDao<User, Long>, this returns User.class. A subclass of
        // UserDao gets a non-parameterized superclass here, and the cast throws
        // ClassCastException.
        Type type = getClass().getGenericSuperclass();
        return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
    
    /**
     * Indicates whether the table exists.
     * @return true if exists.
     */
    public boolean isTableExists() {
    	// Returns false both when the table is absent and when the check itself fails.
    	boolean isTableExists=false;
    	try {
			isTableExists=this.dao.isTableExists();
		} catch ( final SQLException e1 ) {
			e1.printStackTrace();
		}
    	return isTableExists;
    }
}
