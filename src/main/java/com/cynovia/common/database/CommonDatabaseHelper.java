/*
 * Shared base for the app's SQLCipher database helpers, built on ORMLite through the
 * MGDatabaseHelper base class. It adds a fixed list of model tables to whatever table list a
 * subclass passes in, both when the database is first created and when the full table list is
 * requested. It also keeps a static registry of schema upgrade steps keyed by schema version,
 * filled in the static initializer below. On an upgrade, it runs every registered step whose
 * version falls after the old version and up to the new one. It then drops the Timestamp table and
 * hands control to the base upgrade. Concrete subclasses supply the database name and implement
 * resetForMarketChange.
 */
package com.cynovia.common.database;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telnono.mgcommon.database.MGDatabaseHelper;
import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.model.SolLoyalty;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.model.global.AboutFaq;
import com.cynovia.common.model.global.AboutFaqQuestion;
import com.cynovia.common.model.global.AdvanceOffer;
import com.cynovia.common.model.global.AppVersion;
import com.cynovia.common.model.global.AppVersionInfo;
import com.cynovia.common.model.global.BuyOnline;
import com.cynovia.common.model.global.BuyOnlineChina;
import com.cynovia.common.model.global.Community;
import com.cynovia.common.model.global.ConnectShell;
import com.cynovia.common.model.global.Content;
import com.cynovia.common.model.global.CustomerService;
import com.cynovia.common.model.global.DecomissionImage;
import com.cynovia.common.model.global.Faq;
import com.cynovia.common.model.global.FaqQuestion;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FrnConfig;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.HelpFaq;
import com.cynovia.common.model.global.HelpFaqQuestion;
import com.cynovia.common.model.global.LegalContentItem;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.LocalConfigLubematch;
import com.cynovia.common.model.global.LocalConfigMotorist;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.global.MiGarageItem;
import com.cynovia.common.model.global.MotoristSection;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.global.NewsAndProducts;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.global.SharingUrl;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.global.SocialMedia;
import com.cynovia.common.model.global.TellShellConfig;
import com.cynovia.common.model.global.TermsAndConditions;
import com.cynovia.common.model.global.TranslationRow;
import com.cynovia.common.model.global.VrnSearch;
import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.common.model.global.WalkthroughItemStep;
import com.cynovia.common.model.global.Warranty;
import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.global.stationlocator.CardHolder;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.model.global.stationlocator.StationLocator;
import com.cynovia.common.model.global.stationlocator.VehicleType;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsUserApplication;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.model.stationlocator.Address;
import com.cynovia.common.model.stationlocator.Route;
import com.cynovia.common.model.stationlocator.Search;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.model.stationlocator.StationAmenity;
import com.cynovia.common.model.stationlocator.StationFuel;
import com.cynovia.common.model.urbanairship.NotificationsUA;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * Subclasses pass their own table classes into createDB and upgradeDB. They may add their own
 * upgrade steps with setUpdateRunnable from a static initializer, which runs before any instance
 * exists and therefore before any upgrade.
 */
