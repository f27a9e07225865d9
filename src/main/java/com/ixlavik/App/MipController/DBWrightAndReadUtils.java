/*
 * Stores and reads back per-user data through Android ContentResolver URIs taken from table
 * classes: the login profile with its module lists, installed-app entries, address-book nodes,
 * mail account settings, mail messages with their state flags, file records, and collected mail
 * addresses. Nearly every row carries an openId (file rows carry a userid), and every read, update
 * and delete filters on it, so data for one user never appears in another user's results.
 * Passwords for the login user and the mail account are encrypted with AesUtil and the device key
 * on the way in and decrypted on the way out, so they must be written and read only through the
 * matching methods here. Mail message state lives in text flag columns (isSend, isDel, isNew,
 * isChecked, isReply, isForward) holding "", "true" or "false", and the query methods pick folders
 * by these exact strings. All methods are static and hold no state; insertListAddress alone opens
 * the SQLite database directly, inside a transaction.
 */
package com.ixlavik.App.MipController;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ixlavik.App.MipDataUtils.sqlUtils.Table.AddressInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.AppInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.FileInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.IndexModuleTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailAddressTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailMessageTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.ModuleTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.UserInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.dbHelp.MIPDatabaseHelper;
import com.ixlavik.App.MipUIModel.Address.Entity.AddressItemEntity;
import com.ixlavik.App.MipUIModel.Login.parseResponse.LoginDataResponse;
import com.ixlavik.App.MipUIModel.Login.parseResponse.LoginModules;
import com.ixlavik.App.MipUIModel.Login.parseResponse.LonginIndextModule;
import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;
import com.ixlavik.core.Tools.AppPackageManager.AppInfo;
import com.ixlavik.core.Tools.AppPackageManager.AppPackageUtil;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.ExceptionManager.MIPException;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.LogManger.LogUtil;
import com.ixlavik.core.Tools.Utils.Constant_Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DBWrightAndReadUtils
 * <p/>
 * 本地持久化存储，读取。
 */
public class DBWrightAndReadUtils {

	/**
	 * Replaces the whole stored login snapshot for openId: it first deletes the user, module and
	 * index-module rows for that openId, then inserts fresh ones, so calling it again leaves one
	 * copy rather than duplicates. When loginResponse is null the deletes still run, and the user
	 * ends up with no stored rows at all.
	 */
	public static void inserUserInfo(ContentResolver resolver,String openId, LoginDataResponse loginResponse, String password) {
		Uri mUseruri = UserInfoTable.CONTENT_URI;
		Uri mModuelUri = ModuleTable.CONTENT_URI;
		Uri mIndexModulUrl = IndexModuleTable.CONTENT_URI;
		resolver.delete(mUseruri, "openId=?", new String[] {openId });
		resolver.delete(mModuelUri, "openId=?", new String[]{openId});
		resolver.delete(mIndexModulUrl, "openId=?", new String[]{openId});
		if (loginResponse != null) {

			ContentValues Uservalues = new ContentValues();
			Uservalues.put("openId", openId);
			Uservalues.put("deptId", loginResponse.getDeptId());
			Uservalues.put("deptName",loginResponse.getDeptName());
			Uservalues.put("email", loginResponse.getEmail());
			Uservalues.put("isBindRemind",loginResponse.getIsBindRemind());
			Uservalues.put("mobile", loginResponse.getMobile());
			Uservalues.put("newapppath",loginResponse.getNewAppPath());
			Uservalues.put("newupdpolicy",loginResponse.getNewUpdPolicy());
			Uservalues.put("newversion", loginResponse.getNewVersion());
			Uservalues.put("office", loginResponse.getOffice());
			Uservalues.put("phone", loginResponse.getPhone());
			Uservalues.put("preversion",loginResponse.getPreVersion());
			Uservalues.put("updatalog", loginResponse.getUpdateLog());
			Uservalues.put("userName", loginResponse.getUserName());
			// The plain password is encrypted with AesUtil and Constant_Core.MOA_deviceKey before
			// it is stored; queryUserPassword decrypts with the same key, so both sides must keep
			// using that key or stored passwords become unreadable.
			Uservalues.put("password", AesUtil.encrypt(password, Constant_Core.MOA_deviceKey));
			resolver.insert(mUseruri, Uservalues);
			// Each module becomes its own row tagged with openId. The column names written here
			// (funces, funcode, funid, serachekey, searchType) must match exactly the names read
			// back in queryLoginModules.
			List<LoginModules> modules = loginResponse.getModule();
            if (modules != null && modules.size() > 0) {
                for (int i = 0; i < modules.size(); i++) {
                    LoginModules module = modules.get(i);
                    ContentValues Modulevalues = new ContentValues();
                    Modulevalues.put("openId", openId);
                    Modulevalues.put("type", module.getType());
                    Modulevalues.put("count", module.getCount());
                    Modulevalues.put("flowtype", module.getFlowType());
                    Modulevalues.put("funces", module.getFuncDes());
                    Modulevalues.put("funcode", module.getFuncCode());
                    Modulevalues.put("funid", module.getFuncId());
                    Modulevalues.put("funname", module.getFuncName());
                    Modulevalues.put("serachekey", module.getSearchKeywords());
                    Modulevalues.put("searchType",module.getSearchType());
                    Modulevalues.put("sort", module.getSort());
                    resolver.insert(mModuelUri, Modulevalues);
                }
            }

            // Index-module rows use a different set of column spellings (funccode, funcdes,
            // funcid, searchkeywords, searchtype) from module rows; queryLoginIndexModules reads
            // these exact names, so renaming one side breaks the round trip.
            List<LonginIndextModule> indexModules = loginResponse.getIndexModule();
            if (indexModules != null && indexModules.size() > 0) {
                for (int i = 0; i < indexModules.size(); i++) {
                    LonginIndextModule indexModule = indexModules.get(i);
                    ContentValues indexModuleValues = new ContentValues();
                    indexModuleValues.put("openId", openId);
                    indexModuleValues.put("count", indexModule.getCount());
                    indexModuleValues.put("flowtype", indexModule.getFlowtype());
                    indexModuleValues.put("funccode", indexModule.getFunccode());
                    indexModuleValues.put("funcdes", indexModule.getFuncdes());
                    indexModuleValues.put("funcid", indexModule.getFuncid());
                    indexModuleValues.put("funcname", indexModule.getFuncname());
                    indexModuleValues.put("searchkeywords", indexModule.getSearchkeywords());
                    indexModuleValues.put("searchtype", indexModule.getSearchtype());
                    indexModuleValues.put("sort", indexModule.getSort());
                    indexModuleValues.put("type", indexModule.getType());
                    resolver.insert(mIndexModulUrl, indexModuleValues);
                }
            }
		}
	}

	/**
	 * Returns the decrypted password of the matching user row, or null when no row matches or the
	 * resolver returns a null cursor. Because inserUserInfo deletes before it inserts, normally at
	 * most one row matches.
	 */
	public static String queryUserPassword(ContentResolver resolver, String openId){
		Uri mUseruri = UserInfoTable.CONTENT_URI;
		String password = null;
		Cursor mCur = resolver.query(mUseruri, null, "openId=?",
				new String[]{openId}, null);
		if(mCur != null){
			while(mCur.moveToNext()){
				 password = mCur.getString(mCur.getColumnIndex("password"));
				 // Decryption happens inside the loop, so if several rows matched, only the value
				 // from the last row the cursor yields is returned.
				 password = AesUtil.decrypt(password, Constant_Core.MOA_deviceKey);
			}
			mCur.close();
		}
		return password;
	}

