/*
 * Creates and drops the app's SQLite schema for greenDAO and hands out sessions over it.
 * createAllTables and dropAllTables pass one flag to each listed DAO's static createTable or
 * dropTable. The constructor registers the same DAO classes in the same order, so a new table has
 * to be added to all three lists. OpenHelper ties the database file to SCHEMA_VERSION and builds
 * every table on first open, and DevOpenHelper handles a version change by dropping everything and
 * rebuilding. A DaoMaster is built over an already opened database, and newSession wraps that
 * database together with the configurations the registrations collected.
 */
package com.lorlatra.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 296).
 */
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to both SQLiteOpenHelper and AbstractDaoMaster. Android compares it with the version
	 * stored in the file: a file at 295 opened by this code triggers onUpgrade(db, 295, 296),
	 * while a higher stored number goes to onDowngrade, which OpenHelper leaves at the platform
	 * default that throws.
	 */
	public static final int SCHEMA_VERSION = 296;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// Each call runs one CREATE TABLE statement. With ifNotExists false, a table that already
		// exists makes execSQL throw and the later tables are not created, so callers on a
		// database that may already hold some tables should pass true.
		SearchCommunityModelDao.createTable(db, ifNotExists);
		SearchHouseParamsRegionDao.createTable(db, ifNotExists);
		SearchHouseParamsLocalDao.createTable(db, ifNotExists);
		SearchHouseParamsLineDao.createTable(db, ifNotExists);
		SearchHouseParamsStationDao.createTable(db, ifNotExists);
		SearchHouseParamsDao.createTable(db, ifNotExists);
		SearchHouseHotLocalDao.createTable(db, ifNotExists);
		SearchPoiHistoryDao.createTable(db, ifNotExists);
		ConfigModelDao.createTable(db, ifNotExists);
		UserModelDao.createTable(db, ifNotExists);
		UserInformationModelDao.createTable(db, ifNotExists);
		TagModelDao.createTable(db, ifNotExists);
		GallaryListModelDao.createTable(db, ifNotExists);
		IndustryModelDao.createTable(db, ifNotExists);
		ImageModelDao.createTable(db, ifNotExists);
		HouseImgModelDao.createTable(db, ifNotExists);
		TrafficModelDao.createTable(db, ifNotExists);
		LivingNearByModelDao.createTable(db, ifNotExists);
		HouseExtensionDao.createTable(db, ifNotExists);
		landlordUserInfoModelDao.createTable(db, ifNotExists);
		HouseDetailModelDao.createTable(db, ifNotExists);
		PayCycleDao.createTable(db, ifNotExists);
		PayCycleByDao.createTable(db, ifNotExists);
		SearchHouseDetailModelDao.createTable(db, ifNotExists);
		PublishHouseDetailStatusDao.createTable(db, ifNotExists);
		PublishHouseDetailDao.createTable(db, ifNotExists);
		HouseReserveModelDao.createTable(db, ifNotExists);
		SystemMsgModelDao.createTable(db, ifNotExists);
		LivingAreaModelDao.createTable(db, ifNotExists);
		ArticleDetailModelDao.createTable(db, ifNotExists);
		AppUpdateModelDao.createTable(db, ifNotExists);
		HousePayPriceModelDao.createTable(db, ifNotExists);
		HouseBriefModelDao.createTable(db, ifNotExists);
		HouseContactModelDao.createTable(db, ifNotExists);
		HouseConfigureModelDao.createTable(db, ifNotExists);
		HouseDetailAuditModelDao.createTable(db, ifNotExists);
		MyAccountInformationModelDao.createTable(db, ifNotExists);
		MyAccountBalanceModelDao.createTable(db, ifNotExists);
		BankInformationModelDao.createTable(db, ifNotExists);
		UserSimpleModelDao.createTable(db, ifNotExists);
		BespeakInformationModelDao.createTable(db, ifNotExists);
		HouseContractInformationModelDao.createTable(db, ifNotExists);
		HouseOrderInformationModelDao.createTable(db, ifNotExists);
		CancelContractInformationModelDao.createTable(db, ifNotExists);
		OffHouseInformationModelDao.createTable(db, ifNotExists);
		MessageItemModelDao.createTable(db, ifNotExists);
		PublishHouseFailureModelDao.createTable(db, ifNotExists);
		FindTenantModelDao.createTable(db, ifNotExists);
		ConfigDataDao.createTable(db, ifNotExists);
		CityModelDao.createTable(db, ifNotExists);
		ContractDetailDao.createTable(db, ifNotExists);
		CheckPersonResponDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, the first table that is absent makes execSQL throw and leaves every
		// later table in place.
		SearchCommunityModelDao.dropTable(db, ifExists);
		SearchHouseParamsRegionDao.dropTable(db, ifExists);
		SearchHouseParamsLocalDao.dropTable(db, ifExists);
		SearchHouseParamsLineDao.dropTable(db, ifExists);
		SearchHouseParamsStationDao.dropTable(db, ifExists);
		SearchHouseParamsDao.dropTable(db, ifExists);
		SearchHouseHotLocalDao.dropTable(db, ifExists);
		SearchPoiHistoryDao.dropTable(db, ifExists);
		ConfigModelDao.dropTable(db, ifExists);
		UserModelDao.dropTable(db, ifExists);
		UserInformationModelDao.dropTable(db, ifExists);
		TagModelDao.dropTable(db, ifExists);
		GallaryListModelDao.dropTable(db, ifExists);
		IndustryModelDao.dropTable(db, ifExists);
		ImageModelDao.dropTable(db, ifExists);
		HouseImgModelDao.dropTable(db, ifExists);
		TrafficModelDao.dropTable(db, ifExists);
		LivingNearByModelDao.dropTable(db, ifExists);
		HouseExtensionDao.dropTable(db, ifExists);
		landlordUserInfoModelDao.dropTable(db, ifExists);
		HouseDetailModelDao.dropTable(db, ifExists);
		PayCycleDao.dropTable(db, ifExists);
		PayCycleByDao.dropTable(db, ifExists);
		SearchHouseDetailModelDao.dropTable(db, ifExists);
		PublishHouseDetailStatusDao.dropTable(db, ifExists);
		PublishHouseDetailDao.dropTable(db, ifExists);
		HouseReserveModelDao.dropTable(db, ifExists);
		SystemMsgModelDao.dropTable(db, ifExists);
		LivingAreaModelDao.dropTable(db, ifExists);
		ArticleDetailModelDao.dropTable(db, ifExists);
		AppUpdateModelDao.dropTable(db, ifExists);
		HousePayPriceModelDao.dropTable(db, ifExists);
		HouseBriefModelDao.dropTable(db, ifExists);
		HouseContactModelDao.dropTable(db, ifExists);
		HouseConfigureModelDao.dropTable(db, ifExists);
		HouseDetailAuditModelDao.dropTable(db, ifExists);
		MyAccountInformationModelDao.dropTable(db, ifExists);
		MyAccountBalanceModelDao.dropTable(db, ifExists);
		BankInformationModelDao.dropTable(db, ifExists);
		UserSimpleModelDao.dropTable(db, ifExists);
		BespeakInformationModelDao.dropTable(db, ifExists);
		HouseContractInformationModelDao.dropTable(db, ifExists);
		HouseOrderInformationModelDao.dropTable(db, ifExists);
		CancelContractInformationModelDao.dropTable(db, ifExists);
		OffHouseInformationModelDao.dropTable(db, ifExists);
		MessageItemModelDao.dropTable(db, ifExists);
		PublishHouseFailureModelDao.dropTable(db, ifExists);
		FindTenantModelDao.dropTable(db, ifExists);
		ConfigDataDao.dropTable(db, ifExists);
		CityModelDao.dropTable(db, ifExists);
		ContractDetailDao.dropTable(db, ifExists);
		CheckPersonResponDao.dropTable(db, ifExists);
	}

	/**
	 * Abstract because it supplies onCreate but not SQLiteOpenHelper's abstract onUpgrade, so a
	 * subclass decides how to move from one schema version to another.
	 */
	public static abstract class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			// Android's helper runs onCreate when the file has no stored version and onUpgrade
			// when the stored one is lower. This happens on the first getWritableDatabase or
			// getReadableDatabase call, not in this constructor.
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version "
					+ SCHEMA_VERSION);
			// false is enough because onCreate only runs on a database with no schema version set,
			// where none of these tables exist yet.
			createAllTables(db, false);
		}
	}

	/**
	 * WARNING: Drops all table on Upgrade!
	 */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			// ifExists is true because the version being upgraded from may lack some of the listed
			// tables; all rows in every listed table are lost.
			dropAllTables(db, true);
			// Reuses the inherited onCreate, so the rebuilt tables match those of a fresh install.
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		// The superclass keeps db and fills daoConfigMap. Each registerDaoClass call reads that
		// DAO's TABLENAME and Properties into one DaoConfig entry in that map.
		super(db, SCHEMA_VERSION);
		registerDaoClass(SearchCommunityModelDao.class);
		registerDaoClass(SearchHouseParamsRegionDao.class);
		registerDaoClass(SearchHouseParamsLocalDao.class);
		registerDaoClass(SearchHouseParamsLineDao.class);
		registerDaoClass(SearchHouseParamsStationDao.class);
		registerDaoClass(SearchHouseParamsDao.class);
		registerDaoClass(SearchHouseHotLocalDao.class);
		registerDaoClass(SearchPoiHistoryDao.class);
		registerDaoClass(ConfigModelDao.class);
		registerDaoClass(UserModelDao.class);
		registerDaoClass(UserInformationModelDao.class);
		registerDaoClass(TagModelDao.class);
		registerDaoClass(GallaryListModelDao.class);
		registerDaoClass(IndustryModelDao.class);
		registerDaoClass(ImageModelDao.class);
		registerDaoClass(HouseImgModelDao.class);
		registerDaoClass(TrafficModelDao.class);
		registerDaoClass(LivingNearByModelDao.class);
		registerDaoClass(HouseExtensionDao.class);
		registerDaoClass(landlordUserInfoModelDao.class);
		registerDaoClass(HouseDetailModelDao.class);
		registerDaoClass(PayCycleDao.class);
		registerDaoClass(PayCycleByDao.class);
		registerDaoClass(SearchHouseDetailModelDao.class);
		registerDaoClass(PublishHouseDetailStatusDao.class);
		registerDaoClass(PublishHouseDetailDao.class);
		registerDaoClass(HouseReserveModelDao.class);
		registerDaoClass(SystemMsgModelDao.class);
		registerDaoClass(LivingAreaModelDao.class);
		registerDaoClass(ArticleDetailModelDao.class);
		registerDaoClass(AppUpdateModelDao.class);
		registerDaoClass(HousePayPriceModelDao.class);
		registerDaoClass(HouseBriefModelDao.class);
		registerDaoClass(HouseContactModelDao.class);
		registerDaoClass(HouseConfigureModelDao.class);
		registerDaoClass(HouseDetailAuditModelDao.class);
		registerDaoClass(MyAccountInformationModelDao.class);
		registerDaoClass(MyAccountBalanceModelDao.class);
		registerDaoClass(BankInformationModelDao.class);
		registerDaoClass(UserSimpleModelDao.class);
		registerDaoClass(BespeakInformationModelDao.class);
		registerDaoClass(HouseContractInformationModelDao.class);
		registerDaoClass(HouseOrderInformationModelDao.class);
		registerDaoClass(CancelContractInformationModelDao.class);
		registerDaoClass(OffHouseInformationModelDao.class);
		registerDaoClass(MessageItemModelDao.class);
		registerDaoClass(PublishHouseFailureModelDao.class);
		registerDaoClass(FindTenantModelDao.class);
		registerDaoClass(ConfigDataDao.class);
		registerDaoClass(CityModelDao.class);
		registerDaoClass(ContractDetailDao.class);
		registerDaoClass(CheckPersonResponDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Both overloads pass the master's database and configuration map to a new DaoSession.
		// This one picks greenDAO's session identity scope, where entities loaded by key are
		// cached within that session.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		// Lets a caller choose another scope, such as IdentityScopeType.None, to skip caching
		// loaded entities.
		return new DaoSession(db, type, daoConfigMap);
	}

}
