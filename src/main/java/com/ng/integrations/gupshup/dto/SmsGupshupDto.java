package com.ng.integrations.gupshup.dto;

import lombok.Getter;

/**
 * The JSON body of POST /smsGupshup; its keys are the field names.
 */
@Getter
public class SmsGupshupDto {

	private String method;
	private String format;
	private String phone_number;
	private String v;
	private String auth_scheme;
	private String message_type;
	private String message;
}