	/**
	 * Rebuilds a LoginDataResponse from the stored user row plus its module lists. When no user
	 * row exists, an empty object is returned, not null. The password is never set here; callers
	 * read it separately through queryUserPassword.
	 */
	public static LoginDataResponse queryUserInfo(ContentResolver resolver,String openId) {
		Uri mUseruri = UserInfoTable.CONTENT_URI;
		LoginDataResponse userInfo = new LoginDataResponse();
		Cursor mCur = resolver.query(mUseruri, null, "openId=?",
				new String[]{openId}, null);
		if(mCur != null){
			// If more than one row matched, each later row overwrites the fields set by the
			// earlier one, so the last row wins.
			while(mCur.moveToNext()){
				String depId = mCur.getString(mCur.getColumnIndex("deptId"));
				String depTName = mCur.getString(mCur.getColumnIndex("deptName"));
				String Email = mCur.getString(mCur.getColumnIndex("email"));
				String isBindRemind = mCur.getString(mCur.getColumnIndex("isBindRemind"));
				String  MOBILE = mCur.getString(mCur.getColumnIndex("mobile"));
				String NEWSAPPATH = mCur.getString(mCur.getColumnIndex("newapppath"));
				String NEWUPDPOLICY = mCur.getString(mCur.getColumnIndex("newupdpolicy"));
				String NEWVERSION = mCur.getString(mCur.getColumnIndex("newversion"));
				String OFFICE = mCur.getString(mCur.getColumnIndex("office"));
				String PHONE = mCur.getString(mCur.getColumnIndex("phone"));
				String PREVERSION = mCur.getString(mCur.getColumnIndex("preversion"));
				String UPDATELOG = mCur.getString(mCur.getColumnIndex("updatalog"));
				String USERNAME = mCur.getString(mCur.getColumnIndex("userName"));
				userInfo.setDeptId(depId);
				userInfo.setDeptName(depTName);
				userInfo.setEmail(Email);
				userInfo.setIsBindRemind(isBindRemind);
				userInfo.setMobile(MOBILE);
				userInfo.setNewAppPath(NEWSAPPATH);
				userInfo.setNewUpdPolicy(NEWUPDPOLICY);
				userInfo.setNewVersion(NEWVERSION);
				userInfo.setOffice(OFFICE);
				userInfo.setPhone(PHONE);
				userInfo.setPreVersion(PREVERSION);
				userInfo.setUpdateLog(UPDATELOG);
				userInfo.setUserName(USERNAME);
			}
			mCur.close();
		}


		// queryLoginModules and queryLoginIndexModules always return a list, never null, so these
		// checks always pass and an empty list is set when no module rows exist.
		List<LoginModules> modules = queryLoginModules(resolver, openId);
		if (modules != null)
			userInfo.setModule(modules);

		List<LonginIndextModule> indexmodules = queryLoginIndexModules(resolver, openId);
		if (indexmodules != null)
			userInfo.setIndexModule(indexmodules);

		return userInfo;
	}
	
	/**
	 * Turns every ModuleTable row for openId into a LoginModules, in the order the provider
	 * returns them. All values, including count and sort, are read as strings. No rows or a null
	 * cursor give an empty list.
	 */
	public static List<LoginModules> queryLoginModules(ContentResolver resolver,String openId){
		List<LoginModules> modulse = new ArrayList<LoginModules>();
		Cursor mCur = resolver.query(ModuleTable.CONTENT_URI, null, "openId=?", new String[]{openId}, null);
		if(mCur != null){
			while (mCur.moveToNext()) {
				LoginModules moduel = new LoginModules();
				String TYPE = mCur.getString(mCur.getColumnIndex("type"));
				String COUNT = mCur.getString(mCur.getColumnIndex("count"));
				String FLOWTYPE = mCur.getString(mCur.getColumnIndex("flowtype"));
				String FUNCDES = mCur.getString(mCur.getColumnIndex("funces"));
				String FUNCODE = mCur.getString(mCur.getColumnIndex("funcode"));
				String FUNID = mCur.getString(mCur.getColumnIndex("funid"));
				String FUNNAME = mCur.getString(mCur.getColumnIndex("funname"));
				String SEARCHKEY = mCur.getString(mCur.getColumnIndex("serachekey"));
				String SEARCHTYPE = mCur.getString(mCur.getColumnIndex("searchType"));
				String SORT = mCur.getString(mCur.getColumnIndex("sort"));

				moduel.setCount(COUNT);
				moduel.setFlowType(FLOWTYPE);
				moduel.setFuncCode(FUNCODE);
				moduel.setFuncDes(FUNCDES);
				moduel.setFuncId(FUNID);
				moduel.setFuncName(FUNNAME);
				moduel.setSearchKeywords(SEARCHKEY);
				moduel.setSearchType(SEARCHTYPE);
				moduel.setSort(SORT);
				moduel.setType(TYPE);
				modulse.add(moduel);
			}
			mCur.close();
		}
		return modulse;
	}

	/**
	 * Same conversion as queryLoginModules but for IndexModuleTable rows and their own column
	 * spellings; returns an empty list, never null, when nothing matches.
	 */
	public static List<LonginIndextModule> queryLoginIndexModules(ContentResolver resolver, String openId) {
		List<LonginIndextModule> indexmodulse = new ArrayList<LonginIndextModule>();
		Cursor mCur = resolver.query(IndexModuleTable.CONTENT_URI, null, "openId=?", new String[]{openId}, null);
		if (mCur != null) {
			while (mCur.moveToNext()) {
				LonginIndextModule moduel = new LonginIndextModule();
				String TYPE = mCur.getString(mCur.getColumnIndex("type"));
				String COUNT = mCur.getString(mCur.getColumnIndex("count"));
				String FLOWTYPE = mCur.getString(mCur.getColumnIndex("flowtype"));
				String FUNCDES = mCur.getString(mCur.getColumnIndex("funcdes"));
				String FUNCODE = mCur.getString(mCur.getColumnIndex("funccode"));
				String FUNID = mCur.getString(mCur.getColumnIndex("funcid"));
				String FUNNAME = mCur.getString(mCur.getColumnIndex("funcname"));
				String SEARCHKEY = mCur.getString(mCur.getColumnIndex("searchkeywords"));
				String SEARCHTYPE = mCur.getString(mCur.getColumnIndex("searchtype"));
				String SORT = mCur.getString(mCur.getColumnIndex("sort"));

				moduel.setCount(COUNT);
				moduel.setFlowtype(FLOWTYPE);
				moduel.setFunccode(FUNCODE);
				moduel.setFuncdes(FUNCDES);
				moduel.setFuncid(FUNID);
				moduel.setFuncname(FUNNAME);
				moduel.setSearchkeywords(SEARCHKEY);
				moduel.setSearchtype(SEARCHTYPE);
				moduel.setSort(SORT);
				moduel.setType(TYPE);
				indexmodulse.add(moduel);
			}
			mCur.close();
		}
		return indexmodulse;
	}

	/*
	 * 记录已经安装的应用信息
	 */

	public static void insertAppInfo(ContentResolver resolver, String openId, AppInfo appinfo) {

		// Adds an app row only when none exists yet for the same openId and package name. An
		// existing row is left untouched, so a changed version, colour or shortcut flag must go
		// through updateAppInfo instead. A null cursor is treated as "not present" and the row is
		// inserted.
		Uri url = AppInfoTable.CONTENT_URI;
		ContentValues values = new ContentValues();
		values.put("openId", openId);
		values.put("appName", appinfo.getAppName());
		values.put("packageName", appinfo.getPackageName());
		values.put("appVersionname", appinfo.getVersionName());
		values.put("appVersioncode", appinfo.getVersionCode());
		// The shortcut flag is stored as the text "1" or "0"; queryAppInfos filters on these same
		// strings.
		values.put("shortcut", appinfo.getIsShortCut()?"1":"0");
		values.put("bgColor", appinfo.getBgColorRes());
		values.put("bgSpace", appinfo.getBgSpace());
		// The values are built before the existence check, so they are simply discarded when a
		// matching row is found.
		Cursor mCur = resolver.query(url, null, "openId=? And packageName=?", new String[]{openId,appinfo.getPackageName()}, null);
		if (mCur == null) {
			resolver.insert(url, values);
		} else {
			if (mCur.getCount() == 0) {
				resolver.insert(url, values);
			}
			mCur.close();
		}
	}

