package com.ng.integrations.commons.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * The answer of a provider call: the body as the provider sent it (the controller may replace it
 * with parsed JSON), the response code and the URL that was called.
 */
@Getter
@Setter
public class ResponseDetails {

	private Object body;
	private int responseCode;
	private String url;
}
