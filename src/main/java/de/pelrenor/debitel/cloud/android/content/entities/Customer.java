/*
 * Maps one row of the customer table to an ORMLite entity with public fields, each bound to a
 * column through its annotation's column name. The only behaviour is getDisplayName, which builds
 * a display string from the two name fields.
 */
package de.pelrenor.debitel.cloud.android.content.entities;

import com.j256.ormlite.field.DatabaseField;

public class Customer {
	private static final String COLUMN_NAME_FIRSTNAME = "firstname";
	private static final String COLUMN_NAME_LASTNAME = "lastname";
	private static final String COLUMN_NAME_TOWN = "town";
	private static final String COLUMN_NAME_HOUSENO = "houseno";
	private static final String COLUMN_NAME_ZIP = "zip";
	private static final String COLUMN_NAME_COUNTRY = "country";
	private static final String COLUMN_NAME_BIRTHDAY = "birthday";
	private static final String COLUMN_NAME_EMAIL = "email";
	private static final String COLUMN_NAME_USERNAME = "username";
	private static final String COLUMN_NAME_SMSNICE = "smsnice";
	private static final String COLUMN_NAME_SMS = "sms";
	private static final String COLUMN_NAME_WORDCONTRACTID = "worldcontractid";
	private static final String COLUMN_NAME_ADTAGPATH = "adtagpath";
	private static final String COLUMN_NAME_ISBASIC = "is_basic";
	private static final String COLUMN_NAME_CUSTOMERCLASS = "customer_class";

	/**
	 * These three column names are public, unlike the private ones above, so code outside the
	 * class can refer to them.
	 */
	public static final String COLUMN_NAME_MANDANT = "mandant";
	public static final String COLUMN_NAME_MAXMAILSIZE = "maxmailsize";
	public static final String COLUMN_NAME_SESSION_ID = "session_id";

	public static final String TABLE_NAME = "customer";

	/**
	 * With id = true and not generatedId, ORMLite treats _id as the primary key but does not
	 * generate it, so the caller must set cid before creating a row.
	 */
	@DatabaseField(columnName = "_id", id = true)
	public long cid;
	@DatabaseField(columnName = COLUMN_NAME_FIRSTNAME)
	public String firstname;
	@DatabaseField(columnName = COLUMN_NAME_LASTNAME)
	public String lastname;
	@DatabaseField(columnName = COLUMN_NAME_TOWN)
	public String town;
	@DatabaseField(columnName = COLUMN_NAME_ZIP)
	public String zip;
	@DatabaseField(columnName = COLUMN_NAME_COUNTRY)
	public String country;
	@DatabaseField(columnName = COLUMN_NAME_HOUSENO)
	public String houseNo;
	@DatabaseField(columnName = COLUMN_NAME_BIRTHDAY)
	public long birthday;
	@DatabaseField(columnName = COLUMN_NAME_EMAIL)
	public String email;
	@DatabaseField(columnName = COLUMN_NAME_USERNAME)
	public String userName;
	@DatabaseField(columnName = COLUMN_NAME_SMSNICE)
	public String smsNice;
	@DatabaseField(columnName = COLUMN_NAME_SMS)
	public String sms;
	@DatabaseField(columnName = COLUMN_NAME_MANDANT)
	public String mandant;
	@DatabaseField(columnName = COLUMN_NAME_MAXMAILSIZE)
	public long maxEmailSize;
	@DatabaseField(columnName = COLUMN_NAME_WORDCONTRACTID)
	public long wordContractId;
	@DatabaseField(columnName = COLUMN_NAME_ADTAGPATH)
	public String adTagPath;
	@DatabaseField(columnName = COLUMN_NAME_ISBASIC)
	public boolean isBasic;
	@DatabaseField(columnName = COLUMN_NAME_CUSTOMERCLASS)
	public String customerClass;

	/**
	 * Trims each name and joins them with one space, so firstname " Anna " and lastname "Berg "
	 * give "Anna Berg". An empty lastname leaves a trailing space, as in "Anna ". Both fields must
	 * be non-null, since trim is called on each.
	 */
	public String getDisplayName() {
		return firstname.trim() + " " + lastname.trim();
	}
}