	/**
	 * Changes only the shortcut flag, background colour and spacing of the row for openId and
	 * packageName; name and version columns keep what insertAppInfo wrote. When no row matches,
	 * nothing changes.
	 */
	public static void updateAppInfo(ContentResolver resolver, String openId, String packageName, boolean isShortCut, int spaceCount, int colorId) {
		Uri url = AppInfoTable.CONTENT_URI;
		ContentValues values = new ContentValues();
		values.put("shortcut", isShortCut?"1":"0");
		values.put("bgColor", colorId);
		values.put("bgSpace", spaceCount);
		resolver.update(url, values, "openId= ? And packageName=?", new String[]{openId, packageName});
	}

	public static void deleteAppInfo(ContentResolver resolver, String openId, String packageName) {
		resolver.delete(AppInfoTable.CONTENT_URI, "openId= ? And packageName=?", new String[]{openId, packageName});
	}

	/**
	 * Lists the stored apps for openId whose shortcut column equals "1" when flag is true, or "0"
	 * when flag is false.
	 */
	public static List<AppInfo> queryAppInfos(Context mContext, String openId, boolean flag) {
		ContentResolver resolver = mContext.getContentResolver();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		Uri url = AppInfoTable.CONTENT_URI;
		String isAdd;
		if (flag) {
			isAdd = "1";
		} else {
			isAdd = "0";
		}

		// Rows whose shortcut is null or any other text match neither value of flag, so they are
		// never returned.
		Cursor mCur = resolver.query(url, null, "openId= ? and shortcut =?", new String[]{openId, isAdd}, null);
		if (mCur != null) {
			while (mCur.moveToNext()) {
				AppInfo appInfo = new AppInfo();
				String appName = mCur.getString(mCur.getColumnIndex("appName"));
				String appPackage = mCur.getString(mCur.getColumnIndex("packageName"));
				String appVersionName = mCur.getString(mCur.getColumnIndex("appVersionname"));
				int appVersionCode = mCur.getInt(mCur.getColumnIndex("appVersioncode"));
				String isShortCut = mCur.getString(mCur.getColumnIndex("shortcut"));
				int bgColorRes = mCur.getInt(mCur.getColumnIndex("bgColor"));
				int bgSpace = mCur.getInt(mCur.getColumnIndex("bgSpace"));
				appInfo.setAppName(appName);
				appInfo.setPackageName(appPackage);
				appInfo.setVersionCode(appVersionCode);
				appInfo.setVersionName(appVersionName);
				// Only the exact text "1" counts as a shortcut; null or anything else maps to
				// false.
				if (isShortCut != null && isShortCut.equals("1")) {
					appInfo.setIsShortCut(true);
				} else {
					appInfo.setIsShortCut(false);
				}
				appInfo.setBgColorRes(bgColorRes);
				appInfo.setBgSpace(bgSpace);
				// Rows whose package AppPackageUtil.getPackageInfo cannot resolve are left out of
				// the result, but their rows stay in the table; removal needs deleteAppInfo.
				if (AppPackageUtil.getPackageInfo(mContext, appPackage) != null) {
					apps.add(appInfo);
				}
			}
			mCur.close();
		}
		return apps;
	}

	
    /*
     * 加入到通讯录显示
     */
	
	public static void insertAddress(ContentResolver resolver, String openId, AddressItemEntity entity) {
		// A null entity is ignored. There is no duplicate check, so inserting the same node twice
		// stores two rows that queryAddress will both return.
		if (entity != null) {
			Uri uri = AddressInfoTable.CONTENT_URI;
			String pId = entity.getmPId();
			// A null or empty parent id is replaced with "root" on the caller's entity itself, so
			// top-level nodes can later be fetched with a null or empty pid in queryAddress.
			if (pId == null || pId.equals("")) {
				entity.setmPId("root");
			}
			ContentValues values = new ContentValues();
			values.put("openId", openId);
			values.put("name", entity.getName());
			values.put("mcurid", entity.getmCurId());
			values.put("num", entity.getmDepCount());
			values.put("pname", entity.getmPName());
			values.put("mpid", entity.getmPId());
			values.put("isdep", entity.getIsDep() ? "1" : "0");
			values.put("office", entity.getOffice());
			values.put("offnum", entity.getOfficePhoneNumber());
			values.put("mobile", entity.getMobile());
			values.put("email", entity.getEmail());
			// isarrow is always stored as "0", and queryAddress ignores this column, setting the
			// arrow to false on every entity it builds.
			values.put("isarrow", "0");
			resolver.insert(uri, values);
		}
	}

