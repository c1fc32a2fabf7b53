/*
 * Configures the app's local SQLCipher database for the ORMLite-mapped model classes. It sets the
 * table set created on first install and registers, in the static block, update steps keyed by
 * schema version. The static block runs once when the class loads, so every step is registered
 * before any helper is constructed. onCreate hands the class list to the parent's createDB, and
 * onUpgrade hands the version pair to upgradeDB. onDowngrade reuses the upgrade path, and
 * resetForMarketChange empties every table except the three it keeps.
 */
package com.telnono.lubesphoenix.database;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.model.community.CommunityProfile;
import com.telnono.lubesphoenix.model.community.CommunityTag;
import com.telnono.lubesphoenix.model.community.InstagramUser;
import com.telnono.lubesphoenix.model.community.InstagramUserDetails;
import com.telnono.lubesphoenix.model.community.TwitterUser;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.AppNote;
import com.telnono.lubesphoenix.model.vehicle.Application;
import com.telnono.lubesphoenix.model.vehicle.CapacityObject;
import com.telnono.lubesphoenix.model.vehicle.CapacityOptions;
import com.telnono.lubesphoenix.model.vehicle.ChangeInterval;
import com.telnono.lubesphoenix.model.vehicle.EquipmentNote;
import com.telnono.lubesphoenix.model.vehicle.FuelType;
import com.telnono.lubesphoenix.model.vehicle.Product;
import com.telnono.lubesphoenix.model.vehicle.RecentSearch;
import com.telnono.lubesphoenix.model.vehicle.Series;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.wheretobuy.FilterUserType;
import com.cynovia.common.database.CommonDatabaseHelper;
import com.cynovia.common.model.global.BuyOnlineChina;
import com.cynovia.common.model.global.EquipmentType;
import com.cynovia.common.model.global.ExternalId;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;
import com.cynovia.common.model.urbanairship.NotificationsUA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class LubricantsDatabaseHelper extends CommonDatabaseHelper {

    /**
     * Opens the database under the fixed file name declared below.
     */
    public LubricantsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME);
    }

    static {

        // Each setUpdateRunnable call pairs a schema version number with a step whose body drops
        // the listed model tables. Versions 49, 53 and 54 get no step here. Version 47 drops only
        // the RobbinsVehicle table.
        setUpdateRunnable(47, new UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(RobbinsVehicle.class);
            }
        });

        // LocalConfig is dropped here and again at version 55, so both steps name it.
        setUpdateRunnable(48, new UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
                dbHelper.dropTables(BuyOnlineChina.class);
            }
        });

        // CommunityComment also appears in the version 52 step, and CommunityProfile stays in
        // tableList for recreation.
        setUpdateRunnable(50, new UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(CommunityComment.class);
                dbHelper.dropTables(CommunityProfile.class);
            }
        });

        // Version 51 drops only the TwitterUser table, which tableList still lists.
        setUpdateRunnable(51, new UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(TwitterUser.class);
            }
        });

        setUpdateRunnable(52, new UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(CommunityComment.class);
            }
        });

        // Version 55 drops a configuration table and two common-library lookup tables,
        // EquipmentType and ExternalId.
        setUpdateRunnable(55, new UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
                dbHelper.dropTables(EquipmentType.class);
                dbHelper.dropTables(ExternalId.class);
            }
        });
        // From here the nested interface is written qualified as
        // CommonDatabaseHelper.UpdateRunnable, the same type the earlier steps name without the
        // prefix.
        setUpdateRunnable(56, new CommonDatabaseHelper.UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(CapacityObject.class);
                dbHelper.dropTables(CapacityOptions.class);
                // Application is dropped here and again by the version 58 step.
                dbHelper.dropTables(Application.class);
            }
        });

        setUpdateRunnable(57, new CommonDatabaseHelper.UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                // Version 57 drops only the Vehicle table, which tableList still lists.
                dbHelper.dropTables(Vehicle.class);
            }
        });

        setUpdateRunnable(58, new CommonDatabaseHelper.UpdateRunnable() {

            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(Application.class);
            }
        });
    }

    /**
     * The file name is passed to the parent constructor, so changing it opens a different database
     * file.
     */
    private static final String DATABASE_NAME = "lubricants-ver1.db";

    /**
     * These are the classes handed to createDB on first install. The list mixes vehicle,
     * community, Robbins, news and where-to-buy models with types from the common library.
     */
    private Class<?>[] tableList = new Class<?>[] {
            Application.class,
            AppNote.class,
            EquipmentNote.class,
            ChangeInterval.class,
            FuelType.class,
            Product.class,
            Series.class,
            Vehicle.class,
            RecentSearch.class,
            InstagramUserDetails.class,
            InstagramUser.class,
            CommunityProfile.class,
            RobbinsAuthorization.class,
            RobbinsAccount.class,
            RobbinsGender.class,
            RobbinsVehicle.class,
            RobbinsReminder.class,
            LubricantsNews.class,
            WhereToBuy.class,
            FilterUserType.class,
            TwitterUser.class,
            CommunityPost.class,
            CommunityProfile.class,
            CommunityTag.class,
            EquipmentType.class,
            CapacityOptions.class,
            CapacityObject.class,
            ExternalId.class
    };

    /**
     * A version decrease is forwarded to the three-argument onUpgrade, so it takes the same path
     * as an increase instead of a separate one.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Copying into a new ArrayList gives createDB a resizable list apart from the tableList
        // array.
        super.createDB(db, connectionSource, new ArrayList<Class<?>>(Arrays.asList(tableList)));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // This helper adds no tables to the drop list; its per-version drops are the steps
        // registered in the static block.
        ArrayList<Class<?>> dropTables = new ArrayList<>();
        super.upgradeDB(db, connectionSource, oldVersion, newVersion, dropTables);
    }

    @Override
    public void resetForMarketChange() {
        // One-time messages, notifications and the market table survive a market change; every
        // other table returned by getAllTables is cleared.
        List<Class<?>> tables = getAllTables();
        tables.remove(OneTimeMessage.class);
        tables.remove(NotificationsUA.class);
        tables.remove(Market.class);
        clearTables(tables);
    }

    /**
     * Delegates unchanged to the parent implementation.
     */
    @Override
    public void createTableIfNotExists(Class<?> myClass) {
        super.createTableIfNotExists(myClass);
    }

}
