/*
 * Keeps the app's offline data in one SQLite database and hands it back as model objects or as
 * "~"-joined strings. The nested DatabaseOpenHelper holds the whole schema in onCreate, and
 * openDatabase must run before any data method because db stays null until then. The tables fall
 * into three groups. Lookup lists and imported doctor, hierarchy and product data are filled from
 * downloads and read by screens. Work recorded on the device (calls, attendance, pharmacy visits,
 * location requests, care-customer calls, new doctors, quiz answers) is read back for sending and
 * then marked by status columns. onUpgrade, resetDatabase and the create/dropAndCreate methods
 * drop tables and recreate them with the same SQL as onCreate, so a schema change has to be made
 * in each copy.
 */
package com.application.bmc.icipharma.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.application.bmc.icipharma.Models.AcknowlegementDetails;
import com.application.bmc.icipharma.Models.AnswersDataModel;
import com.application.bmc.icipharma.Models.Att;
import com.application.bmc.icipharma.Models.AverageNumberofPatientsDay;
import com.application.bmc.icipharma.Models.BmDocData;
import com.application.bmc.icipharma.Models.BmHeirarchyData;
import com.application.bmc.icipharma.Models.BmJoint;
import com.application.bmc.icipharma.Models.BmTeamAllData;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.application.bmc.icipharma.Models.DispensingNonDispensing;
import com.application.bmc.icipharma.Models.DoctorClasses;
import com.application.bmc.icipharma.Models.DoctorQulification;
import com.application.bmc.icipharma.Models.DoctorTitle;
import com.application.bmc.icipharma.Models.DoctorType;
import com.application.bmc.icipharma.Models.GenderDetails;
import com.application.bmc.icipharma.Models.GradingDataModel;
import com.application.bmc.icipharma.Models.ImsBrickDetail;
import com.application.bmc.icipharma.Models.LocationReq;
import com.application.bmc.icipharma.Models.LoyaltyCompany;
import com.application.bmc.icipharma.Models.MultiCheck;
import com.application.bmc.icipharma.Models.NewDoctorJson;
import com.application.bmc.icipharma.Models.NotificationModel;
import com.application.bmc.icipharma.Models.PreferredDayofCalling;
import com.application.bmc.icipharma.Models.PreferredPlacedofCalling;
import com.application.bmc.icipharma.Models.PreferredTimeofCalling;
import com.application.bmc.icipharma.Models.PriorityBrand1forCategorization;
import com.application.bmc.icipharma.Models.PriorityBrand2forCategorization;
import com.application.bmc.icipharma.Models.QuestionAndAnswerJson;
import com.application.bmc.icipharma.Models.QuestionAnswerModel;
import com.application.bmc.icipharma.Models.QuestionsDataModel;
import com.application.bmc.icipharma.Models.QuizDetailsModel;
import com.application.bmc.icipharma.Models.QuizToResumeJson;
import com.application.bmc.icipharma.Models.Specialitydetail;
import com.application.bmc.icipharma.Models.listmodel;
import com.application.bmc.icipharma.SyncImages.Model.SyncImages;
import com.application.bmc.icipharma.PharmacyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  A SQLite Database to Persist and retrieve data
 */
public final class SqliteDataStore {
	
	/**
	 * Built once in the constructor and never replaced; close() closes it, which also closes the
	 * database handle that openDatabase took from it.
	 */
	public final DatabaseOpenHelper openHelper;
	/**
	 * Null until openDatabase assigns it. Every data method dereferences it directly, so calling
	 * one before openDatabase throws NullPointerException. After close() the handle is closed but
	 * the field still points at it.
	 */
	public SQLiteDatabase db;
	/**
	 * Set only by getUnexecutedCallsToSend, which creates a new Gson on each call; the field stays
	 * null until that method has run once.
	 */
	public Gson gson;
    /**
     * The generic List<CallJsonToSend> type Gson needs to read a JSON array back into a typed
     * list; like gson, it is assigned only in getUnexecutedCallsToSend.
     */
    public Type listType;

	/**
	 * The constructor opens nothing. SQLiteOpenHelper waits until getWritableDatabase is called in
	 * openDatabase before it creates or upgrades the file.
	 */
	public SqliteDataStore(Context context) {
		openHelper = new DatabaseOpenHelper(context);
	}