	/**
	 * Batch form of insertAddress that writes straight to "addressInfoTable" through a new
	 * MIPDatabaseHelper inside one transaction. An exception before setTransactionSuccessful rolls
	 * back every row inserted by this call. A null list does nothing.
	 */
	public static void insertListAddress(Context context, String openId, List<AddressItemEntity> entitys) {
		if (entitys != null) {
			MIPDatabaseHelper help = new MIPDatabaseHelper(context);
			SQLiteDatabase db = help.getReadableDatabase();
			db.beginTransaction();
			try {
				for (int i = 0, size = entitys.size(); i < size; i++) {

					AddressItemEntity entity = entitys.get(i);
					String pId = entity.getmPId();
					// Unlike insertAddress, the parent id is trimmed before the empty check, so a
					// blank id such as " " also becomes "root".
					if (pId == null || pId.trim().equals("")) {
						entity.setmPId("root");
					}
				
					ContentValues values = new ContentValues();
					values.put("openId", openId);
					values.put("name", entity.getName());
					values.put("mcurid", entity.getmCurId());
					values.put("num", entity.getmDepCount());
					values.put("pname", entity.getmPName());
					values.put("mpid", entity.getmPId());
					values.put("isdep", entity.getIsDep() ? "1" : "0");
					values.put("office", entity.getOffice());
					values.put("offnum", entity.getOfficePhoneNumber());
					values.put("mobile", entity.getMobile());
					values.put("email", entity.getEmail());
					values.put("isarrow", "0");
					db.insert("addressInfoTable", null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// The exception is swallowed: a MIPException with code 19 is created only to print
				// a stack trace, and the caller gets no sign that nothing was saved.
				new MIPException(19, "").printStackTrace();
			} finally {
				// The transaction must end before the database and helper are closed; both closes
				// run whether the inserts succeeded or not.
				db.endTransaction();
				db.close();
				help.close();
			}
		}
	}

	/**
	 * Removes every child row under parent pid for openId. A null or empty pid maps to "root", as
	 * in the insert methods, so deleteAddress(resolver, id, "") clears the whole top level.
	 */
	public static void deleteAddress(ContentResolver resolver, String openId, String pid) {
		resolver.delete(AddressInfoTable.CONTENT_URI, "openId=? and mpid =?", new String[]{openId, pid == null || pid.equals("") ? "root" : pid});
	}

	/**
	 * Returns the direct children of pid (null or empty means "root") for openId, in provider
	 * order; an empty list when nothing matches.
	 */
	public static List<AddressItemEntity> queryAddress(ContentResolver resolver, String openId, String pid) {
		List<AddressItemEntity> entitys = new ArrayList<AddressItemEntity>();

		Cursor mCur = resolver.query(AddressInfoTable.CONTENT_URI, null, "openId=? and mpid =?", new String[]{openId, pid == null || pid.equals("") ? "root" : pid}, null);
		if (mCur != null) {
			while (mCur.moveToNext()) {
				AddressItemEntity entity = new AddressItemEntity();
				String name = mCur.getString(mCur.getColumnIndex("name"));
				String mCurId = mCur.getString(mCur.getColumnIndex("mcurid"));
				String mPid = mCur.getString(mCur.getColumnIndex("mpid"));
				String isDep = mCur.getString(mCur.getColumnIndex("isdep"));
				String office = mCur.getString(mCur.getColumnIndex("office"));
				String offnum = mCur.getString(mCur.getColumnIndex("offnum"));
				String mobile = mCur.getString(mCur.getColumnIndex("mobile"));
				String email = mCur.getString(mCur.getColumnIndex("email"));
				String num = mCur.getString(mCur.getColumnIndex("num"));
				String pName = mCur.getString(mCur.getColumnIndex("pname"));
				entity.setName(name);
				entity.setmCurId(mCurId);
				entity.setmPId(mPid);
				entity.setOffice(office);
				entity.setOfficePhoneNumber(offnum);
				entity.setMobile(mobile);
				entity.setEmail(email);
				// Only the exact text "1" marks a department; null or "0" gives false.
				if("1".equals(isDep)){
					entity.setIsDep(true);
				}else{
					entity.setIsDep(false);
				}
				entity.setArrow(false);
				entity.setmDepCount(num);
				entity.setmPName(pName);
				entitys.add(entity);
			}
			mCur.close();
		}
		return entitys;
	}
	
	/**
	 * 获取帐户信息 
	 */
	public static MailData queryMailInfoTable(ContentResolver resolver, String openId){
		// Returns null at once for a null or empty openId.
		if(openId == null || openId != null && openId.equals("")){
			 return null;
		 }
		 // No selection is passed, so every account row is read and the openId match is done in
		 // Java; the first match is decrypted and returned, and null is returned when no row
		 // matches.
		 Cursor cursor = resolver.query(MailInfoTable.CONTENT_URI, null, null, null, null);
		 MailData maildata =null; 
		 while(cursor.moveToNext()){
			 String saveopenId = cursor.getString(cursor.getColumnIndex("openId"));
			 if (openId != null && openId.equals(saveopenId)){
				 maildata = new MailData();
				 maildata.setOpenId(cursor.getString(cursor.getColumnIndex("openId")));
				 maildata.setAcceptPort(cursor.getString(cursor.getColumnIndex("acceptPort")));
				 maildata.setAcceptServ(cursor.getString(cursor.getColumnIndex("acceptServ")));
				 maildata.setDelFlag(cursor.getString(cursor.getColumnIndex("delFlag")));
				 maildata.setId(cursor.getString(cursor.getColumnIndex("id")));
				 maildata.setMail(cursor.getString(cursor.getColumnIndex("mail")));
				 maildata.setMailName(cursor.getString(cursor.getColumnIndex("mailName")));
				 maildata.setMailType(cursor.getString(cursor.getColumnIndex("mailType")));
				 // The password column is decrypted with the same device key that createValues
				 // uses to encrypt it.
				 maildata.setPassword(AesUtil.decrypt(cursor.getString(cursor.getColumnIndex("password")), Constant_Core.MOA_deviceKey));
				 maildata.setSendPort(cursor.getString(cursor.getColumnIndex("sendPort")));
				 maildata.setSendServ(cursor.getString(cursor.getColumnIndex("sendServ")));
				 break;
			 }
		 }  
		  
		 if(cursor != null && !cursor.isClosed()){
			 cursor.close();
		 }
		 return maildata;
		 
	}

	/**
	    * 邮件入库，判断数据源是否重复，重复过滤
	    * @param list 邮件列表
	    * @param mailAddr 邮箱地址
	    */
		 
   public static void insertMailList(ContentResolver resolver, String openId, ArrayList<HashMap<String,String>> list, String mailAddr){
		   // Inserts each message map unless a row already exists with the same openId, messageUid
		   // and mail. The duplicate check uses the mailAddr parameter, while the stored mail
		   // column comes from the map's own "mail" key, so the two should agree. Map keys differ
		   // from column names: "to" goes to toAddr, "cc" to ccAddr, "subject" to mailsubject,
		   // "content" to mailContent, "sendFlag" to isSend and "delFlag" to isDel.
		   LogUtil.i("do--------------DB", "insertMailList");
		   Uri url = MailMessageTable.CONTENT_URI;
		   Cursor cursor = null;
		   for(int i=0; i<list.size(); i++){
				   String msgUid = list.get(i).get("messageUid");
				   String where = "openId = ? and messageUid = ? and mail = ?";
				    cursor = resolver.query(url, null,where, new String[]{openId,msgUid,mailAddr}, null);
				   LogUtil.i("do--------------DB------------------cursor",cursor.getCount()+"");
					// A message with an empty uid is always inserted, so such messages can be
					// stored more than once; a non-empty uid is inserted only on its first
					// appearance.
					if(cursor.getCount() == 0 ||msgUid.equals("")) {
						ContentValues values = new ContentValues();
						values.put("openId", openId);
						values.put("mail", list.get(i).get("mail"));
						values.put("messageUid", list.get(i).get("messageUid"));
						values.put("sendDate", list.get(i).get("sendDate"));
						values.put("fromName", list.get(i).get("fromName"));
						values.put("fromAddr", list.get(i).get("fromAddr"));
						values.put("toAddr", list.get(i).get("to"));
						values.put("ccAddr", list.get(i).get("cc"));
						values.put("mailsubject", list.get(i).get("subject"));
						values.put("mailContent", list.get(i).get("content"));
						values.put("isNew", list.get(i).get("isNew"));
						values.put("isReply", list.get(i).get("isReply"));
						values.put("isForward", list.get(i).get("isForward"));
						values.put("isChecked", list.get(i).get("isChecked"));
						values.put("hasAttchment", list.get(i).get("hasAttchment"));
						// Each map must contain hasAttchment; a missing key makes this equals call
						// throw. The attachment path is stored only when the flag is exactly
						// "true", otherwise mailAttchment stays empty.
						if(list.get(i).get("hasAttchment").equals("true")){
							values.put("mailAttchment", list.get(i).get("attchMentPath"));
						}
						values.put("isSend", list.get(i).get("sendFlag"));
						values.put("isDel", list.get(i).get("delFlag"));
						resolver.insert(url, values);
					} 
					cursor.close();
		   }
	}
	
/**
 * 查询某个邮箱最新邮件的uid
 * @param mailAddr 邮箱地址
 * @return 最新邮件的uid，没有时为"0"
 */
   
   public  static String queryMailLatestId(ContentResolver resolver, String openId, String mailAddr){
	   // Returns the messageUid of the newest message for openId and mailAddr, or "0" when there
	   // is none. Rows with an empty uid, and rows whose isDel is "" (cleared by insertDelMail
	   // with type 3 or by insertDelMailForImap), are excluded.
	   LogUtil.i("do-------pop3-------DB", "queryMailLatestUid");
	   	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and messageUid != ? and mail = ? and isDel != ?";
		// The ordering is appended to the selection text instead of being passed as the sort
		// argument; with ascending sendDate, moveToLast lands on the latest message.
		Cursor cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"",mailAddr,""}, null);
		String id;
		if(cursor.getCount() != 0){
			if(cursor.moveToLast()){
				LogUtil.i("query-------queryMailLatestUid", cursor.getString(cursor.getColumnIndex("messageUid")));
				id = cursor.getString(cursor.getColumnIndex("messageUid"));
				cursor.close();
			}else{
				id = "0";
				cursor.close();
			}
		}else{
			id = "0";
			if (cursor != null){
				cursor.close();
			}
			
		}
		return id;
	   
   }
   /*
    * 
    * 判断邮件是否存在
    */
   public static boolean isMailExit(ContentResolver resolver,String openId, String mailAddr,String msgUid){
	   // Returns true when at least one row matches openId, msgUid and mailAddr, and false
	   // otherwise.
	   LogUtil.i("do-------pop3-------DB", "isMailExit");
	   	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and messageUid = ? and mail = ?";
		Cursor cursor = resolver.query(url, null ,where , new String[]{openId,msgUid,mailAddr}, null);
		if(cursor.getCount() != 0){
			if(cursor.moveToNext()){
				cursor.close();
				return true;
				
			}else{
				cursor.close();
			}
		}else{
			if (cursor != null){
				cursor.close();
			}
			
		}
		return false;
   }
   
/**
 * 查询收件箱, 发件箱, 草稿箱的邮件list
 * @param mailAddr 邮箱地址
 * @param type==0的时候代表查收件箱，type==1的时候代表查发件箱，type==2的时候代表草稿箱，type==3的时候代表已删除
 * @return 邮件列表
 */  	
   public static  ArrayList<HashMap<String,String>> queryMailList(ContentResolver resolver, String openId, int type,String mailAddr){
	   
	   // Folder selection by type: 0 is rows with isSend "", 1 is isSend "true", 2 is isSend
	   // "false", all three with isDel "false"; 3 is every row with isDel "true" whatever isSend
	   // holds. Any other type runs no query. Rows come back in ascending sendDate order.
	   LogUtil.i("do--------------DB", "queryMailList");
	   ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
	   Cursor cursor = null;
	   Uri url = MailMessageTable.CONTENT_URI;
	    String where = "";
		switch (type) {
		case 0:
			where = "openId = ? and isSend = ? and isDel = ? and mail = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"","false",mailAddr}, null);
			break;
		case 1:
			where = "openId = ? and isSend = ? and isDel = ? and mail = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"true","false",mailAddr}, null);
			break;
		case 2:
			where = "openId = ? and isSend = ? and isDel = ? and mail = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"false","false",mailAddr}, null);
			break;
		case 3:
			where = "openId = ? and isDel = ? and mail = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"true",mailAddr}, null);
			break;

		default:
			break;
		}
		
		LogUtil.i("do--------------DB------query------------where",where);
		LogUtil.i("do--------------DB------query------------cursor",cursor.getCount()+"");
		// Rows are turned into maps, and duplicates are dropped, by addQueryResult.
		list = addQueryResult(cursor,list);
		if(cursor != null){
			cursor.close();
		}
		return list;
	   }
	   /**
	    * Converts every cursor row into a map whose keys match insertMailList's input keys (to,
	    * cc, subject, content, attchMentPath), plus "id" taken from _id, which is the row id the
	    * update and delete methods expect. A null or empty cursor leaves the list unchanged.
	    */
	   private static ArrayList<HashMap<String,String>> addQueryResult(Cursor cursor,ArrayList<HashMap<String,String>> list){
		   if(cursor !=null && cursor.getCount() > 0){
		   while(cursor.moveToNext()){
			   HashMap<String,String> map = new HashMap<String, String>();
			   map.put("id",cursor.getString(cursor.getColumnIndex("_id")));
			   map.put("messageUid", cursor.getString(cursor.getColumnIndex("messageUid")));
			   // Only an empty subject is replaced with a fixed placeholder text; other subjects
			   // are copied as they are.
			   if(cursor.getString(cursor.getColumnIndex("mailsubject")).equals("")){
				   map.put("subject", "无主题");
			   }else{
				   map.put("subject", cursor.getString(cursor.getColumnIndex("mailsubject")));
			   }
			   map.put("sendDate", cursor.getString(cursor.getColumnIndex("sendDate")));
			   map.put("fromAddr", cursor.getString(cursor.getColumnIndex("fromAddr")));
			   map.put("fromName", cursor.getString(cursor.getColumnIndex("fromName")));
			   map.put("to", cursor.getString(cursor.getColumnIndex("toAddr")));
			   map.put("cc", cursor.getString(cursor.getColumnIndex("ccAddr")));
			   map.put("content",cursor.getString(cursor.getColumnIndex("mailContent")));
			   map.put("isChecked",cursor.getString(cursor.getColumnIndex("isChecked")));
			   map.put("isNew",cursor.getString(cursor.getColumnIndex("isNew")));
			   map.put("isReply",cursor.getString(cursor.getColumnIndex("isReply")));
			   map.put("isForward",cursor.getString(cursor.getColumnIndex("isForward")));
			   map.put("hasAttchment", cursor.getString(cursor.getColumnIndex("hasAttchment")));
			   map.put("attchMentPath", cursor.getString(cursor.getColumnIndex("mailAttchment")));
			   // A map equal to one already in the list is skipped. Because "id" is part of the
			   // map, only the same row is caught, which keeps a message listed once when several
			   // keyword queries match it. The contains check scans the whole list, so the cost
			   // grows with the square of the result size.
			   if(!list.contains(map)){
				   list.add(map);
			   }
			   
			}
		   }
		   
		   return list;
		   
	   }
		
/*
 * 插入or更新个人邮箱信息
 * 
 */

public static void updateMailInfoTable(ContentResolver resolver, MailData mailData){
	// Insert-or-update for the mail account: all account rows are scanned in Java, and on the
	// first openId match every row with that openId is updated and the method returns. With no
	// match the account is inserted. mailData must carry the plain password, because createValues
	// encrypts it again.
	Cursor cursor = resolver.query(MailInfoTable.CONTENT_URI,
			null,null, null, null);
	 while (cursor.moveToNext()) {
		 String openId = cursor.getString(cursor.getColumnIndex("openId"));
		 if(openId != null && openId.equals(mailData.getOpenId())){
			 
			 resolver.update(MailInfoTable.CONTENT_URI,
						createValues(mailData), "openId=?",
						new String[] { "" + mailData.getOpenId() });
				// The cursor is closed before the early return so the update path does not leave
				// it open.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				return;
		 }
	 }
	 if (cursor != null && !cursor.isClosed()){
			cursor.close();
		}
	insertMailInfoTable(resolver,mailData);
	}

/**
 * Column mapping shared by insert and update. The only change to any value is the password,
 * encrypted with the device key to match the decryption in queryMailInfoTable.
 */
private static ContentValues  createValues(MailData mailData){
	ContentValues values  = new ContentValues();
	values.put("openId", mailData.getOpenId());
	values.put("acceptPort", mailData.getAcceptPort());
	values.put("acceptServ", mailData.getAcceptServ());
	values.put("delFlag", mailData.getDelFlag());
	values.put("id", mailData.getId());
	values.put("mail", mailData.getMail());
	values.put("mailName", mailData.getMailName());
	values.put("sendPort", mailData.getSendPort());
	values.put("sendServ", mailData.getSendServ());
	values.put("password", AesUtil.encrypt(mailData.getPassword(), Constant_Core.MOA_deviceKey));
	values.put("mailType", mailData.getMailType());
	 return values;
	
}
/**
 * Returns the new row id parsed from the last segment of the Uri the provider returns, for example
 * a Uri ending in "/5" gives 5. A null Uri or a non-numeric last segment throws.
 */
public static int insertMailInfoTable(ContentResolver resolver, MailData mailData){
		Uri uri = resolver.insert(MailInfoTable.CONTENT_URI, createValues(mailData));
		return Integer.parseInt(uri.getLastPathSegment());
	
}



/**
 * 更新邮件是否是阅读过的标志
 * @param openId openId
 * @param id行号id
 * @param isNew 是否阅读过标志
 */

