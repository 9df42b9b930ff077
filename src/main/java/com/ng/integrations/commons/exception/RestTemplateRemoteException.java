package com.ng.integrations.commons.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * A failed provider call. As a ResponseStatusException it answers the HTTP caller with its status.
 */
public class RestTemplateRemoteException extends ResponseStatusException {

	public RestTemplateRemoteException(HttpStatus statusCode, String message) {
		super(statusCode, message);
	}

	public HttpStatus getStatusCode() {
		return getStatus();
	}

	/**
	 * The message alone, without the status in front of it.
	 */
	@Override
	public String getMessage() {
		return getReason();
	}
}