	/**
	 * Empties the doctor lookup tables and the brick table by dropping and recreating them, using
	 * the same column layouts as onCreate, so a new download starts from empty tables. Each CREATE
	 * needs the DROP before it because onCreate has already made these tables, and CREATE TABLE
	 * without IF NOT EXISTS fails on an existing table.
	 */
	public void createDoctorMasterTables() {

		// IF EXISTS lets the drop succeed even on a database where the table was never made, for
		// example after a partial reset.
		db.execSQL("DROP TABLE IF EXISTS DoctorClasses");
		String str = "CREATE TABLE DoctorClasses(id INTEGER PRIMARY KEY AUTOINCREMENT, ClassId TEXT ," +
				"ClassName TEXT ," +
				"ClassFrequency TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS DoctorQulification");
		str = "CREATE TABLE DoctorQulification(id INTEGER PRIMARY KEY AUTOINCREMENT, QulificationId TEXT ," +
				"QualificationName TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS Specialitydetail");
		str = "CREATE TABLE Specialitydetail(id INTEGER PRIMARY KEY AUTOINCREMENT, SpecialityId TEXT ," +
				"SpecialityName TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS GenderDetails");
		str = "CREATE TABLE GenderDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, GenderId TEXT ," +
				"GenderName TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS AverageNumberofPatientsDay");
		// The AverageNumberofPatientsDay table has an IsActive column, but insertAveragePatients
		// never writes it, so that column stays NULL for rows stored through this class.
		str = "CREATE TABLE AverageNumberofPatientsDay(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_AverageNumberid TEXT ," +
				"AverageNumberName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS PriorityBrand1forCategorization");
		str = "CREATE TABLE PriorityBrand1forCategorization(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_brand1id TEXT ," +
				"PriorityBrand1Name TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS PriorityBrand2forCategorization");
		str = "CREATE TABLE PriorityBrand2forCategorization(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_Brand2id TEXT ," +
				"PriorityBrand2Name TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS LoyaltyCompany");
		str = "CREATE TABLE LoyaltyCompany(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_Loyaltyid TEXT ," +
				"LoyaltyName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS PreferredTimeofCalling");
		// The time-of-calling table names its text column PriorityBrand1Name. insertPreferredTime,
		// getPreferredTimeofCallingArray and onCreate all use that name, so renaming it means
		// changing all four places together.
		str = "CREATE TABLE PreferredTimeofCalling(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_preftimeid TEXT ," +
				"PriorityBrand1Name TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS PreferredPlacedofCalling");
		// The place-of-calling table stores its label in a column named DispensingName, as the
		// dispensing table does. insertPreferredPlace and getPreferredPlacedofCallingArray rely on
		// that name.
		str = "CREATE TABLE PreferredPlacedofCalling(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_Placeid TEXT ," +
				"DispensingName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS DispensingNonDispensing");
		str = "CREATE TABLE DispensingNonDispensing(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_dispensingid TEXT ," +
				"DispensingName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS DoctorTitle");
		// DoctorTitle also has IsActive, but insertDoctorTitle writes only the id and the name, so
		// getDoctorTitleDetailsArray reads NULL for IsActive.
		str = "CREATE TABLE DoctorTitle(id INTEGER PRIMARY KEY AUTOINCREMENT, Pk_doctortitleID TEXT ," +
				"DoctorTitleName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS PreferredDayofCalling");
		str = "CREATE TABLE PreferredDayofCalling(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_DayId TEXT ," +
				"PreferredDayName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

		db.execSQL("DROP TABLE IF EXISTS DoctorType");
		str = "CREATE TABLE DoctorType(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_doctortypeid TEXT ," +
				"DoctorTypeName TEXT ," +
				"IsActive TEXT );";
		db.execSQL(str);

        // The brick table is rebuilt together with the doctor lookups, so calling this method also
        // clears every stored brick until insertImsBrick refills them.
        db.execSQL("DROP TABLE IF EXISTS ImsBrickDetail");
        str = "CREATE TABLE ImsBrickDetail(id INTEGER PRIMARY KEY AUTOINCREMENT, Remarks TEXT ," +
                "District TEXT ," +
                "IMS_Brick_Data TEXT ," +
                "Area TEXT ," +
                "Brick_Code TEXT ," +
                "Territory TEXT ," +
                "Region TEXT ," +
                "Zone TEXT ," +
                "ImsID TEXT );";
        db.execSQL(str);


	}

	/**
	 * Clears both sample-history tables at once by dropping and recreating them with the layouts
	 * onCreate uses. Rows added afterwards through insertSgInventory and insertDoctorSgHistory
	 * start from empty tables.
	 */
	public void createSgTables() {
		db.execSQL("DROP TABLE IF EXISTS DoctorSGHistory");
		db.execSQL("DROP TABLE IF EXISTS SGHistoryInventory");
		String str = "CREATE TABLE DoctorSGHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, drid INTEGER ," +
		                                                                                "drname TEXT ," +
		                                                                                "month INTEGER ," +
		                                                                                "year INTEGER ," +
		                                                                                "quantity INTEGER ," +
		                                                                                "pid INTEGER ," +
		                                                                                "pname TEXT ," +
		                                                                                "type TEXT );";
		db.execSQL(str);
		str = "CREATE TABLE SGHistoryInventory(id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER ," +
		                                                                                "pname TEXT ," +
		                                                                                "month INTEGER ," +
		                                                                                "year INTEGER ," +
		                                                                                "issued INTEGER ," +
		                                                                                "quantity INTEGER ," +
		                                                                                "type TEXT );";
		db.execSQL(str);
	}

	/**
	 * Appends one inventory row per call and never checks for an existing row with the same
	 * product, month and year. Repeated calls therefore leave several rows, and getSgQuantities
	 * returns all of them.
	 */
	public void insertSgInventory(int id , String name ,int month, int year, int issued , int qty , String type){

		ContentValues cv = new ContentValues();
		cv.put("pid", id);
		cv.put("pname", name);
		cv.put("month", month);
		cv.put("year", year);
		cv.put("issued", issued);
		cv.put("quantity", qty );
		cv.put("type", type);
		db.insert("SGHistoryInventory", null, cv);

	}

	/**
	 * Appends a doctor-level row. The type comes from the caller, and only rows whose type is "S"
	 * are found later by updateDoctorSgQuantity and getDoctorSgQuantities.
	 */
	public void insertDoctorSgHistory(int drid , int month, int year, int qty , int pid , String drname , String pname , String type){
        ContentValues cv = new ContentValues();
        cv.put("drid", drid);
        cv.put("drname", drname);
        cv.put("month", month);
        cv.put("year", year);
        cv.put("quantity", qty );
        cv.put("pid", pid);
        cv.put("pname", pname);
        cv.put("type", type);
        db.insert("DoctorSGHistory", null, cv);
	}

    /**
     * Writes a starting row with quantity 0 and type fixed to "S", so the row can be matched at
     * once by updateDoctorSgQuantity and getDoctorSgQuantities.
     */
    public void insertZeroDoctorSgHistory( int drid , String drname, int pid, String pname , int month, int year ){
        ContentValues cv = new ContentValues();
        cv.put("drid", drid);
        cv.put("drname", drname);
        cv.put("month", month);
        cv.put("year", year);
        cv.put("quantity", 0 );
        cv.put("pid", pid);
        cv.put("pname", pname);
        cv.put("type", "S");
        db.insert("DoctorSGHistory", null, cv);
    }

	/**
	 * Changes only rows of type "S" that match product id, name, month and year; rows with another
	 * type keep their quantity. If no row matches, nothing is written, because update never
	 * inserts.
	 */
	public void updateSgQuantity(int pid, String pname , int month, int year, int qty){
		String where = "pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?";
		// The numbers are bound as text. Because pid, month and year have INTEGER affinity, SQLite
		// converts a bound "4" to 4 before comparing. String.valueOf turns a null pname into the
		// text "null", which does not match a NULL column.
		String[] whereArgs = new String[] {String.valueOf(pid) ,String.valueOf(pname) , String.valueOf(month) ,String.valueOf(year) , "S"};
		ContentValues cv = new ContentValues();
		cv.put("quantity", qty);
		db.update("SGHistoryInventory", cv, where, whereArgs);
	}

	public void updateDoctorSgQuantity(int drid, int pid, int month , int year , int qty , String drname , String pname){
		String where = "drid = ? AND drname = ? AND pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?";
		String[] whereArgs = new String[] {String.valueOf(drid) ,String.valueOf(drname) , String.valueOf(pid) ,String.valueOf(pname) ,String.valueOf(month) ,String.valueOf(year),"S"};
		ContentValues cv = new ContentValues();
		cv.put("quantity", qty);
		db.update("DoctorSGHistory", cv, where, whereArgs);
	}

	/**
	 * Returns every matching quantity followed by "~". Two matching rows holding 10 and 4 give
	 * "10~4~", and no match gives the empty string. A caller that splits on "~" gets one entry per
	 * row, because String.split drops the trailing empty piece.
	 */
	public String getSgQuantities(int pid ,String pname, int month, int year) {
		String where = "pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?";
		String[] columns = {"pid" ,"pname" , "month" ,"year" , "type" , "quantity"};

		String[] whereArgs = new String[] {String.valueOf(pid) ,String.valueOf(pname) , String.valueOf(month) ,String.valueOf(year) , "S"};
		Cursor c = db.query("SGHistoryInventory", columns,  where, whereArgs, null, null, null);
		int quantityIndex = c.getColumnIndex("quantity");

		// On an empty result moveToFirst leaves the cursor after the last row, so the loop below
		// does not run and the method returns "".
		c.moveToFirst();

		String quantities = "";
		while (!c.isAfterLast()) {

			// A NULL quantity comes back from getString as null, and string concatenation writes
			// it as the text "null".
			quantities = quantities + c.getString(quantityIndex) + "~";

			c.moveToNext();
		}
		return quantities;
	}

	/**
	 * Works like getSgQuantities, but on the doctor table and with the doctor id and name added to
	 * the filter. The result is "q1~q2~" with one piece per matching type "S" row.
	 */
	public String getDoctorSgQuantities(int drid , String drname ,int pid ,String pname, int month, int year) {
		String where = "drid = ? AND drname = ? AND pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?";
		String[] columns = {"drid" ,"drname", "pid" ,"pname" , "month" ,"year" , "type" , "quantity"};

		String[] whereArgs = new String[] {String.valueOf(drid),String.valueOf(drname),String.valueOf(pid) ,String.valueOf(pname) , String.valueOf(month) ,String.valueOf(year) , "S"};
		Cursor c = db.query("DoctorSGHistory", columns,  where, whereArgs, null, null, null);
		int quantityIndex = c.getColumnIndex("quantity");

		c.moveToFirst();

		String quantities = "";
		while (!c.isAfterLast()) {

			quantities = quantities + c.getString(quantityIndex) + "~";

			c.moveToNext();
		}
		return quantities;
	}

	/**
	 * Records one doctor visit as separate day, month and year integers. DoctorCallHistory has no
	 * create method of its own, so the table exists only through onCreate and resetDatabase.
	 */
	public void insertDoctorCallHistory(int drid , int day, int month, int year){
		ContentValues cv = new ContentValues();
		cv.put("drid", drid);
		cv.put("day", day);
		cv.put("month", month);
		cv.put("year", year);
		db.insert("DoctorCallHistory", null, cv);
	}

	/**
	 * Every field is fixed by the filter, so each returned row repeats the arguments as
	 * "drid<day<month<year~". Counting the "~" separators gives the number of calls recorded for
	 * that doctor on that day, and "" means none.
	 */
	public String getDoctorCallHistory(int drid , int day , int month , int year){
		String where = "drid = ? AND day = ? AND month = ? AND year = ?";
		String[] columns = {"drid" ,"day" , "month" ,"year"};

		String[] whereArgs = new String[] {String.valueOf(drid) ,String.valueOf(day) , String.valueOf(month) ,String.valueOf(year)};
		Cursor c = db.query("DoctorCallHistory", columns,  where, whereArgs, null, null, null);
		// Despite its name, this index points at the drid column; it is the first field of each
		// "<"-separated group.
		int quantityIndex = c.getColumnIndex("drid");
		int dayIndex = c.getColumnIndex("day");
		int monthIndex = c.getColumnIndex("month");
		int yearIndex = c.getColumnIndex("year");


		c.moveToFirst();

		String quantities = "";
		while (!c.isAfterLast()) {

			quantities = quantities + c.getString(quantityIndex)+"<" + c.getString(dayIndex)+"<"+ c.getString(monthIndex)+"<" +c.getString(yearIndex)+"~" ;

			c.moveToNext();
		}

		return quantities;
	}

	/**
	 * Adds one competitor product row under a product id. Nothing is replaced, so
	 * dropAndCreate_CompetitorProducts is the way to clear old rows before a new download.
	 */
	public void insertCompetitorProduct(int CompetitorProductId , int ProductId , String ProductName, String CompetitorCompanyName , String CompetitorProductSKUName) {
		ContentValues cv = new ContentValues();
		cv.put("CompetitorProductId", CompetitorProductId);
		cv.put("ProductId", ProductId);
		cv.put("ProductName", ProductName);
		cv.put("CompetitorCompanyName", CompetitorCompanyName);
		cv.put("CompetitorProductSKUName", CompetitorProductSKUName);
		db.insert("CompetitorProducts", null, cv);
	}

	/**
	 * Each entry is
	 * "id~CompetitorProductId~ProductId~ProductName~CompetitorCompanyName~CompetitorProductSKUName".
	 * Splitting on "~" gives six fields only if none of the stored texts contains "~". The string
	 * ProductId is compared with an int column, and the column's affinity converts numeric text
	 * before the comparison.
	 */
	public ArrayList<String> getCompetitorProducts(String ProductId) {
		ArrayList<String> list = new ArrayList<String>();
		String ProductIdWhere = "ProductId = ?";
		String[] columns = {"id" ,"CompetitorProductId" , "ProductId" ,"ProductName" , "CompetitorCompanyName" , "CompetitorProductSKUName"};

		String[] whereArgs = new String[] {ProductId};
		Cursor c = db.query("CompetitorProducts", columns,  ProductIdWhere, whereArgs, null, null, null);
		int idIndex = c.getColumnIndex("id");
		int CompetitorProductIdIndex = c.getColumnIndex("CompetitorProductId");
		int ProductIdIndex = c.getColumnIndex("ProductId");
		int ProductNameIndex = c.getColumnIndex("ProductName");
		int CompetitorCompanyNameIndex = c.getColumnIndex("CompetitorCompanyName");
		int CompetitorProductSKUNameIndex = c.getColumnIndex("CompetitorProductSKUName");

		c.moveToFirst();

		while (!c.isAfterLast()) {
			list.add(c.getString(idIndex) + "~" + c.getString(CompetitorProductIdIndex) + "~" + c.getString(ProductIdIndex) + "~" + c.getString(ProductNameIndex) + "~" + c.getString(CompetitorCompanyNameIndex) + "~" + c.getString(CompetitorProductSKUNameIndex));
			c.moveToNext();
		}
		return list;
	}

	/**
	 * Links a pharmacy to a doctor. DoctorId is stored as text, and getDoctorPharmacies filters on
	 * that text column.
	 */
	public void insertDoctorPharmacy(int PharmacyId , String PharmacyCode , String PharmacyName, String DoctorId) {
		ContentValues cv = new ContentValues();
		cv.put("PharmacyId", PharmacyId);
		cv.put("PharmacyCode", PharmacyCode);
		cv.put("PharmacyName", PharmacyName);
		cv.put("DoctorId", DoctorId);
		db.insert("DoctorsPharmacy", null, cv);
	}

	/**
	 * Returns one "id~PharmacyId~PharmacyCode~PharmacyName~DoctorId" string per pharmacy linked to
	 * the doctor, or an empty list if there are none.
	 */
	public ArrayList<String> getDoctorPharmacies(String DoctorId) {
		ArrayList<String> list = new ArrayList<String>();
		String DoctorIdWhere = "DoctorId = ?";
		String[] columns = {"id" ,"PharmacyId" , "PharmacyCode" ,"PharmacyName" , "DoctorId"};

		String[] whereArgs = new String[] {DoctorId};
		Cursor c = db.query("DoctorsPharmacy", columns,  DoctorIdWhere, whereArgs, null, null, null);
		int idIndex = c.getColumnIndex("id");
		int PharmacyIdIndex = c.getColumnIndex("PharmacyId");
		int PharmacyCodeIndex = c.getColumnIndex("PharmacyCode");
		int PharmacyNameIndex = c.getColumnIndex("PharmacyName");
		int DoctorIdIndex = c.getColumnIndex("DoctorId");

		c.moveToFirst();

		while (!c.isAfterLast()) {
			list.add(c.getString(idIndex) + "~" + c.getString(PharmacyIdIndex) + "~" + c.getString(PharmacyCodeIndex) + "~" + c.getString(PharmacyNameIndex) + "~" + c.getString(DoctorIdIndex));
			c.moveToNext();
		}
		return list;
	}

	/**
	 * The caller passes Products, PotentialsOfProducts and Potentials already joined with "~". The
	 * doctor id goes into the column named DocId, which getPharmacyData filters on.
	 */
	public void insertPharmacyData(String PharmacyId,String DoctorId , String Date,String Products , String PotentialsOfProducts , String Potentials) {
		ContentValues cv = new ContentValues();
		cv.put("PharmacyId", PharmacyId);
		cv.put("DocId", DoctorId);
		cv.put("Products", Products);
		cv.put("PotentialsOfProducts", PotentialsOfProducts);
		cv.put("Potentials", Potentials);
		cv.put("Date", Date);
		db.insert("PharmacyData", null, cv);
	}

	/**
	 * Adds a new PharmacyData row each time and never changes an existing one. It builds the three
	 * joined strings from the rows of list, using the first three elements of each row.
	 */
	public void updatePharmacyData(String PharmacyId ,String DoctorId, String Date, ArrayList<ArrayList<String>> list) {
		String Products = "";
		String PotentialsOfProducts = "";
		String Potentials = "";
		// Joins element 0, 1 and 2 of every row with "~" and adds no trailing separator.
		// [[A,1,2],[B,3,4]] gives Products "A~B", PotentialsOfProducts "1~3" and Potentials "2~4";
		// an empty list stores three empty strings.
		for(int i=0; i<list.size(); i++){
			ArrayList<String> rowList = list.get(i);
			// Only the last row is appended without a "~", which keeps the piece counts equal when
			// getPharmacyData splits the strings again.
			if(i == list.size() -1){
				Products = Products+rowList.get(0);
				PotentialsOfProducts = PotentialsOfProducts+rowList.get(1);
				Potentials = Potentials+rowList.get(2);
			}else{
				Products = Products+rowList.get(0)+"~";
				PotentialsOfProducts = PotentialsOfProducts+rowList.get(1)+"~";
				Potentials = Potentials+rowList.get(2)+"~";
			}
		}
		ContentValues cv = new ContentValues();
		cv.put("PharmacyId", PharmacyId);
		cv.put("DocId", DoctorId);
		cv.put("Products", Products);
		cv.put("PotentialsOfProducts", PotentialsOfProducts);
		cv.put("Potentials", Potentials);
		cv.put("Date", Date);
		db.insert("PharmacyData", null, cv);
	}

	/**
	 * Finds stored rows by pharmacy, doctor and date, all compared as bound strings. With the data
	 * from the updatePharmacyData example, the entries come back as "A~2~1" and "B~4~3", because
	 * Potentials is placed before PotentialsOfProducts.
	 */
	public ArrayList<String> getPharmacyData(String PharmacyId , String DoctorId ,String Date) {
		ArrayList<String> list = new ArrayList<String>();
		String PharmacyIdWhere = "PharmacyId = ? AND DocId = ? AND Date = ?";
		String[] columns = {"id" ,"PharmacyId" , "DocId" , "Products" , "PotentialsOfProducts" ,"Potentials" , "Date"};

		String[] whereArgs = new String[] {PharmacyId,DoctorId,Date};
		try {
			Cursor c = db.query("PharmacyData", columns, PharmacyIdWhere, whereArgs, null, null, null);
			int ProductsIndex = c.getColumnIndex("Products");
			int PotentialsOfProductsIndex = c.getColumnIndex("PotentialsOfProducts");
			int PotentialsIndex = c.getColumnIndex("Potentials");


			c.moveToFirst();

			// Only the last matching row is returned, as "product~potential~potentialOfProduct" entries
			while (!c.isAfterLast()) {
				list = new ArrayList<String>();
				String Products = c.getString(ProductsIndex);
				String PotentialsOfProducts = c.getString(PotentialsOfProductsIndex);
				String Potentials = c.getString(PotentialsIndex);
				String[] Productss = Products.split("~");
				String[] PotentialsOfProductss = PotentialsOfProducts.split("~");
				String[] Potentialss = Potentials.split("~");
				// The loop is bounded by the Products count. If one of the other two strings
				// splits into fewer pieces, indexing throws, and the catch below returns the
				// entries built for that row so far.
				for (int i = 0; i < Productss.length; i++) {
					list.add(Productss[i] + "~" + Potentialss[i] + "~" + PotentialsOfProductss[i]);
				}
				c.moveToNext();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Drops and recreates QuizDetails with exactly the column order in onCreate. getQuizDetails
	 * reads this table by position, so both definitions must keep the same order.
	 */
	public void createQuizDetailsTable() {
		db.execSQL("DROP TABLE IF EXISTS QuizDetails");
		String str = "CREATE TABLE QuizDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, QuizID TEXT ," +
				"FormName TEXT ," +
				"FormDescription TEXT ," +
				"FormTime TEXT ," +
				"FormScore TEXT ," +
				"TimeIn TEXT ," +
				"IsOneTimeScore TEXT ," +
				"DefaultScore TEXT ," +
				"StartDate TEXT ," +
				"EndDate TEXT," +
				"rownumber TEXT ," +
				"EmployeeId TEXT ," +
				"NoOfQuestions TEXT ," +
				"assignedQuizID TEXT ," +
				"FormStatus TEXT ," +
				"FinalAttemptDate TEXT ," +
				"reattempt TEXT);";
		db.execSQL(str);
	}

	/**
	 * Rebuilds QuestionsData with its layout from onCreate, so stored questions can be replaced
	 * wholesale when quizzes are downloaded again.
	 */
	public void createQuestionsTable() {
		db.execSQL("DROP TABLE IF EXISTS QuestionsData");
		String str = "CREATE TABLE QuestionsData(id INTEGER PRIMARY KEY AUTOINCREMENT, QuizID TEXT," +
				"QuestionID TEXT ," +
				"Question TEXT ," +
				"QType TEXT ," +
				"Points TEXT ," +
				"Time TEXT ," +
				"Answer TEXT ," +
				"EmployeeId TEXT ," +
				"QuizAssignID TEXT );";
		db.execSQL(str);
	}

	/**
	 * Rebuilds AnswersData. Answers are linked to questions only through the QuestionID text
	 * column; there is no foreign key.
	 */
	public void createAnswersTable() {
		db.execSQL("DROP TABLE IF EXISTS AnswersData");
		String str = "CREATE TABLE AnswersData(id INTEGER PRIMARY KEY AUTOINCREMENT, AnswerID TEXT ," +
				"QuestionID TEXT ," +
				"Answer TEXT ," +
				"IsCorrect TEXT ," +
				"EmployeeId TEXT );";
		db.execSQL(str);
	}

	/**
	 * Rebuilds GradingData, which links a grade and score to a quiz through the QuizID text
	 * column.
	 */
	public void createGradingTable() {
		db.execSQL("DROP TABLE IF EXISTS GradingData");
		String str = "CREATE TABLE GradingData(id INTEGER PRIMARY KEY AUTOINCREMENT, QuizID TEXT ," +
				"Grade TEXT ," +
				"Score TEXT ," +
				"EmployeeId TEXT );";
		db.execSQL(str);
	}


    /**
     * Writes the model's ID into QuizID and every other field into the column of the same meaning.
     * getQuizDetails reads QuizID back as column 1.
     */
    public void insertQuizDetails(QuizDetailsModel quizObj) {
        ContentValues cv = new ContentValues();
        cv.put("QuizID", quizObj.getID());
        cv.put("assignedQuizID", quizObj.getAssignedQuizID());
        cv.put("FormName", quizObj.getFormName());
        cv.put("FormDescription", quizObj.getFormDescription());
        cv.put("FormTime", quizObj.getFormTime());
        cv.put("FormScore", quizObj.getFormScore());
        cv.put("TimeIn", quizObj.getTimeIn());
        cv.put("IsOneTimeScore", quizObj.getIsOneTimeScore());
        cv.put("DefaultScore", quizObj.getDefaultScore());
        cv.put("StartDate", quizObj.getStartDate());
        cv.put("EndDate", quizObj.getEndDate());
        cv.put("rownumber", quizObj.getRownumber());
        cv.put("EmployeeId", quizObj.getEmployeeId());
        cv.put("NoOfQuestions", quizObj.getNumberOfQuestions());
        cv.put("FormStatus", quizObj.getFormStatus());
        cv.put("FinalAttemptDate", quizObj.getFinalAttemptDate());
        cv.put("reattempt", quizObj.getReattempt());

        db.insert("QuizDetails", null, cv);
    }


    /**
     * The QuizID column takes the quizId argument rather than a value from the question model, so
     * the caller decides which quiz the question belongs to.
     */
    public void insertQuestion(QuestionsDataModel questionObj, String quizId) {
        ContentValues cv = new ContentValues();
        cv.put("QuizID", quizId);
        cv.put("QuestionID", questionObj.getID());
        cv.put("Question", questionObj.getQuestion());
        cv.put("QType", questionObj.getQType());
        cv.put("Points", questionObj.getPoints());
        cv.put("Time", questionObj.getTime());
        cv.put("Answer", questionObj.getAnswer());
        cv.put("EmployeeId", questionObj.getEmployeeId());
        cv.put("QuizAssignID", questionObj.getQuizAssignedId());
        db.insert("QuestionsData", null, cv);
    }

    /**
     * Appends an answer option tied to its question by QuestionID; the IsCorrect value is stored
     * as given.
     */
    public void insertAnswer(AnswersDataModel answerObj) {
        ContentValues cv = new ContentValues();
        cv.put("AnswerID", answerObj.getAnswerID());
        cv.put("QuestionID", answerObj.getQuestionID());
        cv.put("Answer", answerObj.getAnswer());
        cv.put("IsCorrect", answerObj.getIsCorrect());
        cv.put("EmployeeId", answerObj.getEmployeeId());

        db.insert("AnswersData", null, cv);
    }

    /**
     * The grading model's ID is stored as QuizID, which ties the grade to its quiz.
     */
    public void insertGrading(GradingDataModel gradingObj) {

        ContentValues gradingCV = new ContentValues();

        gradingCV.put("QuizID", gradingObj.getID());
        gradingCV.put("Grade", gradingObj.getGrade());
        gradingCV.put("Score", gradingObj.getScore());
        gradingCV.put("EmployeeId", gradingObj.getEmployeeId());

        db.insert("GradingData", null, gradingCV);
    }

    /**
     * Fills every DocNew column except id, which SQLite assigns. getNewDoctors reads the row back
     * by column position, and updateNewDoctor later finds it by that id.
     */
    public void insertNewDoctor(NewDoctorJson doctorObj) {

        ContentValues cv = new ContentValues();
        cv.put("PMDC", doctorObj.getPMDC());
        cv.put("DoctorName", doctorObj.getDoctorName());
        cv.put("Gender", doctorObj.getGender());
        cv.put("EmployeeId", doctorObj.getEmployeeId());
        cv.put("Specialty", doctorObj.getSpecialty());
        cv.put("Qualification", doctorObj.getQualification());
        cv.put("Title", doctorObj.getTitle());
        cv.put("Email", doctorObj.getEmail());
        cv.put("CellNumber", doctorObj.getCellNumber());
        cv.put("Landline", doctorObj.getLandline());
        cv.put("CNIC", doctorObj.getCNIC());
        cv.put("DOB", doctorObj.getDOB());
        cv.put("GraduationDate", doctorObj.getGraduationDate());
        cv.put("WeddingDate", doctorObj.getWeddingDate());
        cv.put("Hobbies", doctorObj.getHobbies());
        cv.put("Address", doctorObj.getAddress());
        cv.put("DoctorType", doctorObj.getDoctorType());
        cv.put("isDispensing", doctorObj.getIsDispensing());
        cv.put("AvgPatientPerDay", doctorObj.getAvgPatientPerDay());
        cv.put("MorningAddressPractice", doctorObj.getMorningAddressPractice());
        cv.put("NearbyPharmacy1", doctorObj.getNearbyPharmacy1());
        cv.put("EveningAddressPractice", doctorObj.getEveningAddressPractice());
        cv.put("NearbyPharmacy2", doctorObj.getNearbyPharmacy2());
        cv.put("PreferredDay", doctorObj.getPreferredDay());
        cv.put("PreferredPlace", doctorObj.getPreferredPlace());
        cv.put("PreferredTime", doctorObj.getPreferredTime());
        cv.put("PriorityBrand1", doctorObj.getPriorityBrand1());
        cv.put("PriorityBrand2", doctorObj.getPriorityBrand2());
        cv.put("MarketPotential", doctorObj.getMarketPotential());
        cv.put("LoyaltytoCompany", doctorObj.getLoyaltytoCompany());
        cv.put("Classification", doctorObj.getClassification());
        cv.put("Frequency", doctorObj.getFrequency());
        cv.put("Territory", doctorObj.getTerritory());
        cv.put("IMSBrick", doctorObj.getIMSBrick());
        cv.put("Longitude", doctorObj.getLongitude());
        cv.put("Latitude", doctorObj.getLatitude());
        cv.put("Remarks", doctorObj.getRemarks());
        cv.put("IsExecuted", doctorObj.getIsExecuted());
        cv.put("DocNameWithoutSpaces", doctorObj.getDocNameWithoutSpaces());
        cv.put("MorningAddressPracticeWithoutSpaces", doctorObj.getMorningAddressPracticeWithoutSpaces());
        cv.put("otherDoctorType", doctorObj.getOtherDoctorType());
        cv.put("otherPlaceOfCalling", doctorObj.getOtherPlaceOfCalling());
        cv.put("qualificationOther", doctorObj.getQualificationOther());

        db.insert("DocNew", null, cv);
    }


	/**
	 * Appends one employee id and name pair to BMName. dropAndCreate_BMName is the way to clear
	 * the table before reloading it.
	 */
	public void insertBmName(BmJoint bmJointObj){
		ContentValues bmNameObj = new ContentValues();
		bmNameObj.put("EmployeeId", bmJointObj.getEmployeeId());
		bmNameObj.put("EmployeeName", bmJointObj.getEmployeeName());
		db.insert("BMName", null, bmNameObj);
	}

	/**
	 * Stores one answered question together with its quiz, assignment and employee keys.
	 * IsQuizStarted is always written as "yes", which is the value getQuizToResume filters on.
	 */
	public void insertQuizExecution(QuestionAndAnswerJson qsObj, QuestionAnswerModel qsAnsModel , String quizId , String QuizAssignedId , String TimeIn , String FormTime , String EmployeeId) {
		ContentValues quizExeObj = new ContentValues();
		quizExeObj.put("QuestionId", qsObj.getQuestionId());
		quizExeObj.put("AnswerId", qsObj.getAnswerId());
		quizExeObj.put("IsUnanswered", qsObj.getIsUnanswered());
		quizExeObj.put("TimeTaken", qsObj.getTimeTaken());
		quizExeObj.put("QuestionStatus", qsObj.getQuestionStatus());
		quizExeObj.put("Score", qsObj.getScore());
		quizExeObj.put("IsQuizStarted","yes");
		quizExeObj.put("QuizId",quizId);
		quizExeObj.put("QuizAssignedID",QuizAssignedId);
		quizExeObj.put("TimeIn",TimeIn);
		quizExeObj.put("FormTime",FormTime);
		quizExeObj.put("Question",qsAnsModel.getQuestion());
		quizExeObj.put("Time",qsAnsModel.getTime());
		quizExeObj.put("QuestionType",qsAnsModel.getQuestionType());
		quizExeObj.put("Points",qsAnsModel.getPoints());
		quizExeObj.put("Counter",qsAnsModel.getCounter());
		quizExeObj.put("Answers", qsAnsModel.getAnswers());
		quizExeObj.put("EmployeeId",EmployeeId);
		db.insert("QuizExecution", null, quizExeObj);
	}

	/**
	 * Rewrites the answer fields of the row with the same question, quiz, assignment and employee.
	 * Those key columns are not among the written values, so they never change. If no row matches,
	 * nothing is stored, so insertQuizExecution must run first for each question.
	 */
	public void updateQuizExecution(QuestionAndAnswerJson qsObj, QuestionAnswerModel qsAnsModel , String quizId , String QuizAssignedId , String TimeIn , String FormTime , String EmployeeId) {
		ContentValues quizExeObj = new ContentValues();
		quizExeObj.put("QuestionId", qsObj.getQuestionId());
		quizExeObj.put("AnswerId", qsObj.getAnswerId());
		quizExeObj.put("IsUnanswered", qsObj.getIsUnanswered());
		quizExeObj.put("TimeTaken", qsObj.getTimeTaken());
		quizExeObj.put("QuestionStatus", qsObj.getQuestionStatus());
		quizExeObj.put("Score", qsObj.getScore());
		quizExeObj.put("IsQuizStarted","yes");
		quizExeObj.put("TimeIn",TimeIn);
		quizExeObj.put("FormTime",FormTime);
		quizExeObj.put("Question",qsAnsModel.getQuestion());
		quizExeObj.put("Time",qsAnsModel.getTime());
		quizExeObj.put("QuestionType",qsAnsModel.getQuestionType());
		quizExeObj.put("Points",qsAnsModel.getPoints());
		quizExeObj.put("Counter",qsAnsModel.getCounter());
		quizExeObj.put("Answers", qsAnsModel.getAnswers());
		db.update("QuizExecution", quizExeObj,"QuestionId = ? AND QuizId = ? AND QuizAssignedID = ? AND EmployeeId = ?",
				new String[] {String.valueOf(qsObj.getQuestionId()), String.valueOf(quizId), String.valueOf(QuizAssignedId), String.valueOf(EmployeeId)});
	}

	/**
	 * Appends a doctor class with its visit frequency; getDoctorClassesArray returns the classes
	 * in table order.
	 */
	public void insertDoctorClass(DoctorClasses doctorObj){

		ContentValues cv = new ContentValues();
		cv.put("ClassId", doctorObj.getClassId());
		cv.put("ClassName", doctorObj.getClassName());
		cv.put("ClassFrequency", doctorObj.getClassFrequency());
		db.insert("DoctorClasses", null, cv);

	}

	/**
	 * Stores the id in the column spelled QulificationId and the name in QualificationName.
	 * getDoctorQulificationDetails reads them by these exact names.
	 */
	public void insertQualification(DoctorQulification doctorQulfializationObj){
		ContentValues cv = new ContentValues();
		cv.put("QulificationId", doctorQulfializationObj.getQulificationId());
		cv.put("QualificationName", doctorQulfializationObj.getQualificationName());
		db.insert("DoctorQulification", null, cv);
	}

	public void insertGender(GenderDetails genderObj){
		ContentValues cv = new ContentValues();
		cv.put("GenderId", genderObj.getGenderId());
		cv.put("GenderName", genderObj.getGenderName());
		db.insert("GenderDetails", null, cv);
	}

	/**
	 * The model's name getter is spelled getSpecialiityName, and its value goes into the
	 * SpecialityName column.
	 */
	public void insertSpeciality(Specialitydetail specialityObj){
		ContentValues cv = new ContentValues();
		cv.put("SpecialityId", specialityObj.getSpecialityId());
		cv.put("SpecialityName", specialityObj.getSpecialiityName());
		db.insert("Specialitydetail", null, cv);
	}

	/**
	 * Writes only the id and the name; IsActive is not set and stays NULL.
	 */
	public void insertAveragePatients(AverageNumberofPatientsDay dayObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_AverageNumberid", dayObj.getPk_AverageNumberid());
		cv.put("AverageNumberName", dayObj.getAverageNumberName());
		db.insert("AverageNumberofPatientsDay", null, cv);
	}

	public void insertPriorityBrand1(PriorityBrand1forCategorization priorityBrand1Obj){
		ContentValues cv = new ContentValues();
		cv.put("pk_brand1id", priorityBrand1Obj.getPk_brand1id());
		cv.put("PriorityBrand1Name", priorityBrand1Obj.getPriorityBrand1Name());
		cv.put("IsActive", priorityBrand1Obj.getIsActive());
		db.insert("PriorityBrand1forCategorization", null, cv);
	}

	public void insertPriorityBrand2(PriorityBrand2forCategorization priorityBrand2Obj){
		ContentValues cv = new ContentValues();
		cv.put("pk_Brand2id", priorityBrand2Obj.getPk_Brand2id());
		cv.put("PriorityBrand2Name", priorityBrand2Obj.getPriorityBrand2Name());
		cv.put("IsActive", priorityBrand2Obj.getIsActive());
		db.insert("PriorityBrand2forCategorization", null, cv);

	}

	public void insertLoyaltyCompany(LoyaltyCompany loyaltyCompanyObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_Loyaltyid", loyaltyCompanyObj.getPk_Loyaltyid());
		cv.put("LoyaltyName", loyaltyCompanyObj.getLoyaltyName());
		cv.put("IsActive", loyaltyCompanyObj.getIsActive());
		db.insert("LoyaltyCompany", null, cv);
	}

	/**
	 * The model's PriorityBrand1Name value fills the column of the same name in the
	 * time-of-calling table.
	 */
	public void insertPreferredTime(PreferredTimeofCalling preferredTimeObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_preftimeid", preferredTimeObj.getPk_preftimeid());
		cv.put("PriorityBrand1Name", preferredTimeObj.getPriorityBrand1Name());
		cv.put("IsActive", preferredTimeObj.getIsActive());
		db.insert("PreferredTimeofCalling", null, cv);
	}

	public void insertPreferredPlace(PreferredPlacedofCalling preferredPlaceObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_Placeid", preferredPlaceObj.getPk_Placeid());
		cv.put("DispensingName", preferredPlaceObj.getDispensingName());
		cv.put("IsActive", preferredPlaceObj.getIsActive());
		db.insert("PreferredPlacedofCalling", null, cv);
	}

	public void insertDispensing(DispensingNonDispensing dispensingObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_dispensingid", dispensingObj.getPk_dispensingid());
		cv.put("DispensingName", dispensingObj.getDispensingName());
		cv.put("IsActive", dispensingObj.getIsActive());
		db.insert("DispensingNonDispensing", null, cv);
	}

	/**
	 * Writes only the id and the title name, so IsActive stays NULL for these rows.
	 */
	public void insertDoctorTitle(DoctorTitle doctorTitleObj){
		ContentValues cv = new ContentValues();
		cv.put("Pk_doctortitleID", doctorTitleObj.getPk_doctortitleID());
		cv.put("DoctorTitleName", doctorTitleObj.getDoctorTitleName());
		db.insert("DoctorTitle", null, cv);
	}

	public void insertPreferredDay(PreferredDayofCalling preferredDayofCallingObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_DayId", preferredDayofCallingObj.getPk_DayId());
		cv.put("PreferredDayName", preferredDayofCallingObj.getPreferredDayName());
		cv.put("IsActive", preferredDayofCallingObj.getIsActive());
		db.insert("PreferredDayofCalling", null, cv);
	}

	public void insertDoctorType(DoctorType doctorTypeObj){
		ContentValues cv = new ContentValues();
		cv.put("pk_doctortypeid", doctorTypeObj.getPk_doctortypeid());
		cv.put("DoctorTypeName", doctorTypeObj.getDoctorTypeName());
		cv.put("IsActive", doctorTypeObj.getIsActive());
		db.insert("DoctorType", null, cv);
	}

	// Level -1 lists the top level; level 5 also returns the employee id of each child
	public ArrayList loadTeamHierarchy(int parentLevel, int Level) {
		// The result list always holds exactly one BmTeamAllData. That object carries the level
		// entries found below and an empty doctor list.
		ArrayList arr = new ArrayList();
		ArrayList<BmDocData> docLvlList = new ArrayList<BmDocData>();
		ArrayList<BmHeirarchyData> heirarchyDataArrayList = new ArrayList<>();
		BmTeamAllData bmTeamAllData = new BmTeamAllData();
		// Column names are built from parentLevel. For parentLevel 4 the filter column is
		// Level4LevelId and the columns read are Level5LevelId and Level5LevelName. Only Level1 to
		// Level6 exist, so a child lookup needs parentLevel from 1 to 5.
		String Levelwhere = "Level" + parentLevel + "LevelId";
		String LevelWhere = "Level" + parentLevel + "LevelName";
		String Level2where = "Level" + (parentLevel + 1) + "LevelId";
		String Level2Where = "Level" + (parentLevel + 1) + "LevelName";
		Cursor c;
		// Level -1 ignores any filter and lists the distinct id and name pairs at parentLevel
		// itself.
		if (Level == -1) {
			String qstr = "SELECT DISTINCT " + Levelwhere + "," + LevelWhere + " FROM  HierarchyEmployeeBMTeamAttach";

			c = db.rawQuery(qstr, new String[] {});

		} else if (parentLevel != 5) {

			String qstr = "SELECT DISTINCT " + Level2where + "," + Level2Where + " FROM  HierarchyEmployeeBMTeamAttach where " + Levelwhere + " = ? ";

			c = db.rawQuery(qstr, new String[] {Integer.toString(Level)});

		} else {
			String qstr = "SELECT " + Level2where + "," + Level2Where + ",EmployeeId  FROM  HierarchyEmployeeBMTeamAttach where " + Levelwhere + " = ? ";

			c = db.rawQuery(qstr, new String[] {Integer.toString(Level)});

		}
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					BmHeirarchyData bmHeirarchyData = new BmHeirarchyData();
					String LevelId = c.getString(0);
					String LevelName = c.getString(1);
					bmHeirarchyData.setLevelId(LevelId);
					bmHeirarchyData.setLevelName(LevelName);
					// Only the parentLevel 5 query returns a third column, so this is the only
					// case in which entries get an employee id.
					if (c.getColumnCount() > 2) {
						String employeeId = c.getString(2);
						bmHeirarchyData.setEmployeeId(employeeId);
					}
					heirarchyDataArrayList.add(bmHeirarchyData);

				} while (c.moveToNext());
			}
		}
		bmTeamAllData.setBmDocDataArrayList(docLvlList);
		bmTeamAllData.setBmHeirarchyDataArrayList(heirarchyDataArrayList);

		arr.add(bmTeamAllData);
		return arr;

	}

	/**
	 * Reads by position: column 0 is id, 1 DocCode, 2 DoctorName, 3 DoctorID, 4 DoctorAddress, 5
	 * KOL, as in the CREATE for DoctorOfEmployeeBMTeamAttach. Moving those columns breaks the
	 * mapping. Rows come back sorted by DoctorName, ignoring case.
	 */
	public ArrayList<BmDocData> getBmTeamDoctors() {
		ArrayList<BmDocData> list = new ArrayList<BmDocData>();

		Cursor c = db.query("DoctorOfEmployeeBMTeamAttach", null, null, null, null, null, "DoctorName Collate NOCASE");
		if (c.moveToFirst()) {
			do {
				BmDocData docData = new BmDocData();
				String sno = c.getString(0);
				String docCode = c.getString(1);
				String doctorName = c.getString(2);
				String doctorID = c.getString(3);
				String doctorAddress = c.getString(4);
				String KOL = c.getString(5);

				docData.setDocCode(docCode);
				docData.setDoctorName(doctorName);
				docData.setDoctorID(doctorID);
				docData.setDoctorAddress(doctorAddress);
				docData.setKOL(KOL);
				list.add(docData);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Stores one planned call for a date. The model's type value goes into IsExecuted, the field
	 * that markDailyCallExecuted later sets to "Executed".
	 */
	public void insertDailyCall(String mdate, String empid, listmodel bObj) {
		ContentValues cv = new ContentValues();
		cv.put("Date", mdate);
		cv.put("EmpId", empid);
		cv.put("DocCode", bObj.getdocode());
		cv.put("DoctorName", bObj.getdocname());
		cv.put("DoctorID", bObj.getdocid());
		cv.put("Speciality", bObj.getspec());
		cv.put("Class", bObj.getclass());
		cv.put("plannerID", bObj.getplanid());
		cv.put("startdate", bObj.getst());
		cv.put("enddate", bObj.getet());
		cv.put("IsExecuted", bObj.getType());
		cv.put("MioDescription", bObj.getdesc());
		db.insert("DailyCallsData", null, cv);
	}

	/**
	 * Returns the calls whose Date text exactly equals mdate, so the caller must use the same date
	 * format as insertDailyCall. The id and Date columns are read from the cursor but not copied
	 * into the models.
	 */
	public ArrayList<listmodel> getDailyCalls(String mdate) {
		String[] columns = {"id", "Date", "DocCode", "DoctorName", "DoctorID", "Speciality", "Class", "plannerID", "startdate", "enddate", "IsExecuted", "MioDescription"};

		ArrayList<listmodel> list = new ArrayList<listmodel>();

		String[] whereArgs = {mdate};
		try {
			// Any exception, for example a missing table after a partial drop, is caught below,
			// and the list built so far is returned.
			Cursor c = db.query("DailyCallsData", columns, "Date = ?", whereArgs, null, null, null);

			int idIndex = c.getColumnIndex("id");
			int dateIndex = c.getColumnIndex("Date");
			int docCodeIndex = c.getColumnIndex("DocCode");
			int doctorNameIndex = c.getColumnIndex("DoctorName");
			int doctorIDIndex = c.getColumnIndex("DoctorID");
			int SpecialityIndex = c.getColumnIndex("Speciality");
			int ClassIndex = c.getColumnIndex("Class");
			int plannerIDIndex = c.getColumnIndex("plannerID");
			int startdateIndex = c.getColumnIndex("startdate");
			int enddateIndex = c.getColumnIndex("enddate");
			int IsExecutedIndex = c.getColumnIndex("IsExecuted");
			int MioDescriptionIndex = c.getColumnIndex("MioDescription");

			c.moveToFirst();

			listmodel bObj;
			while (!c.isAfterLast()) {
				bObj = new listmodel();

				String docCode = c.getString(docCodeIndex);
				String docname = c.getString(doctorNameIndex);
				String docid = c.getString(doctorIDIndex);
				String speciality = c.getString(SpecialityIndex);
				String Class = c.getString(ClassIndex);
				String plannerID = c.getString(plannerIDIndex);
				String startdate = c.getString(startdateIndex);
				String enddate = c.getString(enddateIndex);
				String IsExecuted = c.getString(IsExecutedIndex);
				String MioDescription = c.getString(MioDescriptionIndex);

				bObj.setdocode(docCode);
				bObj.setdocname(docname);
				bObj.setdocid(docid);
				bObj.setspec(speciality);
				bObj.setclass(Class);
				bObj.setplanid(plannerID);
				bObj.setst(startdate);
				bObj.setet(enddate);
				bObj.setType(IsExecuted);
				bObj.setdesc(MioDescription);

				list.add(bObj);
				c.moveToNext();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Reads all 44 DocNew columns by position, from id at 0 to qualificationOther at 43, in the
	 * order of the CREATE in onCreate. Adding a column in the middle of that CREATE shifts every
	 * later index.
	 */
	public ArrayList getNewDoctors() {

		ArrayList list = new ArrayList();

		NewDoctorJson docObj;
		Cursor c = db.query("DocNew", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				docObj = new NewDoctorJson();
				String id = c.getString(0);
				String pmdc = c.getString(1);
				String doctorName = c.getString(2);
				String gender = c.getString(3);
				String employeeId = c.getString(4);
				String specialty = c.getString(5);
				String qualification = c.getString(6);
				String title = c.getString(7);
				String email = c.getString(8);
				String cellNumber = c.getString(9);
				String landLine = c.getString(10);
				String cnic = c.getString(11);
				String dob = c.getString(12);
				String graduationDate = c.getString(13);
				String weddingDate = c.getString(14);
				String hobbies = c.getString(15);
				String address = c.getString(16);
				String doctorType = c.getString(17);
				String isDispensing = c.getString(18);
				String avgPatientPerDay = c.getString(19);
				String morningAddressPractice = c.getString(20);
				String nearbyPharmacy1 = c.getString(21);
				String eveningAddressPractice = c.getString(22);
				String nearbyPharmacy2 = c.getString(23);
				String preferredDay = c.getString(24);
				String preferredPlace = c.getString(25);
				String preferredTime = c.getString(26);
				String priorityBrand1 = c.getString(27);
				String priorityBrand2 = c.getString(28);
				String marketPotential = c.getString(29);
				String loyaltyToCompany = c.getString(30);
				String classification = c.getString(31);
				String frequency = c.getString(32);
				String territory = c.getString(33);
				String imsBrick = c.getString(34);
				String longitude = c.getString(35);
				String latitude = c.getString(36);
				String remarks = c.getString(37);
				String isExecuted = c.getString(38);
                String docNameWithoutSpaces = c.getString(39);
                String morningAddressPracticeWithoutSpaces = c.getString(40);
                String otherDoctorType = c.getString(41);
                String otherPlaceOfCalling = c.getString(42);
                String qualificationOther = c.getString(43);

				docObj.setId(id);
				docObj.setPMDC(pmdc);
				docObj.setDoctorName(doctorName);
				docObj.setGender(gender);
				docObj.setEmployeeId(employeeId);
				docObj.setSpecialty(specialty);
				docObj.setQualification(qualification);
				docObj.setTitle(title);
				docObj.setEmail(email);
				docObj.setCellNumber(cellNumber);
				docObj.setLandline(landLine);
				docObj.setCNIC(cnic);
				docObj.setDOB(dob);
				docObj.setGraduationDate(graduationDate);
				docObj.setWeddingDate(weddingDate);
				docObj.setHobbies(hobbies);
				docObj.setAddress(address);
				docObj.setDoctorType(doctorType);
				docObj.setIsDispensing(isDispensing);
				docObj.setAvgPatientPerDay(avgPatientPerDay);
				docObj.setMorningAddressPractice(morningAddressPractice);
				docObj.setNearbyPharmacy1(nearbyPharmacy1);
				docObj.setEveningAddressPractice(eveningAddressPractice);
				docObj.setNearbyPharmacy2(nearbyPharmacy2);
				docObj.setPreferredDay(preferredDay);
				docObj.setPreferredPlace(preferredPlace);
				docObj.setPreferredTime(preferredTime);
				docObj.setPriorityBrand1(priorityBrand1);
				docObj.setPriorityBrand2(priorityBrand2);
				docObj.setMarketPotential(marketPotential);
				docObj.setLoyaltytoCompany(loyaltyToCompany);
				docObj.setClassification(classification);
				docObj.setFrequency(frequency);
				docObj.setTerritory(territory);
				docObj.setIMSBrick(imsBrick);
				docObj.setLongitude(longitude);
				docObj.setLatitude(latitude);
				docObj.setRemarks(remarks);
				docObj.setIsExecuted(isExecuted);
                docObj.setDocNameWithoutSpaces(docNameWithoutSpaces);
                docObj.setMorningAddressPracticeWithoutSpaces(morningAddressPracticeWithoutSpaces);
                docObj.setOtherDoctorType(otherDoctorType);
                docObj.setOtherPlaceOfCalling(otherPlaceOfCalling);
                docObj.setQualificationOther(qualificationOther);

				list.add(docObj);
			} while (c.moveToNext());
		}
		c.close();
		return list;

	}

	/**
	 * Overwrites every field of the DocNew row whose id equals the model's id, normally the id set
	 * by getNewDoctors. An id that matches no row leaves the table unchanged.
	 */
	public void updateNewDoctor(NewDoctorJson newDocObj) {

		ContentValues cv = new ContentValues();
		cv.put("PMDC", newDocObj.getPMDC());
		cv.put("DoctorName", newDocObj.getDoctorName());
		cv.put("Gender", newDocObj.getGender());
		cv.put("EmployeeId", newDocObj.getEmployeeId());
		cv.put("Specialty", newDocObj.getSpecialty());
		cv.put("Qualification", newDocObj.getQualification());
		cv.put("Title", newDocObj.getTitle());
		cv.put("Email", newDocObj.getEmail());
		cv.put("CellNumber", newDocObj.getCellNumber());
		cv.put("Landline", newDocObj.getLandline());
		cv.put("CNIC", newDocObj.getCNIC());
		cv.put("DOB", newDocObj.getDOB());
		cv.put("GraduationDate", newDocObj.getGraduationDate());
		cv.put("WeddingDate", newDocObj.getWeddingDate());
		cv.put("Hobbies", newDocObj.getHobbies());
		cv.put("Address", newDocObj.getAddress());
		cv.put("DoctorType", newDocObj.getDoctorType());
		cv.put("isDispensing", newDocObj.getIsDispensing());
		cv.put("AvgPatientPerDay", newDocObj.getAvgPatientPerDay());
		cv.put("MorningAddressPractice", newDocObj.getMorningAddressPractice());
		cv.put("NearbyPharmacy1", newDocObj.getNearbyPharmacy1());
		cv.put("EveningAddressPractice", newDocObj.getEveningAddressPractice());
		cv.put("NearbyPharmacy2", newDocObj.getNearbyPharmacy2());
		cv.put("PreferredDay", newDocObj.getPreferredDay());
		cv.put("PreferredPlace", newDocObj.getPreferredPlace());
		cv.put("PreferredTime", newDocObj.getPreferredTime());
		cv.put("PriorityBrand1", newDocObj.getPriorityBrand1());
		cv.put("PriorityBrand2", newDocObj.getPriorityBrand2());
		cv.put("MarketPotential", newDocObj.getMarketPotential());
		cv.put("LoyaltytoCompany", newDocObj.getLoyaltytoCompany());
		cv.put("Classification", newDocObj.getClassification());
		cv.put("Frequency", newDocObj.getFrequency());
		cv.put("Territory", newDocObj.getTerritory());
		cv.put("IMSBrick", newDocObj.getIMSBrick());
		cv.put("Longitude", newDocObj.getLongitude());
		cv.put("Latitude", newDocObj.getLatitude());
		cv.put("Remarks", newDocObj.getRemarks());
		cv.put("IsExecuted", newDocObj.getIsExecuted());
        cv.put("DocNameWithoutSpaces", newDocObj.getDocNameWithoutSpaces());
        cv.put("MorningAddressPracticeWithoutSpaces", newDocObj.getMorningAddressPracticeWithoutSpaces());
        cv.put("otherDoctorType", newDocObj.getOtherDoctorType());
        cv.put("otherPlaceOfCalling", newDocObj.getOtherPlaceOfCalling());
        cv.put("qualificationOther", newDocObj.getQualificationOther());
		db.update("DocNew", cv, "id = ?", new String[] {String.valueOf(newDocObj.getId())});
	}

	/**
	 * Sets IsExecuted to "Executed" on every DailyCallsData row with this date and planner id;
	 * duplicate plans for the same pair are all marked.
	 */
	public void markDailyCallExecuted(String mdate, String plannerId) {
		ContentValues newValue = new ContentValues();
		newValue.put("IsExecuted", "Executed");
		String where = "Date = ? AND plannerID = ?";
		String[] whereArgs = new String[] {mdate, plannerId};
		db.update("DailyCallsData", newValue, where, whereArgs);
	}

	/**
	 * The caller's Id is stored as notificationID, while the table's own id is assigned by SQLite.
	 */
	public void insertNotification(String Id, String mtitle, String mDescription, String mdate, String mType, String mSalesCallId, String mAccReq, String mAccStatus, String employeeId) {
		ContentValues cv = new ContentValues();
		cv.put("Title", mtitle);
		cv.put("Description", mDescription);
		cv.put("Date", mdate);
		cv.put("Type", mType);
		cv.put("salescallid", mSalesCallId);
		cv.put("accRequest", mAccReq);
		cv.put("accStatus", mAccStatus);
		cv.put("notificationID", Id);
		cv.put("employeeid",employeeId);
		db.insert("Notifications", null, cv);
	}

	/**
	 * Returns the notifications of one employee. Cursor columns 0 to 8 go to NotificationModel in
	 * table order, from id to notificationID, so employeeid at column 9 is not passed on. The
	 * final order comes from the Java sort below, not from the ORDER BY.
	 */
	public ArrayList<NotificationModel> getNotifications(String employeeid) {
		ArrayList<NotificationModel> notificationList = new ArrayList<NotificationModel>();
		String notLists = "Select * from Notifications WHERE employeeid=? ORDER BY datetime(Date) DESC";
		Cursor cursor = db.rawQuery(notLists, new String[]{employeeid});
		if(cursor.moveToFirst()){
			do{
				notificationList.add(new NotificationModel(cursor.getString(0),
						cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4),
						cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8)));
			}while(cursor.moveToNext());
		}
		if(notificationList.size() > 0) {
			// Sorts by parsed date ascending and then reverses the list, so the newest
			// notification comes first. Two dates that fail to parse compare as equal and keep
			// their relative order within the stable sort.
			Collections.sort(notificationList, new NotificationDateComparator());
			Collections.reverse(notificationList);
		}
		return  notificationList;
	}

	/**
	 * imgName is the part of the path after the last '/', so "/a/b/x.jpg" gives "x.jpg". A path
	 * without '/' keeps its whole text, because lastIndexOf returns -1 and -1 + 1 is 0. New rows
	 * start with isSend "No", and isNew is left NULL.
	 */
	public void insertDocImage(String empid, String imgPath) {
		ContentValues cv = new ContentValues();
		cv.put("empid", empid);
		cv.put("imgPath", imgPath);
		cv.put("imgName", imgPath == null ? null : imgPath.substring(imgPath.lastIndexOf('/') + 1));
		cv.put("isSend", "No");
		db.insert("DocImages", null, cv);
	}

	/**
	 * Reads columns 1 to 4, which are empid, imgPath, isSend and isNew; so the value held in id is
	 * the employee id, not the row id. imgName at column 5 is not read.
	 */
	public ArrayList getDocImages(String empid) {
		ArrayList list = new ArrayList();
		Cursor c = db.query("DocImages", null, "empid=?", new String[] {empid}, null, null, null);
		if (c.moveToFirst()) {
			do {

				String id = c.getString(1);
				String imgPath = c.getString(2);
				String isSend = c.getString(3);
				String isNew = c.getString(4);

				SyncImages docData = new SyncImages(id, imgPath, isSend, isNew);
				list.add(docData);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Deletes an image only while its isSend is still "No", so rows already marked as sent stay.
	 */
	public void deleteDocImage(String empid, String imgName) {
		db.delete("DocImages", "empid=? AND imgName=? AND isSend=?", new String[] {empid, imgName, "No"});
	}

	/**
	 * Removes every image row of the employee, whatever its isSend value.
	 */
	public void deleteDocImages(String empid) {
		db.delete("DocImages", "empid=?", new String[] {String.valueOf(empid)});
	}

	/**
	 * Stores one care-customer call. The image and file data are stored as JSON text, and
	 * isExecuted records the send state.
	 */
	public void insertCareCustomer(CareCustomerJsonToSend careCustomer) {
		ContentValues cv = new ContentValues();
		cv.put("date", careCustomer.getDate());
		cv.put("docDetail", careCustomer.getDocDetail());
		cv.put("product1", careCustomer.getProduct1());
		cv.put("product2", careCustomer.getProduct2());
		cv.put("product3", careCustomer.getProduct3());
		cv.put("product4", careCustomer.getProduct4());
		cv.put("callNotes", careCustomer.getCallNotes());
		cv.put("employeeId", careCustomer.getEmployeeId());
		cv.put("executionDateTime", careCustomer.getExecutionDateTime());
		cv.put("Latitude", careCustomer.getLatitude());
		cv.put("Longitude", careCustomer.getLongitude());
		cv.put("fileDataJson", careCustomer.getFileDataJson());
		cv.put("careCustomerImageJson", careCustomer.getCareCustomerImageJson());
		cv.put("isExecuted", careCustomer.getIsExecuted());
		db.insert("CareCustomer", null, cv);
	}

	/**
	 * Rewrites every column of the row whose id equals the model's id; the caller normally has
	 * that id from getCareCustomers.
	 */
	public void updateCareCustomer(CareCustomerJsonToSend careCustomer) {
		ContentValues cv = new ContentValues();
		cv.put("date", careCustomer.getDate());
		cv.put("docDetail", careCustomer.getDocDetail());
		cv.put("product1", careCustomer.getProduct1());
		cv.put("product2", careCustomer.getProduct2());
		cv.put("product3", careCustomer.getProduct3());
		cv.put("product4", careCustomer.getProduct4());
		cv.put("callNotes", careCustomer.getCallNotes());
		cv.put("employeeId", careCustomer.getEmployeeId());
		cv.put("executionDateTime", careCustomer.getExecutionDateTime());
		cv.put("Latitude", careCustomer.getLatitude());
		cv.put("Longitude", careCustomer.getLongitude());
		cv.put("fileDataJson", careCustomer.getFileDataJson());
		cv.put("careCustomerImageJson", careCustomer.getCareCustomerImageJson());
		cv.put("isExecuted", careCustomer.getIsExecuted());
		db.update("CareCustomer", cv, "id = ?", new String[] {String.valueOf(careCustomer.getId())});
	}

	/**
	 * Reads columns by position, 0 id through 14 isExecuted, in the order of the CareCustomer
	 * CREATE in onCreate.
	 */
	public ArrayList getCareCustomers() {

		ArrayList list = new ArrayList();

		CareCustomerJsonToSend docObj;
		Cursor c = db.query("CareCustomer", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				docObj = new CareCustomerJsonToSend();
				String id = c.getString(0);
				String date = c.getString(1);
				String docDetail = c.getString(2);
				String product1 = c.getString(3);
				String product2 = c.getString(4);
				String product3 = c.getString(5);
				String product4 = c.getString(6);
				String callNotes = c.getString(7);
				String employeeId = c.getString(8);
				String executionDateTime = c.getString(9);
				String latitude = c.getString(10);
				String longitude = c.getString(11);
				String fileDataJson = c.getString(12);
				String careCustomerImageJson = c.getString(13);
				String isExecuted = c.getString(14);


				docObj.setId(id);
				docObj.setDate(date);
				docObj.setDocDetail(docDetail);
				docObj.setProduct1(product1);
				docObj.setProduct2(product2);
				docObj.setProduct3(product3);
				docObj.setProduct4(product4);
				docObj.setCallNotes(callNotes);
				docObj.setEmployeeId(employeeId);
				docObj.setExecutionDateTime(executionDateTime);
				docObj.setLatitude(latitude);
				docObj.setLongitude(longitude);
				docObj.setFileDataJson(fileDataJson);
				docObj.setCareCustomerImageJson(careCustomerImageJson);
				docObj.setIsExecuted(isExecuted);


				list.add(docObj);
			} while (c.moveToNext());
		}
		c.close();
		return list;

	}

	/**
	 * Drops every table onCreate makes and then runs onCreate on the same open handle, which
	 * leaves an empty database with the current schema. The stored version number is not touched,
	 * so onUpgrade does not run afterwards. The context is used only to build the helper that
	 * supplies onCreate.
	 */
	public void resetDatabase(Context context) {
        db.execSQL("DROP TABLE IF EXISTS DoctorSGHistory");
        db.execSQL("DROP TABLE IF EXISTS SGHistoryInventory");
		db.execSQL("DROP TABLE IF EXISTS DoctorCallHistory");
        db.execSQL("DROP TABLE IF EXISTS CallLogs");
        db.execSQL("DROP TABLE IF EXISTS AttLog");
        db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
        db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
        db.execSQL("DROP TABLE IF EXISTS PharmacyData");
        db.execSQL("DROP TABLE IF EXISTS DailyCallsData");
        db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
        db.execSQL("DROP TABLE IF EXISTS PharmacyLogs");
        db.execSQL("DROP TABLE IF EXISTS ProductsSku");
        db.execSQL("DROP TABLE IF EXISTS ProductDoctors");
        db.execSQL("DROP TABLE IF EXISTS DoctorLocationRequest");
        db.execSQL("DROP TABLE IF EXISTS HierarchyEmployeeBMTeamAttach");
        db.execSQL("DROP TABLE IF EXISTS CallLogsBm");
        db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployeeBMTeamAttach");
        db.execSQL("DROP TABLE IF EXISTS BMName");
        db.execSQL("DROP TABLE IF EXISTS QuizDetails");
        db.execSQL("DROP TABLE IF EXISTS QuestionsData");
        db.execSQL("DROP TABLE IF EXISTS AnswersData");
        db.execSQL("DROP TABLE IF EXISTS GradingData");
        db.execSQL("DROP TABLE IF EXISTS QuizExecution");

        db.execSQL("DROP TABLE IF EXISTS DoctorClasses");
        db.execSQL("DROP TABLE IF EXISTS DoctorQulification");
        db.execSQL("DROP TABLE IF EXISTS Specialitydetail");
        db.execSQL("DROP TABLE IF EXISTS GenderDetails");
        db.execSQL("DROP TABLE IF EXISTS AverageNumberofPatientsDay");
        db.execSQL("DROP TABLE IF EXISTS PriorityBrand2forCategorization");
        db.execSQL("DROP TABLE IF EXISTS LoyaltyCompany");
        db.execSQL("DROP TABLE IF EXISTS PreferredTimeofCalling");
        db.execSQL("DROP TABLE IF EXISTS PriorityBrand1forCategorization");
        db.execSQL("DROP TABLE IF EXISTS PreferredPlacedofCalling");
        db.execSQL("DROP TABLE IF EXISTS DispensingNonDispensing");
        db.execSQL("DROP TABLE IF EXISTS DoctorTitle");
        db.execSQL("DROP TABLE IF EXISTS PreferredDayofCalling");
        db.execSQL("DROP TABLE IF EXISTS DoctorType");
        db.execSQL("DROP TABLE IF EXISTS DocNew");
        db.execSQL("DROP TABLE IF EXISTS Notifications");
        db.execSQL("DROP TABLE IF EXISTS PackageName");
        db.execSQL("DROP TABLE IF EXISTS AcknowlegementDetails");
        db.execSQL("DROP TABLE IF EXISTS ImsBrickDetail");
        db.execSQL("DROP TABLE IF EXISTS StockProducts");
        db.execSQL("DROP TABLE IF EXISTS DocImages");
		db.execSQL("DROP TABLE IF EXISTS CareCustomer");
		// The drop list above must name every table that onCreate creates; any table left out
		// makes its CREATE TABLE fail here.
		new DatabaseOpenHelper(context).onCreate(db);
	}


    /**
     * Stores a brick row. The model's ID goes into ImsID, because the table's own id column is
     * SQLite's autoincrement key.
     */
    public void insertImsBrick(ImsBrickDetail imsBrickDetail){
        ContentValues cv = new ContentValues();
        cv.put("Remarks", imsBrickDetail.getRemarks());
        cv.put("District", imsBrickDetail.getDistrict());
        cv.put("IMS_Brick_Data", imsBrickDetail.getIMS_Brick_Data());
        cv.put("Area", imsBrickDetail.getArea());
        cv.put("Brick_Code", imsBrickDetail.getBrick_Code());
        cv.put("Territory", imsBrickDetail.getTerritory());
        cv.put("Region", imsBrickDetail.getRegion());
        cv.put("Zone", imsBrickDetail.getZone());
        cv.put("ImsID", imsBrickDetail.getID());
        db.insert("ImsBrickDetail", null, cv);
    }

	/**
	 * Orders NotificationModel objects by their date text, parsed as month/day/year with a 12-hour
	 * clock and an AM/PM marker. A ParseException makes the pair compare as equal (0) instead of
	 * stopping the sort.
	 */
	public final class NotificationDateComparator implements Comparator {
		public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

		@Override
		public int compare(Object element1, Object element2) {
			String date1 = ((NotificationModel) element1).getDate();
			String date2 = ((NotificationModel) element2).getDate();
			try {
				return dateFormat.parse(date1).compareTo(dateFormat.parse(date2));
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
			return 0;
		}
	}

	/**
	 * parameter holds the call as a JSON array, which getUnexecutedCallsToSend parses. issend
	 * holds the send state that getUnexecutedCallsToSend, markCallLogExecuted and markCallNotSaved
	 * read and change.
	 */
	public void insertCallLog(Calls c) {

		ContentValues cv = new ContentValues();
		cv.put("parameter", c._Parameter);
		cv.put("docname", c._Docname);
		cv.put("st", c._st);
		cv.put("et", c._et);
		cv.put("issend", c._issend);
		cv.put("ter", c._ter);
		db.insert("CallLogs", null, cv);
	}

	/**
	 * Same field mapping as insertCallLog, but into CallLogsBm, which has the same layout;
	 * markCallLogBmUnexecuted and updateCallLogBm work on these rows.
	 */
	public void insertCallLogBm(Calls c) {

		ContentValues cv = new ContentValues();
		cv.put("parameter", c._Parameter);
		cv.put("docname", c._Docname);
		cv.put("st", c._st);
		cv.put("et", c._et);
		cv.put("issend", c._issend);
		cv.put("ter", c._ter);
		db.insert("CallLogsBm", null, cv);
	}

	/**
	 * Stores one attendance entry. getAttLogs later rebuilds Att objects from these columns by
	 * position.
	 */
	public void insertAttLog(Att a) {
		ContentValues cv = new ContentValues();
		cv.put("empid", a.empid);
		cv.put("st", a.st);
		cv.put("type", a.type);
		cv.put("typeid", a.typeid);
		cv.put("lat", a.lat);
		cv.put("lng", a.lng);
		cv.put("status", a.status);
		cv.put("description", a.description);
		db.insert("AttLog", null, cv);
	}

	public void insertAcknowledgement(AcknowlegementDetails ackObj) {
		ContentValues cv = new ContentValues();
        cv.put("PK_ID", ackObj.getPK_ID());
		cv.put("JointVisitAcknowledgementOption", ackObj.getJointVisitAcknowledgementOption());
		db.insert("AcknowlegementDetails", null, cv);
	}

    /**
     * Stores a location request. The model's Status goes into IsExecuted, and
     * updateLocationRequest rewrites the row by its id.
     */
    public void insertLocationRequest(LocationReq job) {
        ContentValues cv = new ContentValues();
        cv.put("EmpId", job.empid);
        cv.put("DoctorID", job.docId);
        cv.put("DoctorName", job.doctorname);
        cv.put("Address", job.address);
        cv.put("ExecDateTime", job.date);
        cv.put("latitude", job.lat);
        cv.put("longitude", job.lng);
        cv.put("note", job.Note);
        cv.put("IsExecuted",job.Status);
        db.insert("DoctorLocationRequest", null, cv);
    }

	/**
	 * Writes all PharmacyLogs columns. Products, PotentialsOfProducts and Potentials are stored
	 * only here, because updatePharmacyLog leaves them out.
	 */
	public void insertPharmacyLog(PharmacyLog plog) {
		ContentValues cv = new ContentValues();
		cv.put("VisitDate", plog.visitDate);
		cv.put("EmpId", plog.empId);
		cv.put("DoctorID", plog.doctorId);
		cv.put("PharmacyID", plog.pharmacyId);
		cv.put("PharmacyName", plog.pharmacyName);
		cv.put("PharmacyPotencial", plog.pharmacyPotencial);
		cv.put("ProductsData", plog.productsData);
		cv.put("IsPlanned", plog.isPlanned);
		cv.put("lat", plog.lat);
		cv.put("lng", plog.lng);
		cv.put("status", plog.status);
		cv.put("Products", plog.products);
		cv.put("PotentialsOfProducts", plog.potentialsOfProducts);
		cv.put("Potentials", plog.potentials);
		db.insert("PharmacyLogs", null, cv);
	}

    /**
     * Links a product to a doctor with a KOL value. getSkuProducts joins this table to ProductsSku
     * on ProdId, and deleteProductsByKol clears rows by KOL.
     */
    public void insertProductDoctor(String ProdId, String DoctorId, String KOL) {
        ContentValues cv = new ContentValues();
        cv.put("ProdId", ProdId);
        cv.put("DoctorId", DoctorId);
        cv.put("KOL", KOL);
        db.insert("ProductDoctors", null, cv);
    }

	/**
	 * Name is declared INTEGER, but SQLite keeps text that does not look like a number as TEXT, so
	 * product names are stored unchanged.
	 */
	public void insertProductSku(String ProdId, String SkuId, String Name, String KOL) {
		ContentValues cv = new ContentValues();
		cv.put("ProdId", ProdId);
		cv.put("SkuId", SkuId);
		cv.put("Name", Name);
		cv.put("KOL", KOL);
		db.insert("ProductsSku", null, cv);
	}

	/**
	 * All inserts run in one transaction. Any exception skips setTransactionSuccessful, so
	 * endTransaction rolls back every doctor of this call, and the exception is only printed.
	 */
	public void importDoctorsOfEmployee(JSONArray doctors) {
		try {
			db.beginTransaction();
			for (int i = 0; i < doctors.length(); i++) {
				JSONObject docObj = doctors.getJSONObject(i);
				// FirstName is expected as "code - name". "X1 - Y" gives DocCode "X1" and
				// DoctorName "Y". A value without " - " makes docCode[1] throw, which rolls back
				// the whole import.
				String[] docCode = docObj.getString("FirstName").split(" - ");
				ContentValues doctorsObj = new ContentValues();

				doctorsObj.put("DocCode", docCode[0]);
				doctorsObj.put("DoctorName", docCode[1]);
				doctorsObj.put("DoctorID", docObj.getString("DoctorId"));
				doctorsObj.put("DoctorAddress", docObj.getString("Address1"));
				doctorsObj.put("Speciality", docObj.getString("Speciality"));
				doctorsObj.put("DocLatitude", docObj.getString("DocLatitude"));
				doctorsObj.put("DocLongitude", docObj.getString("DocLongitude"));
				doctorsObj.put("MobileNumber", docObj.getString("MobileNumber"));
				// KOL is always stored as "0" for these doctors, whatever the download contains.
				doctorsObj.put("KOL","0");

				db.insert("DoctorOfEmployee", null, doctorsObj);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

    /**
     * Imports the team's doctors in one transaction; a missing JSON key throws JSONException, and
     * that rolls back every row of this call. Levels 1 and 2 are stored as empty strings, and the
     * names of levels 3 to 6 come from Division, Region, Zone and Territory.
     */
    public void importBmTeamDoctors(JSONArray doctors) {
        try {
            db.beginTransaction();
            for (int i = 0; i < doctors.length(); i++) {
                JSONObject docObj = doctors.getJSONObject(i);
                ContentValues doctorsObj = new ContentValues();
                doctorsObj.put("DocCode", docObj.getString("DoctorCode"));
                doctorsObj.put("DoctorName", docObj.getString("FirstName"));
                doctorsObj.put("DoctorID", docObj.getString("DoctorId"));
                doctorsObj.put("DoctorAddress", docObj.getString("DoctorBrick"));
                doctorsObj.put("KOL", docObj.getString("KOL"));
                doctorsObj.put("Level1LevelId", "");
                doctorsObj.put("Level1LevelName", "");
                doctorsObj.put("Level2LevelId", "");
                doctorsObj.put("Level2LevelName", "");
                doctorsObj.put("Level3LevelId", docObj.getString("Level3LevelId"));
                doctorsObj.put("Level3LevelName", docObj.getString("Division"));
                doctorsObj.put("Level4LevelId", docObj.getString("Level4LevelId"));
                doctorsObj.put("Level4LevelName", docObj.getString("Region"));
                doctorsObj.put("Level5LevelId", docObj.getString("Level5LevelId"));
                doctorsObj.put("Level5LevelName", docObj.getString("Zone"));
                doctorsObj.put("Level6LevelId", docObj.getString("Level6LevelId"));
                doctorsObj.put("Level6LevelName", docObj.getString("Territory"));
                doctorsObj.put("MYCRMEMPLOYEEID", docObj.getString("MYCRMEMPLOYEEID"));

                db.insert("DoctorOfEmployeeBMTeamAttach", null, doctorsObj);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

	/**
	 * Fills the hierarchy that loadTeamHierarchy queries. As in importBmTeamDoctors, levels 1 and
	 * 2 are empty strings and level names come from Division, Region, Zone and Territory. The
	 * doctor columns of this table are not written and stay NULL. Any failure rolls back the whole
	 * batch.
	 */
	public void importHierarchy(JSONArray hierarchy) {
		try {
			db.beginTransaction();
			for (int i = 0; i < hierarchy.length(); i++) {
				JSONObject docObj = hierarchy.getJSONObject(i);
				ContentValues doctorsObj = new ContentValues();
				doctorsObj.put("Level1LevelId", "");
				doctorsObj.put("Level1LevelName", "");
				doctorsObj.put("Level2LevelId", "");
				doctorsObj.put("Level2LevelName", "");
				doctorsObj.put("Level3LevelId", docObj.getString("Level3LevelId"));
				doctorsObj.put("Level3LevelName", docObj.getString("Division"));
				doctorsObj.put("Level4LevelId", docObj.getString("Level4LevelId"));
				doctorsObj.put("Level4LevelName", docObj.getString("Region"));
				doctorsObj.put("Level5LevelId", docObj.getString("Level5LevelId"));
				doctorsObj.put("Level5LevelName", docObj.getString("Zone"));
				doctorsObj.put("Level6LevelId", docObj.getString("Level6LevelId"));
				doctorsObj.put("Level6LevelName", docObj.getString("Territory"));
				doctorsObj.put("EmployeeId", docObj.getString("EmployeeId"));


				db.insert("HierarchyEmployeeBMTeamAttach", null, doctorsObj);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}


	/**
	 * Rewrites the visit fields of the PharmacyLogs row with this id. Products,
	 * PotentialsOfProducts and Potentials are not among them, so those columns keep the values
	 * written by insertPharmacyLog.
	 */
	public void updatePharmacyLog(PharmacyLog plog, String id) {
		ContentValues cv = new ContentValues();
		cv.put("VisitDate", plog.visitDate);
		cv.put("EmpId", plog.empId);
		cv.put("DoctorID", plog.doctorId);
		cv.put("PharmacyID", plog.pharmacyId);
		cv.put("PharmacyName", plog.pharmacyName);
		cv.put("PharmacyPotencial", plog.pharmacyPotencial);
		cv.put("ProductsData", plog.productsData);
		cv.put("IsPlanned", plog.isPlanned);
		cv.put("lat", plog.lat);
		cv.put("lng", plog.lng);
		cv.put("status", plog.status);
		db.update("PharmacyLogs", cv, "id = ?", new String[] {String.valueOf(id)});
	}

    /**
     * Builds each PharmacyLog from columns by position. The id is parsed from column 0, columns 2
     * to 7 come next, VisitDate (column 1) is the eighth argument, and columns 8 to 14 follow.
     */
    public ArrayList getPharmacyLogs() {

        ArrayList list = new ArrayList();

        PharmacyLog cObj;
        Cursor c = db.query("PharmacyLogs",null, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                cObj = new PharmacyLog(Integer.parseInt(c.getString(0)), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7),c.getString(1), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13), c.getString(14));
                list.add(cObj);
            } while (c.moveToNext());
        }
        return list;

    }

	/**
	 * Closing the helper closes the database handle held in db; call openDatabase again before any
	 * further data method.
	 */
	public void close() {
		openHelper.close();
	}

	/**
	 * The first call on a device runs onCreate, and a call after DB_VERSION is raised runs
	 * onUpgrade, which drops all data. Both can do disk work on the calling thread.
	 */
	public void openDatabase() {
		db = openHelper.getWritableDatabase();
	}

	/**
	 * Setting issend to "Executed" takes the call out of getUnexecutedCallsToSend, which selects
	 * only rows still marked "UnExecuted".
	 */
	public void markCallLogExecuted(String id) {
		ContentValues cv = new ContentValues();
		cv.put("issend", "Executed");

		db.update("CallLogs", cv, "id = ?", new String[] {String.valueOf(id)});
	}


    /**
     * Deletes quiz progress rows of every employee and every quiz, not only the current one.
     */
    public void clearQuizExecution() {
        db.delete("QuizExecution", null, null);
    }

	/**
	 * Creates and upgrades the schema for SqliteDataStore. SQLiteOpenHelper calls onCreate when
	 * the file is new and onUpgrade when the stored version is lower than DB_VERSION.
	 */
	public static final class DatabaseOpenHelper extends SQLiteOpenHelper {

		private static final String DB_NAME = "ICIPharmaDB";
		/**
		 * Raising this number makes onUpgrade run on the next openDatabase, and onUpgrade drops
		 * every table, so locally queued data is lost.
		 */
		private static final int DB_VERSION = 35;

		public DatabaseOpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		/**
		 * The column order in these CREATE statements matters, because getCallLogs, getAttLogs,
		 * getNewDoctors, getCareCustomers, getPharmacyLogs, getQuizToResume, getQuizDetails and
		 * other readers fetch columns by position.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			String str = "CREATE TABLE DoctorSGHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, drid INTEGER ," +
					"drname TEXT ," +
					"month INTEGER ," +
					"year INTEGER ," +
					"quantity INTEGER ," +
					"pid INTEGER ," +
					"pname TEXT ," +
					"type TEXT );";
			db.execSQL(str);
			str = "CREATE TABLE SGHistoryInventory(id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER ," +
					"pname TEXT ," +
					"month INTEGER ," +
					"year INTEGER ," +
					"issued INTEGER ," +
					"quantity INTEGER ," +
					"type TEXT );";
			db.execSQL(str);

			// DoctorCallHistory is created only here, so it can be rebuilt only through
			// resetDatabase or onUpgrade.
			str = "CREATE TABLE DoctorCallHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, drid INTEGER ," +
					"day INTEGER ," +
					"month INTEGER ," +
					"year INTEGER );";
			db.execSQL(str);

			str = "CREATE TABLE CallLogs(id INTEGER PRIMARY KEY AUTOINCREMENT, parameter TEXT ," +
					"docname TEXT ," +
					"st TEXT ," +
					"et TEXT ," +
					"issend TEXT ," +
					"ter TEXT );";
			// CallLogs positions are 0 id, 1 parameter, 2 docname, 3 st, 4 et, 5 issend and 6 ter;
			// getCallLogs and getUnexecutedCallsToSend depend on this order.
			db.execSQL(str);

			str = "CREATE TABLE AttLog(id INTEGER PRIMARY KEY AUTOINCREMENT, empid TEXT ," +
					"st TEXT ," +
					"type TEXT ," +
					"typeid TEXT ," +
					"lat TEXT ," +
					"lng TEXT ," +
					"status TEXT,description TEXT);";
			// AttLog positions are 0 id, 1 empid, 2 st, 3 type, 4 typeid, 5 lat, 6 lng, 7 status
			// and 8 description, the order getAttLogs reads.
			db.execSQL(str);

			str = "CREATE TABLE CompetitorProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, CompetitorProductId int ," +
					"ProductId int ," +
					"ProductName TEXT ," +
					"CompetitorCompanyName TEXT ," +
					"CompetitorProductSKUName TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE DoctorsPharmacy(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ," +
					"PharmacyCode TEXT ," +
					"PharmacyName TEXT ," +
					"DoctorId TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE PharmacyData(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ," +
					"DocId int ," +
					"Products TEXT ," +
					"PotentialsOfProducts TEXT ," +
					"Potentials TEXT ," +
					"Date TEXT );";
			// PharmacyId and DocId are declared int, but getPharmacyData binds them as text; the
			// columns' affinity converts numeric text before comparing.
			db.execSQL(str);


			str = "CREATE TABLE DailyCallsData(id INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT ," +
					"EmpId TEXT ," +
					"DocCode TEXT ," +
					"DoctorName TEXT ," +
					"DoctorID TEXT ," +
					"Speciality TEXT ," +
					"Class TEXT ," +
					"plannerID TEXT ," +
					"startdate TEXT ," +
					"enddate TEXT ," +
					"IsExecuted TEXT ," +
					"MioDescription TEXT );";
			db.execSQL(str);


			str = "CREATE TABLE DoctorOfEmployee(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ," +
					"DoctorName TEXT ," +
					"DoctorID TEXT ," +
					"DoctorAddress TEXT ," +
					"KOL TEXT," +
					"Speciality TEXT," +
					"DocLatitude TEXT," +
					"DocLongitude TEXT," +
					"MobileNumber TEXT);";
			// dropAndCreate_DoctorOfEmployee repeats this statement exactly; getDoctorsOfEmployee
			// and getDoctorsOfEmployeeLists read columns 0 to 5 by position.
			db.execSQL(str);

			str = "CREATE TABLE PharmacyLogs(id INTEGER PRIMARY KEY AUTOINCREMENT, VisitDate TEXT ," +
					"EmpId TEXT ," +
					"DoctorID TEXT ," +
					"PharmacyID TEXT ," +
					"PharmacyName TEXT ," +
					"PharmacyPotencial TEXT ," +
					"ProductsData TEXT ," +
					"IsPlanned TEXT ," +
					"lat TEXT ," +
					"lng TEXT ," +
					"status TEXT ," +
					"Products TEXT ," +
					"PotentialsOfProducts TEXT ," +
					"Potentials TEXT );";
			// The last three columns are written only by insertPharmacyLog, and getPharmacyLogs
			// reads them as positions 12 to 14.
			db.execSQL(str);


			str = "CREATE TABLE ProductsSku(id INTEGER PRIMARY KEY AUTOINCREMENT, ProdId INTEGER ," +
					"SkuId INTEGER ," +
					"Name INTEGER ," +
					"KOL TEXT );";
			db.execSQL(str);


			str = "CREATE TABLE ProductDoctors(id INTEGER PRIMARY KEY AUTOINCREMENT, ProdId INTEGER ," +
					"DoctorId INTEGER ," +
					"KOL INTEGER );";
			db.execSQL(str);


			str = "CREATE TABLE DoctorLocationRequest(id INTEGER PRIMARY KEY AUTOINCREMENT, EmpId INTEGER ," +
					"DoctorID INTEGER ," +
					"DoctorName TEXT ," +
					"Address TEXT ," +
					"ExecDateTime TEXT ," +
					"latitude INTEGER ," +
					"longitude INTEGER ," +
					"note TEXT ," +
					"IsExecuted TEXT );";
			// latitude and longitude are declared INTEGER, but text that does not look like a
			// number is kept as TEXT, so stored coordinates come back as the strings written.
			db.execSQL(str);

			//DocCode,DoctorName,DoctorID,DoctorAddress,KOL,Level1LevelId,Level1LevelName,Level2LevelId,Level2LevelName,Level3LevelId,Level3LevelName,Level4LevelId,Level4LevelName,Level5LevelId,Level5LevelName,Level6LevelId,Level6LevelName,EmployeeId
			str = "CREATE TABLE HierarchyEmployeeBMTeamAttach(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ," +
					"DoctorName TEXT ," +
					"DoctorID TEXT ," +
					"DoctorAddress TEXT ," +
					"KOL TEXT ," +
					"Level1LevelId TEXT ," +
					"Level1LevelName TEXT ," +
					"Level2LevelId TEXT ," +
					"Level2LevelName TEXT ," +
					"Level3LevelId TEXT ," +
					"Level3LevelName TEXT ," +
					"Level4LevelId TEXT ," +
					"Level4LevelName TEXT ," +
					"Level5LevelId TEXT ," +
					"Level5LevelName TEXT ," +
					"Level6LevelId TEXT ," +
					"Level6LevelName TEXT ," +
					"EmployeeId TEXT );";
			// loadTeamHierarchy builds its column names from the LevelNLevelId and LevelNLevelName
			// pattern, so these names must keep that form.
			db.execSQL(str);

			str = "CREATE TABLE CallLogsBm(id INTEGER PRIMARY KEY AUTOINCREMENT, parameter TEXT ," +
					"docname TEXT ," +
					"st TEXT ," +
					"et TEXT ," +
					"issend TEXT ," +
					"ter TEXT );";
			// Same layout as CallLogs, so getCallLogsBm can use the same positions as getCallLogs.
			db.execSQL(str);

			str = "CREATE TABLE DoctorOfEmployeeBMTeamAttach(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ," +
					"DoctorName TEXT ," +
					"DoctorID TEXT ," +
					"DoctorAddress TEXT ," +
					"KOL TEXT ," +
					"Level1LevelId TEXT ," +
					"Level1LevelName TEXT ," +
					"Level2LevelId TEXT ," +
					"Level2LevelName TEXT ," +
					"Level3LevelId TEXT ," +
					"Level3LevelName TEXT ," +
					"Level4LevelId TEXT ," +
					"Level4LevelName TEXT ," +
					"Level5LevelId TEXT ," +
					"Level5LevelName TEXT ," +
					"Level6LevelId TEXT ," +
					"Level6LevelName TEXT ," +
					"MYCRMEMPLOYEEID TEXT );";
			// getBmTeamDoctors reads positions 0 to 5 of this table, from id to KOL.
			db.execSQL(str);

			str = "CREATE TABLE BMName(id INTEGER PRIMARY KEY AUTOINCREMENT, EmployeeId TEXT ," +
					"EmployeeName TEXT );";
			db.execSQL(str);


			str = "CREATE TABLE QuizDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, QuizID TEXT ," +
					"FormName TEXT ," +
					"FormDescription TEXT ," +
					"FormTime TEXT ," +
					"FormScore TEXT ," +
					"TimeIn TEXT ," +
					"IsOneTimeScore TEXT ," +
					"DefaultScore TEXT ," +
					"StartDate TEXT ," +
					"EndDate TEXT," +
					"rownumber TEXT ," +
					"EmployeeId TEXT ," +
					"NoOfQuestions TEXT ," +
					"assignedQuizID TEXT ," +
					"FormStatus TEXT ," +
					"FinalAttemptDate TEXT ," +
					"reattempt TEXT);";
			// The same column order appears in createQuizDetailsTable; getQuizDetails reads
			// positions 1 to 14.
			db.execSQL(str);

			str = "CREATE TABLE QuestionsData(id INTEGER PRIMARY KEY AUTOINCREMENT, QuizID TEXT," +
					"QuestionID TEXT ," +
					"Question TEXT ," +
					"QType TEXT ," +
					"Points TEXT ," +
					"Time TEXT ," +
					"Answer TEXT ," +
					"EmployeeId TEXT ," +
					"QuizAssignID TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE AnswersData(id INTEGER PRIMARY KEY AUTOINCREMENT, AnswerID TEXT ," +
					"QuestionID TEXT ," +
					"Answer TEXT ," +
					"IsCorrect TEXT ," +
					"EmployeeId TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE GradingData(id INTEGER PRIMARY KEY AUTOINCREMENT, QuizID TEXT ," +
					"Grade TEXT ," +
					"Score TEXT ," +
					"EmployeeId TEXT );";
			db.execSQL(str);


			str = "CREATE TABLE QuizExecution(id INTEGER PRIMARY KEY AUTOINCREMENT, QuestionId TEXT ," +
					"AnswerId TEXT ," +
					"TimeTaken TEXT ," +
					"IsUnanswered TEXT ," +
					"QuestionStatus TEXT ," +
					"Score TEXT ," +
					"IsQuizStarted TEXT ," +
					"QuizId TEXT ," +
					"QuizAssignedID TEXT ," +
					"TimeIn TEXT ," +
					"FormTime TEXT ," +
					"Question TEXT ," +
					"Time TEXT ," +
					"QuestionType TEXT ," +
					"Points TEXT ," +
					"Counter TEXT ," +
					"Answers TEXT ," +
					"EmployeeId TEXT );";
			// getQuizToResume reads positions 1 to 17, QuestionId through Answers; EmployeeId at
			// 18 is used only in filters.
			db.execSQL(str);

			str = "CREATE TABLE DoctorClasses(id INTEGER PRIMARY KEY AUTOINCREMENT, ClassId TEXT ," +
					"ClassName TEXT ," +
					"ClassFrequency TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE DoctorQulification(id INTEGER PRIMARY KEY AUTOINCREMENT, QulificationId TEXT ," +
					"QualificationName TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE Specialitydetail(id INTEGER PRIMARY KEY AUTOINCREMENT, SpecialityId TEXT ," +
					"SpecialityName TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE GenderDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, GenderId TEXT ," +
					"GenderName TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE AverageNumberofPatientsDay(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_AverageNumberid TEXT ," +
					"AverageNumberName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE PriorityBrand2forCategorization(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_Brand2id TEXT ," +
					"PriorityBrand2Name TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE LoyaltyCompany(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_Loyaltyid TEXT ," +
					"LoyaltyName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE PreferredTimeofCalling(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_preftimeid TEXT ," +
					"PriorityBrand1Name TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE PriorityBrand1forCategorization(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_brand1id TEXT ," +
					"PriorityBrand1Name TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE PreferredPlacedofCalling(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_Placeid TEXT ," +
					"DispensingName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE DispensingNonDispensing(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_dispensingid TEXT ," +
					"DispensingName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE DoctorTitle(id INTEGER PRIMARY KEY AUTOINCREMENT, Pk_doctortitleID TEXT ," +
					"DoctorTitleName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE PreferredDayofCalling(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_DayId TEXT ," +
					"PreferredDayName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE DoctorType(id INTEGER PRIMARY KEY AUTOINCREMENT, pk_doctortypeid TEXT ," +
					"DoctorTypeName TEXT ," +
					"IsActive TEXT );";
			db.execSQL(str);

            str = "CREATE TABLE DocNew(id INTEGER PRIMARY KEY AUTOINCREMENT, PMDC TEXT ," +
                    "DoctorName TEXT ," +
                    "Gender TEXT ," +
                    "EmployeeId TEXT ," +
                    "Specialty TEXT ," +
                    "Qualification TEXT ," +
                    "Title TEXT ," +
                    "Email TEXT ," +
                    "CellNumber TEXT ," +
                    "Landline TEXT ," +
                    "CNIC TEXT ," +
                    "DOB TEXT ," +
                    "GraduationDate TEXT ," +
                    "WeddingDate TEXT ," +
                    "Hobbies TEXT ," +
                    "Address TEXT ," +
                    "DoctorType TEXT ," +
                    "isDispensing TEXT ," +
                    "AvgPatientPerDay TEXT ," +
                    "MorningAddressPractice TEXT ," +
                    "NearbyPharmacy1 TEXT ," +
                    "EveningAddressPractice TEXT ," +
                    "NearbyPharmacy2 TEXT ," +
                    "PreferredDay TEXT ," +
                    "PreferredPlace TEXT ," +
                    "PreferredTime TEXT ," +
                    "PriorityBrand1 TEXT ," +
                    "PriorityBrand2 TEXT ," +
                    "MarketPotential TEXT ," +
                    "LoyaltytoCompany TEXT ," +
                    "Classification TEXT ," +
                    "Frequency TEXT ," +
                    "Territory TEXT ," +
                    "IMSBrick TEXT ," +
                    "Longitude TEXT ," +
                    "Latitude TEXT ," +
                    "Remarks TEXT ," +
                    "IsExecuted TEXT ," +
                    "DocNameWithoutSpaces TEXT ," +
                    "MorningAddressPracticeWithoutSpaces TEXT ," +
                    "otherDoctorType TEXT ," +
                    "otherPlaceOfCalling TEXT ," +
                    "qualificationOther TEXT );";
            // This column order fixes the indexes 0 to 43 used by getNewDoctors.
            db.execSQL(str);

			str = "CREATE TABLE Notifications(id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT ," +
					"Description TEXT ," +
					"Date TEXT ," +
					"Type TEXT ," +
					"salescallid TEXT ," +
					"accRequest TEXT ," +
					"accStatus TEXT ," +
					"notificationID TEXT ," +
					"employeeid TEXT);";
			// getNotifications passes columns 0 to 8 in this order to NotificationModel.
			db.execSQL(str);

            str = "CREATE TABLE PackageName(id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT );";
            db.execSQL(str);

			str = "CREATE TABLE AcknowlegementDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, PK_ID TEXT ," +
					"JointVisitAcknowledgementOption TEXT" +
					");";
			db.execSQL(str);

            str = "CREATE TABLE ImsBrickDetail(id INTEGER PRIMARY KEY AUTOINCREMENT, Remarks TEXT ," +
                    "District TEXT ," +
                    "IMS_Brick_Data TEXT ," +
                    "Area TEXT ," +
                    "Brick_Code TEXT ," +
                    "Territory TEXT ," +
                    "Region TEXT ," +
                    "Zone TEXT ," +
                    "ImsID TEXT );";
            db.execSQL(str);

			str = "CREATE TABLE StockProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, ProductId TEXT ," +
					"ProductName TEXT );";
			db.execSQL(str);

			str = "CREATE TABLE DocImages(id INTEGER PRIMARY KEY AUTOINCREMENT, empid TEXT ," +
					"imgPath TEXT ," +
					"isSend TEXT ," +
					"isNew TEXT ," +
					"imgName TEXT );";
			// imgName is last, so getDocImages, which reads positions 1 to 4, does not see it;
			// deleteDocImage filters on it by name.
			db.execSQL(str);

			str = "CREATE TABLE CareCustomer(id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT ," +
					"docDetail TEXT ," +
					"product1 TEXT ," +
					"product2 TEXT ," +
					"product3 TEXT ," +
					"product4 TEXT ," +
					"callNotes TEXT ," +
					"employeeId TEXT ," +
					"executionDateTime TEXT ," +
					"Latitude TEXT ," +
					"Longitude TEXT ," +
					"fileDataJson TEXT ," +
					"careCustomerImageJson TEXT ," +
					"isExecuted TEXT );";
			// getCareCustomers reads columns 0 to 14 in this order.
			db.execSQL(str);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any upgrade drops every table and recreates the schema
			db.execSQL("DROP TABLE IF EXISTS DoctorSGHistory");
            db.execSQL("DROP TABLE IF EXISTS SGHistoryInventory");
            db.execSQL("DROP TABLE IF EXISTS DoctorCallHistory");
			db.execSQL("DROP TABLE IF EXISTS CallLogs");
            db.execSQL("DROP TABLE IF EXISTS AttLog");
            db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
            db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
            db.execSQL("DROP TABLE IF EXISTS PharmacyData");
            db.execSQL("DROP TABLE IF EXISTS DailyCallsData");
            db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
            db.execSQL("DROP TABLE IF EXISTS PharmacyLogs");
            db.execSQL("DROP TABLE IF EXISTS ProductsSku");
            db.execSQL("DROP TABLE IF EXISTS ProductDoctors");
            db.execSQL("DROP TABLE IF EXISTS DoctorLocationRequest");
            db.execSQL("DROP TABLE IF EXISTS HierarchyEmployeeBMTeamAttach");
            db.execSQL("DROP TABLE IF EXISTS CallLogsBm");
            db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployeeBMTeamAttach");
            db.execSQL("DROP TABLE IF EXISTS BMName");
            db.execSQL("DROP TABLE IF EXISTS QuizDetails");
            db.execSQL("DROP TABLE IF EXISTS QuestionsData");
            db.execSQL("DROP TABLE IF EXISTS AnswersData");
            db.execSQL("DROP TABLE IF EXISTS AnswersData");
            db.execSQL("DROP TABLE IF EXISTS GradingData");
            db.execSQL("DROP TABLE IF EXISTS QuizExecution");

            db.execSQL("DROP TABLE IF EXISTS DoctorClasses");
            db.execSQL("DROP TABLE IF EXISTS DoctorQulification");
            db.execSQL("DROP TABLE IF EXISTS Specialitydetail");
            db.execSQL("DROP TABLE IF EXISTS GenderDetails");

            db.execSQL("DROP TABLE IF EXISTS AverageNumberofPatientsDay");
            db.execSQL("DROP TABLE IF EXISTS PriorityBrand2forCategorization");
            db.execSQL("DROP TABLE IF EXISTS LoyaltyCompany");
            db.execSQL("DROP TABLE IF EXISTS PreferredTimeofCalling");

            db.execSQL("DROP TABLE IF EXISTS PriorityBrand1forCategorization");
            db.execSQL("DROP TABLE IF EXISTS PreferredPlacedofCalling");
            db.execSQL("DROP TABLE IF EXISTS DispensingNonDispensing");
            db.execSQL("DROP TABLE IF EXISTS DoctorTitle");
            db.execSQL("DROP TABLE IF EXISTS PreferredDayofCalling");
            db.execSQL("DROP TABLE IF EXISTS DoctorType");

            db.execSQL("DROP TABLE IF EXISTS DocNew");
            db.execSQL("DROP TABLE IF EXISTS Notifications");
            db.execSQL("DROP TABLE IF EXISTS PackageName");
			db.execSQL("DROP TABLE IF EXISTS AcknowlegementDetails");
            db.execSQL("DROP TABLE IF EXISTS ImsBrickDetail");
			db.execSQL("DROP TABLE IF EXISTS StockProducts");
            db.execSQL("DROP TABLE IF EXISTS DocImages");
			db.execSQL("DROP TABLE IF EXISTS CareCustomer");
			// onCreate uses CREATE TABLE without IF NOT EXISTS, so each table it creates must be
			// dropped above, or the upgrade fails.
			onCreate(db);
		}

	}

	/**
	 * With a doctor id, it returns one [ProdId, SkuId, Name] list for each SKU above 0 of the
	 * products linked to that doctor. With "" it returns the distinct SKUs linked to any doctor.
	 * The columns are found by name, so the different column order in the second query does not
	 * matter. A null docId throws inside the try and yields an empty list.
	 */
	public ArrayList<ArrayList<String>> getSkuProducts(String docId) {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		try {
			Cursor c;
			if (!docId.equals("")) {
				String[] whereArgs = new String[] {docId};
				c = db.rawQuery("Select b.ProdId,b.SkuId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId>0 AND a.DoctorId=?" , whereArgs);
			} else {
				// DISTINCT collapses repeats that come from the same product being linked to
				// several doctors.
				c = db.rawQuery("Select DISTINCT b.SkuId,b.ProdId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId>0" , null);
			}
			int ProdIdIndex = c.getColumnIndex("ProdId");
			int SkuIdIndex = c.getColumnIndex("SkuId");
			int NameIndex = c.getColumnIndex("Name");

			c.moveToFirst();

			while (!c.isAfterLast()) {
				ArrayList<String> log = new ArrayList<String>();
				String ProdId = c.getString(ProdIdIndex);
				String SkuId = c.getString(SkuIdIndex);
				String Name = c.getString(NameIndex);
				log.add(ProdId);
				log.add(SkuId);
				log.add(Name);
				list.add(log);
				c.moveToNext();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The counterpart of getSkuProducts for SkuId 0 rows of one doctor's products. Errors are
	 * caught, and the list built so far is returned.
	 */
	public ArrayList<ArrayList<String>> getZeroSkuProducts(String doctorID) {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		try {
			String[] whereArgs = new String[] {doctorID};
			Cursor c = db.rawQuery("Select b.ProdId,b.SkuId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId=0 AND a.DoctorId=?" , whereArgs);
			int ProdIdIndex = c.getColumnIndex("ProdId");
			int SkuIdIndex = c.getColumnIndex("SkuId");
			int NameIndex = c.getColumnIndex("Name");

			c.moveToFirst();

			while (!c.isAfterLast()) {
				ArrayList<String> log = new ArrayList<String>();
				String ProdId = c.getString(ProdIdIndex);
				String SkuId = c.getString(SkuIdIndex);
				String Name = c.getString(NameIndex);
				log.add(ProdId);
				log.add(SkuId);
				log.add(Name);
				list.add(log);
				c.moveToNext();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Each Calls object receives the row id parsed from column 0, then ter (6), parameter (1),
	 * docname (2), st (3), et (4) and issend (5).
	 */
	public ArrayList getCallLogs() {
		ArrayList list = new ArrayList();

		Calls cObj;
		Cursor c = db.query("CallLogs", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				cObj = new Calls(Integer.parseInt(c.getString(0)), c.getString(6), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));

				list.add(cObj);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Reads CallLogsBm with the same positions as getCallLogs; the two tables share their layout.
	 */
	public ArrayList getCallLogsBm() {
		ArrayList list = new ArrayList();

		Calls cObj;
		Cursor c = db.query("CallLogsBm", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				cObj = new Calls(Integer.parseInt(c.getString(0)), c.getString(6), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));

				list.add(cObj);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Selects CallLogs rows whose issend is "UnExecuted" and turns each into one CallJsonToSend.
	 * The fields come from the first element of the JSON array stored in parameter, and entryid is
	 * the row id, which markCallLogExecuted and markCallNotSaved take. An empty JSON array makes
	 * get(0) throw, and the exception leaves this method.
	 */
	public ArrayList getUnexecutedCallsToSend() {
        gson = new Gson();
        listType = new TypeToken<List<CallJsonToSend>>() {
        }.getType();
        ArrayList list = new ArrayList();


		Cursor c = db.query("CallLogs", null, "issend='UnExecuted'", null, null, null, null);
		if (c.moveToFirst()) {
			do {

				ArrayList<String> logs = new ArrayList<String>();

				String id = c.getString(0);
				String json = c.getString(1);
				String docName = c.getString(2);
				String issend = c.getString(5);
				List<CallJsonToSend> myContentList = gson.fromJson(json, listType);

				CallJsonToSend callObj = new CallJsonToSend();

				callObj.setEntryid(id);
				callObj.setIsPlanned(myContentList.get(0).getIsPlanned());
				callObj.setDate(myContentList.get(0).getDate());
				callObj.setStartTime(myContentList.get(0).getStartTime());
				callObj.setDocDetail(myContentList.get(0).getDocDetail());
				callObj.setEndTime(myContentList.get(0).getEndTime());
				// Activity is always set to the literal "5" instead of a value from the stored
				// JSON.
				callObj.setActivity("5");
				callObj.setReason(myContentList.get(0).getReason());
				callObj.setProduct1(myContentList.get(0).getProduct1());
				callObj.setProduct2(myContentList.get(0).getProduct2());
				callObj.setProduct3(myContentList.get(0).getProduct3());
				callObj.setProduct4(myContentList.get(0).getProduct4());
				callObj.setSample1(myContentList.get(0).getSample1());
				callObj.setSampleQty1(myContentList.get(0).getSampleQty1());
				callObj.setSample2(myContentList.get(0).getSample2());
				callObj.setSampleQty2(myContentList.get(0).getSampleQty2());
				callObj.setSample3(myContentList.get(0).getSample3());
				callObj.setSampleQty3(myContentList.get(0).getSampleQty3());
				callObj.setReminder1(myContentList.get(0).getReminder1());
				callObj.setReminder2(myContentList.get(0).getReminder2());
				callObj.setReminder3(myContentList.get(0).getReminder3());
				callObj.setJvflm(myContentList.get(0).getJvflm());
				callObj.setJvslm(myContentList.get(0).getJvslm());
				callObj.setGift(myContentList.get(0).getGift());
				callObj.setGiftQty(myContentList.get(0).getGiftQty());
				callObj.setCallNotes(myContentList.get(0).getCallNotes());
				callObj.setEmployeeId(myContentList.get(0).getEmployeeId());
				callObj.setCoaching(myContentList.get(0).getCoaching());
				callObj.setLatitude(myContentList.get(0).getLatitude());
				callObj.setLongitude(myContentList.get(0).getLongitude());
				callObj.setFlag(myContentList.get(0).getFlag());
				callObj.setAppversion(myContentList.get(0).getAppversion());
				callObj.setMacaddress(myContentList.get(0).getMacaddress());
				callObj.setApplicationpackages(myContentList.get(0).getApplicationpackages());
				callObj.setExecutionDateTime(myContentList.get(0).getExecutionDateTime());
				callObj.set_Docname(docName);
				callObj.set_issend(issend);
				list.add(callObj);

			} while (c.moveToNext());
		}
		return list;
	}



	/**
	 * Each Att is built from the columns in the order id, empid (1), type (3), typeid (4), st (2),
	 * status (7), lat (5), lng (6), description (8).
	 */
	public ArrayList getAttLogs() {
		ArrayList list = new ArrayList();

		Att aObj;
		Cursor c = db.query("AttLog", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				aObj = new Att(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(3), c.getString(4), c.getString(2), c.getString(7), c.getString(5), c.getString(6), c.getString(8));
				list.add(aObj);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Passes the row id, parsed as an integer, and columns 1 to 9 in table order to LocationReq.
	 */
	public ArrayList getLocationRequests() {
		ArrayList list = new ArrayList();

		LocationReq loc;
		Cursor c = db.query("DoctorLocationRequest", null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				loc = new LocationReq(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2) , c.getString(3), c.getString(4), c.getString(5)
						, c.getString(6) , c.getString(7) , c.getString(8) , c.getString(9));
				list.add(loc);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Returns the saved answers of one started quiz attempt. "quizId" matches the QuizId column
	 * because SQLite column names ignore case. AnswerId is TEXT, so the DESC order is by text: "9"
	 * comes before "10".
	 */
	public ArrayList getQuizToResume(String quiz_ID , String employeeId , String quizAssignedId) {
		ArrayList list = new ArrayList();

		String IsQuizStartedWhere = "quizId=? AND IsQuizStarted=? AND EmployeeId=? AND QuizAssignedID=?";
		Cursor c = db.query("QuizExecution", null, IsQuizStartedWhere,new String[]{quiz_ID, "yes",employeeId,quizAssignedId}, null, null, "AnswerId DESC");
		if (c.moveToFirst()) {
			do {
				QuizToResumeJson qToResumeObj = new QuizToResumeJson();
				qToResumeObj.setQuestionId(c.getString(1));
				qToResumeObj.setAnswerId(c.getString(2));
				qToResumeObj.setTimeTaken(c.getString(3));
				qToResumeObj.setIsUnanswered(c.getString(4));
				qToResumeObj.setQuestionStatus(c.getString(5));
				qToResumeObj.setScore(c.getString(6));
				qToResumeObj.setIsQuizStarted(c.getString(7));
				qToResumeObj.setQuizId(c.getString(8));
				qToResumeObj.setQuizAssignedID(c.getString(9));
				qToResumeObj.setTimeIn(c.getString(10));
				qToResumeObj.setFormTime(c.getString(11));
				qToResumeObj.setQuestion(c.getString(12));
				qToResumeObj.setTime(c.getString(13));
				qToResumeObj.setQuestionType(c.getString(14));
				qToResumeObj.setPoints(c.getString(15));
				qToResumeObj.setCounter(c.getString(16));
				qToResumeObj.setAnswers(c.getString(17));

				list.add(qToResumeObj);
			} while (c.moveToNext());
		}
		return list;
	}

	/**
	 * Wraps each DoctorOfEmployee row in a MultiCheck with code, name, id and address, sorted by
	 * name regardless of case. KOL and the row id are read but not stored.
	 */
	public ArrayList getDoctorsOfEmployee() {

		ArrayList list = new ArrayList();
		MultiCheck docObj = null;

		Cursor c = db.query("DoctorOfEmployee", null, null, null, null, null, "DoctorName Collate NOCASE");
		if (c.moveToFirst()) {
			do {
				docObj = new MultiCheck();
				String sno = c.getString(0);
				String docCode = c.getString(1);
				String doctorName = c.getString(2);
				String doctorID = c.getString(3);
				String doctorAddress = c.getString(4);
				String KOL = c.getString(5);

				docObj.setDoccode(docCode);
				docObj.setDocname(doctorName);
				docObj.setDocId(doctorID);
				docObj.setDocadd(doctorAddress);
				list.add(docObj);
			} while (c.moveToNext());
		}
		return list;

	}

	/**
	 * Returns [DocCode, DoctorName, DoctorID, DoctorAddress, KOL] for each doctor, sorted by name
	 * regardless of case, read by position from columns 1 to 5.
	 */
	public ArrayList getDoctorsOfEmployeeLists() {

		ArrayList<ArrayList<String>> arrayList = new ArrayList<ArrayList<String>>();

		Cursor c = db.query("DoctorOfEmployee", null, null, null, null, null, "DoctorName Collate NOCASE");
		if (c.moveToFirst()) {
			do {
				ArrayList<String> list = new ArrayList<String>();
				String sno = c.getString(0);
				String docCode = c.getString(1);
				String doctorName = c.getString(2);
				String doctorID = c.getString(3);
				String doctorAddress = c.getString(4);
				String KOL = c.getString(5);
				list.add(docCode);
				list.add(doctorName);
				list.add(doctorID);
				list.add(doctorAddress);
				list.add(KOL);
				arrayList.add(list);
			} while (c.moveToNext());
		}
		return arrayList;

	}

    /**
     * Reads positions 1 to 3 (pk_Loyaltyid, LoyaltyName, IsActive), which works only while
     * LoyaltyCompany keeps the column order of onCreate and createDoctorMasterTables.
     */
    public ArrayList getLoyaltyCompanies() {
        ArrayList list = new ArrayList();
        LoyaltyCompany loyaltyCompany;
        Cursor c1 = db.query("LoyaltyCompany", null, null, null, null, null, null);
        if (c1.moveToFirst()) {
            do {
                loyaltyCompany = new LoyaltyCompany();
                String loyaltyid = c1.getString(1);
                String loyaltyName = c1.getString(2);
                String isActive = c1.getString(3);
                loyaltyCompany.setPk_Loyaltyid(loyaltyid);
                loyaltyCompany.setLoyaltyName(loyaltyName);
                loyaltyCompany.setIsActive(isActive);
                list.add(loyaltyCompany);

            } while (c1.moveToNext());
        }
        return list;
    }

    /**
     * Rewrites every AttLog column of the row whose id equals did; an unknown id changes nothing.
     */
    public void updateAttLog(Att a, String did) {
        ContentValues cv = new ContentValues();
        cv.put("empid", a.empid);
        cv.put("st", a.st);
        cv.put("type", a.type);
        cv.put("typeid", a.typeid);
        cv.put("lat", a.lat);
        cv.put("lng", a.lng);
        cv.put("status", a.status);
		cv.put("description", a.description);
        db.update("AttLog", cv, "id = ?", new String[] {String.valueOf(did)});
    }

    /**
     * Replaces all fields of one CallLogs row, including issend, so the caller's value decides
     * whether getUnexecutedCallsToSend still picks the row.
     */
    public void updateCallLog(Calls c, String did) {

        ContentValues cv = new ContentValues();
        cv.put("parameter", c._Parameter);
        cv.put("docname", c._Docname);
        cv.put("st", c._st);
        cv.put("et", c._et);
        cv.put("issend", c._issend);
        cv.put("ter", c._ter);
        db.update("CallLogs", cv, "id = ?", new String[] {String.valueOf(did)});
    }

    /**
     * Same as updateCallLog, on CallLogsBm.
     */
    public void updateCallLogBm(Calls c, String did) {
        ContentValues cv = new ContentValues();
        cv.put("parameter", c._Parameter);
        cv.put("docname", c._Docname);
        cv.put("st", c._st);
        cv.put("et", c._et);
        cv.put("issend", c._issend);
        cv.put("ter", c._ter);
        db.update("CallLogsBm", cv, "id = ?", new String[] {String.valueOf(did)});
    }

    /**
     * Resets only the send state of a CallLogsBm row to "UnExecuted", leaving its other fields as
     * they are.
     */
    public void markCallLogBmUnexecuted(String id) {
        ContentValues cv = new ContentValues();
        cv.put("issend", "UnExecuted");
        db.update("CallLogsBm", cv, "id = ?", new String[] {String.valueOf(id)});
    }

    /**
     * Rewrites the location request with this id; Status goes into IsExecuted, as in
     * insertLocationRequest.
     */
    public void updateLocationRequest(LocationReq job, String id) {
        ContentValues cv = new ContentValues();
        cv.put("EmpId", job.empid);
        cv.put("DoctorID", job.docId);
        cv.put("DoctorName", job.doctorname);
        cv.put("Address", job.address);
        cv.put("ExecDateTime", job.date);
        cv.put("latitude", job.lat);
        cv.put("longitude", job.lng);
        cv.put("note", job.Note);
        cv.put("IsExecuted",job.Status);
        db.update("DoctorLocationRequest", cv, "id = ?", new String[] {String.valueOf(id)});
    }

	/**
	 * Removes the SKUs and the doctor links that carry the given KOL value. The string argument
	 * matches text KOL values in ProductsSku and, through INTEGER affinity, numeric ones in
	 * ProductDoctors.
	 */
	public void deleteProductsByKol(String KOL) {
		db.delete("ProductsSku", "KOL=?", new String[] {KOL});
		db.delete("ProductDoctors", "KOL=?", new String[] {KOL});
	}

    // manager: the new-doctor form's lookup lists (NewDoctorActivtiy), one getter per table, rows in
    // table order.
    public ArrayList<GenderDetails> getGenderDetailsArray() {
        ArrayList<GenderDetails> list = new ArrayList<>();
        Cursor c = db.query("GenderDetails", null, null, null, null, null, null);
        // A new cursor sits before the first row, so moveToNext both starts and advances the loop,
        // and an empty table returns an empty list.
        while (c.moveToNext()) {
            GenderDetails item = new GenderDetails();
            // Columns are found by name here, so unlike the positional readers, these getters keep
            // working if the column order changes.
            item.setGenderId(c.getString(c.getColumnIndex("GenderId")));
            item.setGenderName(c.getString(c.getColumnIndex("GenderName")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<Specialitydetail> getSpecialitydetail() {
        ArrayList<Specialitydetail> list = new ArrayList<>();
        Cursor c = db.query("Specialitydetail", null, null, null, null, null, null);
        // The stored SpecialityName goes through the model's setter spelled setSpecialiityName.
        while (c.moveToNext()) {
            Specialitydetail item = new Specialitydetail();
            item.setSpecialityId(c.getString(c.getColumnIndex("SpecialityId")));
            item.setSpecialiityName(c.getString(c.getColumnIndex("SpecialityName")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<DoctorQulification> getDoctorQulificationDetails() {
        ArrayList<DoctorQulification> list = new ArrayList<>();
        Cursor c = db.query("DoctorQulification", null, null, null, null, null, null);
        while (c.moveToNext()) {
            DoctorQulification item = new DoctorQulification();
            item.setQulificationId(c.getString(c.getColumnIndex("QulificationId")));
            item.setQualificationName(c.getString(c.getColumnIndex("QualificationName")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<DoctorTitle> getDoctorTitleDetailsArray() {
        ArrayList<DoctorTitle> list = new ArrayList<>();
        Cursor c = db.query("DoctorTitle", null, null, null, null, null, null);
        while (c.moveToNext()) {
            DoctorTitle item = new DoctorTitle();
            item.setPk_doctortitleID(c.getString(c.getColumnIndex("Pk_doctortitleID")));
            item.setDoctorTitleName(c.getString(c.getColumnIndex("DoctorTitleName")));
            // IsActive is NULL for titles stored by insertDoctorTitle, which does not write that
            // column.
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<DoctorType> getDoctorTypeDetails() {
        ArrayList<DoctorType> list = new ArrayList<>();
        Cursor c = db.query("DoctorType", null, null, null, null, null, null);
        while (c.moveToNext()) {
            DoctorType item = new DoctorType();
            item.setPk_doctortypeid(c.getString(c.getColumnIndex("pk_doctortypeid")));
            item.setDoctorTypeName(c.getString(c.getColumnIndex("DoctorTypeName")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<DispensingNonDispensing> getDispensingNonDispensingArray() {
        ArrayList<DispensingNonDispensing> list = new ArrayList<>();
        Cursor c = db.query("DispensingNonDispensing", null, null, null, null, null, null);
        while (c.moveToNext()) {
            DispensingNonDispensing item = new DispensingNonDispensing();
            item.setPk_dispensingid(c.getString(c.getColumnIndex("pk_dispensingid")));
            item.setDispensingName(c.getString(c.getColumnIndex("DispensingName")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<AverageNumberofPatientsDay> getAverageNumberofPatientsDayArray() {
        ArrayList<AverageNumberofPatientsDay> list = new ArrayList<>();
        Cursor c = db.query("AverageNumberofPatientsDay", null, null, null, null, null, null);
        while (c.moveToNext()) {
            AverageNumberofPatientsDay item = new AverageNumberofPatientsDay();
            item.setPk_AverageNumberid(c.getString(c.getColumnIndex("pk_AverageNumberid")));
            item.setAverageNumberName(c.getString(c.getColumnIndex("AverageNumberName")));
            // insertAveragePatients does not write IsActive, so this field reads NULL for its
            // rows.
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<PreferredDayofCalling> getPreferredDayofCallingArray() {
        ArrayList<PreferredDayofCalling> list = new ArrayList<>();
        Cursor c = db.query("PreferredDayofCalling", null, null, null, null, null, null);
        while (c.moveToNext()) {
            PreferredDayofCalling item = new PreferredDayofCalling();
            item.setPk_DayId(c.getString(c.getColumnIndex("pk_DayId")));
            item.setPreferredDayName(c.getString(c.getColumnIndex("PreferredDayName")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<PreferredPlacedofCalling> getPreferredPlacedofCallingArray() {
        ArrayList<PreferredPlacedofCalling> list = new ArrayList<>();
        Cursor c = db.query("PreferredPlacedofCalling", null, null, null, null, null, null);
        while (c.moveToNext()) {
            PreferredPlacedofCalling item = new PreferredPlacedofCalling();
            item.setPk_Placeid(c.getString(c.getColumnIndex("pk_Placeid")));
            // The place label is read from the DispensingName column of this table.
            item.setDispensingName(c.getString(c.getColumnIndex("DispensingName")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<PreferredTimeofCalling> getPreferredTimeofCallingArray() {
        ArrayList<PreferredTimeofCalling> list = new ArrayList<>();
        Cursor c = db.query("PreferredTimeofCalling", null, null, null, null, null, null);
        while (c.moveToNext()) {
            PreferredTimeofCalling item = new PreferredTimeofCalling();
            item.setPk_preftimeid(c.getString(c.getColumnIndex("pk_preftimeid")));
            // The time label is read from this table's PriorityBrand1Name column, not from the
            // brand table.
            item.setPriorityBrand1Name(c.getString(c.getColumnIndex("PriorityBrand1Name")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<PriorityBrand1forCategorization> getPriorityBrand1forCategorizationArray() {
        ArrayList<PriorityBrand1forCategorization> list = new ArrayList<>();
        Cursor c = db.query("PriorityBrand1forCategorization", null, null, null, null, null, null);
        while (c.moveToNext()) {
            PriorityBrand1forCategorization item = new PriorityBrand1forCategorization();
            item.setPk_brand1id(c.getString(c.getColumnIndex("pk_brand1id")));
            item.setPriorityBrand1Name(c.getString(c.getColumnIndex("PriorityBrand1Name")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<PriorityBrand2forCategorization> getPriorityBrand2forCategorizationArray() {
        ArrayList<PriorityBrand2forCategorization> list = new ArrayList<>();
        Cursor c = db.query("PriorityBrand2forCategorization", null, null, null, null, null, null);
        while (c.moveToNext()) {
            PriorityBrand2forCategorization item = new PriorityBrand2forCategorization();
            item.setPk_Brand2id(c.getString(c.getColumnIndex("pk_Brand2id")));
            item.setPriorityBrand2Name(c.getString(c.getColumnIndex("PriorityBrand2Name")));
            item.setIsActive(c.getString(c.getColumnIndex("IsActive")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<DoctorClasses> getDoctorClassesArray() {
        ArrayList<DoctorClasses> list = new ArrayList<>();
        Cursor c = db.query("DoctorClasses", null, null, null, null, null, null);
        while (c.moveToNext()) {
            DoctorClasses item = new DoctorClasses();
            item.setClassId(c.getString(c.getColumnIndex("ClassId")));
            item.setClassName(c.getString(c.getColumnIndex("ClassName")));
            // ClassFrequency is returned as the stored text, without any numeric conversion.
            item.setClassFrequency(c.getString(c.getColumnIndex("ClassFrequency")));
            list.add(item);
        }
        c.close();
        return list;
    }
    public ArrayList<ImsBrickDetail> getImsBrickDetailArray() {
        ArrayList<ImsBrickDetail> list = new ArrayList<>();
        Cursor c = db.query("ImsBrickDetail", null, null, null, null, null, null);
        while (c.moveToNext()) {
            ImsBrickDetail item = new ImsBrickDetail();
            item.setRemarks(c.getString(c.getColumnIndex("Remarks")));
            item.setDistrict(c.getString(c.getColumnIndex("District")));
            item.setIMS_Brick_Data(c.getString(c.getColumnIndex("IMS_Brick_Data")));
            item.setArea(c.getString(c.getColumnIndex("Area")));
            item.setBrick_Code(c.getString(c.getColumnIndex("Brick_Code")));
            item.setTerritory(c.getString(c.getColumnIndex("Territory")));
            item.setRegion(c.getString(c.getColumnIndex("Region")));
            item.setZone(c.getString(c.getColumnIndex("Zone")));
            // ImsID goes back into the model's ID, the reverse of insertImsBrick.
            item.setID(c.getString(c.getColumnIndex("ImsID")));
            list.add(item);
        }
        c.close();
        return list;
    }

	// start: the tables Splash empties before it stores a fresh master-data download (onCreate's SQL)
	public void dropAndCreate_DoctorOfEmployee() {
		// Drop first, because CREATE TABLE without IF NOT EXISTS fails on the existing table. The
		// CREATE text must match onCreate's column order, since getDoctorsOfEmployee reads by
		// position.
		db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
		db.execSQL("CREATE TABLE DoctorOfEmployee(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,KOL TEXT,Speciality TEXT,DocLatitude TEXT,DocLongitude TEXT,MobileNumber TEXT);");
	}

	public void dropAndCreate_HierarchyEmployeeBMTeamAttach() {
		db.execSQL("DROP TABLE IF EXISTS HierarchyEmployeeBMTeamAttach");
		// Clears the hierarchy before importHierarchy refills it; the column names must keep the
		// pattern that loadTeamHierarchy builds.
		db.execSQL("CREATE TABLE HierarchyEmployeeBMTeamAttach(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,KOL TEXT ,Level1LevelId TEXT ,Level1LevelName TEXT ,Level2LevelId TEXT ,Level2LevelName TEXT ,Level3LevelId TEXT ,Level3LevelName TEXT ,Level4LevelId TEXT ,Level4LevelName TEXT ,Level5LevelId TEXT ,Level5LevelName TEXT ,Level6LevelId TEXT ,Level6LevelName TEXT ,EmployeeId TEXT );");
	}

	public void dropAndCreate_StockProducts() {
		db.execSQL("DROP TABLE IF EXISTS StockProducts");
		// Empties StockProducts so the next insertProductInStock calls start a fresh list.
		db.execSQL("CREATE TABLE StockProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, ProductId TEXT ,ProductName TEXT );");
	}

	public void dropAndCreate_CompetitorProducts() {
		db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
		// Clears the competitor products before insertCompetitorProduct reloads them.
		db.execSQL("CREATE TABLE CompetitorProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, CompetitorProductId int ,ProductId int ,ProductName TEXT ,CompetitorCompanyName TEXT ,CompetitorProductSKUName TEXT );");
	}

	public void dropAndCreate_DoctorsPharmacy() {
		db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
		// Clears the doctor-pharmacy links that getDoctorPharmacies reads.
		db.execSQL("CREATE TABLE DoctorsPharmacy(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ,PharmacyCode TEXT ,PharmacyName TEXT ,DoctorId TEXT );");
	}

	public void dropAndCreate_BMName() {
		db.execSQL("DROP TABLE IF EXISTS BMName");
		// Clears BMName before insertBmName adds the downloaded names.
		db.execSQL("CREATE TABLE BMName(id INTEGER PRIMARY KEY AUTOINCREMENT, EmployeeId TEXT ,EmployeeName TEXT );");
	}

	public void dropAndCreate_Acknowledgement() {
		db.execSQL("DROP TABLE IF EXISTS AcknowlegementDetails");
		// The table name keeps the spelling AcknowlegementDetails, which insertAcknowledgement
		// uses too.
		db.execSQL("CREATE TABLE AcknowlegementDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, PK_ID TEXT ,JointVisitAcknowledgementOption TEXT);");
	}

	/**
	 * Appends one product to StockProducts; duplicates are not checked.
	 */
	public void insertProductInStock(String productId, String productName) {
		ContentValues cv = new ContentValues();
		cv.put("ProductId", productId);
		cv.put("ProductName", productName);
		db.insert("StockProducts", null, cv);
	}

	// start: a call the sync service sent and the server refused for good leaves the send queue
	// (getUnexecutedCallsToSend takes only "UnExecuted"); the cached-calls list offers to delete it.
	public void markCallNotSaved(String id) {
		ContentValues cv = new ContentValues();
		// "NotSaved" is neither "UnExecuted" nor "Executed", so such a row is no longer sent but
		// can still be told apart from a sent call.
		cv.put("issend", "NotSaved");
		db.update("CallLogs", cv, "id = ?", new String[] {String.valueOf(id)});
	}

	// quiz: the stored quizzes of an employee, for DownloadQuiz's list (columns as createQuizDetailsTable
	// lays them out, read the way QuizActivity reads them).
	public ArrayList<QuizDetailsModel> getQuizDetails(String employeeId) {
		// Reads positions 1 to 14, QuizID through assignedQuizID. FormStatus, FinalAttemptDate and
		// reattempt at 15 to 17 are stored by insertQuizDetails but not read back here.
		ArrayList<QuizDetailsModel> list = new ArrayList<>();
		Cursor c = db.query("QuizDetails", null, "EmployeeId=?", new String[]{employeeId}, null, null, null);
		while (c.moveToNext()) {
			QuizDetailsModel model = new QuizDetailsModel();
			model.setID(c.getString(1));
			model.setFormName(c.getString(2));
			model.setFormDescription(c.getString(3));
			model.setFormTime(c.getString(4));
			model.setFormScore(c.getString(5));
			model.setTimeIn(c.getString(6));
			model.setIsOneTimeScore(c.getString(7));
			model.setDefaultScore(c.getString(8));
			model.setStartDate(c.getString(9));
			model.setEndDate(c.getString(10));
			model.setRownumber(c.getString(11));
			model.setEmployeeId(c.getString(12));
			model.setNumberOfQuestions(c.getString(13));
			model.setAssignedQuizID(c.getString(14));
			list.add(model);
		}
		c.close();
		return list;
	}
}