   public static void updateMailistNew(ContentResolver resolver,String openId,String id, String isNew){
	   // Sets isNew on the one row picked by openId and _id. The query before the update is only
	   // closed, never read; the update alone makes the change. queryMailReadNum counts rows whose
	   // isNew is "false".
	   LogUtil.i("do--------------DB", "updateMailisNew");
	   Uri url = MailMessageTable.CONTENT_URI;
	   String where = "openId = ? and _id = ?";
	   Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		ContentValues values = new  ContentValues();
		values.put("isNew", isNew);
		resolver.update(url, values, where, new String[]{openId,id});
		if(cursor != null){
			cursor.close();
		}
		   
   }
   
   /**
	 * 得到邮件的content
	 * @param openId openId
	 * @param id 行号id
	 * @return 邮件内容
	 */  
 public static String queryMailContent(ContentResolver resolver,String openId,String id){
	 	// Returns mailContent for the row with this openId and _id, or null when no row matches.
	 	LogUtil.i("do--------------DB", "queryMailContent");
	 	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and _id = ?";
		Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		String s = null;
		if(cursor.getCount() != 0){
			if(cursor.moveToNext()){
				s = cursor.getString(cursor.getColumnIndex("mailContent"));
				cursor.close();
			}else{
				cursor.close();
			}
		}else{
			if (cursor != null){
				cursor.close();
			}
			
		}
		return s;
		   
   }

 

/**
	 * 得到邮件的AttachmentPath
	 * @param openId openId
	 * @param id行号id
	 * @return 附件路径
	 */  
 public static String queryAttchPath(ContentResolver resolver,String openId,String id){
	 // Returns the mailAttchment path of the row with this openId and _id, or null when no row
	 // matches or when insertMailList never stored a path because hasAttchment was not "true".
	 LogUtil.i("do--------------DB", "queryAttchPath");
	 	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and _id = ?";
		Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		String s = null;
		if(cursor.getCount() != 0){
			if(cursor.moveToNext()){
				LogUtil.i("query-------mailContent", cursor.getString(cursor.getColumnIndex("mailAttchment")));
				s = cursor.getString(cursor.getColumnIndex("mailAttchment"));
				cursor.close();
			}else{
				cursor.close();
			}
		}else{
			if (cursor != null){
				cursor.close();
			}
			
		}
		return s;
		   
   }
 
