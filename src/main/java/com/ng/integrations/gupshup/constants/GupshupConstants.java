/*
 * Holds the names the Gupshup integration uses. Keys prefixed "gupshup." are looked up in the
 * configuration map loaded from the repository, and the short lowercase names are form fields of
 * the outgoing SMS request. SMS_GUPSHUP names the mock resource file, and PROVIDER, lowercased,
 * selects the RestTemplate.
 */
package com.ng.integrations.gupshup.constants;

public class GupshupConstants {

	public static final String SMS_GUPSHUP = "SmsGupshup";
	public static final String PROVIDER = "Gupshup";
	/**
	 * This prefix drives the repository query and matches every "gupshup." key below.
	 */
	public static final String GUPSHUP_CONFIG_BASE_NAME = "gupshup";
	public static final String GUPSHUP_MOCK_FLAG = "gupshup.mock_flag";
	public static final String GUPSHUP_BASE_URL = "gupshup.base_url";
	public static final String GUPSHUP_SMS_GUPSHUP_API_URL= "gupshup.smsgupshup.url";
	public static final String AESKEY = "gupshup.aesKey";
	public static final String GUPSHUP_METHOD = "method";
	public static final String GUPSHUP_FORMAT = "format";
	public static final String GUPSHUP_USER_ID = "userid";
	public static final String GUPSHUP_PASSWORD = "password";
	public static final String GUPSHUP_PHONE_NUMBER = "send_to";
	public static final String GUPSHUP_V = "v";
	public static final String GUPSHUP_MESSAGE_TYPE = "msg_type";
	public static final String GUPSHUP_MESSAGE = "msg";
	public static final String GUPSHUP_AUTH_SCHEME = "auth_scheme";
	/**
	 * The _VALUE keys hold the credentials in config, while GUPSHUP_USER_ID and GUPSHUP_PASSWORD
	 * are the form fields those credentials are sent under.
	 */
	public static final String GUPSHUP_USER_ID_VALUE = "gupshup.userid";
	public static final String GUPSHUP_PASSWORD_VALUE = "gupshup.password";

}
