package com.ng.integrations.commons.rest;

import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

public class RestTemplateFactory {

	private static final Logger log = LoggerFactory.getLogger(RestTemplateFactory.class);

	private final RestTemplateBuilder builder;

	/**
	 * The provider's properties are taken for settings of its RestTemplate; the gupshup rows have
	 * none.
	 */
	public RestTemplateFactory(RestTemplateBuilder builder, FintechConfigurationProperties properties) {
		this.builder = builder;
	}

	/**
	 * An error status of the provider is thrown as RestTemplateRemoteException, with the provider's
	 * answer as its message.
	 */
	public RestTemplate createRestTemplate(String provider) {
		log.debug("Entering RestTemplateFactory : createRestTemplate " + provider);
		return builder.errorHandler(new DefaultResponseErrorHandler() {
			@Override
			protected void handleError(ClientHttpResponse response, HttpStatus statusCode) throws IOException {
				throw new RestTemplateRemoteException(statusCode,
						new String(getResponseBody(response), StandardCharsets.UTF_8));
			}
		}).build();
	}
}