 /**
	 * 更新得到邮件的Content
	 * @param openId openId
	 * @param id 行号id
	 * @param content 邮件内容
	 */  
 public static void updateMailContent(ContentResolver resolver,String openId,String id, String content){
	 	// Overwrites mailContent for the row with this openId and _id; the query before it is only
	 	// closed.
	 	LogUtil.i("do--------------DB", "updateMailContent");
	 	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and _id = ?";
		Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		ContentValues values = new  ContentValues();
		values.put("mailContent", content);
		resolver.update(url, values, where, new String[]{openId,id});
		if(cursor != null){
			cursor.close();
		}
		   
 }	
 
/**
	 * 删除邮件，更新isDel标记
	 * @param id行号id
	 * @param type==3的时候把isDel设为空，其余把isDel设为true
	 */  
 public static  void insertDelMail(ContentResolver resolver,String openId,String id, int type){
	 	// Two-step deletion by flag. Any type other than 3 sets isDel to "true", which moves the
	 	// message into folder 3 of queryMailList. Type 3 sets isDel to "", which matches none of
	 	// the folder queries, so the message disappears from every list. Example: an inbox row
	 	// with isDel "false", called with type 0, becomes "true"; called again with type 3, it
	 	// becomes "". Both states are still counted by queryMailDelNum.
	 	LogUtil.i("do--------------DB", "insertDelMail");
	 	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and _id = ?";
		Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		ContentValues values = new  ContentValues();
		if(type == 3){
			values.put("isDel", "");
		}else{
			values.put("isDel", "true");
		}
		resolver.update(url, values, where, new String[]{openId,id});
		if(cursor != null){
			cursor.close();
		}
		   
}	
 /**
  * Clears isDel to "" by messageUid rather than by _id. mail is not part of the selection, so
  * every row of openId with this uid is cleared, whichever mailbox it belongs to.
  */
 public static  void insertDelMailForImap(ContentResolver resolver,String openId,String uid){
	 	LogUtil.i("do--------------DB", "insertDelMail");
	 	Uri url = MailMessageTable.CONTENT_URI;
		String where = "openId = ? and messageUid = ?";
		Cursor cursor = resolver.query(url, null, where, new String[]{openId,uid}, null);
		ContentValues values = new  ContentValues();
		values.put("isDel", "");
		resolver.update(url, values, where, new String[]{openId,uid});
		if(cursor != null){
			cursor.close();
		}
		   
}	

/**
 * 更新数据将isReply 标记为true
 * @param openId openId
 * @param id 行号id
 */
   
   public static void updateMailisReply(ContentResolver resolver,String openId,String id){
	   // Marks the row with this openId and _id as replied by setting isReply to "true"; there is
	   // no way here to set it back.
	   LogUtil.i("do--------------DB", "updateMailisReply");
	   Uri url = MailMessageTable.CONTENT_URI;
	   String where = "openId = ? and _id = ?";
	   Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		ContentValues values = new  ContentValues();
		values.put("isReply", "true");
		resolver.update(url, values, where, new String[]{openId,id});
		if(cursor != null){
			cursor.close();
		}
		   
   }
   
 /**
 * 更新数据将isForward 标记为true
 * @param openId openId
 * @param id 行号id
 */
   
   public static void updateMailisForward(ContentResolver resolver,String openId,String id){
	   // Marks the row with this openId and _id as forwarded by setting isForward to "true"; the
	   // query before the update is only closed.
	   LogUtil.i("do--------------DB", "updateMailisForward");
	   Uri url = MailMessageTable.CONTENT_URI;
	   String where = "openId = ? and _id = ?";
	   Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		ContentValues values = new  ContentValues();
		values.put("isForward", "true");
		resolver.update(url, values, where, new String[]{openId,id});
		if(cursor != null){
			cursor.close();
		}
		   
   }
   
/**
 * 按关键字查询收件箱, 发件箱, 草稿箱的邮件list
 * @param mailAddr  邮箱地址
 * @param type==0的时候代表查收件箱，type==1的时候代表查发件箱，type==2的时候代表草稿箱，type==3的时候代表已删除
 * @param need 查询关键字
 * @return 邮件列表
 */  	
   public static  ArrayList<HashMap<String,String>> queryMailListByAll( ContentResolver resolver,String openId, int type,String mailAddr,String need){
	   
	   // Keyword search inside one folder, using the same type-to-flag mapping as queryMailList.
	   // Each case runs one LIKE query per searched column and merges the results through
	   // addQueryResult, whose duplicate check keeps a message once even when it matches in
	   // several columns. Searched columns: inbox uses subject, fromAddr and fromName; sent and
	   // drafts use subject and toAddr; deleted uses fromName, fromAddr and subject.
	   LogUtil.i("do--------------DB", "queryMailList");
	   ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
	   Cursor cursor = null;
	   Uri url = MailMessageTable.CONTENT_URI;
	    String where = "";
		switch (type) {
		case 0:
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and mailsubject like ?";
			// The keyword is wrapped as "%need%", so a % or _ inside need also acts as a wildcard.
			// Results are grouped by the column that matched first, and each group is in ascending
			// sendDate order.
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			cursor.close();
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and fromAddr like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			cursor.close();
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and fromName like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			break;
		case 1:
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and mailsubject like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"true","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			cursor.close();
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and toAddr like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"true","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			break;
		case 2:
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and mailsubject like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"false","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			cursor.close();
			where = "openId = ? and mail = ? and isSend = ? and isDel = ? and toAddr like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"false","false","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			break;
		case 3:
			where = "openId = ? and mail = ? and isDel = ? and fromName like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"true","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			cursor.close();
			where = "openId = ? and mail = ? and isDel = ? and fromAddr like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"true","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			cursor.close();
			where = "openId = ? and mail = ? and isDel = ? and mailsubject like ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,mailAddr,"true","%"+need+"%"}, null);
			list = addQueryResult(cursor,list);
			break;

		default:
			break;
		}
		
		LogUtil.i("do--------------DB------query------------where",where);
		LogUtil.i("do--------------DB------query------------cursor",cursor.getCount()+"");
		list = addQueryResult(cursor,list);
		if(cursor != null){
			cursor.close();
		}
		return list;
	   }
   
   
/**
 * 更新邮件是否被点击选中的标志
 * @param openId openId
 * @param id行号id
 * @param isCheck 是否选中
 */

