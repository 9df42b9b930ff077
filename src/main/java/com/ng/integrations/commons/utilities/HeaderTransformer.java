package com.ng.integrations.commons.utilities;

import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedCaseInsensitiveMap;

public class HeaderTransformer {

	/**
	 * The first value of each header, by its name in any case.
	 */
	public static Map<String, String> transform(HttpHeaders httpHeaders) {
		Map<String, String> headerMap = new LinkedCaseInsensitiveMap<>();
		headerMap.putAll(httpHeaders.toSingleValueMap());
		return headerMap;
	}
}