public abstract class CommonDatabaseHelper extends MGDatabaseHelper {
    /**
     * Schema version handed to the base helper. upgradeDB only runs steps whose key is at most the
     * new version, so a step registered under 63 stays inert until this becomes 63 or more. For
     * example, a device on 61 that receives 62 runs only the step keyed 62.
     */
    private static final int DATABASE_VERSION = 62;
    /**
     * Model classes whose tables every app built on this helper shares. The same array is appended
     * in createDB and in getAllTables, so a class added here is both created on a fresh install
     * and included in the table list.
     */
    protected static final Class<?>[] commonTableList = {
            CurrentContext.class,

            /********** STATION LOCATOR ********/
            Station.class,
            Market.class,

            Fuel.class,
            Amenity.class,

            OneTimeMessage.class,

            AppVersion.class,
            TranslationRow.class,
            SocialMedia.class,
            CustomerService.class,
            ShellApp.class,
            LocalConfig.class,
            GlobalConfig.class,
            Feature.class,
            TermsAndConditions.class,

            /********* ROBBINS STAFF ***********/
            RobbinsAnonymousUserSettings.class,
            RobbinsAnonymousUser.class,
            RobbinsDevice.class,
            RobbinsFlag.class,
            FaqQuestion.class,
            Faq.class,
            AboutFaqQuestion.class,
            AboutFaq.class,
            HelpFaqQuestion.class,
            HelpFaq.class,
            MotoristType.class,
            RobbinsUserApplication.class,
            RobbinsUserType.class,

            /********** STATION LOCATOR ********/
            StationLocator.class,

            SolLoyalty.class,
            NotificationsUA.class,
            FrnConfig.class,

            AppVersionInfo.class,
            WalkthroughItem.class,
            WalkthroughItemStep.class,

            Timestamp.class,
            Route.class,
            Address.class,
            MiGarageItem.class,
            LegalContentItem.class,

            /*** Content Provider ***/
            Content.class,
            TellShellConfig.class,
            AdvanceOffer.class,
            SharingUrl.class,
            Search.class,
            StationFuel.class,
            StationAmenity.class,
            CardHolder.class,
            VehicleType.class,
            ShopOfferItem.class,
            Warranty.class,
            VrnSearch.class,
            ReminderType.class,
            ConnectShell.class,
            LocalConfigMotorist.class,
            LocalConfigLubematch.class,
            WhereToBuy.class,
            LoginType.class,
            NewsAndProducts.class,
            MotoristSection.class,
            BuyOnline.class,
            CommunityTopic.class,
            Community.class,
            BuyOnlineChina.class,
            DecomissionImage.class
    };

    /**
     * Upgrade steps keyed by the schema version they move the database to, with possibly several
     * steps per version. The map is static, so it is shared by all instances and all subclasses.
     * Entries registered by a subclass run alongside these common ones.
     */
    private static Map<Integer, List<UpdateRunnable>> updateRunnable = new HashMap<>();
    /**
     * Location of the database file, resolved once from the context in the constructor. It is
     * returned as is by getDatabaseFile.
     */
    private File dbFile;