   public static void updateMailCheck(ContentResolver resolver,String openId,String id, String isCheck){
	   // Sets isChecked on the row with this openId and _id; queryMailCheckNum counts rows whose
	   // isChecked is exactly "true".
	   LogUtil.i("do--------------DB", "updateMailCheck");
	   Uri url = MailMessageTable.CONTENT_URI;
	   String where = "openId = ? and _id = ?";
	   Cursor cursor = resolver.query(url, null, where, new String[]{openId,id}, null);
		ContentValues values = new  ContentValues();
		values.put("isChecked", isCheck);
		resolver.update(url, values, where, new String[]{openId,id});
		if(cursor != null){
			cursor.close();
		}
		   
   }   

/**
 * 查询checkbox被选中的邮件数量
 * @param mailAddr  邮箱地址
 * @param type==0的时候代表查收件箱，type==1的时候代表查发件箱，type==2的时候代表草稿箱，type==3的时候代表已删除
 * @return 选中的邮件数量
 */  	
   public static  int queryMailCheckNum(ContentResolver resolver,String openId, int type,String mailAddr){
	   
	   // Counts checked messages in a folder, using the same type-to-flag mapping as queryMailList
	   // with isChecked = "true" added. The ordering clause has no effect on the count.
	   LogUtil.i("do--------------DB", "queryMailCheckNum");
	   Cursor cursor = null;
	   Uri url = MailMessageTable.CONTENT_URI;
		int count;
	 
	  
	    String where = "";
		switch (type) {
		case 0:
			where = "openId = ? and isSend = ? and isDel = ? and mail = ? and isChecked = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"","false",mailAddr,"true"}, null);
			break;
		case 1:
			where = "openId = ? and isSend = ? and isDel = ? and mail = ? and isChecked = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"true","false",mailAddr,"true"}, null);
			break;
		case 2:
			where = "openId = ? and isSend = ? and isDel = ? and mail = ? and isChecked = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"false","false",mailAddr,"true"}, null);
			break;
		case 3:
			where = "openId = ? and isDel = ? and mail = ? and isChecked = ?";
			cursor = resolver.query(url, null ,where+" order by "+"sendDate"+" asc", new String[]{openId,"true",mailAddr,"true"}, null);
			break;
		default:
			break;
		}
		
		LogUtil.i("do--------------DB------query------------where",where);
		LogUtil.i("do--------------DB------query------------cursor",cursor.getCount()+"");
		if(cursor != null){
			count = cursor.getCount();
			cursor.close();
		}else{
			count = 0;
		}
		
		return count;
	   }
   

/**
 * 查询deleted数量
 * @param mailAddr  邮箱地址
 * @return 数量
 */  
   
