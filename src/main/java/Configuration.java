import java.util.Hashtable;

/**
 * Subclasses fill propertyDepot in loadConfig(). Each getter returns null for a directive that was
 * never loaded.
 */
public abstract class Configuration
{
	public static final int MAX_LINES = 256;

	// Key-words signifying configuration directives
	public static final String KEYSTORE_STR = "keyStore";
	public static final String KEYSTOREPWD_STR = "keyStorePassword";
	public static final String TRUSTSTORE_STR = "trustStore";
	public static final String TRUSTSTOREPWD_STR = "trustStorePassword";

	public static final String DEFAULT_PUBKEY_PWD = "public";

	protected String file_name = null;
	/**
	 * Keys are the *_STR directive names. Values must be Strings, because the getters cast them
	 * and anything else throws ClassCastException.
	 */
	protected Hashtable propertyDepot = null;
	protected String default_keystore = null;
	protected String default_keystore_pwd = null;
	protected String default_truststore = null;
	protected String default_truststore_pwd = null;

	protected Configuration() { propertyDepot = new Hashtable(); }
	protected abstract void loadConfig() throws InvalidFormatException;

	// Return the absolute file location for the trusted keystore used for authentication
	public String getTrustStore()
	{
		return( (String)propertyDepot.get( TRUSTSTORE_STR ) );
	}

	// Return the password for reference truststore
	public String getTrustStorePassword()
	{
		return( (String)propertyDepot.get( TRUSTSTOREPWD_STR ) );
	}

	// Return the absolute file location of this processes keystore
	public String getKeyStore()
	{
		return( (String)propertyDepot.get( KEYSTORE_STR ) );
	}

	// Return the password for this processes keystore
	public String getKeyStorePassword()
	{
		return( (String)propertyDepot.get( KEYSTOREPWD_STR ) );
	}
}