    static {
        // Crossing version 3 discards the stored rows of these four tables by dropping them.
        // dropTables ignores a table that is not present, so a database created without one of
        // them still upgrades.
        setUpdateRunnable(3, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(Fuel.class, Amenity.class, StationLocator.class, MotoristType.class);
            }
        });

        setUpdateRunnable(6, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(StationFuel.class);
            }
        });

        setUpdateRunnable(7, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(StationAmenity.class);
            }
        });


        // Several versions (9, 10, 12, 20 and more) drop LocalConfig again. An upgrade spanning
        // many versions, for example from 8 to 62, runs each of these drops, and repeated drops
        // are harmless because failures are swallowed.
        setUpdateRunnable(9, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(10, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(12, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(13, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(CardHolder.class, VehicleType.class);
            }
        });

        setUpdateRunnable(14, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(MotoristType.class);
            }
        });

        setUpdateRunnable(16, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(Market.class);
            }
        });

        // MGRequestCache comes from the shared library and is not in commonTableList, so this step
        // clears the request cache table at version 17.
        setUpdateRunnable(17, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(MGRequestCache.class);
            }
        });

        setUpdateRunnable(20, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(21, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(22, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(GlobalConfig.class);
            }
        });

        setUpdateRunnable(23, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(GlobalConfig.class);
            }
        });

        setUpdateRunnable(24, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(WhereToBuy.class);
            }
        });

        setUpdateRunnable(25, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LegalContentItem.class);
            }
        });

        setUpdateRunnable(26, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        // Three separate calls have the same effect as one call with three classes. Each drop is
        // independent, and a failure on one does not stop the next.
        setUpdateRunnable(27, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(GlobalConfig.class);
                dbHelper.dropTables(LocalConfig.class);
                dbHelper.dropTables(ReminderType.class);
            }
        });

        setUpdateRunnable(28, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(GlobalConfig.class);
                dbHelper.dropTables(LocalConfig.class);
                dbHelper.dropTables(ReminderType.class);
            }
        });

        setUpdateRunnable(29, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(30, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(ReminderType.class);
            }
        });

        setUpdateRunnable(31, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(32, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(Station.class);
            }
        });

        setUpdateRunnable(33, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
                dbHelper.dropTables(LoginType.class);
            }
        });

        setUpdateRunnable(34, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(MotoristSection.class);
                dbHelper.dropTables(GlobalConfig.class);
            }
        });

        setUpdateRunnable(35, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(ShopOfferItem.class);
            }
        });

        setUpdateRunnable(36, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });

        setUpdateRunnable(37, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(SolLoyalty.class);
            }
        });
        setUpdateRunnable(38, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LoginType.class, LocalConfig.class);
            }
        });
        // Adds the timeFormat column in place instead of dropping LocalConfig, so rows already
        // stored keep their data and get NULL in the new column. Any failure, such as SQLite
        // rejecting a column that already exists, is only printed so the remaining upgrade steps
        // still run.
        setUpdateRunnable(39, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                try {
                    dbHelper.getDao(LocalConfig.class).executeRaw("ALTER TABLE `LocalConfig` " +
                            "ADD COLUMN timeFormat TEXT;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setUpdateRunnable(40, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(MotoristType.class, LocalConfig.class, GlobalConfig.class);
            }
        });
        setUpdateRunnable(41, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfigLubematch.class);
            }
        });
        setUpdateRunnable(42, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(MotoristType.class, LocalConfig.class, GlobalConfig.class);
            }
        });
        setUpdateRunnable(43, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });
        setUpdateRunnable(44, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class);
            }
        });
        setUpdateRunnable(45, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(ReminderType.class);
            }
        });
        setUpdateRunnable(46, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class, Community.class);
            }
        });
        setUpdateRunnable(49, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(LocalConfig.class, BuyOnlineChina.class);
            }
        });
        setUpdateRunnable(53, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                dbHelper.dropTables(RobbinsAnonymousUser.class);
            }
        });
        setUpdateRunnable(54, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                try {
                    // Debug log marking that the version 54 column addition is being attempted.
                    Log.d("DbFeedback", "update db with app feedback email");
                    dbHelper.getDao(LocalConfig.class).executeRaw("ALTER TABLE `LocalConfig` " +
                            "ADD COLUMN applicationFeedbackEmail TEXT;");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        setUpdateRunnable(60, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                try {
                    // DEFAULT 0 gives every existing LocalConfig row the value 0 in the new column
                    // instead of NULL.
                    dbHelper.getDao(LocalConfig.class).executeRaw("ALTER TABLE `LocalConfig` " +
                            "ADD COLUMN showEuroshellCardSelector BOOLEAN DEFAULT 0;");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        setUpdateRunnable(61, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                try {
                    // A nullable integer column holding an id. Rows that exist before the upgrade
                    // carry NULL until they are written again.
                    dbHelper.getDao(LocalConfig.class).executeRaw("ALTER TABLE `LocalConfig` " +
                            "ADD COLUMN decomissionImage_id INTEGER NULL;");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });
        setUpdateRunnable(62, new UpdateRunnable() {
            @Override
            public void update(CommonDatabaseHelper dbHelper) {
                // The Walkthrough back references of WalkthroughItem. Rows that already exist get
                // NULL in these columns.
                for (String list : new String[]{"advanceOffers", "airMiles", "facebookSharing", "miGarage", "newsProducts", "qrCodeRepresentation", "solLoyalty", "stationLocator", "tellShell", "twitterSharing"}) {
                    // The try sits inside the loop, so a failure on one column, for instance one
                    // that already exists, does not skip the remaining names.
                    try {
                        // The column name is the list entry plus the suffix "Walkthrough_id". For
                        // example, "miGarage" gives miGarageWalkthrough_id, and the ten entries
                        // give ten columns.
                        dbHelper.getDao(WalkthroughItem.class).executeRaw("ALTER TABLE `WalkthroughItem` " +
                                "ADD COLUMN " + list + "Walkthrough_id INTEGER NULL;");
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Creates the list for a version on first use, then appends. Steps registered under the same
     * version are kept in an ArrayList and run in the order they were added. For example, two
     * calls with version 27 leave two entries that both run on an upgrade across 27.
     */
    protected static void setUpdateRunnable(Integer version, UpdateRunnable r) {
        if(!updateRunnable.containsKey(version)) {
            updateRunnable.put(version, new ArrayList<UpdateRunnable>());
        }
        updateRunnable.get(version).add(r);
    }

    /**
     * Passes DATABASE_VERSION so the base class can detect an older on-disk schema.
     * getDatabasePath only resolves the path and does not create the file.
     */
    public CommonDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, DATABASE_VERSION);
        dbFile = context.getDatabasePath(databaseName);
    }

    /**
     * Adds the common tables to the caller's list before the base class creates the tables. The
     * list is modified in place, so it must be a growable list. A fixed-size list such as one from
     * Arrays.asList throws UnsupportedOperationException on addAll.
     */
    @Override
    protected void createDB(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, List<Class<?>> tableList) {
        tableList.addAll(Arrays.asList(commonTableList));
        super.createDB(sqLiteDatabase, connectionSource, tableList);
    }

    /**
     * Drops each given table through the inherited connectionSource, and an empty argument list
     * does nothing. dropTable is called with ignoreErrors set to true, and both checked
     * SQLException and SQLCipher's SQLiteException are caught. A missing table or a failed drop is
     * therefore logged only by the preceding debug line, and the loop moves on to the next class.
     */
    public void dropTables(Class<?>... list) {
        for (Class<?> clazz : list) {
            MGLog.d("Database", "Drop table " + clazz.getName());
            try {
                TableUtils.dropTable(connectionSource, clazz, true);
            } catch (SQLiteException | SQLException e) {
                //Not important, table maybe doesnt exist.
            }
        }
    }

    /**
     * Upgrade steps are selected by version range before the base upgrade runs. Because the
     * registry is a HashMap, keySet gives no guaranteed order. Steps for different versions can
     * therefore run in any order relative to each other, and only steps within one version keep
     * their registration order.
     */
    @Override
    public void upgradeDB(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion, List<Class<?>> list) {
        MGLog.d("DbUpgrade", "upgradeDB " + oldVersion + " -> " + newVersion);
        for (Integer i : updateRunnable.keySet()) {
            // A step runs when its version is above the old version and not above the new one. For
            // example, moving from 58 to 62 runs the steps at 60, 61 and 62 but not 54 or 53. If
            // the old version is equal to or above the new one, no step runs.
            if (oldVersion < i && newVersion >= i) {
                List<UpdateRunnable> rList = updateRunnable.get(i);
                if (rList != null) {
                    for (UpdateRunnable r : rList) {
                        MGLog.d("DbUpgrade", "Running update for " + i);
                        // Each step receives this instance, so the shared static step objects act
                        // on the helper that is actually being upgraded.
                        r.update(this);
                    }
                }
            }
        }

        //always needed
        dropTables(Timestamp.class);

        // Runs only after the registered steps and after the Timestamp table is dropped. The
        // Timestamp table is dropped on every upgrade, whatever the versions involved.
        super.upgradeDB(sqLiteDatabase, connectionSource, oldVersion, newVersion, list);
    }

    @Override
    public void createTableIfNotExists(Class<?> clazz) {
        super.createTableIfNotExists(clazz);
    }

    /**
     * Returns the base class list with the common tables appended, so the list returned by super
     * must accept additions.
     */
    @Override
    protected List<Class<?>> getAllTables() {
        List<Class<?>> result = super.getAllTables();
        result.addAll(Arrays.asList(commonTableList));
        return result;
    }

    /**
     * Each concrete helper must implement this. Nothing in this class calls it.
     */
    public abstract void resetForMarketChange();

    /**
     * Returns the path resolved in the constructor, which may point to a file that does not exist
     * yet.
     */
    public File getDatabaseFile() {
        return dbFile;
    }

    /**
     * A single-method callback for one upgrade step. The helper is passed in rather than captured,
     * which lets the steps be created once in a static initializer and reused by any instance.
     */
    public interface UpdateRunnable {
        void update(CommonDatabaseHelper dbHelper);
    }
}