   public static int queryMailDelNum(ContentResolver resolver,String openId,String mailAddr){
	   
	   // Counts rows with a non-empty uid whose isDel is anything but "false", so both "true" rows
	   // (deleted folder) and "" rows (cleared by type 3) are counted; rows whose isDel is NULL
	   // fail the comparison in SQL and are not counted.
	   LogUtil.i("do--------------DB", "queryMailDelNum");
	   Uri url = MailMessageTable.CONTENT_URI;
	   String where = "openId = ? and messageUid != ? and isDel != ? and mail = ?";
	   Cursor cursor = resolver.query(url, null,where, new String[]{openId,"","false",mailAddr}, null);
		int count = 0;
	   if(cursor != null && cursor.getCount() > 0){
		   count = cursor.getCount();
		   cursor.close();
		   
	   }else{
		   if (cursor != null){
				cursor.close();
			}
		   
	   }
	   return count;
	   
   }
/**
 * 查询某个邮箱中isNew为false的邮件数量
 * @param mailAddr  邮箱地址
 * @return 数量
 */

public static int queryMailReadNum(ContentResolver resolver,String openId,String mailAddr){
	   // Counts messages still listed (isDel "false", non-empty uid) in mailbox mailAddr whose
	   // isNew is "false"; returns 0 when there are none or the cursor is null.
	   LogUtil.i("do--------------DB", "queryMailReadNum");
	   Uri url = MailMessageTable.CONTENT_URI;
	 
	   String where = "openId = ? and messageUid != ? and isDel = ? and mail = ? and isNew = ?";
		Cursor cursor = resolver.query(url, null, where, new String[]{openId,"","false",mailAddr,"false"}, null);
		int count = 0;
	   if(cursor != null && cursor.getCount() > 0){
		   count = cursor.getCount();
		   cursor.close();
		   
	   }else{
		   if (cursor != null){
				cursor.close();
			}
		   
	   }
	   return count;
	   
   }


/*		
 * 
 * 
 *记录文件路径 */
	public static void insertFilePath(ContentResolver resolve,String userId,String filePath,String fileName ,String mFileTitle,String fileuiid,String filetype){
		// Records a file row keyed by userid and fileid with no duplicate check, so repeated calls
		// add more rows; queryFilePath and getFilePath then return whichever one the cursor yields
		// last.
		Uri url = FileInfoTable.CONTENT_URI;
		ContentValues value  = new  ContentValues();
        value.put("userid", userId);
		value.put("filepath", filePath);
		value.put("filename", fileName);
		value.put("filetitle", mFileTitle);
		value.put("fileid", fileuiid);
		value.put("filetype", filetype);
		resolve.insert(url, value);
	}
	public static void updateFileInfo(ContentResolver resolve, String userId, String fileid , String filePath,
									  String fileTitle, String fileType){
		// Writes only the filepath and filetype columns of the rows matching userId and fileid;
		// the other columns keep what insertFilePath stored.
		Uri uri = FileInfoTable.CONTENT_URI;
		ContentValues values = new ContentValues();

		values.put("filepath",filePath  );
		values.put("filetype", fileType);
		resolve.update(uri,values,"userid =?  And fileid=?",new String[]{userId, fileid});

	}
	/**
	 * Returns a FileInfo built from the last matching row, or null when no row matches or the
	 * cursor is null.
	 */
	public static FileInfo queryFilePath(ContentResolver resolve,String userId,String fileid){
		FileInfo mfileinfo = null;
		Cursor mCursor = resolve.query(FileInfoTable.CONTENT_URI, null,"userid =?  And fileid=?", new String[] { userId,
                fileid }, null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				mfileinfo= new FileInfo();
				mfileinfo.setFilepath(mCursor.getString(mCursor
						.getColumnIndex("filepath")));
				mfileinfo.setFilename(mCursor.getString(mCursor
						.getColumnIndex("filename")));
				mfileinfo.setFiletitle(mCursor.getString(mCursor
                        .getColumnIndex("filetitle")));
				mfileinfo.setFiletype(mCursor.getString(mCursor
                        .getColumnIndex("filetype")));
				mfileinfo.setFileuiid(mCursor.getString(mCursor
                        .getColumnIndex("fileid")));
			}
		}
		if (mCursor != null) {
			mCursor.close();
		}
		return mfileinfo;
		
	}
	/**
	 * Removes every file row with this userid and fileid; it does not touch the file on disk.
	 */
	public static void deleteFile(ContentResolver resolve,String userId,String fileUiid){
		resolve.delete(FileInfoTable.CONTENT_URI, "userid =?  And fileid=?", new String[] { userId,
                fileUiid });
	}
	/**
	 * Returns only the path of the last matching row, and "" rather than null when nothing
	 * matches, unlike queryFilePath.
	 */
	public static String getFilePath(ContentResolver resolve,String userId,String fileUiid){
		Cursor mCursor = resolve.query(FileInfoTable.CONTENT_URI, null,  "userid =?  And fileid=?", new String[] { userId,
                fileUiid }, null);
		String filepath = "";
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				filepath = mCursor.getString(mCursor
						.getColumnIndex("filepath"));
			}
			mCursor.close();
		}
		return filepath;
	}
    public static void insertMailAddress(ContentResolver resolver,String openId,String mailAddr,ArrayList<HashMap<String,String>> list){
 	   // Collects contact addresses for mailbox mailAddr from the "fromAddr", "to" and "cc" values
 	   // of each message map. Each value is split on commas. An entry containing "<" uses the text
 	   // between "<" and ">" as the key mail_unique, while mail_address keeps the whole entry; for
 	   // example "Name <addr>" gives key "addr" and display "Name <addr>". An existing key is
 	   // updated, so the latest display form wins; a new key is inserted.
 	   LogUtil.i("do--------------DB", "insertMailAddress");
  	   Uri url = MailAddressTable.CONTENT_URI;
  	   Cursor cursor = null;
  	   // j and tempfromAddr are shared across all three address loops; each loop resets j to 0
  	   // before using it.
  	   int j=0;
  	   String tempfromAddr = "";
  	   for(int i=0; i<list.size(); i++){
  		   String fromAddr = list.get(i).get("fromAddr");
  		   String toAddr = list.get(i).get("to");
  		   String ccAddr = list.get(i).get("cc");
  		   
  		 String where = "openId = ? and my_mail = ? and mail_unique = ?";
  		   if(fromAddr != null && !"".equals(fromAddr)){
  			   String[] fromAddrArr = fromAddr.split(",");
  			   for( j=0; j<fromAddrArr.length; j++){
  				   
  				   // An entry with "<" but no ">" makes indexOf return -1 and substring throw.
  				   // Entries are not trimmed, so a space after a comma stays in the key, and a
  				   // comma inside a display name splits it into two entries.
  				   if(fromAddrArr[j].contains("<")){
  					   tempfromAddr = fromAddrArr[j].substring(fromAddrArr[j].indexOf("<")+1, fromAddrArr[j].indexOf(">"));
  				   }else{
  					   tempfromAddr = fromAddrArr[j] ;
  				   }
  				   cursor = resolver.query(url, null,where, new String[]{openId,mailAddr,tempfromAddr}, null);
  					 ContentValues values = new ContentValues();
	  				   values.put("openId", openId);
	  				   values.put("my_mail", mailAddr);
	  				   values.put("mail_address", fromAddrArr[j]);
	  				   values.put("mail_unique", tempfromAddr);
	  				   // Key found means update: the row is rewritten with the same key and the
	  				   // newer display string.
	  				   if(cursor.getCount() == 0 ){
	  					   System.out.println("-------------mailsize----insert------tempFromAdd"+tempfromAddr+"||"+j);
		  				   resolver.insert(url, values);
	  				   }else{
	  					 System.out.println("-------------mailsize----update------tempFromAdd"+tempfromAddr+"||"+j);
	  					 resolver.update(url, values,where, new String[]{openId,mailAddr,tempfromAddr});
	  				   }
	  				   cursor.close();
  			   }
  		   }
  		   
  		 // Recipients are handled the same way as senders: split on commas, keyed by the text
  		 // inside angle brackets when present, then inserted or updated.
  		 if(toAddr != null && !"".equals(toAddr)){
			   String[] toAddrArr = toAddr.split(",");
			   for( j=0; j<toAddrArr.length; j++){
				   String temptoAddr = "";
				   if(toAddrArr[j].contains("<")){
					   temptoAddr = toAddrArr[j].substring(toAddrArr[j].indexOf("<")+1, toAddrArr[j].indexOf(">"));
				   }else{
					   temptoAddr = toAddrArr[j] ;
				   }
				   
				   cursor = resolver.query(url, null,where, new String[]{openId,mailAddr,temptoAddr}, null);
				 
				   ContentValues values = new ContentValues();
  				   values.put("openId", openId);
  				   values.put("my_mail", mailAddr);
  				   values.put("mail_address", toAddrArr[j]);
  				   values.put("mail_unique", temptoAddr);
  				   if(cursor.getCount() == 0){
  					   System.out.println("-------------mailsize----insert------tempToAdd"+temptoAddr+"||"+j);
	  				   resolver.insert(url, values);
  				   }else{
  					 System.out.println("-------------mailsize----update------tempToAdd"+temptoAddr+"||"+j);
  					 resolver.update(url, values,where, new String[]{openId,mailAddr,temptoAddr});
  				   }
  				   cursor.close();
  				   
			   }
		   }
  		 
  		 // Copied recipients follow the same key extraction and insert-or-update rule, so an
  		 // address seen in several fields or messages keeps a single row per mailbox.
  		 if(ccAddr != null && !"".equals(ccAddr)){
			   String[] ccAddrArr = ccAddr.split(",");
			   for( j=0; j<ccAddrArr.length; j++){
				   String tempccAddr = "";
				   if(ccAddrArr[j].contains("<")){
					   tempccAddr = ccAddrArr[j].substring(ccAddrArr[j].indexOf("<")+1, ccAddrArr[j].indexOf(">"));
				   }else{
					   tempccAddr = ccAddrArr[j] ;
				   }

				   cursor = resolver.query(url, null,where, new String[]{openId,mailAddr,tempccAddr}, null);
				   ContentValues values = new ContentValues();
  				   values.put("openId", openId);
  				   values.put("my_mail", mailAddr);
  				   values.put("mail_address", ccAddrArr[j]);
  				   values.put("mail_unique", tempccAddr);
  				   if(cursor.getCount() == 0){
  					   System.out.println("-------------mailsize----insert------tempCcAdd"+tempccAddr+"||"+j);
	  				   resolver.insert(url, values);
	  				   
  				   }else{
  					 System.out.println("-------------mailsize----update------tempCcAdd"+tempccAddr+"||"+j);
  					 resolver.update(url, values,where, new String[]{openId,mailAddr,tempccAddr});
  				   }
  				   cursor.close();
			   }
		   }
  		   
  	   }	   
     }
   
    /**
     * Returns the stored mail_address display strings for openId and mailbox mailAddr, in provider
     * order; the list is empty when nothing matches or the cursor is null.
     */
    public static ArrayList<String>  getMailAddressList(ContentResolver resolver,String openId,String mailAddr){
 	   LogUtil.i("do--------------DB", "queryMailList");
 	   ArrayList<String> list = new ArrayList<String>();
 	   Cursor cursor = null;
 	   Uri url = MailAddressTable.CONTENT_URI;
 	    String where = "openId = ? and my_mail = ?";
 	    cursor = resolver.query(url, null, where, new String[]{openId,mailAddr}, null);
		
 		if(cursor != null && cursor.getCount()>0){
 			while (cursor.moveToNext()) {
 				list.add(cursor.getString(cursor.getColumnIndex("mail_address")));
 			}
 		}
 		if(cursor != null){
 			   cursor.close();
 		   }
 		return list;
  	  
    }
}
